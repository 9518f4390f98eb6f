/*
 * Reads values out of a DOM request or response document without keeping any state between calls.
 * Attribute lookups return null on any failure. Single-node lookups throw when a tag occurs more
 * than once. The Node-based lookups first search all descendants by tag name and, if nothing
 * matches, repeat the search on each element child. getNodeValue and getNodeValues read the first
 * child of the matched nodes and give "" where it is absent.
 */
package com.garrarix.owimpl.xmlconnector.util;

import com.garrarix.owimpl.xmlconnector.exception.RequestParserException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class XMLReader
{
	private final static String COPYRIGHT = "Copyright (c) 2001-2002 Example Software";

//-----------------------------------------------------------------------------

	public XMLReader()
	{
	}

//-----------------------------------------------------------------------------

	// returns the value of a given attribute.
	public String getAttributeValue(Node node, String attrName)
	{
		// Any exception gives null, whether from a node with no attribute map or from a missing
		// attribute.
		try
		{
			return node.getAttributes().getNamedItem(attrName).getNodeValue();
		}
		catch (Exception e)
		{
			return null;
		}
	}

//-----------------------------------------------------------------------------

	// returns the instance of a given node.
	public Node getNode(Element elem, String nodeName) throws RequestParserException
	{
		NodeList nodeList = elem.getElementsByTagName(nodeName);
	   	// Two or more matches anywhere below elem throw. With zero matches, item(0) on the empty
	   	// list gives null.
	   	if (nodeList.getLength() > 1) 
	    {
	    	throw new RequestParserException("Invalid request document, check tag "+nodeName);
	    }
	   	return nodeList.item(0);
	}
	
	
    public Node getNode(Node node, String nodeName) throws RequestParserException 
    {
    	NodeList nodeList = ((Element)node).getElementsByTagName(nodeName);
    	Node result = null;
    	
	   	// This uses the same duplicate rule as the Element overload, but with a response-document
	   	// message.
	   	if (nodeList.getLength() > 1) 
	    {
	    	throw new RequestParserException("Invalid Response document, check tag "+nodeName);
	    }
	    
	    // With no descendant match, element children are searched in document order and the first
	    // non-null result is returned; otherwise the result is null.
	    if (nodeList.getLength() < 1) 
	    {
	    	NodeList childList = node.getChildNodes();
	    	int size = childList.getLength();
	    	
	    	for (int i = 0; i < size; i++)
	    	{
	    		if (childList.item(i).getNodeType() == Node.ELEMENT_NODE)
	    		{
	    			result = getNode(childList.item(i), nodeName);
	    			if (result != null)
	    				break;
	    		}
	    	}
	    	
	    	return result;
	    }
	   	else
	    {
	    	return nodeList.item(0);
	    }
	
	}

    public Node getAttributeNode(Node node, String attrName)
    {
		try
		{
			return node.getAttributes().getNamedItem(attrName);
		}
		catch (Exception e)
		{
			return null;
		}
    }


//-----------------------------------------------------------------------------

	public boolean hasElement(Node node)
	{
        NodeList childNodes = node.getChildNodes();
        for (int j = 0; j < childNodes.getLength(); j++) 
        {
			Node child = childNodes.item(j);
			// Any non-text child counts, including comments, so a node holding only a comment
			// gives true, and a node with no children gives false.
			if (child.getNodeType() != Node.TEXT_NODE)
			{
				return true;
			}
	    }
	    
	    return false;
	    
	}

//-----------------------------------------------------------------------------

	public String getNodeValue(Node node, String nodeName) throws Exception 
	{
	    try
	    {
	        // A non-element node, a null from getNode or a first child that is not Text all throw
	        // here. The catch turns each of these, and the duplicate-tag exception, into "".
	        Text txt = (Text)(getNode((Element)node, nodeName).getFirstChild());
	        if (txt == null)
	            return "";
	        else
			    return txt.getNodeValue();
	    }
	    catch (Exception e)
	    {
			return "";	        
	    }
	}

//-----------------------------------------------------------------------------

    public NodeList getNodeList(Node node, String nodeName)
    {
    	NodeList nodeList = ((Element)node).getElementsByTagName(nodeName);
    	
    	// A non-empty list is returned directly. Otherwise the result is null rather than an empty
    	// list, so callers must check for null.
    	if (nodeList.getLength() != 0)
    		return nodeList;
    		
    	else
    	{
    		NodeList childList = node.getChildNodes();
	    	int size = childList.getLength();
	    	
	    	for (int i = 0; i < size; i++)
	    	{
	    		Node child = childList.item(i);
	    		if (child.getNodeType() == Node.ELEMENT_NODE)
	    		{
	    	    	nodeList = getNodeList(child, nodeName);
	    	    	
	    	    	if (nodeList == null || nodeList.getLength() == 0)
						continue;
	    			else
	    				return nodeList;
	    		}
	    	}
    	}    	
    	return null;
    }

//-----------------------------------------------------------------------------

    public String[] getNodeValues(Node node, String nodeName) 
    {
        NodeList nlist = getNodeList(node, nodeName);
        if (nlist == null || nlist.getLength() == 0)
            return null;
            
        // Each slot gets its node's first-child value, so <a>x</a><a/> gives {"x", ""}.
        String[] values = new String[nlist.getLength()];

        for (int j = 0; j < nlist.getLength(); j++) 
        {
			Node n = nlist.item(j).getFirstChild();
			
			if (n != null)
			    values[j] = n.getNodeValue();
			else
			    values[j] = "";
		}
		
	    return values;
    }
    
//-----------------------------------------------------------------------------
}
