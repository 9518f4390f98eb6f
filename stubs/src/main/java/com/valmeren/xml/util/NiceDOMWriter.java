// Stand-in for the XML library's indenting DOM serializer (com.valmeren.xml.util).
package com.valmeren.xml.util;

import org.w3c.dom.Node;

/**
 * Writes a DOM node as indented XML text: each element on its own line, two spaces per level;
 * an element holding only text stays on one line. toString() gives the text.
 */
public class NiceDOMWriter extends DOMWriter
{
	public NiceDOMWriter(Node node)
	{
		super(node, true);
	}
}
