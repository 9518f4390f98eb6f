/*
 * Helpers for the XML connector that parse a request string into a DOM document, append text
 * elements to a DOM tree, normalise date strings and look up method metadata by name. Each method
 * works only on its arguments; the only instance state is the log handle, fetched before logging.
 */
package com.garrarix.owimpl.xmlconnector.util;

import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.owimpl.xmlconnector.exception.InvalidXMLDocumentException;
import com.garrarix.owimpl.xmlconnector.log.DILLog;
import com.valmeren.xml.dom.SAXDocument;

import java.io.ByteArrayInputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class Conversions {

	private static final String COPYRIGHT =
        "Copyright (c) 2001-2002 Example Vendor";
    private DILLog m_log = null;

	public Conversions() {

	}

	public Document StringToDocument(String xmlRequest) throws
        SAXParseException, SAXException, Exception {

        m_log = DILLog.getDILLog();

		try   {
         	// The string is encoded as UTF-8 bytes before parsing. Any parse or encoding failure
         	// is logged and rethrown as InvalidXMLDocumentException carrying the original message.
         	ByteArrayInputStream inStream = new
                ByteArrayInputStream(xmlRequest.getBytes ("UTF8"));

			SAXDocument doc = new SAXDocument();
         	doc.load(inStream);

			return doc;

		}

		catch(Exception e) {

            m_log.logMessage(this.getClass().getName());
			throw new InvalidXMLDocumentException("Request is not a valid XML document, " + e.getMessage());

        }

	}

    public Element createElement(Document document, String name, String value,
        Element rootElement)  {

		// The new element gets one text child and is attached as the last child of rootElement. It
		// is returned so callers can nest further elements under it.
		Element element = document.createElement(name);

        Text textNode = document.createTextNode(value);
		element.appendChild(textNode);

		rootElement.appendChild(element);

		return element;

    }

	// normalizes a date string to the yyyy-MM-dd'T'HH:mm:ss format in UTC

	public String convertDateToString(String str) throws
        IllegalArgumentException {

        java.text.DateFormat dateFormat =null;

		SimpleTimeZone stz;
		stz = new SimpleTimeZone(0,"B3UTC");

		Calendar calendar;
		calendar = Calendar.getInstance(stz);
		calendar.set(1900,0,1,0,0,0);

		calendar.getTime();
		dateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		dateFormat.setTimeZone(stz);

		Date convertedBaseDate = null;

        m_log = DILLog.getDILLog();

        try {

			// Parsing and formatting use the same pattern in UTC, so the input must already follow
			// the pattern. SimpleDateFormat is lenient by default and ignores trailing text, so
			// "2001-5-7T1:2:3Z" becomes "2001-05-07T01:02:03", and an out-of-range day rolls into
			// the next month.
			convertedBaseDate = dateFormat.parse(str);
			return dateFormat.format(convertedBaseDate);

		} catch (Exception ex) {

            m_log.logMessage(this.getClass().getName());

			throw new IllegalArgumentException("Incorrect Date format");
		}

	}

	public IMethodMetadata getMethodMd(String methodName,
        IMethodMetadata[] methodSequence) {

        // Both names are trimmed before comparing and the first match is returned; null means no
        // method has that name.
        for (int b = 0; b < methodSequence.length; b++) {

            if (methodSequence[b].getName().trim().equals(methodName.trim())) {

                return methodSequence[b];

            }

		}

		return null;
	}
}
