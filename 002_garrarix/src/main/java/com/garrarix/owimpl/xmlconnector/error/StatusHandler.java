package com.garrarix.owimpl.xmlconnector.error;

import com.garrarix.owimpl.xmlconnector.configimpl.XMLConnectorProperty;
import com.garrarix.owimpl.xmlconnector.exception.ExceptionHandler;
import com.garrarix.owimpl.xmlconnector.util.Conversions;
import com.garrarix.owimpl.xmlconnector.util.XMLReader;
import com.valmeren.xml.dom.DocumentImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class returns an XML Document with a successful execution in case of successfull execution. 
 * It also extracts the error node from a response document and builds failure documents.
 */

public class StatusHandler {

  /**
   * String to hold the Tag Name of Error Doc in Baan Error Structure
   */
  public static final String TAG_BAANERRSTRUCT = "BaanErrorStructure";
  /**
   * String to hold the Tag Name of Error Doc in Baan Error Document
   */
  public static final String TAG_BAANERRDOC = "BaanErrorDoc";
  /**
   * String to hold the Tag Name of Error Doc in GW Error Document
   */
  public static final String TAG_GWNETLIST_ERRORDOC = "GWNetListErrorDoc";

  private static final String COPYRIGHT =
    "Copyright (c) 2001-2002 Sample Vendor";

  private Document m_RED;

  private static XMLConnectorProperty xmlcp = null;

  /* This method creates the Document, which will comtain the success message that
   * will be returnrd to the user
   */
  public Document createSuccessDoc() {
	
	  // Every call replaces m_RED with a new document of the form RequestStatus/result =
	  // "Success".
	  Conversions conv = new Conversions();
	Element requestStatus = null;

  m_RED = new DocumentImpl();
  requestStatus = m_RED.createElement("RequestStatus");
  conv.createElement(m_RED, "result", "Success", requestStatus);
  m_RED.appendChild(requestStatus);

    

  
    return m_RED;
  }

  /* This method recieves a response Document and returns
   * the node error doc (if the document contains one)
   * else null
   */
  public Node getErrorDocumentNode(Document doc)
  {
    XMLReader xmlReader = new XMLReader();
    // Only the subtree under the document's first child is searched.
    Node rootNode = doc.getFirstChild();

    NodeList baanErrorDocList = null;
    Node baanErrorDocNode = null;
    
    // BaanErrorDoc takes precedence. GWNetListErrorDoc is checked only when no BaanErrorDoc list
    // is returned, and a non-null but empty list returns null.
    if((baanErrorDocList = xmlReader.getNodeList(rootNode,TAG_BAANERRDOC)) != null) {
      baanErrorDocNode = baanErrorDocList.item(0);
      if(baanErrorDocNode == null)return null;
      else {

				//Checking whether <BaanErrorStructure> Document has been made 
				//to part of <BaanErrorDoc> Response or not...						

			  if(xmlReader.getNodeList(baanErrorDocNode , TAG_BAANERRSTRUCT) == null) {

			    // A BaanErrorDoc without a BaanErrorStructure is not reported as an error, so the
			    // result is null. It is also removed from the response unless
			    // dil.error.in.response is "1" after trimming.
			    String DIL_ERROR_IN_RESPONSE = null;

          // If the property is missing or the lookup throws, it is treated as unset, which means
          // the node is removed.
          try {
            xmlcp = XMLConnectorProperty.getXMLConnectorProperty();
            DIL_ERROR_IN_RESPONSE = xmlcp.getPropertyValue("dil.error.in.response");
          }
          catch (Exception propertyException) {
           //Property not available
           DIL_ERROR_IN_RESPONSE = null;
          }

          if(DIL_ERROR_IN_RESPONSE == null || !DIL_ERROR_IN_RESPONSE.trim().equals("1")) {
            // This changes the caller's document in place.
            baanErrorDocNode.getParentNode().removeChild(baanErrorDocNode);
          }
          return null;
        }
      	
        return baanErrorDocNode;
		  }
	  }
	else {
		NodeList errorDocList = null;
		Node	errorDocNode = null;
		
		if((errorDocList = xmlReader.getNodeList(rootNode, TAG_GWNETLIST_ERRORDOC)) != null) {
			errorDocNode = errorDocList.item(0);
			if(errorDocNode != null)			
				return errorDocNode;			
		}
	}
    return null;
  }

  /*
   * This method builds the error document for the given exception.
   */

  public Document createFailureDoc(Exception e) {
	  // All exception-to-document mapping is left to ExceptionHandler.
	  return new ExceptionHandler().getErrorDocument(e);
  }
}
