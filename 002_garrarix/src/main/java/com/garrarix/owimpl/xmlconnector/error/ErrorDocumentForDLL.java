package com.garrarix.owimpl.xmlconnector.error;

import com.garrarix.owimpl.xmlconnector.configimpl.XMLConnectorProperty;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.Definition;
import com.garrarix.owimpl.xmlconnector.util.XMLReader;

import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Filename:	  ErrorDocumentForDLL.java
 * Description: Implements  ErrorBuilder
 * This Returns DOM Object.
 */
public class ErrorDocumentForDLL extends ErrorBuilder 
{

	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Examplesoft Ltd.";

	/**
	 * Set by fillObject from ObjectID and NumberOfRow. appendIntoDocument uses them to find the
	 * matching recordset and the row within it.
	 */
	private int m_objectID = 0;
	private int m_numberOfRow = 0;
	/**
	 * Set to 1 when getRecordset matches an ObjectID child element, and to 0 when it matches an
	 * ObjectID attribute.
	 */
	private int m_adjustmentFactor = 0;
    
    /**
     * True while the current request entry has NumberOfRow "0". The whole recordset then goes into
     * the error instead of a single row.
     */
    private boolean m_isSeqNo_Zero = false;

    private static XMLConnectorProperty s_XMLConnectorProperty = null;
 
	/**
	 * Rows copied into error elements are collected here and detached only after every error is
	 * built. This keeps the offsets of later rows pointing at their original positions.
	 */
	private Vector m_pathValues = null;

/**
 * This function removes the 'BaanErrorDoc' node from the request XML document
 */
private void removeErrorDoc(Document p_errDoc)
{
	// Assumes the document's first child contains at least one BaanErrorDoc; only the first one is
	// removed.
	Node l_docRoot = p_errDoc.getFirstChild();
	
	XMLReader l_xmlReader = new XMLReader();
	NodeList l_nodeList = null;
		
	l_nodeList = l_xmlReader.getNodeList(l_docRoot, TAG_BAANERRDOC);

	l_nodeList.item(0).getParentNode().removeChild(l_nodeList.item(0));
}

/**
 * Returns false for names it does not map. The errorDateTime value is ignored and replaced by the
 * current time. An empty severity keeps the default, fatal. ObjectID and NumberOfRow must be
 * integers.
 */
private boolean fillObject(String p_nodeToBeMapped, String p_nodeToBeMapped_Value)
{
	if(p_nodeToBeMapped.equals(TAG_ERRORCODE_IN_DLL))
	{
		m_errorCode = p_nodeToBeMapped_Value;
	}
	else if (p_nodeToBeMapped.equals(TAG_ERRORSEVERITY) && !p_nodeToBeMapped_Value.equals(""))
	{
		m_errorSeverity = p_nodeToBeMapped_Value;
	}
	else if (p_nodeToBeMapped.equals(TAG_ERRORDESCRIPTION))
	{
		m_errorText = p_nodeToBeMapped_Value;
	}
	else if(p_nodeToBeMapped.equals(TAG_ERRORDATETIME))
	{
		m_errorDateTime = getCurrentUTCTime();
	}
	else if(p_nodeToBeMapped.equals(TAG_ERRORFIELD))
	{
		m_errorField = p_nodeToBeMapped_Value;
	}
	else if( p_nodeToBeMapped.equals(TAG_ERROROBJECTID) )
	{
       m_objectID = Integer.parseInt(p_nodeToBeMapped_Value);
 	}
	else if(p_nodeToBeMapped.equals(TAG_ERRORNUMBEROFROW))
    {
       m_numberOfRow = Integer.parseInt(p_nodeToBeMapped_Value);
    }
		else
		return false;

	return true;
}

/**
 * This Method Creates Errors element and returns Errors Object.This In Turn Calls Another Method AppendIntoDocument
 * @param		p_errDoc
 * @param		p_origReq
 * @return		Document
 * @exception java.lang.Exception
 */
public Document createErrorDocument(Document p_errDoc, Node p_origReq) throws Exception
{
	// When dil.error.in.response is "1" (surrounding spaces ignored), a success document is
	// returned and the error content is not processed at all.
	s_XMLConnectorProperty = XMLConnectorProperty.getXMLConnectorProperty();
			
	String l_propertyValue = s_XMLConnectorProperty.getPropertyValue("dil.error.in.response");

	if(   (l_propertyValue != null)
	   && (l_propertyValue.trim().equals("1")) )
	{
		//send success element instead of an error document
		StatusHandler l_statusHandler = new StatusHandler();
		
		return l_statusHandler.createSuccessDoc();
	}
	
	Node l_baanErrorStruct = null;
	
	try
	{
		//retreiving second level node from response DOM object,as first level node will be root node <BaanErrorStructure>
		l_baanErrorStruct = p_errDoc.getFirstChild();

		if(l_baanErrorStruct != null)
		{
			// The document's first child is the root; its first child holds the nodes passed to
			// fillValues.
			l_baanErrorStruct = l_baanErrorStruct.getFirstChild();

			if(l_baanErrorStruct != null)
			{
			    //nodelist of root node for processing the errorDocument
				fillValues(l_baanErrorStruct.getChildNodes(),p_origReq);
			}
		}
	}
	catch(Exception l_exception)
	{
		m_log.logMessage(getClass().getName());
		throw l_exception;
	}
	
	// Deferred removal; see m_pathValues.
	for ( int iCount = 0;iCount< m_pathValues.size();iCount++)
	{	
		Node l_node = (Node)m_pathValues.elementAt(iCount);
		
	   	Node l_parentNode = l_node.getParentNode();
	   	l_parentNode.removeChild(l_node);
	}

    // Reflects only the last request entry processed. When that entry was not zero, the recordset
    // with ObjectID 1 is dropped if removing its rows left it empty.
    if( m_isSeqNo_Zero == false)
    {
    	Node l_tempNode = getRecordset(l_baanErrorStruct.getChildNodes(),1);

       	if(    (l_tempNode != null)
               && (l_tempNode.getChildNodes().getLength()  == 0  )
          )		
    		l_tempNode.getParentNode().removeChild(l_tempNode);
    }

	// BaanErrorDoc is removed last, after the row lookups that search beside it.
	removeErrorDoc(p_errDoc);

	return m_errorDocument;
}

/**
 * This Method extracts the BaanErrorDoc Structure in the response DOM Object to create error document For DLL
 * @param		p_nodeList
 * @param		p_objectID
 * @param		p_offsetOfRow
 * @return		Node
 * @exception java.lang.Exception
 */
private Node getAdditionalInfoNode(NodeList p_nodeList,int p_objectID,int p_offsetOfRow ) throws Exception
{
   // When NumberOfRow is zero, the whole recordset is detached and its ObjectID element or
   // attribute is stripped. Otherwise the row at the 1-based offset is cloned, e.g. NumberOfRow 3
   // takes item(2), or item(3) after an ObjectID child element. Returns null when no recordset
   // matches.
   Node l_retVal = null;
   Node l_retNode = null;
   Node l_errNode = null;
   try
   {
    l_retNode = getRecordset(p_nodeList,p_objectID);
   }
   catch(Exception l_exception)
   {
      	throw l_exception;
   }
   if(l_retNode != null)
   {
       if(m_isSeqNo_Zero == true)
       {
           l_errNode = l_retNode;
		   // l_errNode is the same node as l_retNode, so this detaches the recordset itself.
		   l_retNode.getParentNode().removeChild(l_errNode);    		
           Node l_tmpNode = m_xmlReader.getNode(l_retNode,"ObjectID");
		    if(l_tmpNode != null)
		    	l_tmpNode.getParentNode().removeChild(l_tmpNode);
            else
			{
				Attr l_attr = (Attr)m_xmlReader.getAttributeNode(l_retNode,"ObjectID");
                if(l_attr != null)
                    ((Element)l_retNode).removeAttributeNode(l_attr);
			}
           
        return l_retNode;
       }
         
	   	NodeList l_nodeList = l_retNode.getChildNodes();

		Node l_errorDetails = l_nodeList.item(p_offsetOfRow-1+m_adjustmentFactor);

	    // A deep clone keeps the error content intact after the original row is detached.
	    l_retVal = l_errorDetails.cloneNode(true);
		
		m_pathValues.addElement(l_errorDetails);	
   }
	return l_retVal;
}

/**
 * This Method extracts the Recordset from the executeResponse
 * @return		Node
 */
private Node getRecordset(NodeList p_nodeList,int p_objectID) throws Exception
{
	// An object can be identified by an ObjectID child element or by an ObjectID attribute.
	// BaanErrorDoc nodes are checked only by attribute. The first match wins, and a non-numeric
	// ObjectID throws NumberFormatException.
	Node l_retVal = null;
    Node l_errorNode = null;
   int l_refObjId = 0;
	if(p_nodeList != null)
	{

       for(int iLoop = 0;iLoop<p_nodeList.getLength();iLoop++)
       {
      			Node l_basicObjectNode = p_nodeList.item(iLoop);
          try
          {
          	Node l_nodeID = m_xmlReader.getNode(l_basicObjectNode,TAG_ERROROBJECTID);
          	if((!l_basicObjectNode.getNodeName().equals(TAG_BAANERRDOC))&&(l_nodeID != null))
          	{
          		l_errorNode = l_nodeID;

          						l_refObjId = Integer.parseInt(l_errorNode.getFirstChild().getNodeValue());

          		if(l_refObjId  == p_objectID)
              	{
                  //error is on request Document
                  l_retVal = l_basicObjectNode;

                  m_adjustmentFactor = 1;
                  return l_retVal;
          		}
       		}
          	else
       		{

       				l_errorNode = l_basicObjectNode;

          						Node l_tmpNode = l_errorNode.getAttributes().getNamedItem(TAG_ERROROBJECTID);

          						if(l_tmpNode!= null)
          		{
              		l_refObjId = Integer.parseInt(l_tmpNode.getNodeValue());
              		if(l_refObjId == p_objectID)
              		{
                 		//error on request is in baanErrorDoc
                 		m_adjustmentFactor = 0;
                 		l_retVal = l_basicObjectNode;
                 		return l_retVal;
              		}
          		}
      		}
          }
          catch(Exception l_exception)
          {
      		throw l_exception;
          }

       }
	}
	return l_retVal;
}

/**
 * This Method Takes values from the BaanErrorDoc From DLL and maps it to suitable xml For Error Response From Adapter
 * @param		p_nodeList
 * @param		p_origDoc
 */
private void fillValues(NodeList p_nodeList,Node p_origDoc) throws Exception
{
   	Node l_nodeToBeMapped = null;
   	boolean l_isValid = true;
	String l_nodeMapName = "";
   	String l_nodeMapName_Value = "";

  	NodeList l_nodeList = p_origDoc.getChildNodes();

	//creating error header node For RequestStatus element
	Node l_root = createErrorHeader();

	m_pathValues = new Vector();

   	// Each child of the request node produces one error element. Children are cast to Element, so
   	// the node must contain only element children.
   	for(int iCount = 0;iCount < l_nodeList.getLength();iCount++)
   	{
       	//getting the value of NumberOfRow
       	if(m_xmlReader.getNodeValue((Element)(l_nodeList.item(iCount)),TAG_ERRORNUMBEROFROW).equals("0"))
           	m_isSeqNo_Zero = true;
       	else
           	m_isSeqNo_Zero = false;

       	// fatal unless the entry supplies a severity
       	m_errorSeverity = FATAL;

       	l_nodeToBeMapped = l_nodeList.item(iCount).getFirstChild();

       	// Visits siblings in order. When they run out, the walk moves to the first child of the
       	// last sibling, descending one level at a time until a last sibling has no children.
       	while(l_nodeToBeMapped != null)
       	{
           	l_nodeMapName = l_nodeToBeMapped.getNodeName();

           	Node l_tmpNodeToBeMapped = l_nodeToBeMapped;

           	Node l_firstChild = l_nodeToBeMapped.getFirstChild();

           	// A node without children keeps the value of the previous node, so it is mapped with
           	// that stale value.
           	if( l_firstChild != null )
           	{
               	l_nodeMapName_Value = l_firstChild.getNodeValue();
           	}

           	if (l_nodeMapName_Value != null && l_nodeMapName != null)
               	l_isValid = fillObject(l_nodeMapName,l_nodeMapName_Value);

           	l_nodeToBeMapped = l_nodeToBeMapped.getNextSibling();

           	if( l_nodeToBeMapped == null )
           	{
               	l_nodeToBeMapped = l_tmpNodeToBeMapped.getFirstChild();
           	}
       	}

       	//setting Date and Time and errorLevel as these are Default
       	m_errorDateTime = getCurrentUTCTime();
       	m_errorLevel = APPLICATIONFAILURE;

       	try
       	{
           	// Passes the error structure's nodes, not the request, because the row lookup searches
           	// the response.
           	appendIntoDocument(p_nodeList,l_root);
       	}
       	catch(Exception l_exception)
       	{
           	throw l_exception;
       	}
   	}
}

/**
 * This Method appends into the Document thereby creating Final ErrorDocument For DLL
 * @param		p_nodeList
 * @param		p_errors
 * @return		Document
 */
private Document appendIntoDocument(NodeList p_nodeList, Node p_errors) throws Exception
{
	Node l_node;
   	
	Node l_addInfoParent = null;
   	
	Element l_elem = m_errorDocument.createElement(TAG_ERROR);

	m_conv.createElement(m_errorDocument, TAG_ERRORLEVEL, m_errorLevel, l_elem);
	m_conv.createElement(m_errorDocument, TAG_ERRORCODE, m_errorCode, l_elem);
	m_conv.createElement(m_errorDocument, TAG_ERRORSEVERITY, m_errorSeverity, l_elem);
	m_conv.createElement(m_errorDocument, TAG_ERRORTEXT, m_errorText, l_elem);
	m_conv.createElement(m_errorDocument, TAG_ERRORDATETIME, m_errorDateTime, l_elem);
	
    // The field element's name depends on the interface flag: "Field" for the old interface,
    // "errorFieldName" otherwise.
    if (Definition.isOldInterface)
    	m_conv.createElement(m_errorDocument, TAG_ERRORFIELD, m_errorField, l_elem);
    else
    	m_conv.createElement(m_errorDocument, TAG_ERRORFIELDNAME, m_errorField, l_elem);
    	
	// errorAdditionalInfo is always present and stays empty when no matching row or recordset is
	// found.
	l_addInfoParent = m_conv.createElement(m_errorDocument, TAG_ERRORADDITIONALINFO, "", l_elem);

	try
	{
		l_node =  getAdditionalInfoNode(p_nodeList,m_objectID,m_numberOfRow);
    }
	catch(Exception l_exception)
	{
    	throw l_exception;
	}
	if(l_node != null)
	{
		l_addInfoParent.appendChild(l_node);
	}

	p_errors.appendChild(l_elem);

	return m_errorDocument;
  }
    
}
