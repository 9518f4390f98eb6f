package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.valmeren.xml.dom.DocumentImpl;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 
 * This class acts as the base class to construct the XML Schema
 */
public class SchemaStructure extends Definition
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Corp";

	/**Schema declarations - for the namespace*/
	protected static final String URL = "http://www.w3.org/2001/XMLSchema";
	
	/**name space to declare the schema*/ 
	protected static final String NAMESPACE_TAG = "xsd";

	/**Schema declaration*/
	protected static final String SCHEMA = "schema";

	/**Schema declaration*/
	protected static final String XMLNS = "xmlns:";

	/**Element declaration*/
	protected static final String ELEMENT = "element";

	/**Attribute declaration*/
	protected static final String ATTRIBUTE = "attribute";

	/**constant to define the java data type "java.util.date"*/
	protected final static  String JAVA_DATE = "java.util.date";

	/**constant to define the java data type "java.lang.String"*/
	protected final static  String JAVA_STRING = "java.lang.String";

	/**constant to define the java data type "java.math.BigDecimal"*/
	protected final  static String JAVA_BIG_DECIMAL = "java.math.BigDecimal";

	/**constant to define the java data type "java.math.BigInteger"*/
	protected final static  String JAVA_BIG_INTEGER = "java.math.BigInteger";

	/**constant to define the java data type "byte[]"*/
	protected final static  String JAVA_BIN_BASE_64 = "byte[]";

	/**constant to define the java data type "org.w3c.dom.Node"*/
	protected final static String JAVA_XML_NODE = "org.w3c.dom.Node";

	/**Complex Type declaration*/
	protected static final String COMPLEX_TYPE = "complexType";


	/**
	 * Every setter rebuilds the shared element and attribute fields below before filling them, so
	 * one instance builds one node at a time.
	 */
	private DocumentImpl	m_document = new DocumentImpl();
	private Node m_rootNode = null;
	private Element m_complexTypeTag = null;
	private Element m_rootTag = null;
	private Element m_elementTag = null;
	private Attr m_nameAttribute = null;
	private Attr m_typeAttribute = null;
	private Attr m_minOccursAttribute = null;
	private Attr m_maxOccursAttribute = null;
	private Attr m_isReadOnlyAttribute = null;
	private Attr m_xmlDataTypeAttribute = null;
	private Attr m_optionalAttribute = null;

	/**maps the java data type with the schema data type
	* @param name  java data type
	* @return schema data type, or the given name if no mapping exists
	*/
	private String getSchemaType(String name){
		// The match ignores case and surrounding spaces but needs the NAMESPACE prefix. For
		// example NAMESPACE+"java.lang.String" maps to NAMESPACE+"string". An unmatched name is
		// returned untrimmed.
		if((name.trim()).equalsIgnoreCase(NAMESPACE+JAVA_STRING)){
			return (NAMESPACE+"string");
		}
		else if((name.trim()).equalsIgnoreCase(NAMESPACE+JAVA_DATE)){
			return (NAMESPACE+"dateTime");
		}
		else if((name.trim()).equalsIgnoreCase(NAMESPACE+JAVA_BIG_INTEGER)){
			return (NAMESPACE+"integer");
		}
		else if((name.trim()).equalsIgnoreCase(NAMESPACE+JAVA_BIG_DECIMAL)){
			return (NAMESPACE+"decimal");
		}
		else if((name.trim()).equalsIgnoreCase(NAMESPACE+JAVA_BIN_BASE_64)){
			return (NAMESPACE+"base64Binary");
		}
		else if((name.trim()).equalsIgnoreCase(NAMESPACE+JAVA_XML_NODE)){
			return (NAMESPACE+"anyType");
		}
		else{
			return name;
		}
	}

	/**Returns the NAMESPACE of this schema definition
	* @return  namespace
	*/
	public static String getNameSpace(){
		// This returns the prefix NAMESPACE_TAG ("xsd"), not NAMESPACE.
		return NAMESPACE_TAG;
	}

	/**Sets element limited to three attributes
	* under the root element
	* @param rootNode  root element
	*/
	private void elementTagStructureWithLimitedAttribute(Node rootNode){
		// The nodes are created from the root's owner document, because DOM only attaches nodes
		// that belong to the same document.
		Document ownerDocument = rootNode.getOwnerDocument();
		m_elementTag  = null;
		m_nameAttribute = null;
		m_typeAttribute = null;
		// Only name and type are recreated. The minOccurs and maxOccurs fields keep their earlier
		// objects but are not attached here.
		m_elementTag = ownerDocument.createElement(NAMESPACE+ELEMENT);
		m_nameAttribute = ownerDocument.createAttribute("name");
		m_typeAttribute = ownerDocument.createAttribute("type");
	}

	/**Sets the schema root elementTag
	* @return Document
	*/
	public Document setRootTag(){
		// Call this once per instance. Each call appends a new schema element, and a DOM document
		// takes only one document element.
		m_rootTag = m_document.createElement(NAMESPACE+SCHEMA);
		// This declares xmlns:xsd, binding the xsd prefix to the XML Schema namespace.
		Attr namespaceAttribute =  m_document.createAttribute(XMLNS+NAMESPACE_TAG);
		namespaceAttribute.setValue(URL);
		m_rootTag.setAttributeNode(namespaceAttribute);
		m_document.appendChild(m_rootTag);
		return m_document;
	}

	/**Sets Element under parentNode with name, type, minOccurs, max Occurs
	* as specified under parentNode element
	* @param name
	* @param type
	* @param min
	* @param max
	* @param prevNode  parent Node
	* @param rootElement  Schema Root Element
	*/
	public void setElementTag(String name, String type, String min, String max, Node prevNode, Element rootElement){
		m_rootNode = rootElement;
		elementTagStructure(m_rootNode);
		String actualType = getSchemaType(type);
		m_nameAttribute.setValue(name);
		m_typeAttribute.setValue(actualType);
		// min and max are written as given strings, for example "0" and "1".
		m_minOccursAttribute.setValue(min);
		m_maxOccursAttribute.setValue(max);
		m_elementTag.setAttributeNode(m_maxOccursAttribute);
		m_elementTag.setAttributeNode(m_minOccursAttribute);
		m_elementTag.setAttributeNode(m_typeAttribute);
		m_elementTag.setAttributeNode(m_nameAttribute);
		prevNode.appendChild(m_elementTag);
	}

	/**Sets Element under parentNode with name, type, minOccurs, max Occurs,
	*isReadOnly, xmlDataType
	* as specified under parentNode element
	* @param name
	* @param type
	* @param min
	* @param max
	* @param isReadOnly
	* @param xmlDataType
	* @param prevNode  parent Node
	* @param rootElement  Schema Root Element
	*/
	public void setElementTag(String name, String type, String min, String max,
		 String isReadOnly, String xmlDataType, Node prevNode, Element rootElement)
	{
		m_rootNode = rootElement;
		elementTagStructure(m_rootNode);
		String actualType = getSchemaType(type);
		m_nameAttribute.setValue(name);
		m_typeAttribute.setValue(actualType);
		m_minOccursAttribute.setValue(min);
		m_maxOccursAttribute.setValue(max);
		// isReadOnly and xmlDataType are extra attributes that are not part of XSD.
		m_xmlDataTypeAttribute.setValue(xmlDataType);
		m_isReadOnlyAttribute.setValue(isReadOnly);
		m_elementTag.setAttributeNode(m_maxOccursAttribute);
		m_elementTag.setAttributeNode(m_minOccursAttribute);
		m_elementTag.setAttributeNode(m_xmlDataTypeAttribute);
		m_elementTag.setAttributeNode(m_isReadOnlyAttribute);
		m_elementTag.setAttributeNode(m_typeAttribute);
		m_elementTag.setAttributeNode(m_nameAttribute);
		prevNode.appendChild(m_elementTag);
	}

	/**Sets Element under the root element with name, type
	* @param name
	* @param type
	* @param rootElement  RootElement
	*/
	public void setElementTag(String name, String type, Element rootElement){
		m_rootNode = rootElement;
		// This variant appends straight under the root element instead of under a given parent.
		elementTagStructureWithLimitedAttribute(m_rootNode);
		String actualType = getSchemaType(type);
		m_nameAttribute.setValue(name);
		m_typeAttribute.setValue(actualType);
		m_elementTag.setAttributeNode(m_typeAttribute);
		m_elementTag.setAttributeNode(m_nameAttribute);
		appendnode(m_elementTag);
	}

	/**Sets Element under parentNode with name, type
	* as specified under parentNode element
	* @param name
	* @param type
	* @param prevNode  Parent Node
	* @param rootElement Root Elemente
	*/
	public void setElementTag(String name, String type, Node prevNode, Element rootElement){
		m_rootNode = rootElement;
		// With no minOccurs or maxOccurs written, the XSD default of 1 applies to both.
		elementTagStructure(m_rootNode);
		String actualType = getSchemaType(type);
		m_nameAttribute.setValue(name);
		m_typeAttribute.setValue(actualType);
		m_elementTag.setAttributeNode(m_typeAttribute);
		m_elementTag.setAttributeNode(m_nameAttribute);
		prevNode.appendChild(m_elementTag);
	}

	/**Sets a named complexType under the root element holding an XMLComposition element
	* @param name
	* @param rootElement
	* @param xmlComposition
	* @return the XMLComposition element
	*/
	public Node setComplexTag(String name, Element rootElement, String xmlComposition){
		Document rootElementDoc = rootElement.getOwnerDocument();
		Element complexCompositionTag = null;
		m_rootNode = rootElement;
		// The complexType goes under the root. The method returns its inner composition element
		// (e.g. "sequence"), and child elements go there.
		complexTagStructure(rootElement);
		m_nameAttribute.setValue(name);
		m_complexTypeTag.setAttributeNode(m_nameAttribute);
		// xmlComposition is a bare local name, and the prefix is added here.
		complexCompositionTag = rootElementDoc.createElement(NAMESPACE+xmlComposition);
		appendnode(complexCompositionTag,m_complexTypeTag);
		return complexCompositionTag;
	}


	/***
	*	Sets Attribute under parentNode with name and dataType
	*	param attributeName
	*	param attributeType
	*/
	public void setAttributeTag(String name, String type, Node prevNode, Element rootElement){
		m_rootNode = rootElement;
		attributeTagStructure(m_rootNode);
		String actualType = getSchemaType(type);
		m_nameAttribute.setValue(name);
		m_typeAttribute.setValue(actualType);
		// The attribute is declared with use="optional".
		m_optionalAttribute.setValue("optional");
		m_elementTag.setAttributeNode(m_typeAttribute);
		m_elementTag.setAttributeNode(m_nameAttribute);
		m_elementTag.setAttributeNode(m_optionalAttribute);
		prevNode.appendChild(m_elementTag);
	}

	/**Set the node to next node
	* @param subNode
	*/
	private void appendnode(Element subNode){
		m_rootNode.appendChild(subNode);
	}

	/**Set the node to next node
	* @param refNode
	* @param subNode
	*/
	private void appendnode(Element refNode, Node subNode){
		// refNode goes into subNode, then subNode goes under the root.
		subNode.appendChild(refNode);
		m_rootNode.appendChild(subNode);
	}

	/**Sets Attribute and its properties
	* param rootNode
	*/
	private void attributeTagStructure(Node rootNode){
		Document ownerDocument = rootNode.getOwnerDocument();

		m_elementTag  = null;
		m_nameAttribute = null;
		m_typeAttribute = null;
		m_optionalAttribute = null;

		// minOccurs and maxOccurs are not recreated here, because an attribute declaration does
		// not use them.
		m_elementTag = ownerDocument.createElement(NAMESPACE+ATTRIBUTE);
		m_nameAttribute = ownerDocument.createAttribute("name");
		m_typeAttribute = ownerDocument.createAttribute("type");
		m_optionalAttribute = ownerDocument.createAttribute("use");
	}

	/**Set Element and its associated attributes
	* @param rootNode
	*/
	private void elementTagStructure(Node rootNode){
		Document ownerDocument = rootNode.getOwnerDocument();
		m_elementTag  = null;
		m_nameAttribute = null;
		m_typeAttribute = null;
		m_minOccursAttribute = null;
		m_maxOccursAttribute = null;

		m_elementTag = ownerDocument.createElement(NAMESPACE+ELEMENT);
		m_nameAttribute = ownerDocument.createAttribute("name");
		m_typeAttribute = ownerDocument.createAttribute("type");
		m_minOccursAttribute = ownerDocument.createAttribute("minOccurs");
		m_maxOccursAttribute = ownerDocument.createAttribute("maxOccurs");
		// All seven nodes are replaced on every call, because a DOM Attr already owned by one
		// element cannot be set on another.
		m_isReadOnlyAttribute = ownerDocument.createAttribute("isReadOnly");
		m_xmlDataTypeAttribute = ownerDocument.createAttribute("xmlDataType");
	}

	/**Set Complex Node and its associated attributes
	* @param rootNode
	*/
	private void complexTagStructure(Node rootNode){
		Document ownerDocument = rootNode.getOwnerDocument();

		m_complexTypeTag  = null;
		m_nameAttribute = null;

		m_complexTypeTag= ownerDocument.createElement(NAMESPACE+COMPLEX_TYPE);
		m_nameAttribute = ownerDocument.createAttribute("name");
	}

}
