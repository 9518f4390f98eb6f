/*
 * Turns a node holding field, code and mesg children into a one-entry error document, then removes
 * that node from its parent. A node with no children yields null and stays where it is.
 */
package com.garrarix.owimpl.xmlconnector.error;

import com.garrarix.owimpl.xmlconnector.util.XMLReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Filename:	  ErrorDocumentForGWNetList.java
 * Description:Implements error Builder Class
 * This Returns DOM Object
 */
public class ErrorDocumentForGWNetList extends ErrorBuilder 
{

	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Examplesoft Ltd.";

public Document createErrorDocument(Document p_document, Node p_node) throws Exception
{
	Document l_doc = null;
   	
	NodeList l_nodeList = p_node.getChildNodes();
   	
	XMLReader l_xmlReader = new XMLReader();
   
	// Only the child count decides the branch; the field, code and mesg values are read through
	// XMLReader and passed in that order.
	if(l_nodeList.getLength() > 0)
	{
		l_doc = createNetListErrorDocument(l_xmlReader.getNodeValue(p_node, TAG_NETLISTFIELD), l_xmlReader.getNodeValue(p_node, TAG_NETLISTCODE), l_xmlReader.getNodeValue(p_node, TAG_NETLISTMESSAGE));
		// The source node is detached from its tree only after its values have been copied into
		// the error document.
		Node l_parent = p_node.getParentNode();
		
		if(l_parent!=null)
		{
			if(p_node != null)
			{
				l_parent.removeChild(p_node);
			}
		}
	}
	
	return l_doc;
}
   
/**
 * Description: THis Method Creates the ErrorDocument for the Errors Occured in NetList
 * @param		p_field
 * @param		p_code
 * @param		p_msg
 * @return		Document
 */
 
private Document createNetListErrorDocument(String p_field, String p_code, String p_msg)
{
	// Unlike ErrorDocument, this entry carries only field, code and text, with no level, severity
	// or timestamp.
	Node l_root = createErrorHeader();
   
	Element l_elem = m_errorDocument.createElement(TAG_ERROR);

	m_conv.createElement(m_errorDocument, TAG_ERRORFIELD, p_field, l_elem);
	m_conv.createElement(m_errorDocument, TAG_ERRORCODE, p_code, l_elem);
	m_conv.createElement(m_errorDocument, TAG_ERRORTEXT, p_msg, l_elem);

	l_root.appendChild(l_elem);    
   
	return m_errorDocument;
}
       
}
