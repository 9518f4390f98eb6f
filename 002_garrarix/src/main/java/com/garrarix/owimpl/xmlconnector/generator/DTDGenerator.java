package com.garrarix.owimpl.xmlconnector.generator;

import com.garrarix.owimpl.xmlconnector.preparedmetadata.Definition;
import com.valmeren.xml.dom.DocumentImpl;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class generates the Metadata cast as Document Type Definition. 
 */
class DTDGenerator extends Definition 
	implements IGenerator {

	/**
	 * Not read anywhere; kept with the same text in every class of this package.
	 */
	private final static String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";

	/** Start of an element declaration */
	private final static String ELEMENT = "<!ELEMENT ";

	/** Content model of a simple element */
	private final static String PCDATA = " (#PCDATA)>";

	/** Attribute value type */
	private final static String CDATA = " CDATA"; 

	/** Attribute default declaration */
	private final static String ATTRIBUTE_TYPE = " #IMPLIED>";

	/** Start of an attribute list declaration */
	private final static String ATTRIBUTE = "<!ATTLIST  ";

	/** Separator for a choice */
	private final static String OR = "|";

	/** Separator for a sequence */
	private final static String SEQUENCE = ",";

	/** Cardinality: zero or more */
	private final static String ZERO_OR_MORE = "*";

	/** Cardinality: one or more */
	private final static String ONE_OR_MORE = "+";

	/** Cardinality: zero or one */
	private final static String ZERO_OR_ONE = "?";

	/** Cardinality: exactly one */
	private final static String MANDATORY = "";

	/** This is the Document Object*/
	Document m_doc = new DocumentImpl();

	/** This is the List of complexType nodes */
	NodeList m_searchList = null;

	/** Root element of the document */
	Element m_root = null;

	/** Separator used for the current content model */
	String m_separator = "";

	/** This is the DTD String that is to be returned by the generateMetadata() */
	String m_DTDString = "";

	/** Collected attribute list declarations */ 
	String m_attributeString = "";
	
	/** This is a Vector of Business Objects */
	Vector m_businessObjectVector = new Vector (); 

	/** This method handles business objects */
	private  void process (Node node){

		// re-initialising for every invocation  
		m_DTDString = "";
		// Fields are reset on each call because the generator keeps its results in instance
		// fields.
		m_attributeString = "";
		m_businessObjectVector.removeAllElements();

		// The caller's node is moved into a fresh document; it is the root that all complexType
		// lookups below search.
		m_doc = new DocumentImpl();
		m_doc.appendChild(m_doc.adoptNode(node));
		m_root=m_doc.getDocumentElement();
		m_searchList =  m_root.getElementsByTagName(NAMESPACE+"complexType");
		if (m_searchList!=null) {
			String complexName = getAttributeValue(m_searchList.item(0),"name");
			// This drops the last four characters of the first complexType name, so "Ordertype"
			// gives the root element "Order"; it is recorded before the recursion so it is not
			// declared twice.
			String subStr = complexName.substring(0,complexName.length()-4);
			m_businessObjectVector.addElement(subStr);	

			m_DTDString = setMetadata(m_searchList.item(0),subStr);
		}

		// Attribute list declarations are collected apart and always follow all element
		// declarations.
		m_DTDString = m_DTDString + m_attributeString;
	}

	/** This method returns the DTD cardinality symbol for the minOccurs and maxOccurs of a node */
	private  String setCardinality(Node node){
		// An absent minOccurs or maxOccurs stays "" and counts as neither "0" nor "unbounded". So
		// no attributes means exactly one, and unbounded without minOccurs="0" means one or more.
		String min="";
		String max="";

		if(getAttributeNode(node,"minOccurs")!=null){
			min = getAttributeValue(node,"minOccurs");
		}	

		if(getAttributeNode(node,"maxOccurs")!=null){
			max = getAttributeValue(node,"maxOccurs"); 
		}	

		if (max.equalsIgnoreCase("unbounded")){
			if (min.equalsIgnoreCase("0")){
				return ZERO_OR_MORE;
			}else{
				return ONE_OR_MORE;
			}		
		}else{		
			if(min.equalsIgnoreCase("0")){
				return ZERO_OR_ONE;
			}else{
				return MANDATORY;
			}
		}	
	}

	/** This method builds the element declaration of a node and of its child elements */
	private  String setElement(Node node, String separator, String nodeName){
		String tempElem= "";
		String temp=""; 	
		String strComplexNode="";

		NodeList list = node.getChildNodes();
 		for(int i=0;i<list.getLength();i++){
			String name=  getAttributeValue(list.item(i),"name");
			String   val = setCardinality(list.item(i));
			// Each child adds its name, its cardinality and one separator. For children "a"
			// (minOccurs 0) and "b" with "," this gives "a?,b,".
			tempElem= tempElem +  name + val + separator;

			// A child is complex when some complexType is named after it with "type" appended.
			Node complexNode = isComplexType(name+"type");
			if (complexNode == null) {
				// The shared vector makes each name declared once for the whole DTD, even when
				// several parents use it.
				if (!m_businessObjectVector.contains(name)){
					m_businessObjectVector.addElement(name);
					temp = temp + ELEMENT + name + PCDATA; 
				}
			} else {
				String businessObjectName = getAttributeValue(list.item(i),"name");
				if (!m_businessObjectVector.contains(businessObjectName)){
					m_businessObjectVector.addElement(businessObjectName);
					// Declarations of nested complex types are placed after their parent's
					// declaration.
					strComplexNode = strComplexNode + setMetadata(complexNode, businessObjectName);
				}
			} 
		}
		// Exactly one trailing separator is cut, so "a?,b," becomes "<!ELEMENT Order (a?,b)>".
		String parentNodeStr = ELEMENT + nodeName +" ("+
		tempElem.substring(0,tempElem.length()-separator.length()) +
		")>";

		return parentNodeStr + temp + strComplexNode; 
	}

	/** This method adds an attribute list declaration for the node */
	private void setAttribute(Node node, String nodeName){
		String attrName= "";
		if(getAttributeNode(node,"name") != null){
			attrName =  getAttributeValue(node,"name");
		    	// Each attribute gets its own ATTLIST declaration, typed CDATA and optional.
		    	m_attributeString = m_attributeString + ATTRIBUTE  + nodeName + " " + attrName + CDATA + ATTRIBUTE_TYPE;
		}	
	}

	/** This method returns the value of the requested node given that attribute */
	private  String getAttributeValue (Node node, String type){         
		try{
			// Returns null when the node has no attribute map (for example a text node) or lacks
			// the attribute, because the resulting exception is caught.
			return node.getAttributes().getNamedItem(type).getNodeValue();
		}
		catch (Exception e){
			return null; 
		}
	}

	/** This method returns the node of the requested node with that attribute */
	private Node getAttributeNode (Node node, String type){         
		try{
			return node.getAttributes().getNamedItem(type);
		}catch (Exception e){
			return null; 
		}
	}

	/**
	 * This method will set the metadata.
	 */
	private  String setMetadata(Node node, String nodeName){
		String temp="";     

		// A child with children is a content group: a "sequence" uses ",", any other uses "|". A
		// childless child is taken as an attribute of nodeName.
		for(int i=0;i < node.getChildNodes().getLength();i++){
			NodeList children =  node.getChildNodes();
			if (children.item(i).hasChildNodes()){
				if (children.item(i).getNodeName().endsWith("sequence")){ 
					m_separator=SEQUENCE;
				}else{
					m_separator= OR;
				}
				// temp is replaced, not appended, so only the last group's declarations are
				// returned.
				temp = setElement(children.item(i),m_separator,nodeName); 
			}else{  
				/* Attribute of a simple Type */
				setAttribute(children.item(i),nodeName);
			}		
		}
		return temp;
	}

	/** This method generates the Metadata cast as Document Type Definition */
	public String generateMetadata(Node object){
		process(object);
		return m_DTDString;
	}

	/** This method checks if the node is a Complex Type. */
	private Node isComplexType(String typeName){
		// The first complexType in the whole document with a matching name wins.
		for (int i = 0; i < m_searchList.getLength(); i++){ 
			if( getAttributeNode(m_searchList.item(i),"name") != null){
				if(getAttributeValue(m_searchList.item(i),"name").equals(typeName)){
					return m_searchList.item(i);
				}
			}
		}	       
		return null;
	}
}
