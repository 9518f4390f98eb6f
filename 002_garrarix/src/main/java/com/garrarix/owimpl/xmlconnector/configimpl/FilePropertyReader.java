package com.garrarix.owimpl.xmlconnector.configimpl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * Filename:	  FilePropertyReader.java
 * Description:   This is Inorder to retrieve properties from file
 */
public class FilePropertyReader
{

	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Examplesoft Ltd.";
	private Properties m_properties = null;
	
/**
 * This function is Used to read the property file.
 * @param p_fileURL
 * @exception java.lang.Exception	Thrown if Any error has occurred
 */
public FilePropertyReader(URL p_fileURL) throws Exception
{
	// A load failure is rethrown unchanged, so no reader exists without loaded properties.
	try
	{
		loadProperties(p_fileURL);
	}
	catch(Exception l_exception)
	{
		throw l_exception;
	} 

}
/**
 *	This function is Used to load the property values.
 * @param p_fileURL
 * @return boolean
 * @exception java.lang.Exception	Thrown if Any error has occurred
 */
private boolean loadProperties(URL p_fileURL) throws Exception 
{

	try
	{
		InputStream l_ris = p_fileURL.openStream();
		m_properties = new Properties();
        
        // Properties.load reads the key=value text format as ISO 8859-1. The stream is closed
        // also when loading fails.
        try
        {
            m_properties.load(l_ris);
        }
        finally
        {
            l_ris.close();
        }
        
        return true;        
	}
	catch(IOException l_exception)
	{
		throw l_exception;
	}

}        


	/**
	 * This function is Used to get the properties
	 */
	public Properties getProperties()  
	{
		// Returns the same Properties object loaded in the constructor; changes made by a caller
		// are seen by every holder of it.
		return m_properties;
	}

}
