/*
 * Builds a one-entry error document from a message, an error level and a severity, on top of the
 * header that ErrorBuilder supplies.
 */
package com.garrarix.owimpl.xmlconnector.error;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Filename:	  ErrorDocument.java
 * Description:ErrorDocument Class  - Overrides Super Class
 */

public class ErrorDocument extends ErrorBuilder 
{

	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Examplesoft Ltd.";

public Document createErrorDocument(String p_errorText, String p_errorLevel, String p_errorSeverity)
{
	Node l_root = createErrorHeader();

	Element l_elem = m_errorDocument.createElement(TAG_ERROR);

	// An empty level or severity is left out, but both arguments must be non-null because equals
	// is called on them; text and timestamp are always written.
	if(!p_errorLevel.equals(""))
	{
		m_conv.createElement(m_errorDocument, TAG_ERRORLEVEL, p_errorLevel, l_elem);
	}
	
	if(!p_errorSeverity.equals(""))
	{
		m_conv.createElement(m_errorDocument, TAG_ERRORSEVERITY, p_errorSeverity, l_elem);
	}
	m_conv.createElement(m_errorDocument, TAG_ERRORTEXT, p_errorText, l_elem);
	m_conv.createElement(m_errorDocument, TAG_ERRORDATETIME, getCurrentUTCTime(), l_elem);

	l_root.appendChild(l_elem);

	return m_errorDocument;
}
}
