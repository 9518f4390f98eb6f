// Stand-in for the XML library's DOM serializer (com.valmeren.xml.util).
package com.valmeren.xml.util;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Writes a DOM node (a document, an element or any other node) as XML text, without an XML
 * declaration; toString() gives the text. Nodes of any document are written.
 */
public class DOMWriter
{
	private static final String NEW_LINE = "\n";
	private static final String INDENT = "  ";

	private final String m_text;

	public DOMWriter(Node node)
	{
		this(node, false);
	}

	/**
	 * @param nice	true to put each element on its own line, indented by depth
	 */
	protected DOMWriter(Node node, boolean nice)
	{
		StringBuffer out = new StringBuffer();
		if (node != null)
			write(node, out, nice ? 0 : -1);
		m_text = out.toString();
	}

	public String toString()
	{
		return m_text;
	}

	/** depth < 0: all on one line */
	private void write(Node node, StringBuffer out, int depth)
	{
		switch (node.getNodeType())
		{
		case Node.DOCUMENT_NODE:
		case Node.DOCUMENT_FRAGMENT_NODE:
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
			{
				if (depth >= 0 && isBlank(child))
					continue;
				write(child, out, depth);
				if (depth >= 0 && child.getNextSibling() != null)
					out.append(NEW_LINE);
			}
			break;
		case Node.ELEMENT_NODE:
			writeElement(node, out, depth);
			break;
		case Node.TEXT_NODE:
			out.append(escape(node.getNodeValue(), false));
			break;
		case Node.CDATA_SECTION_NODE:
			out.append("<![CDATA[").append(node.getNodeValue()).append("]]>");
			break;
		case Node.COMMENT_NODE:
			out.append("<!--").append(node.getNodeValue()).append("-->");
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			out.append("<?").append(node.getNodeName()).append(' ').append(node.getNodeValue()).append("?>");
			break;
		case Node.ENTITY_REFERENCE_NODE:
			out.append('&').append(node.getNodeName()).append(';');
			break;
		case Node.ATTRIBUTE_NODE:
			out.append(node.getNodeName()).append("=\"").append(escape(node.getNodeValue(), true)).append('"');
			break;
		default:
			break;
		}
	}

	private void writeElement(Node node, StringBuffer out, int depth)
	{
		out.append('<').append(node.getNodeName());
		NamedNodeMap attributes = node.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
		{
			out.append(' ');
			write(attributes.item(i), out, depth);
		}
		if (node.getFirstChild() == null)
		{
			out.append("/>");
			return;
		}
		out.append('>');
		// elements with child elements or comments are laid out one child per line
		boolean block = false;
		for (Node child = node.getFirstChild(); depth >= 0 && child != null; child = child.getNextSibling())
			block |= child.getNodeType() == Node.ELEMENT_NODE || child.getNodeType() == Node.COMMENT_NODE;
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (block)
			{
				if (isBlank(child))
					continue;
				newLine(out, depth + 1);
			}
			write(child, out, block ? depth + 1 : depth);
		}
		if (block)
			newLine(out, depth);
		out.append("</").append(node.getNodeName()).append('>');
	}

	private static boolean isBlank(Node node)
	{
		return node.getNodeType() == Node.TEXT_NODE && node.getNodeValue().trim().length() == 0;
	}

	private static void newLine(StringBuffer out, int depth)
	{
		out.append(NEW_LINE);
		for (int i = 0; i < depth; i++)
			out.append(INDENT);
	}

	private static String escape(String text, boolean attribute)
	{
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"':
				out.append(attribute ? "&quot;" : "\"");
				break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
}
