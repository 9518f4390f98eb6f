/*
 * Checks what happens when the licence is refused. The metadata generator, the request processor
 * and the old Request interface each return false and put the failure document in their status
 * buffer, or in the error buffer when there is none. The other output buffers stay empty or hold
 * only an empty Response. close returns false on the factory objects and true on the old
 * interface.
 */
package com.garrarix.ow.xmlconnector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.boi1.BoiToolkit;
import com.garrarix.b3.dil.Request;

import org.junit.jupiter.api.Test;

/**
 * The request processor, the metadata generator and the old interface ask for
 * the XML connector licence; the licence server refuses it, and the refusal comes back as a
 * failure document.
 */
class LicenceRefusalTest
{
	/**
	 * A GWNetList request for NetList. Its content is never reflected in any output, since only
	 * status or error gets text.
	 */
	private static final String REQUEST =
		"<Request><ObjectName>NetList</ObjectName><MethodName>GWNetList</MethodName></Request>";
	/**
	 * Common prefix of the failure document. It has no closing tags, so the tests match it with
	 * startsWith.
	 */
	private static final String REFUSAL = "<RequestStatus><result>Failure</result><Errors><error>"
		+ "<errorLevel>infrastructure</errorLevel><errorSeverity>fatal</errorSeverity>"
		+ "<errorText>No license available for XML Connector: the license server refused the request</errorText>";

	@Test
	void theFactorysGeneratorIsRefused()
	{
		IMetadataGenerator generator = XMLConnectorFactory.getMetadataGenerator();
		StringBuffer request = new StringBuffer(), response = new StringBuffer(), error = new StringBuffer();
		StringBuffer status = new StringBuffer();
		assertFalse(generator.getMetadata(REQUEST, request, response, error, status));
		assertTrue(status.toString().startsWith(REFUSAL), status.toString());
		// Request, response and error buffers all stay empty when the refusal goes to status.
		assertEquals("", request.toString() + response + error);

		StringBuffer list = new StringBuffer();
		// getMethodList has no status buffer, so the refusal lands in error instead.
		assertFalse(generator.getMethodList("NetList", list, error));
		assertTrue(error.toString().startsWith(REFUSAL), error.toString());
		assertEquals("", list.toString());
		// no licence to release
		assertFalse(generator.close());
	}

	@Test
	void theOldInterfaceIsRefused() throws Exception
	{
		Request request = new Request();
		StringBuffer xis = new StringBuffer(), list = new StringBuffer(), red = new StringBuffer();
		StringBuffer status = new StringBuffer();
		assertFalse(request.getMetadata(REQUEST, xis, list, red, status));
		assertTrue(status.toString().startsWith(REFUSAL), status.toString());
		assertEquals("", xis.toString() + list + red);
		// Unlike the factory's generator, the old interface returns true from close.
		assertTrue(request.close());
	}

	@Test
	void requestsAreRefused() throws Exception
	{
		String request = "<Request><ObjectName>Items</ObjectName><ComponentName>erp</ComponentName>"
			+ "<MethodName>listItems</MethodName><Parameters><Code>A</Code><Count>1</Count></Parameters></Request>";
		IRequestProcessor processor = XMLConnectorFactory.getProcessor();
		StringBuffer response = new StringBuffer(), status = new StringBuffer();
		BoiToolkit toolkit = BoiToolkit.getDefaultToolkit();
		assertFalse(processor.execute(toolkit.createUserSession(toolkit.createUserInfo()), request, response, status));
		assertTrue(status.toString().startsWith(REFUSAL), status.toString());
		// The response buffer receives an empty Response element even though the request fails.
		assertEquals("<Response/>", response.toString());
		// As with the generator, close returns false after a refused call.
		assertFalse(processor.close());

		// the old interface asks on each call, before it makes its connector: close() has none
		Request old = new Request();
		StringBuffer oldResponse = new StringBuffer(), oldStatus = new StringBuffer();
		assertFalse(old.execute(request, oldResponse, oldStatus));
		assertTrue(oldStatus.toString().startsWith(REFUSAL), oldStatus.toString());
		assertEquals("<Response/>", oldResponse.toString());
		assertTrue(old.close());
	}
}
