package com.garrarix.owimpl.xmlconnector.log;

import com.garrarix.owimpl.xmlconnector.configimpl.XMLConnectorProperty;
import com.garrarix.owimpl.xmlconnector.exception.PropertiesUndefinedException;
import com.garrarix.owimpl.xmlconnector.util.Conversions;
import com.valmeren.xml.util.NiceDOMWriter;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import org.w3c.dom.Node;

/**
 * DILLog provide Logging facility to the programmer, this class can write the logs to a specified file or write the logs
 * to console.
 * <OL>
 * <LI> If Logging property is not specified then no logging will be done.
 * <LI> If Logging property is specified and Logging path not specified then no logging will be done either.
 * <LI> If Logging property is specified and Logging path specified then the logging will be done to specified file in
 * append mode.
 * </OL>
 * <p><b>For Developer:</b><br> This class provides the following method overloading facility(facilities)
 * <OL>
 * <LI><code>logMessage(String message)</code> for normal string messages
 * <LI><code>logMessage(StringBuffer message)</code> to convert string buffer to XML and write to file.
 * <LI><code>logMessage(Node node)</code> for any node representation for eg. XML representation in file
 * <LI><code>toFile(Throwable throwable)</code> to write an exception into the file.
 * </OL>
 *
 * @see     com.garrarix.owimpl.xmlconnector.exception      Exception
 */

public class DILLog {
	/**
	 *	Holds the true if logging is enabled else false
	 */
	private static boolean m_logEnabled = false;

	/**
	 *	Holds the log file path 
	 */
	private static String  m_logFile    = "";
	
	/**
	 *	Indicates the reference to DILLog for singleton 
	 */
	private static DILLog s_dilLog = null;

	/**
	 * holds the printwriter object.
	 */
	static PrintWriter file   = null;

	/** default constructor it reads the properties and set the
	 *  logEnabled Logfile path
	 */
	private DILLog() {
	    try {	
            // setLoggingProperties assigns m_logEnabled before it checks the path and throws, so
            // the catch below must reset the flag. Without that reset, logging would stay enabled
            // with an empty path.
            setLoggingProperties();
        } catch (Exception ex) {
			// logging stays disabled when the properties cannot be read
			m_logEnabled = false;
		}
	}

	/** Write the given Log message into the Log file specified by the user.
	 *	The String message can be simple message or can be a complete Xml which is
	 *	constructed by creating a JDOM Document and Converting it into node by
	 *  <code> getRootElement() </code>
	 * @param message: 	String representing folloing 
	 * 					1. simple Message
	 * 					2. The xml message create by using JDOM or Xerxis parser.
	 */
	public synchronized void logMessage(String message) {
		toFile(message);
	}

	/** Write the Xml Node Log message into the file specified by the user
	 *	The Xml node can be the Root node of the perticular document
     * @param node: 	Xml node object
	 */
	public synchronized void logMessage(Node node) {
		toFile(node);
	}

	/** Write the Xml string into the log file specified by the user
	 *	The string can be convert to valid node and then a NiceDOMWriter will
	 *  Write the node object into the file.
	 * @exception throws the exception of type Exception by converting the string to node
	 */
	public synchronized void logMessage(StringBuffer message) throws Exception
	{
       try 
       {
            // The check comes before parsing, so a disabled log never converts the buffer and
            // never throws for malformed XML. Parse errors reach the caller only when logging is
            // enabled.
            if(!m_logEnabled) return;
            Node node = new Conversions().StringToDocument(message.toString()).getDocumentElement();
            toFile(node);
       } 
       catch (Exception ex) 
       {
           throw ex;   
       }
	}

	/** check if log property is set. if yes set the logging flag to true
	 *  and set the logfile to the log file path specified in the property file.
	 *  if logging is enabled but no log file path is given, a
	 *  PropertiesUndefinedException is thrown
	 */
	private void setLoggingProperties() throws Exception
	{
		try 
        {
			XMLConnectorProperty dilProp = XMLConnectorProperty.getXMLConnectorProperty();
			// Both fields are stored even when logging is disabled. The path is validated only
			// when logging is enabled.
			m_logEnabled = dilProp.isLoggingEnabled();
			m_logFile    = dilProp.getLoggingPath();
			if (m_logEnabled)
			{
				// A path made only of whitespace counts as undefined.
				if (m_logFile == null || m_logFile.trim().equals("")) 
				{
					throw new PropertiesUndefinedException( "Logging is been ENABLED but Loggging "
                            + "Path is not defined in the Property file");	
				} 
			}
		} 
		catch (Exception ex) 
		{
			throw ex;
		}
	}    

	/** Generic method will check if logging is enable or not , if enabled
	 *	it will set the logging property by treating file as PrintWriter Object.
	 *	Write the given message into the file
	 * @param message : The log string which has to be written into the log file.
	 */
	private void toFile(String message) 
	{
		if (m_logEnabled)
		{
			setFile();     
            // substring(4,19) cuts the weekday and the zone and year from Date.toString(). For
            // example, "Tue Mar 05 14:07:09 CET 2002" becomes "Mar 05 14:07:09". Each line is
            // flushed at once because the writer is kept open and never closed here.
            file.println(new Date().toString().substring(4,19) + " (" + Thread.currentThread().getName() + "): " + message);
            file.flush();                                                                                     
		}
	}

	/** Write the xml node into the Log file .
	 *	This method will create a niceDomWriter object with node passed as the parameter
	 *	so it will be converted to String.
	 * @param node : xml NOde object which needs to be written into the file.
	 */
	private void toFile(Node node) 
	{
		if (m_logEnabled)
		{
			// The node is serialized to text before the shared writer is opened or used.
			NiceDOMWriter writer = new NiceDOMWriter(node);
			String messageText = writer.toString();
			setFile();
			file.println(new Date().toString().substring(4,19) + " (" + Thread.currentThread().getName() + "): " + messageText);
			file.flush();                                                                                     
		}
	}    

	/** this method will set the throwable object of type exception into the log file 
	 * @param throwable is the exception object which will be written in the file.
	 */
	public synchronized void  toFile(Throwable throwable) 
	{
		if (m_logEnabled)
		{
			setFile();
			// The header line carries the same timestamp and thread prefix as ordinary messages,
			// and the stack trace follows on its own lines.
			file.println(new Date().toString().substring(4,19) + " (" + Thread.currentThread().getName() + ") - Logging an exception (of " + throwable.getClass() + ":\n");
			throwable.printStackTrace(file);
			file.flush();                                                                                     
		}
	}

	/** 
	 * @return the reference to the single instanced of this DILLog (Singleton)
	 */
	public static DILLog getDILLog() 
	{
		// The properties are read only when the first instance is created, so later changes to
		// them are not picked up.
		if (s_dilLog == null) 
			s_dilLog = new DILLog();
			
		return s_dilLog;
	}	

	/** Set the file obejct to printwriter
	 *	This object will be same all the time
	 */
	private void setFile() 
	{
		try 
		{
			// The writer is created on first use and reused for every message, so the target is
			// fixed at the first write.
			if(file != null) 
            {
                return;
            }
			if(m_logFile == null) 
            {
                file = new PrintWriter(System.err);
            } 
            else 
            {
                // Append mode keeps earlier entries in the file when it is reopened.
                file = new PrintWriter(new FileWriter(m_logFile, true));
            }
		} 
		catch (IOException e) 
		{
			// we are hosed, at least print something
			file = new PrintWriter(System.err);
		}
	}
}
