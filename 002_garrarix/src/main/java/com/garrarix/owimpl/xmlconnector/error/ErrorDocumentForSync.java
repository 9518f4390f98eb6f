/*
 * Builds an XML error document from a BoiSynchronizationException. createErrorDocument gets a
 * header node from createErrorHeader, then walks the exception's descriptors in order and calls
 * createErrDoc once per descriptor, which appends one error element under that header. Extra
 * messages become more errorText elements, and a descriptor's business object is written under
 * errorAdditionalInfo. Error text, field and severity pass through the inherited ErrorBuilder
 * fields. A descriptor of the wrong type, or a business object that fails to convert, appends one
 * infrastructure error and returns at once, so later descriptors are skipped.
 */
package com.garrarix.owimpl.xmlconnector.error;

import com.garrarix.b3.boi1.BoiSynchronizationException;
import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.IExceptionDescriptor;
import com.garrarix.b3.boi1.ISynchronizationExceptionDescriptor;
import com.garrarix.owimpl.xmlconnector.process.ObjectXMLConvertor;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/*
 *      This class is a sub class of ErrorBuilder and is used to 
 *      Handle the Error Building in case of a Sync operation.
 */

public class ErrorDocumentForSync extends ErrorBuilder
{

	private static final String COPYRIGHT =
		"Copyright (c) 2001-2002 Sample Vendor";

	/**
	 * Holds the field name of the current descriptor; it is copied into m_errorField, which
	 * createErrDoc writes as errorFieldName.
	 */
	private String fieldName = "";
	private Node err = null;
	private String messageCode = "";


	public ErrorDocumentForSync()
	{
	}

	public Document createErrorDocument(Exception exception)
	{
		BusinessObject bo = null;

		ObjectXMLConvertor ob = new ObjectXMLConvertor();
		Node additionalInfoToAddHere = null;
		String msgCode = "";
		String genericMsgCode = "1";

		// The caller must pass a BoiSynchronizationException, or this cast throws. An empty
		// descriptor array leaves only the header.
		IExceptionDescriptor[] descs =
			((BoiSynchronizationException) exception).getDescriptors();
		err = createErrorHeader(); /* all error nodes are placed under this header node */
		for (int i = 0; i < descs.length; i++)
		{
			ISynchronizationExceptionDescriptor sed = null;

			try
			{
				// If a descriptor is not a synchronization descriptor, the catch below reports one
				// fatal infrastructure error and ends the method.
				sed = (ISynchronizationExceptionDescriptor) descs[i];
				fieldName = sed.getFieldName();

				m_errorField = fieldName;
			} // try
			catch (Exception ienfe)
			{
				// Keeps the text after "Error" plus one more character, so "Error: bad" yields "
				// bad". Text without "Error" is kept whole.
				if (exception.toString().indexOf("Error") == -1)
					m_errorText =
						exception
							.toString();
				else
					m_errorText =
						exception
							.toString()
							.substring(
							exception
								.toString()
								.indexOf("Error")
								+ 6);
				// errorFieldName here still holds the value set by an earlier descriptor, if there
				// was one.
				createErrDoc(
					"infrastructure",
					m_errorText,
					genericMsgCode,
					"fatal",
					"Additional Info",
					err);
				return m_errorDocument;
			} // catch

			if (descs[i].isError())
			{
				m_errorSeverity = "fatal";
			} // if
			else
			{
				m_errorSeverity = "warning";
			} // else

			// messages[0] becomes the main errorText, so each descriptor needs at least one
			// message.
			String[] messages = descs[i].getMessage();

			if (sed != null)
			{
				messageCode = sed.getMessageCode();
				bo = sed.getBusinessObject();
			} // if


			additionalInfoToAddHere =
				createErrDoc(
					"applicationFailure",
					messages[0],
					messageCode,
					m_errorSeverity,
					m_errorAddInfo,
					err);

			if (messages.length > 1)
			// at least two messages.
			for (int j = 1; j < messages.length; j++)
			{
				// The parent of the additional-info node is the error element, so three messages
				// give three errorText children.
				m_conv.createElement(
						m_errorDocument,
						"errorText",
						messages[j],
						(Element) additionalInfoToAddHere.getParentNode());
			} // if
			if (bo != null)
			{
				try
				{
					// On a conversion failure, the error nodes already appended stay in the
					// document and a "Bus Doc is corrupt" error follows them.
					ob.convertObjectToXML(bo, additionalInfoToAddHere);
				}
				catch (Exception e0)
				{
					msgCode = "1";
					createErrDoc(
						"infrastructure",
						"Bus Doc is corrupt",
						msgCode,
						"fatal",
						"",
						err);
					return m_errorDocument;
				}
			} // if bo
		} // for i
		return m_errorDocument;
	}

	//Function to add the errorNode to the root node.
	private Node createErrDoc(
		String errLevel,
		String errText,
		String errCode,
		String errSev,
		String addInf,
		Node root)
	{
		// Children go in a fixed order. The errorAdditionalInfo node is returned so callers can
		// hang more content under it.
		Element errorNode = m_errorDocument.createElement("error");
		m_conv.createElement(m_errorDocument, "errorLevel", errLevel, errorNode);
		m_conv.createElement(m_errorDocument, "errorCode", errCode, errorNode);
		m_conv.createElement(m_errorDocument, "errorSeverity", errSev, errorNode);
		m_conv.createElement(m_errorDocument, "errorText", errText, errorNode);
		m_conv.createElement(m_errorDocument, "errorDateTime", getCurrentUTCTime(), errorNode);
		m_conv.createElement(m_errorDocument, "errorFieldName", m_errorField, errorNode);
		Node additionalInfoToAddHere = m_conv.createElement(m_errorDocument, "errorAdditionalInfo", addInf, errorNode);
		root.appendChild(errorNode);
		//Returning the Additional Information Node
		return additionalInfoToAddHere;
	}
}
