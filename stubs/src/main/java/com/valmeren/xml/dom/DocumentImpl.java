// Stand-in for the XML library's DOM document (com.valmeren.xml.dom), handing on to Xerces.
package com.valmeren.xml.dom;

/**
 * A DOM document on Xerces. Error checking is off, as the connector needs: it takes nodes made
 * by other documents without importing them, and a second document element, which then becomes
 * the document element.
 */
public class DocumentImpl extends org.apache.xerces.dom.DocumentImpl
{
	public DocumentImpl()
	{
		super();
		setErrorChecking(false);
	}
}
