/*
 * Validates and reads the fixed structure of an XML request whose root element is Request. Each
 * parseRequestDocument overload first checks the root's tag and its allowed children. It then
 * reads single text values through parseTag and getNodeValue and appends them to the StringBuffers
 * the caller supplies. The first overload handles ObjectName, MethodName and an optional Format;
 * the second handles ComponentName, ObjectName, MethodName and Parameters and returns the
 * Parameters elements. Each broken rule raises RequestParserException, which the public methods
 * log with the class name before rethrowing.
 */
package com.garrarix.owimpl.xmlconnector.util;

import com.garrarix.owimpl.xmlconnector.exception.RequestParserException;
import com.garrarix.owimpl.xmlconnector.log.DILLog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RequestParser {

    private static final String COPYRIGHT =
        "Copyright (c) 2001-2002 Example Vendor";

    private static final String NEW_LINE = "\n";
    private static final String SPACE = " ";
    private static final String TAB = "\t";
    private static final String EMPTY = "";

    private static final String OBJECT_NAME = "ObjectName";
    private static final String METHOD_NAME = "MethodName";
    private static final String COMPONENT_NAME = "ComponentName";
    private static final String PARAMETERS = "Parameters";
    private static final String FORMAT = "Format";
    private static final String REQUEST = "Request";
    private DILLog m_log = null;

    public RequestParser() {

    }

    /**
     * Values are appended to the given buffers, so callers should pass empty ones. The format
     * defaults to DTD when absent.
     */
    public void parseRequestDocument(Document doc, StringBuffer methodName,
        StringBuffer objectName, StringBuffer formatName) throws
            RequestParserException, Exception {

        m_log = DILLog.getDILLog();

        // The first child of the document must be the root element; a leading comment or
        // processing instruction makes the cast fail before the try block, so nothing is logged.
        Node rootNode = doc.getFirstChild();

        Element rootElement = (Element) rootNode;

        try {

            checkRootNode(rootElement, true);
            objectName.append(parseTag(OBJECT_NAME, rootElement));
            methodName.append(parseTag(METHOD_NAME, rootElement));
            formatName.append(getFormatName(doc));

        } catch (Exception e) {

            m_log.logMessage(this.getClass().getName());
            throw e;
        }
    }

    /**
     * The parameterNode argument is not read; the Parameters list reaches the caller only through
     * the return value.
     */
    public NodeList parseRequestDocument(Document doc, StringBuffer methodName,
        StringBuffer objectName, StringBuffer componentName,
        NodeList parameterNode) throws RequestParserException, Exception {

        m_log = DILLog.getDILLog();

        Node rootNode = doc.getFirstChild();

        Element rootElement = (Element) rootNode;

        try {

            // After the child tags are validated, the root and each of its direct children must
            // carry no attributes.
            checkRootNode(rootElement, false);
            checkRootNodeForAttribute(rootElement);
            objectName.append(parseTag(OBJECT_NAME, rootElement));
            methodName.append(parseTag(METHOD_NAME, rootElement));
            componentName.append(parseTag(COMPONENT_NAME, rootElement));

            // getElementsByTagName searches all descendants, so Parameters elements nested
            // anywhere below the root are counted too.
            parameterNode = rootElement.getElementsByTagName(PARAMETERS);

            // Exactly one Parameters element is required. The exception is a method whose name
            // starts with ADD in any case, such as addItems, which may send several.
            if (parameterNode.getLength() < 1) {

                throw new RequestParserException("Parameter Tag is not found");

            } else   if (parameterNode.getLength() > 1) {

                // if more than one Defined
                if (!(methodName.toString().toUpperCase().startsWith("ADD"))) {

                    throw new RequestParserException
                        ("Request can not have more than one Parameter Tag");
                }
            }

            try {

                // Each Parameters element may hold only whitespace text directly between its child
                // elements.
                for (int k = 0; k < parameterNode.getLength(); k++) {

                    checkTextNode(parameterNode.item(k));

                }

            } catch (Exception e) {

                throw e;

            }

            return parameterNode;

        } catch (Exception e) {

            m_log.logMessage(this.getClass().getName());
            throw e;

        }

    }

    private void checkRootNodeForAttribute(Node node) throws Exception {

        // Text nodes return null from getAttributes, so only element children are checked; for
        // example, <ObjectName id="1"> is rejected.
        if (node.getAttributes().getLength() > 0) {

            throw new RequestParserException
                ("Request Tag has illegal attribute.");
        }

        NodeList nodeChildren = node.getChildNodes();
        Node tempNode = null;

        for (int j = 0; j < nodeChildren.getLength(); j++) {

            tempNode = nodeChildren.item(j);

            if (tempNode.getAttributes() != null) {

                if (tempNode.getAttributes().getLength() > 0) {

                    throw new RequestParserException
                        ("Invalid attribute in tag : " + tempNode.getNodeName());

                }

            }
        }
    }

    private String parseTag(String tagName, Element rootElement) throws
        Exception {

        // Matches at any depth below the root, so a second ObjectName nested inside Parameters
        // also counts as a duplicate.
        NodeList tempNode = rootElement.getElementsByTagName(tagName);

        try {

            if (tempNode.getLength() < 1) {

                throw new RequestParserException(tagName + " Tag is missing");

            } else   if (tempNode.getLength() > 1) {

                throw new RequestParserException
                    ("Request can not have more than one " + tagName + " Tag");

            } else   if (tempNode.item(0).getFirstChild() == null) {

                // An element with no child at all, such as <MethodName/>, is rejected here before
                // getNodeValue runs.
                throw new RequestParserException
                    ("Request can not have empty " + tagName + " Tag");

            } else {

                return getNodeValue(tempNode.item(0));

            }

        } catch (Exception e) {

            throw e;
        }
    }

    private String getNodeValue(Node node) throws Exception {

        String returnValue = "";
        String nodeValue = "";
        NodeList nodeList = node.getChildNodes();

        // this loop will pick up only the actual value of the element.
        for (int z = 0; z < nodeList.getLength(); z++) {

            // Every child must be a text node; a nested element or comment makes the tag count as
            // mixed content.
            if (nodeList.item(z).getNodeType() != Node.TEXT_NODE) {

                throw new RequestParserException
                    ("Request can not have MIX type of Element tag, check " +
                    node.getNodeName() + " Tag");
            }

            nodeValue = nodeList.item(z).getNodeValue();

            // The last non-empty text child wins. Its value is returned untrimmed, so surrounding
            // spaces stay part of the name.
            if (!nodeValue.equals(EMPTY)) {

                returnValue = nodeValue;

            }
        }

        // this will check if the element tag is having empty string(in case of
        // white spaces).
        if (returnValue.equals(EMPTY)) {

            throw new RequestParserException("Element tag " +
                node.getNodeName() + " can not have empty value");

        } else {

            return returnValue;

        }
    }

    private void checkRootNode( Node rootElement, boolean formatFlag) throws
        Exception {

            try {

                // check if root tag is "Request" and has only the allowed
                // child tags
                if (!(rootElement.getNodeName().equals(REQUEST))) {

                    throw new RequestParserException
                        ("Document should have the tag, " + REQUEST +
                         " as the Root Element");

                } else {

                     NodeList nodeEntries = rootElement.getChildNodes();

                     String tempTag = EMPTY;

                     for (int i = 0; i < nodeEntries.getLength(); i++) {

                         Node node = nodeEntries.item(i);
                         tempTag = node.getNodeName();

                         // Allowed children differ by overload: Format, ObjectName and MethodName
                         // for the first, and ComponentName, ObjectName, MethodName and Parameters
                         // for the second. Text nodes carry the DOM name #text and pass; a
                         // comment, named #comment, is rejected as an invalid tag.
                         if (formatFlag) {

                             if ((tempTag != null) && (!tempTag.equals("#text")) &&
                                 (!tempTag.equals(FORMAT)) &&
                                 (!tempTag.equals(OBJECT_NAME)) &&
                                 (!tempTag.equals(METHOD_NAME))) {

                                 throw new RequestParserException(
                                         "Invalid Request Tag : " + tempTag);
                             }

                         } else {

                             if ((tempTag != null) && (!tempTag.equals("#text")) &&
                                 (!tempTag.equals(COMPONENT_NAME)) &&
                                 (!tempTag.equals(OBJECT_NAME)) &&
                                 (!tempTag.equals(METHOD_NAME)) &&
                                 (!tempTag.equals(PARAMETERS))) {

                                 throw new RequestParserException("Invalid Request Tag : " + tempTag);

                             }

                         }

                     }

                     // Text directly inside Request must be whitespace only, so stray characters
                     // between the child tags are rejected.
                     checkTextNode(rootElement);

                 }

             } catch (Exception e) {

                 throw e;

             }

    }

    public void checkTextNode(Node node) throws Exception {

        NodeList list = node.getChildNodes();
        Node cNode;
        String textValue = "";

        for (int i = 0; i < list.getLength(); i++) {

            cNode = list.item(i);

            if (cNode.getNodeType() == Node.TEXT_NODE) {

                textValue = cNode.getNodeValue();

                for (int m = 0; m < textValue.length(); m++) {

                    // Only space, tab and newline count as whitespace; a carriage return or any
                    // other character throws. For example, the text " x" fails at its second
                    // character.
                    if (!(textValue.substring(m, m + 1).equals(SPACE) ||
                        textValue.substring(m, m + 1).equals(TAB) ||
                        textValue.substring(m, m + 1).equals(NEW_LINE))) {

                        throw new RequestParserException("Element tag " +
                            node.getNodeName() + " can not have MIX type");
                    }
                }
            }
        }
    }

    public String getFormatName(Document doc) throws
        Exception, RequestParserException {

        m_log = DILLog.getDILLog();

        String formatName = "";

        // find the format tags below the root element
        NodeList node = ((Element) doc.getFirstChild()).getElementsByTagName(FORMAT);

        if (node.getLength() < 1) {
            // the document does not have the format tag, hence set dtdformat by
            // default
            formatName = "DTD";
            return formatName;

        } else  if (node.getLength() > 1) {

            // multiple format tags in the document
            throw new RequestParserException
                    ("Request can not have more than one " + FORMAT + " Tag");

        }

        // An empty <Format/> also yields DTD.
        if (node.item(0).getFirstChild() == null) {

            return "DTD";

        } else {

            try {

                formatName = getNodeValue(node.item(0));

            } catch (Exception e) {

                m_log.logMessage(this.getClass().getName());
                throw e;

            }

        }

        // DTD and XMLSchema are accepted in any case and returned as written, so "dtd" comes back
        // as "dtd", not "DTD".
        if (formatName.equalsIgnoreCase("DTD")) {

            return formatName;

        } else   if (formatName.equalsIgnoreCase("XMLSchema")) {

            return formatName;

        } else {

            throw new RequestParserException
                ("Format Tag is having invalid value");

        }

    }
}
