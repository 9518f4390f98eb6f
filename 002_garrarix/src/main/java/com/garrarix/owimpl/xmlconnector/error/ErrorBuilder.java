/*
 * Base class for builders that turn failures into a DOM error document rooted at RequestStatus. A
 * subclass overrides one createErrorDocument overload, calls createErrorHeader to get the Errors
 * element, and appends error elements named by the shared tag constants and filled from the
 * m_error fields. Timestamps come from getCurrentUTCTime. Each builder owns its own
 * m_errorDocument, so one builder yields one document. Any overload a subclass leaves alone
 * returns null.
 */
package com.garrarix.owimpl.xmlconnector.error;

import com.garrarix.owimpl.xmlconnector.log.DILLog;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.Definition;
import com.garrarix.owimpl.xmlconnector.util.Conversions;
import com.garrarix.owimpl.xmlconnector.util.XMLReader;
import com.valmeren.xml.dom.DocumentImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Filename:	  ErrorBuilder
 * Description: This Is An Abstract Class And It does not return any Errors.
 * This Returns DOM Object
 */
public abstract class ErrorBuilder 
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Examplesoft Ltd.";
	protected static final String TAG_NETLISTFIELD = "field";
	protected static final String TAG_NETLISTCODE = "code";
	protected static final String TAG_NETLISTMESSAGE = "mesg";
	protected static final String TAG_BAANERRDOC = "BaanErrorDoc";
	protected static final String TAG_BAANERRSTRUCT = "BaanErrorStructure";
	protected static final String TAG_ERROR = "error";
	protected static final String TAG_ERRORS = "Errors";
	protected static final String TAG_ERRORLEVEL ="errorLevel";
	protected static final String TAG_ERRORCODE = "errorCode";
	/**
	 * Incoming DLL error structures name the code ErrorCode, while the error element that gets
	 * written uses errorCode.
	 */
	protected static final String TAG_ERRORCODE_IN_DLL = "ErrorCode";
	protected static final String TAG_ERRORSEVERITY = "errorSeverity";
	protected static final String TAG_ERRORTEXT = "errorText";
	protected static final String TAG_ERRORDATETIME = "errorDateTime";
	protected static final String TAG_ERRORFIELD = "Field";
	protected static final String TAG_ERRORFIELDNAME = "errorFieldName";
	protected static final String TAG_ERRORDESCRIPTION = "ErrorDescription";
	protected static final String TAG_ERROROBJECTID = "ObjectID";
	protected static final String TAG_ERRORNUMBEROFROW = "NumberOfRow";
	protected static final String TAG_ERRORADDITIONALINFO = "errorAdditionalInfo";
    
	protected static final int MAX_RECORDSET_LENGTH = 10;
	protected int[] NoOfRowOffset = new int[MAX_RECORDSET_LENGTH];
    
	protected static final String INFRASTRUCTURE = "infrastructure";
	protected static final String APPLICATIONFAILURE = "applicationFailure";
   	protected static final String SYNTAX = "syntax";
    
	protected static final String FATAL = "fatal";
	protected static final String WARNING = "warning";
   	protected static final String ADDITIONALINFO = "Additional Info";
    
	/**
	 * Subclasses set these before writing an error element; severity starts as fatal and the
	 * others start as empty strings.
	 */
	protected String m_errorLevel = "";
	protected String m_errorCode = "";
	protected String m_errorSeverity = FATAL;
	protected String m_errorText = "";
	protected String m_errorDateTime = "";
	protected String m_errorField = "";
	protected String m_errorAddInfo = "";
	/**
	 * Created once per builder and returned by the subclasses' createErrorDocument, so a second
	 * document needs a new builder.
	 */
	protected Document m_errorDocument = new DocumentImpl();
	protected XMLReader m_xmlReader = new XMLReader();
	protected Conversions m_conv = new Conversions();
	protected DILLog m_log = DILLog.getDILLog();
	protected Definition m_def = new Definition();

/**
 * The base overloads do nothing and return null; a caller gets a document only from an overload
 * that a subclass overrides.
 */
public Document createErrorDocument(String p_url)
{
	return null;
}

public Document createErrorDocument(String p_str1, String p_str2, String p_str3)
{
	return null;
}

public Document createErrorDocument(Document p_doc, Node p_node) throws Exception
{
	return null;
}

public Document createErrorDocument(Exception p_exception)
{
	return null;
}
/**
 * This Method returns string based on the Calendar data current calendar time
 * @return		String
 */
protected String getCurrentUTCTime()
{
	// A zero-offset zone makes the stamp UTC whatever the host zone is; the pattern gives the
	// date, a literal T and the time to the second, with no zone suffix and no milliseconds.
	SimpleTimeZone l_utcZone = new SimpleTimeZone(0, "B3UTC");

	SimpleDateFormat l_formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	
	l_formatter.setTimeZone(l_utcZone);

	Date l_now = new Date();

	String l_timeStamp = l_formatter.format(l_now);

	return l_timeStamp;
}
/**
 * This Method Creates RequestStatus element and adds results and Errors tags to the document
 * @return		Node
 */
protected Node createErrorHeader()
{
	// Builds RequestStatus, holding result Failure and an empty Errors element, and returns Errors
	// for callers to fill. RequestStatus becomes the document element, and a DOM document allows
	// only one, so call this once per builder.
	Element l_elem = m_errorDocument.createElement("RequestStatus");

	m_conv.createElement(m_errorDocument, "result", "Failure", l_elem);

	m_errorDocument.appendChild(l_elem);

	Element l_root = m_errorDocument.createElement(TAG_ERRORS);

	l_elem.appendChild(l_root);

	return l_root;

}
}
