package com.garrarix.owimpl.xmlconnector.dispatcher;

import com.garrarix.b3.boi1.IUserSession;
import com.garrarix.ow.xmlconnector.dispatcher.FaultException;
import com.garrarix.ow.xmlconnector.dispatcher.IReply;
import com.garrarix.ow.xmlconnector.dispatcher.IRequest;
import com.garrarix.owimpl.fw.log.ILogger;
import com.garrarix.owimpl.fw.log.ILoggerImpl;
import com.garrarix.owimpl.fw.log.LoggerFactory;
import com.garrarix.owimpl.xmlconnector.util.dom2.DispatcherValidator;
import com.garrarix.owimpl.xmlconnector.util.dom2.XMLHelper;
import com.valmeren.services.licensing.ILicense;
import com.valmeren.services.licensing.LicenseFactory;
import com.valmeren.xml.util.NiceW3CDOMWriter;

import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class implements the request object. When dispatch method of IDispatcher 
 * is invoked ,the request message is wrapped in the request object and 
 * is passed to execute method of IRequest object
 */
 

public class Request implements IRequest 
{
	ILicense m_license = null;
	
	/**
	 * The request document
	 */
	private Element m_reqElement = null;
	/**
	 * Name of the calling component
	 */
	private String m_componentName = "";
	
	private IUserSession m_userSession = null; 
	
	private IReply m_irep = null;
	
	private XMLHelper m_xmlhelp = new XMLHelper();

	/**
	 * Hashtable to store namespaceURI, Object and Method values
	 */

	private Hashtable m_namespaceHashTable = new Hashtable();
	
	private Runtime m_runtime = null;
	
	private static String OBJECT = "Object";
	private static String METHOD = "Method";
	private static String REPOSITORY = "Repository";
	private static String LIST_OBJECTS = "ListObjects";
	private static String GET_OBJECT_METADATA = "GetObjectMetaData";
	
	private static final ILogger s_logger = 
	LoggerFactory.createLogger( "com.garrarix.owimpl.xmlconnector.dispatcher",
				"XMLConnectorDispatcher" );
	
	/**
	* Creates a Request for the given request element.
	*/
	public Request(Element reqElement)
	{
		m_reqElement = reqElement;
	}

	public Request(Element reqElement, String componentName, 
		IUserSession userSession)
	{
	
		m_reqElement = reqElement;
		m_componentName = componentName;
		m_userSession = userSession;
	}

	/**
	 * <p>
	 * Returns the reply to a request after invoking the appropriate BOI. 
	 * This method checks the license of the XML connector.
	 * @return IReply   a interface containing xml representation of response 
	 * @exception com.garrarix.ow.xmlconnector.dispatcher.FaultException 
	 * <BR> Catch this exception when validation fails on the incoming request doc. This exception
	 *	contains an xml representation of the error that occurred.
	 * @exception com.garrarix.owimpl.xmlconnector.dispatcher.GenericRequestException 
	 * This exception is thrown when there is any kind of failure due to any other
	 * reason which cannot be captured in FaultException
	 */

	public IReply execute() throws FaultException, GenericRequestException
	{

		Document doc = null;

		try
		{
						
			((ILoggerImpl)s_logger).flowMessage("Dispatcher-IRequest : Entered execute() method");
			
		  	NiceW3CDOMWriter xmldata = new NiceW3CDOMWriter(m_reqElement);
				        
						
			String requestDebugString = xmldata.toString();
						
			((ILoggerImpl)s_logger).message("Dispatcher-IRequest : Validating input document to IDispatcher : " + requestDebugString);
		  	
			try
			{
		  		if(new DispatcherValidator().parseRequest(m_reqElement, m_namespaceHashTable))
				{
							
				}
				else
				{
					if (checkLicense()) 
					{
						Element faultElement = m_xmlhelp.constructFaultNode(  "Client.BAC-UnknownMessage",
										"Unknown message format cannot be handled by Dispatcher.",
										"http://vendor.example/basis/bac/disp/Dispatcher", false );
						throw new FaultException(faultElement );

					}
					else
					{
						throw new GenericRequestException(m_license.getWarningMessage(),"Server.BAC-ConfigurationError");
					}
				}//end if checking for the request validation
			
			}
			catch (FaultException e )
			{
				if (!checkLicense()) 
				{

					throw new GenericRequestException(m_license.getWarningMessage(),"Server.BAC-ConfigurationError");
				}
				else
				{
					throw e;
				}
			
			}
  			
      		String methodName = (m_namespaceHashTable.get( METHOD)).toString();
		
			Element detailElement = m_xmlhelp.retriveSubTree(m_reqElement);

			

			String objectName = (m_namespaceHashTable.get( OBJECT )).toString(); 

			if ( m_xmlhelp.retrieveObject(objectName) .equals(REPOSITORY))
			{
					Repository rep = new Repository();

					if ( methodName.equals (LIST_OBJECTS) )
					{
						doc = rep.ListObjects ( detailElement, m_namespaceHashTable);
					}
                    else if ( methodName.equals( GET_OBJECT_METADATA ) )
					{
                        doc = rep.getObjectMetadata ( detailElement, m_namespaceHashTable );
                    }
                    else
                    {
                        throw new FaultException( m_xmlhelp.constructFaultNode( "Client.BAC-UnknownMessage",
                                        "Unknown message format cannot be handled by Dispatcher.",
                                        "http://vendor.example/basis/bac/disp/Dispatcher", false ) );
                    }
					String debugString = new NiceW3CDOMWriter(doc.getDocumentElement()).toString();

					((ILoggerImpl)s_logger).message("Dispatcher-IRequest : Response: " +debugString);
					
					m_irep = new Reply(doc.getDocumentElement());
					return m_irep;
			}
			else
			{
		        m_runtime = new Runtime();
				
                doc = m_runtime.callExecute (detailElement, m_componentName,m_userSession, m_namespaceHashTable);	

				NiceW3CDOMWriter xmldatares = new NiceW3CDOMWriter(doc.getDocumentElement());
				        
						
				String respData = xmldatares.toString();
						
				((ILoggerImpl)s_logger).message("Dispatcher-IRequest : Response: " + respData );
				
				m_irep = new Reply(doc.getDocumentElement());
                		 
				return m_irep;
			}
				
	    
		}
		catch (FaultException e )
		{

			NiceW3CDOMWriter xmldata = new NiceW3CDOMWriter(e.getFault());
				        
						
			String exceptionData = xmldata.toString();
						
			((ILoggerImpl)s_logger).errorMessage("Dispatcher-IRequest : FaultException: " + exceptionData);
			throw e;
		}
        	catch (GenericRequestException e )
		{
			// check the license again and throw appropriate exception&messages
    			if (!checkLicense()) 
    			{

				((ILoggerImpl)s_logger).errorMessage("Valid license could not be found. Detail message : " + m_license.getWarningMessage());

    			    	throw new GenericRequestException(m_license.getWarningMessage(),"Server.BAC-ConfigurationError");
    			}
    			else
    			{
    				((ILoggerImpl)s_logger).errorMessage("Dispatcher-IRequest : RequestException: ");
    				((ILoggerImpl)s_logger).errorMessage("Message: " + e.getMessage());
    			
    		    
				throw e;		
    			}	
		}

		finally
		{ 
			if( m_license != null )
				m_license.release();
				
			m_xmlhelp = null;
			m_namespaceHashTable.clear();
			m_license = null;
			((ILoggerImpl)s_logger).flowMessage("Dispatcher-IRequest : Exiting execute() method");
			
		}
		
		
		
    }
	
	/**
	 * Returns a request document.
	 * @return Element  the request document
	 */
	public Element getRequestMsg() 
	{
		return m_reqElement;
	}

	 protected void close()
 	{
		((ILoggerImpl)s_logger).flowMessage("Dispatcher-IRequest : Entered close() method");
		if ( m_runtime != null )
		{

			m_runtime.close();
		}
    	m_irep = null;
 	}

	/**
	 * This method checks for a valid license.
	 * @return boolean   a boolean value
 	 */
	private boolean checkLicense()
	{
		try
		{
				m_license = LicenseFactory.createXMLConnectorLicense();

				if (m_license.getDaysLeft() < 0) 
				{
					return false;
				}
			
		}
        catch (Exception e)
		{
			throw new GenericRequestException(e.getMessage(),"Server.BAC-ConfigurationError");
		}
		return true;
	
	}
}
