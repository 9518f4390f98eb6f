/*
 * Checks that GenerateXML turns the request schema from the Search object into a sample request
 * document. Each case builds the schema anew, then asks for a sample for a given method name. It
 * compares the exact text for Search and looks at the repeated Parameters block for addSearch.
 */
package com.garrarix.owimpl.xmlconnector.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.owimpl.xmlconnector.preparedmetadata.XMLConnectorObject;

import org.junit.jupiter.api.Test;

/**
 * A sample request from a request schema that the connector produced (test.rep "Search").
 */
class GenerateXMLTest
{
	private static String sample(String methodName) throws Exception
	{
		String schema = new XMLConnectorObject("Search", "Search", "Schema").getRequestDocument();
		StringBuffer sample = new StringBuffer();
		// generateXML reads the schema buffer and appends the sample into the second buffer.
		new GenerateXML().generateXML(new StringBuffer(schema), sample, "Search", methodName);
		return sample.toString();
	}

	@Test
	void writesASampleRequest() throws Exception
	{
		// Values become "Enter value" placeholders, and each level is indented by two more spaces.
		assertEquals("<Request>\n  <ObjectName>Search</ObjectName>\n  <ComponentName>Enter value</ComponentName>\n"
			+ "  <MethodName>Search</MethodName>\n  <Parameters>\n    <Table>Enter value</Table>\n"
			+ "    <cursor>\n      <Node>Enter value</Node>\n    </cursor>\n  </Parameters>\n</Request>",
			sample("Search"));
	}

	@Test
	void repeatsParametersForAnAddMethod() throws Exception
	{
		String sample = sample("addSearch");
		assertTrue(sample.contains("<MethodName>addSearch</MethodName>\n"
			+ "  <!--Multiple instances of Parameters are allowed in the request-->\n  <Parameters>"), sample);
		// The sample for addSearch holds two Parameters elements, after the comment that allows
		// several of them.
		assertEquals(2, sample.split("<Parameters>").length - 1, sample);
	}
}
