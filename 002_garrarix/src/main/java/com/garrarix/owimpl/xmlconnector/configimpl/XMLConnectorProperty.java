package com.garrarix.owimpl.xmlconnector.configimpl;

import com.garrarix.owimpl.xmlconnector.exception.FileException;
import com.garrarix.owimpl.xmlconnector.exception.NegativePriorityException;
import com.garrarix.owimpl.xmlconnector.log.DILLog;
import com.garrarix.owimpl.xmlconnector.util.Arrays;

import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Filename:	  XMLConnectorProperty.java
 * Description:   This class is Inorder to retrieve dataintegrationlayer properties
 */
public class XMLConnectorProperty  
{
	private static final String PROPERTY_FILE = "dil.properties";
    public static final String LOG_FILE = "dil.log.file";
    public static final String LOG_MASK = "dil.log.mask";
    
	private static final String USER = "user.name";
	
	/**
	 * Static, but assigned by the private constructor; every instance getter reads this shared
	 * table.
	 */
	private static Properties						s_properties=null;
	
	private static XMLConnectorProperty              s_XMLConnectorProperties = null;
    private static String[]                          m_repositoryNames = null; 

	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Examplesoft Ltd.";



	/**
	 * Returns null when the key is absent.
	 */
	public String getPropertyValue(String p_name)
  	{
  		return s_properties.getProperty(p_name);	
  	}
	/**
	 * This function is Used to load the properties of the dataintegrationlayer
	 * @exception java.lang.Exception	Thrown if Any error has occurred
	 */
	private XMLConnectorProperty() throws Exception
	{
		String l_userName = null;

		l_userName = System.getProperty(USER);

		URL l_url = null;
		
		// A per-user file named "<user.name>_dil.properties" is tried first. If user.name is empty
		// or that file is missing, plain dil.properties is used.
		if (l_userName != null && l_userName.length() > 0) 
		{
			// Resolved through the system class loader, so the file must be on the application
			// classpath.
			l_url = ClassLoader.getSystemResource(l_userName + "_" + PROPERTY_FILE);
		}

		if(l_url == null) 
		{
			l_url = ClassLoader.getSystemResource(PROPERTY_FILE);
							
			// Neither file found: FileException is thrown and the singleton stays unset.
			if(l_url == null)
			{
			    throw new FileException("Property File, " + PROPERTY_FILE + " not found in classpath");
			}
		}
																						
		s_properties = new FilePropertyReader(l_url).getProperties();
		
	}

/**
 * Description:  This method is inorder to get the singleton object of
 * 					XmlConnectorProperty..
 * @return		XmlConnectorProperty
 * @exception java.lang.Exception	Thrown if Any error has occurred.
 */

public static XMLConnectorProperty getXMLConnectorProperty() throws Exception
{
	// Lazily created. After a failed construction the field is still null, so the next call tries
	// again.
	if(s_XMLConnectorProperties == null)
	{
	    try
	    {
	    	s_XMLConnectorProperties = new XMLConnectorProperty();
	    }
	    catch(Exception l_exception)
	    {
	    		throw l_exception;
	    }
	}   
	return s_XMLConnectorProperties;
}


	/**
	 * This function return the name of the directory where Error log file has to be
	 * written.
	 * @return java.lang.String;
	 */
	public String getLoggingPath()
	{
		return s_properties.getProperty(LOG_FILE);
	}


	/**
	 * This function returns the list of repository name
	 * @return array of repository name
	 */
	public String[] getRepositoryNames() throws NegativePriorityException
	{

		// Built once and cached; later calls ignore any change to the properties.
		if(m_repositoryNames == null) 
		{
			Enumeration l_enum = s_properties.propertyNames();
			Vector l_tmp = new Vector();

			while(l_enum.hasMoreElements())
			{
				String l_key = (l_enum.nextElement()).toString();
				String l_value = s_properties.getProperty(l_key);

				// Repository entries have a value ending in ".rep" and a positive integer key used
				// as priority. For example, 2=b.rep and 1=a.rep give {"a.rep", "b.rep"}.
				if((l_value != null) && (l_value.endsWith(".rep"))) 
				{
					try
					{
						// Non-numeric keys and keys of zero or less both end in the catch below.
						// It also catches the exception thrown here, so callers always see the
						// "positive Integer" message.
						if(Integer.parseInt(l_key) <= 0) 
						{
							throw new NegativePriorityException("Priority Should be Greater than zero");
						}
					}
					catch (Exception e)
					{
						DILLog l_logError = DILLog.getDILLog();
						l_logError.logMessage(getClass().getName());
						throw new NegativePriorityException("Priority should be a positive Integer Value");
					}
					l_tmp.addElement(l_key);
				}

			}
			m_repositoryNames = new String[l_tmp.size()];

			int [] l_priority = new int[l_tmp.size()];
			for(int i=0;i<l_tmp.size();i++) 
				l_priority[i] = Integer.parseInt((l_tmp.elementAt(i)).toString());

			Arrays.sort(l_priority);
			for(int i=0;i<l_tmp.size();i++) 
			{
				// Values are looked up again by the canonical number text. A key written as "01"
				// parses to 1, but the lookup of "1" does not find it, which leaves a null slot.
				m_repositoryNames[i] = s_properties.getProperty(Integer.toString(l_priority[i]));
			}

		} 


		return m_repositoryNames;
	}

	/**
	 * This function returns whether logging is enabled or not. Value "1" returns TRUE
	 * @return boolean
	 */
	public boolean isLoggingEnabled()
	{
		// Only the exact value "1" enables logging. A missing key makes l_log null; the resulting
		// exception is caught, giving false.
		boolean loggingEnabled = false;

		try
		{
			String l_log = s_properties.getProperty(LOG_MASK);

			if(l_log.equals("1"))
			{
				loggingEnabled = true;
			}
			else
			{
				loggingEnabled = false;
			}
		}
		catch(Exception e)
		{
			loggingEnabled = false;
		}
		return loggingEnabled ;
	}

	/**
	 * The index is 1-based: 1 returns the highest-priority repository. 0 or a value above the
	 * count throws, and the exception is logged and rethrown.
	 */
	public String getRepositoryName(int p_intRepository) throws Exception
	{
		try
		{
			return getRepositoryNames()[p_intRepository-1];
		}
		catch(Exception l_exception)
		{
			DILLog l_logError = DILLog.getDILLog();
			l_logError.logMessage(getClass().getName());
			throw l_exception;
		}
	}

}
