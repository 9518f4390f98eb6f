package com.garrarix.owimpl.xmlconnector.tools;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import com.garrarix.owimpl.xmlconnector.util.Conversions;
import com.garrarix.owimpl.xmlconnector.util.XMLReader;
import com.valmeren.xml.dom.DocumentImpl;
import com.valmeren.xml.util.NiceDOMWriter;

import java.util.Vector;

public class GenerateXML {
	private static final String NAMESPACE = "xsd:";
	private static final String NAME = "name";
	private static final String COMPLEX_TYPE = "complexType";
	private static final String SEQUENCE = "sequence";
	private static final String ATTRIBUTE = "attribute";
	private static final String TYPE = "type";
	private static final String ATTLIST = "<!ATTLIST  ";
	private static final String ANGULAR_BRACKET = ">";
	private static final String OBJECT_NAME = "ObjectName";
	private static final String METHOD_NAME = "MethodName";

	private String attributeString = "";
	private NodeList searchList = null;
	private Element rootTag = null;
	private Document xmlDoc = new DocumentImpl();
	private Node lastNode = null;
	private Node lastChildNode = null;
	private Conversions conv = new Conversions();
	private XMLReader xmlRead = new XMLReader();
	private Vector m_BOVector = new Vector();
	private String m_BOName = "";  /* Name of the business Object selected */
	private String m_MethodName = ""; /* Name of the method selected */


	/**
	 * This is the only public method of this class
	 * This function generates the XML schema
	 * for the given XSD schema
	 */
	public void generateXML(StringBuffer xsd, StringBuffer attr, String boName, String methName) {
		String rootTagName = "";
		String xmlString = "";
		String specialTagName = "";

		try {
			m_BOName = boName;
			m_MethodName = methName;
			Document xsdDoc = conv.StringToDocument(xsd.toString());

			// Kept in a field because isComplexType and setElement look up referenced types here.
			// The first complexType found becomes the root element.
			searchList = xsdDoc.getDocumentElement().getElementsByTagName(NAMESPACE + COMPLEX_TYPE);
			if(searchList != null){
				String tmpName = getAttributeValue(searchList.item(0), NAME);
				// Drops the last four characters, the "type" suffix that lookups add back through
				// TYPE. For example, "Ordertype" (9 chars) becomes "Order". A shorter name throws,
				// and the exception is caught below.
				rootTagName = tmpName.substring(0, tmpName.length()-4);
				rootTag = xmlDoc.createElement(rootTagName);
				xmlDoc.appendChild(rootTag);
				xmlString = setMetadata(searchList.item(0), rootTagName);
			}
			// attr only receives text when the whole build succeeds. specialTagName is always
			// empty here.
			attr.append(xmlString + specialTagName);
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	/**
	 * The private function generates the XML schema for
	 * the sub nodes
	 */
	private String setMetadata(Node sequence, String tag) {
		Element returnTag = null;
		NodeList sequenceList = sequence.getChildNodes();
		Node list = null;
		// Takes the first xsd:sequence among element children. Whitespace text nodes are skipped.
		for (int sequenceCount = 0; sequenceCount < sequenceList.getLength(); sequenceCount++) {
			if ((sequenceList.item(sequenceCount).getNodeType()==Node.ELEMENT_NODE) && sequenceList.item(sequenceCount).getNodeName().equals(NAMESPACE + SEQUENCE)){
				list = sequenceList.item(sequenceCount);
				break;
			}
		}
		// A non-empty sequence builds the element tree. Otherwise (no sequence or an empty one) only
		// an ATTLIST line is added to attributeString, returnTag stays null, and that null is what
		// gets serialized.
		if (list != null && list.hasChildNodes()) {
			returnTag = setElement(sequence, tag);
			documentToString(returnTag);
			/* If the method selected by the user is an Add method */
			if(m_MethodName.equals("addShow") || m_MethodName.equals("addList") ||
				(m_MethodName.length() >= 3 && m_MethodName.trim().substring(0,3).equals("add") )){
				Element parametersTag = (Element)returnTag.getElementsByTagName("Parameters").item(0);
				Comment parametersTagComment = null;
				parametersTagComment = xmlDoc.createComment("Multiple instances of Parameters are allowed in the request");
				System.out.println("Comment Tag :"+documentToString(parametersTagComment));
				// The comment goes before Parameters and the copy goes after the comment. Final
				// order: comment, copy, original.
				returnTag.insertBefore(parametersTagComment,parametersTag);
				System.out.println("After Adding comment tag :"+documentToString(returnTag));
				// A fresh copy is inserted, because inserting parametersTag itself would only move
				// it.
				returnTag.insertBefore(replicateNodeToNewDocument(xmlDoc,parametersTag),parametersTag);
			}
		}
		else {
			setAttribute(list, tag);
		}
		return documentToString(returnTag);
	}

	/**
	 * The private function replicates the node into the given document
	 * This function is used if the method is an Add method
	 */
	private Node replicateNodeToNewDocument(Document xmlDoc,Node parameters){
			Node parametersTag = xmlDoc.importNode(parameters, false);
			NodeList paramNodeListChildren = parameters.getChildNodes();
			for(int i = 0; i < paramNodeListChildren.getLength(); i++){
				if(paramNodeListChildren.item(i).getNodeType() == Node.TEXT_NODE){
					parametersTag.appendChild(xmlDoc.createTextNode(paramNodeListChildren.item(i).getNodeValue()));
				}
				else{
					parametersTag.appendChild(replicateNodeToNewDocument(xmlDoc,paramNodeListChildren.item(i)));
				}
			}
		return parametersTag;
	}

	/**
	 * The private function returns the value of the attribute given
	 * for the node.If no attribute is found, the function returns null
	 */
	private String getAttributeValue(Node element, String attrString) {
		try{
			// A null node or a missing attribute ends up in the catch and gives null.
			String attributeValue = element.getAttributes().getNamedItem(attrString).getNodeValue();
			return(attributeValue);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The private function generates the XML scema
	 * for the nodes created by it
	 */
	private Element setElement(Node node, String tag) {
		String attributeName = "";
		String elementName = "";
		NodeList nodeList = node.getChildNodes();
		for (int childCount = 0; childCount < nodeList.getLength(); childCount++) {
			if (nodeList.item(childCount).getNodeType()==Node.ELEMENT_NODE) {
				// xsd:attribute children set an attribute on an element already built. Other
				// children have their elements walked.
				if (!nodeList.item(childCount).getNodeName().equals(NAMESPACE + ATTRIBUTE)) {
					NodeList nodeListChildren = nodeList.item(childCount).getChildNodes();
					for (int count = 0; count < nodeListChildren.getLength(); count++) {
						if (nodeListChildren.item(count).getNodeType()==Node.ELEMENT_NODE){
							String elementAttributeValue = getAttributeValue(nodeListChildren.item(count), NAME);
							// A name whose name+"type" matches a complexType is expanded
							// recursively. Anything else becomes a leaf with text.
							if (isComplexType(elementAttributeValue + TYPE) != null){
								if (!elementAttributeValue.trim().equals(tag)){
									lastChildNode = createElement(elementAttributeValue, tag);
								}
								String nodeName = "";
								String value = "";
								int k;
								for (k=0;k < searchList.getLength(); k++){
									if ((elementAttributeValue + TYPE).equals(getAttributeValue(searchList.item(k), NAME))) {
										nodeName = getAttributeValue(searchList.item(k), NAME);
										value = nodeName.substring(0, nodeName.length()-4);
										break;
									}
								}
								/* If the option selected is not synchronize and
								   the vector already contains the BOName, then
								   dont generate a new definition of the same BOName
								*/
								if((!m_MethodName.equalsIgnoreCase("Synchronize")) && (m_BOVector.contains(value))){
									continue;
								}
								else{
									m_BOVector.addElement(value);
								}
								// value is passed as the tag, so the nested elements attach under
								// the element created for this type.
								setElement(searchList.item(k), value);
							}
							else{
								lastNode = createElement(elementAttributeValue, tag);
								Text nodeValue = null;

								// ObjectName and MethodName carry the selected names. Every other
								// leaf gets the placeholder "Enter value".
								if(elementAttributeValue.trim().equals(OBJECT_NAME)){
									nodeValue = xmlDoc.createTextNode(m_BOName);
								}
								else if(elementAttributeValue.trim().equals(METHOD_NAME)){
									nodeValue = xmlDoc.createTextNode(m_MethodName);
								}
								else{
									nodeValue = xmlDoc.createTextNode("Enter value");
								}
								lastNode.appendChild(nodeValue);
							}
						}
					}
				}
				else {
					attributeName = getAttributeValue(nodeList.item(childCount), NAME);
					// value of the type attribute
					String nodeValue = getAttributeValue(nodeList.item(childCount), TYPE);
					elementName = getAttributeValue(nodeList.item(childCount).getParentNode(), NAME);
					// The parent complexType name minus "type" names the element that receives the
					// attribute. xsd:int gets "0", and every other type gets "".
					elementName = elementName.substring(0, elementName.length()-4);
					String attributeValue = "";
					if((NAMESPACE + "int").equals(nodeValue)){
						attributeValue = "0";
					}
					else{
						attributeValue = "";
					}
					((Element)xmlRead.getNodeList(rootTag, elementName).item(0)).setAttribute(attributeName,attributeValue);
				}
			}
		}
		return rootTag;
	}

	/**
	 * The private function checks whether the type of the element is
	 * Complex, If the element is complex, the function returns the node.
	 * otherwise returns null
	 */
	private Node isComplexType(String type) {
		// Returns the first complexType whose name attribute equals type exactly.
		for(int count = 0; count < searchList.getLength(); count++){
			if (getAttributeNode(searchList.item(count), NAME) != null){
				if (getAttributeValue(searchList.item(count), NAME).equals(type)){
					 return searchList.item(count);
				}
			}
		}
		return null;
	}

	/**
	 * The function finds the node given the attribute name
	 * If the attribute is found, the function returns the attribute
	 * node, otherwise returns null
	 */
	private Node getAttributeNode(Node element, String attrString) {
		try{
			Node attributeNode = element.getAttributes().getNamedItem(attrString);
			return(attributeNode);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The private function generates the attribute nodes for
	 * the given parent element
	 */
	private void setAttribute(Node attribute, String tag) {
		if (getAttributeNode(attribute, NAME) != null) {
			String attributeName = getAttributeValue(attribute, NAME);
			// Accumulates across calls and is never reset. For example, tag "Order" and name "id"
			// append "<!ATTLIST  Order id>".
			attributeString = attributeString + ATTLIST + tag + " " + attributeName + ANGULAR_BRACKET;
		}
	}

	/**
	 * The function creates the elements of DOM tree
	 */
	private Node createElement(String child, String tag) {
		Element newElement = xmlDoc.createElement(child);
		// Until a complex child exists, everything goes under the root. After that, it goes under
		// lastChildNode when its name is tag, otherwise under the first element named tag below
		// the root.
		if (lastChildNode != null) {
			if (lastChildNode.getNodeName().equals(tag)) {
				return(lastChildNode.appendChild(newElement));
			}
			return(xmlRead.getNodeList(rootTag, tag).item(0).appendChild(newElement));
		}
		else {
			return(rootTag.appendChild(newElement));
		}
	}

	/**
	 * The private function appends the tag given as a child
	 * to the passed node
	 */
	private Node appendAsChild(String child) {
		Element newElement = xmlDoc.createElement(child);
		return(lastNode.appendChild(newElement));
	}

	/**
	 * The private function returns the node as the String
	 */
	private String documentToString(Node node){
		NiceDOMWriter writer = new NiceDOMWriter(node);
		return writer.toString();
	}
}
