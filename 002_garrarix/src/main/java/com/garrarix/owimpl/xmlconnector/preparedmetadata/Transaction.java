/*
 * Builds the XML Schema documents that describe one method's request, response and error, using
 * SchemaStructure helpers and shared schema fields. genResponseHeader must run first: it creates
 * the response root, a Response element and its Responsetype sequence, and reads the
 * dil.error.in.response setting into isPropertySet, which genErrorHeaderWithAdditionalInfo later
 * reads. genRequest and genResponse declare one element per business object and define its complex
 * type through setMembers. genError then copies the response's named complex types into the error
 * schema, so it depends on responseRootElement being set by the response methods.
 */
package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IObjectMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;
import com.garrarix.owimpl.xmlconnector.configimpl.XMLConnectorProperty;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *            Creates elements in generated schema
 */

abstract class Transaction extends MethodHandler
{
    private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";

    /**
     * Sets responseRootElement, responseNode and isPropertySet, which genResponse, genError and
     * genErrorHeaderWithAdditionalInfo all read.
     */
    protected void genResponseHeader()
    {
        responseSchemaDocument = responseSchema.setRootTag();
        responseRootElement = responseSchemaDocument.getDocumentElement();
        responseSchema.setElementTag("Response", 
                                   "Responsetype", 
                                     responseRootElement);
        // responseNode is the sequence inside Responsetype; genResponse hangs each returned object
        // element on it.
        responseNode = responseSchema.setComplexTag("Responsetype", 
                                                 responseRootElement,
                                                 "sequence");
        try 
        {
            s_XMLConnectorProperty = XMLConnectorProperty.getXMLConnectorProperty();
            String error=s_XMLConnectorProperty.getPropertyValue("dil.error.in.response");
            // Only the trimmed value "1" turns the flag on, so " 1 " enables it; any other value
            // or null leaves isPropertySet as it already was.
            if(error != null && error.trim().equals("1"))
                isPropertySet=true;
        }
        catch (Exception e) 
        {
            // Any failure while loading or reading the property forces the flag off.
            isPropertySet=false;
        }
    }

    /**
     * Declares objectName as an optional single element under both oldNode and newNode on every
     * call. Its complex type is defined only the first time the name is seen.
     */
    protected Node genRequest(IMemberMetadata[] requestParameters, String objectName) 
    {
        Node temp=null;
        // requestSchemaDocument must already have a root here; this method does not create it.
        requestRootElement = requestSchemaDocument.getDocumentElement();
        requestSchema.setElementTag(objectName, objectName
                                   + "type", "0", "1", oldNode, requestRootElement);
        requestSchema.setElementTag(objectName, objectName
                                   + "type", "0", "1", newNode, requestRootElement);

        // m_businessObjectVector is shared with genResponse, so a name already defined by either
        // method gets no new complex type in the other schema.
        if (!m_businessObjectVector.contains(objectName)) 
        {
            temp = requestSchema.setComplexTag(objectName
                                     + "type", requestRootElement, "sequence");
            m_businessObjectVector.addElement(objectName);
            // Element declarations go into temp, the new sequence, while nested types are added
            // under the request root.
            setMembers(requestParameters, temp, requestSchema, requestRootElement);
        }

        return requestRootElement;
    }

    protected Node genResponse(IMemberMetadata[] returnValues, String objectName) 
    {
        Node temp=null;
        responseRootElement = responseSchemaDocument.getDocumentElement();
        // maxOccurs is unbounded because a response may carry many instances, unlike the single
        // optional element per old and new node in the request.
        responseSchema.setElementTag(objectName, objectName
                                   + "type", "0", "unbounded", 
                                   responseNode, responseRootElement);

        if (!m_businessObjectVector.contains(objectName)) 
        {
            temp = responseSchema.setComplexTag(objectName
                                       + "type", responseRootElement, "sequence");
            m_businessObjectVector.addElement(objectName);
            setMembers(returnValues, temp, responseSchema, responseRootElement);
        }
        return responseRootElement;
    }

    /**
     * Returns the node that takes further error content: the new errorAdditionalInfotype sequence
     * when the flag is off, or the root when errorAdditionalInfo is a plain string.
     */
    protected Node genErrorHeaderWithAdditionalInfo()
    {
        genErrorHeader();
        if(!isPropertySet) //error-in-response property not set
        {
            errorSchema.setElementTag("errorAdditionalInfo",
                                                          "errorAdditionalInfo"
                                                          +"type",
                                                          "0",
                                                          "1",
                                                          errorNode,
                                                          errorRootElement);
            // errorNode is reassigned so that later additions land inside the additional-info
            // type, not the earlier error node.
            errorNode = errorSchema.setComplexTag("errorAdditionalInfo"
                                                          + "type",
                                                          errorRootElement,
                                                          "sequence");
        }
        else//error-in-response property set
        {
            errorSchema.setElementTag("errorAdditionalInfo",
                                                          Definition.NAMESPACE+"string",
                                                          "0",
                                                          "1",
                                                          errorNode,
                                                          errorRootElement);
            return errorRootElement;
        }
            return errorNode;
    }

    /**
     * elementName, elementType, isReadOnly and xmlDataType are shared fields overwritten for each
     * member, and m_requestFlag is reset to false before being handed to parseBusinessObject.
     */
    protected void setMembers(IMemberMetadata[] members,
                final Node requestPrefixNode,
                final SchemaStructure requestSchemaNode,
                final Element requestSchemaParentElement) 
    {
        Node temp=null;
        m_requestFlag = false;
        for (int i = 0; i < members.length; i++) 
        {
            IObjectMetadata metaData = members[i].getType();

            // Primal members get their type name prefixed with Definition.NAMESPACE; a member that
            // is neither primal nor business produces no element.
            if (metaData instanceof IPrimalObjectMetadata) 
            {
                IPrimalObjectMetadata primalMetaData = (IPrimalObjectMetadata) metaData;
                elementName = members[i].getName();
                elementType = members[i].getType().getTypeName();
                isReadOnly = members[i].isReadOnly() ? "true" : "false";
                xmlDataType = primalMetaData.getXmlDataType();
                requestSchemaNode.setElementTag(elementName, Definition.NAMESPACE
                                       + elementType, "0", "1",
                                       isReadOnly, xmlDataType, requestPrefixNode,
                                       requestSchemaParentElement);
            }
            if (metaData instanceof IBusinessObjectMetadata) 
            {
                IBusinessObjectMetadata businessMetaData = (IBusinessObjectMetadata) metaData;
                // A business object with zero members is skipped entirely; for example, a member
                // "address" with members becomes element address of type addresstype, unbounded.
                if (businessMetaData.getMembers().length > 0) 
                {
                    elementName = members[i].getName();
                    elementType = members[i].getName() + "type";
                    isReadOnly = members[i].isReadOnly() ? "true" : "false";
                    xmlDataType = businessMetaData.getXmlDataType();
                     requestSchemaNode.setElementTag(elementName, elementType, "0", 
                      "unbounded", isReadOnly, xmlDataType, requestPrefixNode,
                       requestSchemaParentElement);
                    // The member name is passed on as the base for the nested type, matching the
                    // "<name>type" reference declared just above.
                    parseBusinessObject(members[i].getName(), businessMetaData, 
                                        requestSchemaNode, requestSchemaParentElement, m_requestFlag);
                }
            }
        }
    }
    /**
     * Works on a deep clone of the response schema. A copy of every complexType except
     * Responsetype is appended to the error schema, and each must carry a name attribute or
     * getNodeValue is called on null.
     */
    protected Node genError()
    {
        // The traversal runs over a detached deep copy, so the live response tree is not touched
        // while types are imported.
        Element tempNode =(Element) responseRootElement.cloneNode(true); 
        // Matches only the literal qualified name xsd:complexType; types written with any other
        // prefix are not copied.
        NodeList elements = tempNode.getElementsByTagName("xsd:complexType");

        for(int i=0; i < elements.getLength(); i++)
        {
            Node tempItem = elements.item(i);
            NamedNodeMap namedNodeMap = tempItem.getAttributes();
            Node named = namedNodeMap.getNamedItem("name");
            String value = named.getNodeValue();
            // Assigned inside the loop, so with no complex types errorRootElement keeps whatever
            // value it had before.
            errorRootElement = errorSchemaDocument.getDocumentElement();
            if(!value.equals("Responsetype"))
                errorRootElement.appendChild(errorSchemaDocument.importNode(elements.item(i), true));
        }
        return errorRootElement;
    }
}
