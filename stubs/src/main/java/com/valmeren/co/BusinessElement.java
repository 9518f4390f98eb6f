// Stand-in for the host platform's business elements (com.valmeren.co).
package com.valmeren.co;

import com.garrarix.b3.dom.Element;

/**
 * An element that holds a value as text: the value of a parameter, or a business object that
 * is itself passed as the argument.
 */
public class BusinessElement implements Element
{
	private final String m_tagName;
	private String m_value = "";

	public BusinessElement(String tagName)
	{
		m_tagName = tagName;
	}

	public String getTagName()
	{
		return m_tagName;
	}

	public String getValue()
	{
		return m_value;
	}

	public void setValue(String value)
	{
		m_value = value;
	}
}
