package com.garrarix.owimpl.xmlconnector.exception;

import com.valmeren.xml.util.DOMWriter;

import org.w3c.dom.Document;

/**
 * Carries the response document and the error document of the target system,
 * so that the response is not modified.
 */
public class DLLException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	Document m_responseDocument = null;
	Document m_errorDocument = null;

	/**
	 * ExceptionHandler returns the stored error document itself rather than building one.
	 */
	public DLLException(Document responseDocument, Document errorDocument)
	{
		super();
		m_responseDocument = responseDocument;
		m_errorDocument = errorDocument;
	}	
	
	/**
	 * The response document is serialized again on every call.
	 */
	public String getResponse() {
		DOMWriter domWriter = new DOMWriter(m_responseDocument);
		return domWriter.toString();		
	}
	
	public Document getError() {
		return m_errorDocument;
	}
}
