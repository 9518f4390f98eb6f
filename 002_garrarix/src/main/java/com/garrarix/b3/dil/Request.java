package com.garrarix.b3.dil;

import com.garrarix.b3.boi1.IUserSession;
import com.garrarix.owimpl.xmlconnector.error.StatusHandler;
import com.garrarix.owimpl.xmlconnector.exception.RequestParserException;
import com.garrarix.owimpl.xmlconnector.log.DILLog;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.Definition;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.XMLConnectorObject;
import com.garrarix.owimpl.xmlconnector.util.Conversions;
import com.valmeren.services.licensing.ILicense;
import com.valmeren.services.licensing.LicenseException;
import com.valmeren.services.licensing.LicenseFactory;
import com.valmeren.xml.dom.DocumentImpl;
import com.valmeren.xml.util.DOMWriter;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
The class which does the actual processing of the Request xml.
This class is a wrapper for the XMLConnectorObject class.
*/
public class Request
{
	private static final String COPYRIGHT = "Copyright (c) 2001 Sample Corp";

	// The xml document containing the xml request.
	private Document m_requestDocument = null;

	// The xml document containing the error details, in case of exceptions.
	private Document m_RED = null;
	
	// Converting the strings to xml docs and docs to strings
	private Conversions conversion = new Conversions();
	
	// The userSessionInfo needs to be held by this class. This will be passed off to the  
    // XMLConnectorObject.
	private IUserSession m_userSession = null;

	//Holds the ASM GWDictionary, Manager and Session
	private Vector m_ASMManagers = new Vector();
	
	// The XMLConnectorObject of the last request; close() closes its managers.
	private XMLConnectorObject xmlConnectorObject = null;

	// The logging object
	private DILLog m_log = null;

	// The licence to be released later
	private ILicense m_license = null;

	// The new line string
	private static final String NEW_LINE = "\n";

	// The space string
	private static final String SPACE = " ";

	// The tab string
	private static final String TAB = "\t";

	// The empty string
	private static final String EMPTY = "";

	// The Definition object
	private Definition m_def = new Definition();

	/**
	Return method list response header string
	
	@return	StringBuffer method list response header string
	*/
	private StringBuffer MethodListHeader()
	{
		// Inline DTD declaring ObjectMethods as a list of MethodName text elements. getMetadata
		// puts it in front of the serialized method list document.
		StringBuffer strBuf = new StringBuffer();

		strBuf.append("<!DOCTYPE ObjectMethods [ ");
		strBuf.append("<!ELEMENT ObjectMethods (MethodName*) >");
		strBuf.append("<!ELEMENT MethodName (#PCDATA) > ]>");

		return strBuf;
	}

	/**
	The method is called as the last step in the request processing. The purpose of this
	function is to close the connections with the Object Management subsystem 
	and also with ASM.
	@return boolean true on success else false.
	*/
	public boolean close() throws Exception
	{
		try
		{
			// xmlConnectorObject is assigned in execute and getMetadata; before either this
			// returns true without calling closeAll.
			if(xmlConnectorObject!=null)
			{
			    return xmlConnectorObject.closeAll(m_ASMManagers);
			}
			else
			{
				return true;
			}
		}
		catch (Exception e)
		{
			// Any failure while closing is reported only as false; the exception itself is
			// dropped.
			return false;
		}
	}

	/** 
	This method will process the request xml provided.
	@param request		The request xml.
	@param response		The response xml would be appended to this StringBuffer.
	@param requestStatus	The request status information will be appended to 
						this StringBuffer. 
	*/
	public boolean execute(String request, StringBuffer response, 
			StringBuffer requestStatus)
	{
		//Get the DILLog
		m_log = DILLog.getDILLog();

		// This is a static flag, so setting it here affects every user of Definition, not just
		// this request.
		Definition.isOldInterface = true;

		StatusHandler handler = new StatusHandler();
		
		// The response document.
		DocumentImpl responseDoc = new DocumentImpl();

		// The Elements rootElement of different type of docs.
		Element rootElement = responseDoc.createElement("Response");
		// The empty Response root is attached before the try. On failure the caller still gets a
		// serialized document holding just this element.
		responseDoc.appendChild(rootElement);
		try
		{
			// *** License checking. ***
			m_log.logMessage("License : Checking License");
			// Must stay the first step in the try. The catch releases m_license for every
			// exception except LicenseException, which it treats as the license never having been
			// obtained.
			m_license = LicenseFactory.createXMLConnectorLicense();
			m_log.logMessage("License : License check successful");

			// Parse the xml request and store the values.
			// This function will parse the String Document, 
			// build xml document representing the String Document.
			m_requestDocument = conversion.StringToDocument(request);
						
			// Log the input document
			m_log.logMessage("Input Request Document : ");
			m_log.logMessage(m_requestDocument.getDocumentElement());

			// Create a new XMLConnectorObject, which will do the actual processing.
			xmlConnectorObject = new XMLConnectorObject(m_requestDocument, m_userSession,
										    m_ASMManagers, true);
			
			// Now we invoke the method specified and the response DOM will have all
			// the appropiate values.
			response.append(xmlConnectorObject.invoke(requestStatus, 
					responseDoc));				
			
			// Log the response document
			m_log.logMessage("Response Document : ");
			m_log.logMessage(response);
			
			// Log the request status
			m_log.logMessage("Request Status : ");
			m_log.logMessage(requestStatus);
		} 
		catch (Exception e)
		{		
			// check for invalid license
			if(! (e instanceof LicenseException))
			{
				// The release() is called.
				m_license.release();
			}
			else
			{
				m_log.logMessage("License : License check Failed");
			}
			
			// Add the class name to the log file
			m_log.logMessage(this.getClass().getName());
			
			//Write the responseDoc
			response.append(new DOMWriter(responseDoc).toString());

			// Create the error response document.
			m_RED = handler.createFailureDoc(e);
			// Failure details go to requestStatus, not to response, which only receives the bare
			// Response document.
			requestStatus.append(new DOMWriter(m_RED).toString());
			
			// Log the Error document
			m_log.logMessage("Output Error Document : ");
			m_log.logMessage(m_RED.getDocumentElement());
			
			return false;
		}
		
		// The release() is called.
		m_license.release();

		// These references are cleared only on success; the failure path returns with m_log still
		// set.
		m_log = null;		
		responseDoc = null;
		rootElement = null;

		return true;
     }
	 
	 /**
	 This function checks the request document and
	 extracts the method name and object name
	 @param requestDoc		The request document. 
	 @param methodname		The StringBuffer which has the method name
	 @param objectname		The StringBuffer which has the object name
	 */
	private void parseRequestDocument(Document requestDoc, StringBuffer methodname, StringBuffer objectname)
							throws Exception
	{
		NodeList nodeList = null;

		Element rootElement = requestDoc.getDocumentElement();

		// Check whether the Root Node is Request Tag
		checkRootNode(rootElement);

		checkRootNodeForAttribute(rootElement); 

		// getElementsByTagName searches all descendants, but checkRootNode has already limited the
		// direct children to ObjectName and MethodName.
		nodeList = rootElement.getElementsByTagName("ObjectName");

		if ((nodeList.getLength()) < 1)
		{
			throw new RequestParserException("ObjectName Tag is missing");
		}

		if ((nodeList.getLength()) > 1)
		{
			throw new RequestParserException("Request can not have more than"+
					" one ObjectName Tag");
		}
		// An empty ObjectName is rejected, while an empty MethodName below is allowed.
		if (((Element) nodeList.item(0)).getFirstChild() == null)
		{
			throw new RequestParserException("Request can not have empty"+
					" ObjectName Tag");
		}

		objectname.append(getNodeValue(nodeList.item(0)));

		nodeList = rootElement.getElementsByTagName("MethodName");

		if ((nodeList.getLength()) < 1 )
		{
			throw new RequestParserException("MethodName Tag is missing");
		}

		if ((nodeList.getLength()) > 1 )
		{
			throw new RequestParserException("Request can not have more "+
			"than one MethodName Tag");
		}

		if (((Element) nodeList.item(0)).getFirstChild() == null)
		{
		    // Leaves methodname empty, which getMetadata takes as a request for the list of
		    // supported methods.
		    methodname.append(EMPTY);
		}
		else
        {
		    methodname.append(getNodeValue(nodeList.item(0)));
        }
		

		nodeList = null;
	}

	  /**
	   This function checks whether the Request Tag
	   or any child tag of the Request Tag has attributes
      */			
	private void checkRootNodeForAttribute(Node rootNode)throws Exception
    {
		
		// Only the Request element and its direct children are checked for attributes; deeper
		// elements are not.
		if (((rootNode.getAttributes()).getLength()) > 0 )
		{
		    throw new RequestParserException("Request Tag has illegal attribute.");
		}

		NodeList allList = rootNode.getChildNodes();
		for (int i = 0; i < allList.getLength(); i++)
		{
			// getAttributes returns null for non-element nodes such as text, hence this guard.
			if ((allList.item(i).getAttributes()) != null)
			{
				if(((allList.item(i).getAttributes()).getLength()) > 0)
				{
					throw new RequestParserException("Invalid attribute in tag : "+ 
							   allList.item(i).getNodeName());
				}
			}
		}
		
		allList = null;
		
    }
	/**
	This method will get the method list or MetaData for a given object
	@param request		The request xml.
	@param XIS		The request document will be appended to this StringBuffer.
	@param MethodList		The Method list or the response document will be appended to 
						this StringBuffer. 
	@param RED		The error document will be appended to this StringBuffer.
	@param requestStatus	The failure document will be appended to this StringBuffer.
    */
	public boolean getMetadata(String request, StringBuffer XIS, 
	StringBuffer MethodList, StringBuffer RED, StringBuffer requestStatus)
	{
		//The name of the Method to be invoked.
		StringBuffer methodName = new StringBuffer();

		//The name of the Object on which the Method need to be invoked.
		StringBuffer objectName = new StringBuffer();

		//Get the Log
		m_log = DILLog.getDILLog();

		Definition.isOldInterface = true;

		try
		{
			// *** License checking. ***
			m_log.logMessage("License : Checking License");
			m_license = LicenseFactory.createXMLConnectorLicense();
			m_log.logMessage("License : License check successful");

			// Parse the xml request and store the values.
			// This function will parse the String Document and build xml document
			// representing the String Document.
			m_requestDocument = conversion.StringToDocument(request);

			//Parses the contents of the input and fill the methodname and objectname
			parseRequestDocument(m_requestDocument, methodName, objectName);
						
			// Log the input document
			m_log.logMessage("Input Request Document : ");
			m_log.logMessage(m_requestDocument.getDocumentElement());

			// Create a new XMLConnectorObject, which will do the actual processing.
			xmlConnectorObject = new XMLConnectorObject(objectName.toString(), 
												methodName.toString());

			// Dispatch on the method name. Empty gives the method list, GWNetList gives request
			// and error documents only, and anything else also gets a response document.
			if (methodName.toString().equals(EMPTY))
			{
				MethodList.append(MethodListHeader());
				Node nodeDoc = xmlConnectorObject.getMethodList();

				// The node from getMethodList must be a Document, or this cast throws and the call
				// fails.
				MethodList.append(new DOMWriter((Document) nodeDoc).toString());
					
				// Log the response document
				m_log.logMessage("The Supported Methods are : ");
				m_log.logMessage(MethodList.toString());
			}
			else if (methodName.toString().equals("GWNetList"))
			{
				XIS.append(xmlConnectorObject.getRequestDocument());

				// Log the Request documant
				m_log.logMessage("Output Request Document : ");
				m_log.logMessage(XIS.toString());

				RED.append(xmlConnectorObject.getErrorDocument());
					
				// Log the Error documant
				m_log.logMessage("Output Error Document : ");
				m_log.logMessage(RED.toString());
			}
			else
			{
				XIS.append(xmlConnectorObject.getRequestDocument());

				// Log the Request documant
				m_log.logMessage("Output Request Document : ");
				m_log.logMessage(XIS.toString());
				
				MethodList.append(xmlConnectorObject.getResponseDocument());

				// Log the Response documant
				m_log.logMessage("Output Response Document : ");
				m_log.logMessage(MethodList.toString());

				RED.append(xmlConnectorObject.getErrorDocument());
					
				// Log the Error documant
				m_log.logMessage("Output Error Document : ");
				m_log.logMessage(RED.toString());
			}
		
			// The release() is called.
			m_license.release();
		}
		catch (Exception e)
		{		
			// check for invalid license
			if(! (e instanceof LicenseException))
			{
				// The release() is called.
				m_license.release();
			}
			else
			{
				m_log.logMessage("License : License check Failed");
			}
			
			// Add the class name to the log file
			m_log.logMessage(this.getClass().getName());
			
			// In this method the failure document goes only to requestStatus; RED stays as it was.
			StatusHandler handler = new StatusHandler();
			// Create the error response document.
			m_RED = handler.createFailureDoc(e);
			requestStatus.append(new DOMWriter(m_RED).toString());

			// Log the Error documant
			m_log.logMessage("Output Error Document : ");
			m_log.logMessage(m_RED.getDocumentElement());

			return false;
		}
		return true;
	}
	 
	/**
     * This method returns the last non-empty text value of the node;
     * only text children are allowed
     * @param node current node
     * @return    node value
     */
	private String getNodeValue(Node node) throws Exception
    {
		// Returns the last non-empty text child. For example, text children "", "abc" give "abc".
		// A whitespace-only value counts as non-empty and is accepted.
		String tempStr = EMPTY;
		String strNodevalue = EMPTY;
		NodeList allList = node.getChildNodes();

		for (int i=0; i < allList.getLength() ; i++)
		{
			// Any other child type is rejected, including CDATA sections and comments.
			if(allList.item(i).getNodeType() != Node.TEXT_NODE)
			{
				throw new RequestParserException ("Request can not have MIX type"+
						" of Element tag, check " + node.getNodeName() +" Tag");
			}

			tempStr = allList.item(i).getNodeValue();

			if(tempStr.equals(EMPTY))
			{
				continue;
			}
			else
			{
				strNodevalue = tempStr;
			}                              
		}
		
		if(strNodevalue.equals(EMPTY))
		{
			throw new RequestParserException("Element tag "+node.getNodeName()+
					" can not have empty value");
		}

		tempStr = null;
		allList = null;
		                               
		return strNodevalue;
    }

	/**
	This method checks for Root node and also for Request Tag as child tags
    */
	private void checkRootNode(Node rootNode) throws Exception
	{
		String strChildName = EMPTY;

		// The match is exact, so a namespace prefix on Request fails.
		if(!(rootNode.getNodeName().equals("Request")))
		{
			throw new RequestParserException ("Document should have Request Tag as "+
					"the Root Element");
		}

		NodeList allList = rootNode.getChildNodes();

		for (int i=0; i < allList.getLength() ; i++)
		{
			strChildName = allList.item(i).getNodeName();

			// "#text" is the DOM node name for text nodes. Comments ("#comment") and other
			// non-element nodes fall through to the invalid-tag error.
			if(strChildName != null && !(strChildName.equals("#text")))
			{
				if(!(strChildName.equals("ObjectName")) && !(strChildName.equals("MethodName")))
				{
					throw new RequestParserException ("Invalid Request Tag : "+strChildName);
				}
			}
		}

		// Checks that text directly under Request is only indentation between the two allowed
		// tags.
		checkTextNode(rootNode);

		strChildName = null;
		allList = null;
	}
	
	/**
	This method will process the request xml provided.
	@param userSessionInfo		BasicAuthentication the user Information
	@param request		The request xml.
	@param response		The response xml would be appended to this StringBuffer.
	@param requestStatus	The request status information will be appended to 
						this StringBuffer. 
	@return always true
	*/
	public boolean execute1(IUserSession userSessionInfo, String request, StringBuffer response, 
			StringBuffer requestStatus)
	{
		// Now we get the userInfo for this request.
		m_userSession = userSessionInfo;

		execute(request, response, requestStatus);
		// The result of execute is ignored, so this always returns true. A failure shows only in
		// requestStatus.
		return true;
	}

	/**
     * This method will check for text node. If there is any value it 
     * will look for space character or tab character or new line 
     * character. If there is any other character instead of only MIX 
     * type error message is thrown.
    */
	private void checkTextNode(Node node) throws Exception
    {
		String strText = EMPTY;

		NodeList allList = node.getChildNodes();

		for (int i=0; i < allList.getLength() ; i++)
		{
			if(allList.item(i).getNodeType() == Node.TEXT_NODE)
			{
				strText = allList.item(i).getNodeValue();
				for(int j=0; j < strText.length(); j++)
				{
					// Only space, tab and line feed are allowed. Any other character, a carriage
					// return included, raises the MIX type error.
					if ((strText.substring(j,(j+1)).equals(SPACE)) || 
							(strText.substring(j,(j+1)).equals(TAB)) || (strText.substring(j,(j+1)).equals(NEW_LINE)))
					{
						continue;
					}
					else
					{
						throw new RequestParserException ("Element tag "+
								node.getNodeName()+
								" can not have MIX type");
					}
				}
			}
		}
		strText = null;
		allList = null;
	}
}
