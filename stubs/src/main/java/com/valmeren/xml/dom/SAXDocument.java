// Stand-in for the XML library's parsed DOM document (com.valmeren.xml.dom), handing on to Xerces.
package com.valmeren.xml.dom;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A document that loads itself from XML text. Names are taken as written (no namespace
 * processing), as the connector looks elements up by prefixed names such as "xsd:complexType".
 */
public class SAXDocument extends DocumentImpl
{
	/**
	 * Parses the stream and appends its nodes to this document. A document type declaration is
	 * not kept. Malformed XML throws SAXParseException.
	 */
	public void load(InputStream in) throws SAXException, IOException
	{
		DOMParser parser = new DOMParser();
		parser.setFeature("http://xml.org/sax/features/namespaces", false);
		// fatal errors throw, nothing is printed
		parser.setErrorHandler(new DefaultHandler());
		parser.parse(new InputSource(in));
		Document parsed = parser.getDocument();
		for (Node node = parsed.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() != Node.DOCUMENT_TYPE_NODE)
				appendChild(importNode(node, true));
		}
	}
}
