/*
 * Converts between DOM XML and business objects described by metadata. On the way in,
 * convertXMLToObject builds one argument per parameter: text for primal types, serialized XML for
 * Node-typed ones, and for business-object parameters a new instance filled by fillObjectFromXml.
 * That method sends each element member to memberFromXml for one matching child or
 * multiMemberFromXml for several, and both recurse into fillObjectFromXml for nested objects. On
 * the way out, convertObjectToXML finds metadata by the object's runtime class, appends one
 * element for it, writes primal members through getMemberValue and setMemberValue, and recurses
 * into nested objects through processBusinessObject.
 */
package com.garrarix.owimpl.xmlconnector.process;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalMemberMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;
import com.garrarix.b3.boi1.metadata.MetadataUtil;
import com.garrarix.owimpl.xmlconnector.exception.InvalidParameterException;
import com.garrarix.owimpl.xmlconnector.exception.RecordNotFoundException;
import com.garrarix.owimpl.xmlconnector.log.DILLog;
import com.garrarix.owimpl.xmlconnector.util.Conversions;
import com.garrarix.owimpl.xmlconnector.util.XMLReader;
import com.valmeren.xml.util.DOMWriter;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Generic object to XML convertor Class
 *  
 */
public class ObjectXMLConvertor {

    private static final String COPYRIGHT = "Copyright (c) 2001-2002 Acme Vendor";

    /**
     * Reads attribute values, named nodes and node values from request elements; created once per
     * convertor.
     */
    protected XMLReader xmlReader;

    protected DILLog m_log;

    public ObjectXMLConvertor() {
        xmlReader = new XMLReader();
        m_log = DILLog.getDILLog();
    }

    /**
     * Sets the members of bo from node: attribute members from its attributes, element members
     * from its direct children with the member's name. A null node leaves bo as it was created,
     * and a member with no matching child keeps its current value.
     */
    public void fillObjectFromXml(BusinessObject bo,
            IBusinessObjectMetadata boMD, Node node)
            throws Exception {
        try {

            /** Retrieve members of Business Object */
            IMemberMetadata[] memberMD = boMD.getMembers();

            
            String value;

            if (node != null) {
                for (int j = 0; j < memberMD.length; j++) {
                    /**
                     * Attribute check
                     */
                    if (memberMD[j].isAttribute()) {
                        //Get the attribute value
                        value = xmlReader.getAttributeValue(node, memberMD[j]
                                .getName());
                        // A null from the reader leaves the member unset; any other value, even an
                        // empty one, is converted by the member's metadata.
                        if (value != null)
                            ((IPrimalMemberMetadata) memberMD[j])
                                    .setValueFromString(bo, value);
                    } else {
                        // Only direct children count; elements of the same name inside nested
                        // objects belong to those objects.
                        NodeList nodeList = getChildElements(node, memberMD[j].getName());

                        if((nodeList == null) || (nodeList.getLength() == 0))
                            continue;
                        // For example, one <Line> child goes to memberFromXml with that element,
                        // while three <Line> children go to multiMemberFromXml with count 3.
                        if (nodeList.getLength() == 1)
                        {
                            memberFromXml(bo, memberMD[j], nodeList.item(0));
                        }
                        else
                        	multiMemberFromXml(bo, memberMD[j], node,
                                    nodeList.getLength());
                    }
                }
            }
        } catch (Exception e) {
            // Logged with the class name, then rethrown unchanged to the caller.
            m_log.logMessage(getClass().getName());
            throw e;
        }
    }

    /**
     * @param bo  
     * @param memberMD
     * @param node
     * @throws InvalidParameterException
     *  
     */

    private void memberFromXml(BusinessObject bo, IMemberMetadata memberMD,
            Node node) throws InvalidParameterException {
        // Fills one member from a single matching element. Every failure, including those from
        // nested filling, becomes an InvalidParameterException carrying only the original message.
        try {

            String value;
            BusinessObject[] valueObj = new BusinessObject[1];
            String nodeData[];

            /** In case of the Primal Object */
            if (memberMD.getType() instanceof IPrimalObjectMetadata) {
                // Node-typed members carry XML as a serialized string, not as element text.
                if (memberMD.getType().getTypeName().equals(
                        "org.w3c.dom.Node")) {
                    // Default when the element has no element child, so the member is set to an
                    // empty string.
                    value = "";

                    IPrimalMemberMetadata objectMD = (IPrimalMemberMetadata) memberMD;
                    /** Single occurrence */
                    if (objectMD.getCardinalityMax() == 1) {

                        // Only the first element child is serialized; surrounding text and later
                        // sibling elements are not included.
                        Node childNode = getXMLNodeData(node);
                        if (childNode != null) {
                            value = documentToString(childNode);
                        }
                        objectMD.setValueFromString(bo, value);
                    }
                    /** Multiple occurrences */
                    else {

                        // Collects every element with this name directly under the parent, so the
                        // array has one entry per element. Entries with no child element stay null.
                        NodeList nodeList = getChildElements(node
                                .getParentNode(), node.getNodeName());
                        // The member is set only when matching elements exist; otherwise it keeps
                        // its current value.
                        if (nodeList.getLength() > 0) {
                            nodeData = new String[nodeList.getLength()];
                            for (int j = 0; j < nodeList.getLength(); j++) {
                                Node childNode = getXMLNodeData(nodeList
                                        .item(j));
                                if (childNode != null) {
                                    nodeData[j] = documentToString(childNode);
                                }
                            }
                            objectMD.setValueFromString(bo, nodeData);
                        }
                    }
                } else {
                    /** Converting Strings type to BOI supported data type */
                    value = getChildValues(node.getParentNode(), node
                            .getNodeName())[0];

                    // value is the text of the first child of the parent with this element's name,
                    // which is this same element since it was found that way; an empty element
                    // gives "".
                    IPrimalMemberMetadata objectMD = (IPrimalMemberMetadata) memberMD;
                    /** Single occurrence */
                    if (objectMD.getCardinalityMax() == 1) {

                        /** Converting XSD date format to OW dateTime format */
                        if (((IPrimalObjectMetadata) objectMD.getType()).getXmlDataType().equals(
                                "dateTime")) {
                            // Converts the XSD dateTime text before it is set; a null result is
                            // replaced by "" so setValueFromString never receives null.
                            value = new Conversions()
                                    .convertDateToString(value);

                            if (value == null)
                                value = "";
                        }
                        objectMD.setValueFromString(bo, value);
                    }
                    /** Multiple occurrences */
                    else {
                        // All same-named elements directly under the parent supply the values.
                        objectMD.setValueFromString(bo, getChildValues(node.getParentNode(),
                                node.getNodeName()));
                    }
                }
            } else {
                // A nested object is created and attached to bo before it is filled. For a
                // multi-valued member it is set as a one-element array holding the same instance,
                // and filling then goes through valueObj[0].
                valueObj[0] = (BusinessObject) ((IBusinessObjectMetadata) memberMD
                        .getType()).newInstance();

                /** Single occurrence */

                if (memberMD.getCardinalityMax() == 1) {
                    memberMD.setValue(bo, valueObj[0]);
                }
                /** Multiple occurrences */
                else {
                    memberMD.setValue(bo, valueObj);
                }

                // Metadata for the nested type is looked up by its type name and then used to fill
                // the new instance from this element.
                IBusinessObjectMetadata subMemberMD = MetadataUtil
                        .getBusinessObjectMetadata(memberMD.getType()
                                .getTypeName());

                fillObjectFromXml(valueObj[0], subMemberMD, node);
            }

        } catch (Exception e) {
            // Only the message of the original exception is carried into the new one.
            throw new InvalidParameterException(e.getMessage());
        }
    }

    /**
     * @param bo  
     * @param memberMD
     * @param node
     * @param count
     * @throws InvalidParameterException
     *  
     */
    private void multiMemberFromXml(BusinessObject bo,
            IMemberMetadata memberMD, Node node, int count)
            throws InvalidParameterException {
    	// Handles a member with several matching elements under node. count is the number of
    	// child matches found by fillObjectFromXml. Failures become InvalidParameterException.
    	try { 
	        int i;
	        NodeList nodeList;
	
	        /** In case of the Primal Object */
	        if (memberMD.getType() instanceof IPrimalObjectMetadata) {
	            // Primal members receive all values in one setValueFromString call as a String
	            // array.
	            IPrimalMemberMetadata objectMD = (IPrimalMemberMetadata) memberMD;
	
	            if ((memberMD.getType()).getTypeName().equals(
	                    "org.w3c.dom.Node")) {
	                // Entries whose element has no child element stay null in nodeData.
	                nodeList = getChildElements(node, memberMD.getName());
	
	                if (nodeList.getLength() > 0) {
	                    String nodeData[] = new String[nodeList.getLength()];
	                    for (int j = 0; j < nodeList.getLength(); j++) {
	                        Node childNode = getXMLNodeData(nodeList.item(j));
	                        if (childNode != null) {
	                            nodeData[j] = documentToString(childNode);
	                        }
	                    }
	                    objectMD.setValueFromString(bo, nodeData);
	                }
	            } else {
	                node.getChildNodes();
	                // One string per child with the member's name, in document order; an empty
	                // element gives "".
	                objectMD.setValueFromString(bo, getChildValues(node,
	                        memberMD.getName()));
	            }
	        }
	
	        /** Business Object */
	        else {
	            // The array is sized by count, one instance per child element of the member's name.
	            BusinessObject[] boarray = new BusinessObject[count];
	            // Instances are created and set on bo first, then each is filled from the child at
	            // the same index, so boarray[i] pairs with nodeList.item(i).
	            nodeList = getChildElements(node, memberMD.getName());
	
	            for (i = 0; i < boarray.length; i++) {
	                boarray[i] = (BusinessObject) ((IBusinessObjectMetadata) memberMD
	                        .getType()).newInstance();
	            }
	            memberMD.setValue(bo, boarray);
	            for (i = 0; i < boarray.length; i++) {
	                IBusinessObjectMetadata subMemberMD = MetadataUtil
	                        .getBusinessObjectMetadata(memberMD.getType()
	                                .getTypeName());
	                
	                // Each element recurses into fillObjectFromXml, so members nested inside it
	                // are read in turn.
	                fillObjectFromXml(boarray[i], subMemberMD, nodeList.item(i));
	            }
	        }
    	}
	    catch(Exception e) {
		  	throw new InvalidParameterException(e.getMessage());
	    }
    }

    /**
     * Returns an array aligned index by index with paramList. For parameters (id, order) it
     * returns the text of <id> and a new order object filled from the <order> element.
     */
    public Object[] convertXMLToObject(Node node, IParameterMetadata[] paramList)
            throws Exception {

        Object[] objectList = new Object[paramList.length];

        try {
            for (int i = 0; i < paramList.length; i++) {
                /** Converting primal types */
                if (paramList[i].getType() instanceof IPrimalObjectMetadata) {
                    /** Checking is XML node of type */
                    if (paramList[i].getType().getTypeName().equals(
                            "org.w3c.dom.Node")) {

                        // The first element child of the named node is serialized; if there is
                        // none, the argument is "".
                        Node childNode = getXMLNodeData(xmlReader.getNode(node,
                                paramList[i].getName()));

                        if (childNode != null) {
                            objectList[i] = documentToString(childNode);
                        } else {
                            objectList[i] = "";
                        }
                    } else {
                        // Other primal types are passed on as the string the reader gives for the
                        // named node.
                        objectList[i] = xmlReader.getNodeValue(node, paramList[i].getName());
                    }
                } else {
                    // A new instance is always created; if childNode is null, fillObjectFromXml
                    // leaves it as created.
                    objectList[i] = (BusinessObject) ((IBusinessObjectMetadata) paramList[i]
                            .getType()).newInstance();
                    // The cast requires node to be an Element here.
                    Node childNode = xmlReader.getNode((Element) node,
                            paramList[i].getName());

                    fillObjectFromXml((BusinessObject) objectList[i],
                            (IBusinessObjectMetadata) paramList[i].getType(),
                            childNode);

                }
            }
            return objectList;
        } catch (Exception e) {
            m_log.logMessage(getClass().getName());
            throw e;
        }
    }

    /**
     * Returns the first child that is an element, skipping text, whitespace and comments. A null
     * node, a node with no children, or one with only non-element children gives null; for <p>
     * <a/><b/></p> it returns <a/>.
     */
    private Node getXMLNodeData(Node node) {
        if (node != null && node.hasChildNodes()) {
            for (int i = 0; i < node.getChildNodes().getLength(); i++) {
                if (node.getChildNodes().item(i).getNodeType() == Node.ELEMENT_NODE)
                    return node.getChildNodes().item(i);
            }
            return null;
        }

        return null;
    }

    /**
     * Returns the child elements of node that carry the given name, in document order. Elements
     * of that name further down are not among them.
     */
    private NodeList getChildElements(Node node, String name) {
        // The matches are copied into a Vector when the method is called, so the returned list
        // does not track later changes to the tree.
        final Vector children = new Vector();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name))
                children.addElement(child);
        }
        return new NodeList() {
            public Node item(int index) {
                // An index past the end gives null, as the NodeList contract requires.
                return index < children.size() ? (Node) children.elementAt(index) : null;
            }

            public int getLength() {
                return children.size();
            }
        };
    }

    /**
     * Returns the text of each child element of node that carries the given name; an empty
     * element gives "".
     */
    private String[] getChildValues(Node node, String name) {
        NodeList nodeList = getChildElements(node, name);
        String[] values = new String[nodeList.getLength()];
        for (int j = 0; j < values.length; j++) {
            // Only the first child node supplies the value; text after it is not read.
            Node text = nodeList.item(j).getFirstChild();
            values[j] = text != null ? text.getNodeValue() : "";
        }
        return values;
    }

    /**
     * Returns the string values of a primal member, or null when a single-valued member is null.
     * The dateTime, xml.node and bin.base64 types use the metadata's getValueToString; other
     * single values use toString; multi-valued members are returned as a String array.
     */
    protected String[] getMemberValue(String xmlDataType,
            IMemberMetadata memberMD, BusinessObject bo) {
        if (memberMD.getCardinalityMax() == 1) {
            String valueList[] = new String[1];

            if (xmlDataType.equals("dateTime")
                    || xmlDataType.equals("xml.node")
                    || xmlDataType.equals("bin.base64")) {
                valueList[0] = (String) ((IPrimalMemberMetadata) memberMD)
                        .getValueToString(bo);
            } else {
                Object memberValue = (memberMD.getValue(bo));
                if (memberValue != null) {
                    valueList[0] = memberValue.toString();
                } else {
                    // A null result makes setMemberValue write nothing for this member.
                    return null;
                }
            }

            return valueList;
        } else {
            return (String[]) ((IPrimalMemberMetadata) memberMD)
                    .getValueToString(bo);
        }
    }

    /**
     * Writes values under root. An attribute member whose first value is non-null becomes one
     * attribute from value[0]; otherwise one element per non-null entry is appended, so ["a",
     * null, "b"] gives two elements and [null] gives none.
     */
    private void setMemberValue(IMemberMetadata memberMD, String[] value,
            Document doc, Element root) throws Exception {
        try {
            Node node = null;
            Node parentNode = null;
            Node childNode = null;

            if (value != null) {
                /** Attribute */
                if (memberMD.isAttribute() && value[0] != null) {
                    root.setAttribute(memberMD.getName(), value[0]);
                }
                /** Element */
                else {

                    for (int j = 0; j < value.length; j++) {
                        if (value[j] != null) {
                            Node child = doc.createElement(memberMD.getName());

                            // A non-blank Node-typed value is parsed and a copy of its root
                            // element appended. A blank value is written as text.
                            if ((memberMD.getType().getTypeName())
                                    .equalsIgnoreCase("org.w3c.dom.Node")
                                    && !value[j].trim().equals("")) {
                                Conversions conversions = new Conversions();
                                Document soapDoc = conversions
                                        .StringToDocument(value[j]);
                                // A deep import is needed because the DOM does not allow appending
                                // a node that belongs to another document.
                                childNode = doc.importNode(soapDoc.getDocumentElement(), true);
                                child.appendChild(childNode);
                            } else {
                                // Blank Node-typed values and all other types are written as plain
                                // text content.
                                child.appendChild(doc.createTextNode(value[j]));
                            }
                            root.appendChild(child);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Rethrown unchanged, with no logging here.
            throw e;
        }
    }

    /**
     * Method to convert org.w3c.dom.Node to String
     * 
     * @param document
     * @return String
     *  
     */
    private String documentToString(Node document) {
        // Serialization is delegated to DOMWriter's toString.
        DOMWriter domWriter = new DOMWriter(document);
        return domWriter.toString();
    }

    /**
     * Metadata is looked up by the object's runtime class name. Any failure, including a null bo
     * whose getClass call throws inside the try, is logged and becomes
     * RecordNotFoundException("Record not found").
     */
    protected IBusinessObjectMetadata createBusinessObjectMDInstance(
            BusinessObject bo) throws RecordNotFoundException {
        IBusinessObjectMetadata objectMD = null;
        try {
            objectMD = MetadataUtil.getBusinessObjectMetadata(bo.getClass()
                    .getName());
        } catch (Exception e) {
            m_log.logMessage(getClass().getName());
            throw new RecordNotFoundException("Record not found");
        }

        return objectMD;
    }

    /**
     * Writes a nested business-object member as child elements of boNode. A null single value or a
     * null array writes nothing, but a null entry inside the array reaches convertObjectToXML and
     * ends as RecordNotFoundException.
     */
    protected void processBusinessObject(IMemberMetadata memberMD,
            BusinessObject bo, Element boNode) throws Exception {
        BusinessObject recursiveBo = null;
        try {
            if (memberMD.getCardinalityMax() == 1) {

                recursiveBo = (BusinessObject) memberMD.getValue(bo);
                if (recursiveBo != null) {
                    convertObjectToXML(recursiveBo, boNode);
                }
            } else {
                BusinessObject[] bOList = (BusinessObject[]) memberMD
                        .getValue(bo);
                if (bOList != null) {
                    for (int count = 0; count < bOList.length; count++) {
                        convertObjectToXML(bOList[count], boNode);
                    }
                }
            }
        } catch (Exception e) {
            m_log.logMessage(getClass().getName());
            throw e;
        }
    }

    /**
     * @param bo,
     *            BOI Object supplied by OW
     * @param rootBONode,
     *            node to which the BOI object element is appended
     */
    public void convertObjectToXML(BusinessObject bo, Node rootBONode)
            throws Exception

    {
        // New elements come from rootBONode's owner document so they can be appended directly. A
        // Document node passed here has no owner document, so rootBONode must be a node inside
        // one.
        Document doc = rootBONode.getOwnerDocument();

        Element boNode = null;

        IMemberMetadata[] objectList = null;
        IBusinessObjectMetadata objectMD = null;

        try {
            objectMD = createBusinessObjectMDInstance(bo);

            objectList = objectMD.getMembers();

            // The element is named by the object's XML data type, not by its Java class.
            boNode = doc.createElement(objectMD.getXmlDataType());

            rootBONode.appendChild(boNode);

            /** Processing Member Elements */

            int counter = 0;
            // Members are written in the order getMembers returns them: attributes are set on
            // boNode, and element members are appended as its children.
            for (counter = 0; counter < objectList.length; counter++) {
                // Primal members are written directly, while anything else is treated as a nested
                // business object and recursed into.
                if (objectList[counter].getType() instanceof IPrimalObjectMetadata) {
                    IPrimalObjectMetadata oPrimalMetadata = (IPrimalObjectMetadata) objectList[counter]
                            .getType();

                    String[] valueList = null;

                    valueList = getMemberValue(oPrimalMetadata.getXmlDataType(),
                            objectList[counter], bo);

                    setMemberValue(objectList[counter], valueList, doc, boNode);
                } else {
                    processBusinessObject(objectList[counter], bo, boNode);
                }
            }
        } catch (Exception e) {
            m_log.logMessage(getClass().getName());
            throw e;
        }
    }
}
