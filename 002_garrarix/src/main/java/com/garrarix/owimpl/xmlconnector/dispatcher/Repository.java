/*
 * Answers the two dispatcher calls made on the Repository object: listing every business object
 * instance found in the configured repository files, and returning a WSDL definition for one
 * object or for the repository itself. Both public methods check the connector license, build a
 * fresh response document with a header, and release the license in a finally block. ListObjects
 * collects names through listAllBOINames, getBOINames and getFullyQName, which turn each
 * instance's manager class into a URI-style name, and then createObjectNode appends one Object
 * element for each distinct name. getObjectMetadata takes method names from an IMetadataGenerator
 * and has a Definition build the WSDL. Failures become serialized status documents and are raised
 * through Runtime.throwAppropriateException.
 */
package com.garrarix.owimpl.xmlconnector.dispatcher;

import com.garrarix.b3.domain.Domain;
import com.garrarix.b3.domain.IDomain;
import com.garrarix.ow.xmlconnector.IMetadataGenerator;
import com.garrarix.ow.xmlconnector.XMLConnectorFactory;
import com.garrarix.ow.xmlconnector.dispatcher.FaultException;
import com.garrarix.owimpl.fw.log.ILogger;
import com.garrarix.owimpl.fw.log.ILoggerImpl;
import com.garrarix.owimpl.fw.log.LoggerFactory;
import com.garrarix.owimpl.xmlconnector.configimpl.XMLConnectorProperty;
import com.garrarix.owimpl.xmlconnector.error.StatusHandler;
import com.garrarix.owimpl.xmlconnector.exception.CorruptRepositoryException;
import com.garrarix.owimpl.xmlconnector.exception.FileException;
import com.garrarix.owimpl.xmlconnector.wsdlgen.BOAttributes;
import com.garrarix.owimpl.xmlconnector.wsdlgen.Definition;
import com.garrarix.owimpl.xmlconnector.wsdlgen.RepositoryMetadata;
import com.valmeren.services.licensing.ILicense;
import com.valmeren.services.licensing.LicenseFactory;
import com.valmeren.xml.util.DOMWriter;

import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * This class implements the ListObjects and GetObjectMetadata 
 * functionality of the  IDispatcher service when the Object name is specified as Repository.
 * A list of Enterprise Objects that are registered in the repositories configured
 * for the XML connector needs to be returned when the ListObjects 
 * method is executed on the Object Repository. 
 */


class Repository extends DispatcherConstants

{
	

	private String m_componentName = null;
	/**
	 * Fully qualified names already added to the response.
	 */   
	private Vector m_fullyQlNames = new Vector();
	private static final ILogger s_logger = 
		LoggerFactory.createLogger( "com.garrarix.owimpl.xmlconnector.dispatcher",
		"XMLConnectorDispatcher" );


	/**
	 * Returns the list of Business Objects that are registered in the repository
	 */

public Document ListObjects(Node reqNode,Hashtable ht)
							throws FaultException, GenericRequestException  
{


	Document responseDocument = null;
	Element responseHeader = null;
	ILicense  license = null;

	((ILoggerImpl)s_logger).message("Dispatcher-Internal(Repository) : Executing ListObjects");

	// Any exception here is caught below and rewrapped with FAULT_CODE_CONFIG, including the
	// GenericRequestException thrown for an expired license, so the caller gets only its message.
	try{
		((ILoggerImpl)s_logger).message("Dispatcher-Internal(Repository) : Checking for License");
			license = LicenseFactory.createXMLConnectorLicense();

			// Only a negative day count fails the check, so a license with zero days left still
			// passes.
			if (license.getDaysLeft() < 0)
			{
			
				String message = "Server.BAC-ConfigurationError" + license.getWarningMessage();
				
				((ILoggerImpl)s_logger).errorMessage(message);

				throw new GenericRequestException( license.getWarningMessage(),"Server.BAC-ConfigurationError");
			
			}
		((ILoggerImpl)s_logger).message("Dispatcher-Internal(Repository) : License check successful");

	}
	catch(Exception ex)       
	{
		((ILoggerImpl)s_logger).errorMessage("Dispatcher-Internal(Repository) : throwing an exception");
		((ILoggerImpl)s_logger).errorException(ex);
		throw new GenericRequestException(ex.getMessage(),DispatcherConstants.FAULT_CODE_CONFIG);

	}


	try
	
	{
		StringBuffer sbuf =  new StringBuffer();
		Vector boi_names = null;
		
		responseDocument = m_xmlhelp.createDocument();
		// A null result means reading a repository failed and sbuf holds the serialized failure
		// status, which becomes the fault document. An empty Vector only means no repositories are
		// configured, and the response then lists just the repository entry.
		if( (boi_names = listAllBOINames ( sbuf )) == null)
		{
	                 
			//invoke failure fault processing.
			Runtime r = new Runtime();
			r.throwAppropriateException(m_xmlhelp.StringToDocument(sbuf.toString()),DispatcherConstants.GENERIC_FAULT_STRING, ht);
					
		}
		// The header is created once, and every Object element below is appended under it.
		responseHeader = constructResponseHeaderDoc(responseDocument,ht);
		
		for (int i = 0; i < boi_names.size();i++)
		{
			 // createObjectNode drops empty names and names already added, so an instance
			 // registered in two repositories is listed once.
			 createObjectNode( responseDocument, responseHeader, (String)boi_names.elementAt(i), false,ht);
				
		}
		
		// The repository itself is appended last, and it goes through the same duplicate check.
		createObjectNode(responseDocument,
						 responseHeader, 
						 DispatcherConstants.QUALIFIED_REP_OBJ,
						 true,ht);
			
	}
	catch (FaultException fe )
	{
		((ILoggerImpl)s_logger).errorMessage("Dispatcher-Internal(Repository) : throwing FaultException ");
		((ILoggerImpl)s_logger).errorException(fe);
		throw fe;			

	}
	catch ( GenericRequestException e )
	{
		((ILoggerImpl)s_logger).errorMessage("Dispatcher-Internal(Repository) : throwing RequestException "); 
		((ILoggerImpl)s_logger).errorException(e);
		throw e;

	}
	finally
	{
		if( license != null )
			license.release();
		license = null;
	}
	((ILoggerImpl)s_logger).flowMessage("Dispatcher-Internal(Repository) : Exiting ListObjects");

	return responseDocument;
}




	/**
	 * Returns the WSDL definition of the requested object, or of the object Repository itself
	 */

    public Document getObjectMetadata(Node oneBCallNode, Hashtable ht) throws FaultException, GenericRequestException  
     {
        
        Document response = null;
        Element responseBOObjectNodeElement=null;
        String objectName = "";
        ILicense license = null;
        Document repositoryMetadata = null;
		Element definitionElement = null;
		IMetadataGenerator metadataGenerator = null;
        try
        {
            // The raw object name is passed through retrieveObject before the comparison, in the
            // same way Request does before routing here.
            objectName = m_xmlhelp.getNodeValue( m_xmlhelp.getNode(oneBCallNode, DispatcherConstants.OBJECT_NAME) );
            objectName = m_xmlhelp.retrieveObject(objectName);
            
            ((ILoggerImpl)s_logger).message("Dispatcher-Internal(Repository) : Executing getObjectMetadata");            

            // The null check comes first so that a missing name falls through to the generator
            // branch instead of failing on equals.
            if(objectName != null && objectName.equals(DispatcherConstants.REPOSITORY))
            {
            	try
            	{
					license = LicenseFactory.createXMLConnectorLicense();
					// As in ListObjects, the exception thrown here is caught just below and
					// rewrapped with the same fault code.
					if (license.getDaysLeft() < 0)
					{
						throw new GenericRequestException( license.getWarningMessage(),"Server.BAC-ConfigurationError");
					}            		
				}
				catch(Exception ex)       
				{
					((ILoggerImpl)s_logger).errorMessage("Dispatcher-Internal(Repository) : throwing a RequestException");
					((ILoggerImpl)s_logger).errorException(ex);
					throw new GenericRequestException(ex.getMessage(),"Server.BAC-ConfigurationError");
				}
                // The repository's own WSDL is a fixed string, parsed here without any metadata
                // generator.
                repositoryMetadata = m_xmlhelp.StringToDocument(RepositoryMetadata.REPOSITORY_WSDL);
                definitionElement = repositoryMetadata.getDocumentElement();
            }
			else
			{
				StringBuffer sbuf =  new StringBuffer();
				String[] methodNames = null;
				
				((ILoggerImpl)s_logger).flowMessage("Dispatcher-Internal(Repository) : Calling getMetadataGenerator() of IMetadataGenerator");


				metadataGenerator = XMLConnectorFactory.getMetadataGenerator();

				// On failure getMethodList returns null and leaves the generator's error text in
				// sbuf, and that text becomes the fault document.
				if( ( methodNames = getMethodList( objectName, sbuf, metadataGenerator) ) == null)
				{
					Runtime r = new Runtime();
					r.throwAppropriateException(m_xmlhelp.StringToDocument(sbuf.toString()),DispatcherConstants.GENERIC_FAULT_STRING, ht);
							
				}
				BOAttributes boAttribs = new BOAttributes ( objectName, methodNames);		

				Definition def = new Definition(metadataGenerator);

				try
				{ 
					// A failure while building the definition is turned into a status document and
					// raised as a fault, unlike a toXML failure, which becomes a
					// GenericRequestException with an empty fault code.
					def.create(boAttribs);
				}
				catch (Exception e)
				{
					StatusHandler statusHandler1 = new StatusHandler();
					com.garrarix.b3.dom.Document statusDoc = statusHandler1.createFailureDoc(e);

					DOMWriter domWriter = new DOMWriter(statusDoc);

					String faultString = domWriter.toString();

					Runtime r = new Runtime();
					r.throwAppropriateException(m_xmlhelp.StringToDocument(faultString),DispatcherConstants.GENERIC_FAULT_STRING, ht);
				}

				try
				{
					definitionElement = def.toXML();
				}
				catch(Exception e)
				{
					throw(new GenericRequestException( e.getMessage(),""));
				}

			}
            response = m_xmlhelp.createDocument();
            
            Element header = constructResponseHeaderDoc(response,ht);
                  
            responseBOObjectNodeElement = m_xmlhelp.createElement(response, 
																DispatcherConstants.WSDL_METADATA_TAG, 
																header);
            // The definition element belongs to another document, and DOM refuses to append a node
            // owned by a different document, so a deep copy is imported first.
            Node dummyNode = response.importNode(definitionElement, true);
            responseBOObjectNodeElement.appendChild(dummyNode);
        }
        catch (FaultException fe )
        {
            throw fe;			
        }
        catch ( GenericRequestException e )
        {
            throw e;
        }
		finally
		{
			// Only the Repository branch sets the license and only the other branch sets the
			// generator, so each null check skips what was not used.
			if(license != null)
				license.release();
			if(metadataGenerator != null)
				metadataGenerator.close();
			metadataGenerator = null;
			license = null;
		}
		((ILoggerImpl)s_logger).flowMessage("Dispatcher-Internal(Repository) : Exiting getObjectMetadata");
		return response;
    }




	/**
	 * Concatenates the names from every configured repository in order. If any repository fails,
	 * the names already gathered are discarded, the failure status is written to sbuf, and null is
	 * returned.
	 */
	private Vector listAllBOINames(StringBuffer sbuf )
	{
		Vector boi_names = new Vector();
		
		try

		{
			String repository_name[] = XMLConnectorProperty.getXMLConnectorProperty().getRepositoryNames();

			if ( repository_name == null || repository_name.length <= 0)
			{
					return boi_names;
			}
			
			for ( int i = 0; i < repository_name.length; i++ )
			{
				// getBOINames throws FileException or CorruptRepositoryException, and the catch
				// below records either one as a status document.
				String boi[] = getBOINames( repository_name[i] );
				
				if ( boi == null || boi.length <= 0)
				{
						continue;
				}
				else
				{
					
					for ( int j = 0; j < boi.length; j++ )
					{
						 boi_names.addElement(boi[j]);
					}
			
				}

			}
   		
		}
		catch ( Exception e )
		{
			StatusHandler statusHandler = new StatusHandler();
			com.garrarix.b3.dom.Document statusDoc = statusHandler.createFailureDoc(e);

			DOMWriter domWriter = new DOMWriter(statusDoc);

			sbuf.append(domWriter.toString());

			return null;
		}		
		
		return boi_names;
		
	}

    
	/** 
	 *  This method is responsible for returning the qualified names of all the BOIs in the repository
	 */

	private String[] getBOINames(String name) throws Exception
	{
		IDomain domain = null;

		try

		{
			// The repository name is looked up as a resource on the system class path, not as a
			// file path.
			URL rep_url = java.lang.ClassLoader.getSystemResource(name);
		
			if ( rep_url == null )
			{
				FileException fe = new FileException("The repository file, " + name + " not found in the classpath");
				throw fe;
			}
		
			domain = Domain.open(rep_url);
		}
		catch ( Exception e )
		{
			// A FileException from the lookup passes through unchanged. Any other failure, such as
			// one from Domain.open, is replaced by CorruptRepositoryException without its cause.
			if ( e instanceof FileException)
				throw e;

			CorruptRepositoryException cre = new CorruptRepositoryException("The repository file, " + name + " is corrupt");
			throw cre;					
		}
			
			
			String[] boiNames = domain.getBoiNames();
			// The result keeps the order of boiNames, and an entry is an empty string when
			// getFullyQName fails.
			String[] qualifiedName = new String [boiNames.length];
			for (int i = 0; i < boiNames.length; i++)
			{	
					qualifiedName[i] = getFullyQName(domain, boiNames[i] );

			}
				
			return qualifiedName;
			
	}
	
	private String getFullyQName( IDomain domain, String name )
	{
		 try
		 {
            String className = domain.getBoi(name).getManagerClass();
			
            StringTokenizer st = new StringTokenizer(className, ".");

			String uri = "";
			String hostName = "";
			String domainName = "";
			String pName = "";
			int tokenCount = st.countTokens();
			String tokenArray[] = new String [tokenCount];
			int i = 0;
			
			// With exactly two tokens, the second one becomes domainName because i == 1 is tested
			// before the last-token case, and the path stays empty.
			if(tokenCount > 1)
			{
				while (st.hasMoreTokens())
				{
					String currentToken =  st.nextToken();
					 
					if(i == 0)
					{
						hostName = currentToken;	
					}	
					else if (i == 1)
					{
						domainName = currentToken;
					}
					else if (i== (tokenCount -1))
					{
						// the last token is the class name itself and is skipped
					}
					else
					{
						pName = pName + "/" + currentToken;
					}
					i++;
				}
		
				uri = "http://" + domainName + "." + hostName + "" + pName;
				uri = uri + "/" + name;
			}
			else
			{
				uri = "http://" + className;
			}
            return uri;
                
        }
        catch ( Exception e )
        {
            return "";
        }     
	}
	

	private void createObjectNode( Document doc, Node element, String qualifiedName, boolean isRep,Hashtable ht )
		throws FaultException, GenericRequestException
	{
		Element object = null;
		try
		
		{
			// m_fullyQlNames belongs to this Repository object, so duplicates are suppressed
			// across every call made on the same instance, including the final repository entry.
			if ( qualifiedName .equals("") || m_fullyQlNames.contains(qualifiedName) )
				return;
			
			m_fullyQlNames.addElement(qualifiedName);
			
			
			object = m_xmlhelp.createElement(doc, DispatcherConstants.OBJECT, (Element)element);
			m_xmlhelp.createTextNode(doc, DispatcherConstants.NAME, qualifiedName, object);
			m_xmlhelp.createTextNode(doc, DispatcherConstants.DESCRIPTION, "BOI for " + getBOName(qualifiedName), object);
			m_xmlhelp.createTextNode(doc, DispatcherConstants.LICENSED, "true", object);
		}
		catch (Exception e)
		{
			StatusHandler statusHandler = new StatusHandler();
			com.garrarix.b3.dom.Document statusDoc = statusHandler.createFailureDoc(e);

			DOMWriter domWriter = new DOMWriter(statusDoc);

			String faultString = domWriter.toString();

			Runtime r = new Runtime();
			r.throwAppropriateException(m_xmlhelp.StringToDocument(faultString),DispatcherConstants.GENERIC_FAULT_STRING, ht);
			
		}
		
	}

	/**
	 * Returns the last "/"-separated token, or "" when the name holds only slashes or is empty.
	 */
	private String getBOName( String qualifiedName )
  	 {
  		
         StringTokenizer tokens = new StringTokenizer(qualifiedName, "/");
         String test = "";
            
         while (tokens.hasMoreTokens())
         {
            test = tokens.nextToken();
         }
        
         return test;
  	 	
  	 }	

	/**
	 * On success the generator writes the method XML into sbuf, and the text of each METHOD_NAME
	 * element is returned, with "" for an empty element. When the generator reports failure or
	 * anything throws, whatever was written to sbuf is appended to sbuf_error and null is
	 * returned.
	 */
	private String[] getMethodList ( String boName, StringBuffer sbuf_error, IMetadataGenerator mc )
	{
		StringBuffer sbuf = new StringBuffer();
		Document doc = null;

		try
		{
			if ( mc.getMethodList( boName, sbuf_error, sbuf ) )
			{
				doc = m_xmlhelp.StringToDocument( sbuf.toString() );

				NodeList nl = doc.getDocumentElement().
									getElementsByTagName( DispatcherConstants.METHOD_NAME );
				String m_names[] = new String[ nl.getLength() ];

				for ( int i = 0; i < nl.getLength(); i++)
				{
					// If the first child is not a Text node, this cast throws, and the catch below
					// turns that into a null result.
					Text txt = (Text)( nl.item(i).getFirstChild() );
					if ( txt == null)
						m_names[i] = "";
					else
						m_names[i] = txt.getNodeValue();
				}
				return m_names;
			}
			else
			{
				sbuf_error.append( sbuf.toString() );
				return null;
			}	
		}
		catch ( Exception e )
		{
			sbuf_error.append( sbuf.toString() );
			return null;
		}			

	}

		    	
    		

}
