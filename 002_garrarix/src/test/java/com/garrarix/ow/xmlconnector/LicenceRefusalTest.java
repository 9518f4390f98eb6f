package com.garrarix.ow.xmlconnector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.dil.Request;

import org.junit.jupiter.api.Test;

/**
 * Jobs 11 and 12: the metadata generator and the old interface ask for the XML connector licence;
 * the licence server refuses it, and the refusal comes back as a failure document.
 */
class LicenceRefusalTest
{
	private static final String REQUEST =
		"<Request><ObjectName>NetList</ObjectName><MethodName>GWNetList</MethodName></Request>";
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
		assertEquals("", request.toString() + response + error);

		StringBuffer list = new StringBuffer();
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
		assertTrue(request.close());
	}
}
