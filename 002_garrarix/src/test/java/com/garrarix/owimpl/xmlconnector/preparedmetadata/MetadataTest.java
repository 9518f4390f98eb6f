/*
 * Tests metadata generation through XMLConnectorObject, PreparedMetadataImpl with the Schema
 * generator, Synchronize, and the failures for unknown objects, methods, managers and versions.
 * Definition.isOldInterface is a static switch that selects between the old and the new interface.
 * It persists across tests in the same JVM, so the tests that depend on it set it first. The last
 * test runs a fresh JVM to show the failure when the properties file is missing.
 */
package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.owimpl.xmlconnector.exception.BOINotFoundException;
import com.garrarix.owimpl.xmlconnector.exception.EmptyBOIVersionException;
import com.garrarix.owimpl.xmlconnector.exception.ManagerNotFoundException;
import com.garrarix.owimpl.xmlconnector.exception.MethodNotFoundException;
import com.garrarix.owimpl.xmlconnector.generator.GeneratorFactory;
import com.garrarix.owimpl.xmlconnector.generator.IGenerator;
import com.garrarix.owimpl.xmlconnector.process.netlist.GWCursor;
import com.valmeren.xml.util.DOMWriter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Metadata of the new and the old interface, behind the licence check: XMLConnectorObject as
 * MetadataGeneratorImpl (object, method, format) and dil.Request (object, method) use it, with
 * the repositories of dil.properties (xmlconnector.rep, test.rep).
 */
class MetadataTest
{
	/**
	 * The fully qualified manager class name is passed to PreparedMetadataImpl directly, bypassing
	 * the connector's constructor.
	 */
	private static final String NETLIST_MANAGER = "com.garrarix.owimpl.xmlconnector.process.netlist.GWNetlistManager";

	@Test
	void gwNetListRequestAndErrorDtd() throws Exception
	{
		Definition.isOldInterface = true;
		// The two-argument constructor takes no format, and the assertions show it produces DTD
		// text.
		XMLConnectorObject netList = new XMLConnectorObject("NetList", "GWNetList");
		String request = netList.getRequestDocument();
		// The request DTD is checked by its start, a middle fragment and its end, while the error
		// DTD below is compared whole.
		assertTrue(request.startsWith("<!ELEMENT Request (ObjectName,ComponentName,MethodName,Parameters)>"
			+ "<!ELEMENT ObjectName (#PCDATA)>"), request);
		assertTrue(request.contains("<!ELEMENT Parameters (Table?,SelectionCriteria?,SetSize?,cursor?)>"
			+ "<!ELEMENT Table (#PCDATA)><!ELEMENT SetSize (#PCDATA)><!ELEMENT SelectionCriteria (Period?,In?,Out?)>"), request);
		assertTrue(request.endsWith("<!ELEMENT Out (FieldName*,IncludeOld*)><!ELEMENT IncludeOld (#PCDATA)>"
			+ "<!ELEMENT cursor (Node?)><!ELEMENT Node (#PCDATA)>"), request);
		assertEquals("<!ELEMENT RequestStatus (result,Errors?)><!ELEMENT result (#PCDATA)><!ELEMENT Errors (error+)>"
			+ "<!ELEMENT error (errorLevel?,errorCode?,errorSeverity?,errorText?,errorDateTime?,Field?)>"
			+ "<!ELEMENT errorLevel (#PCDATA)><!ELEMENT errorCode (#PCDATA)><!ELEMENT errorSeverity (#PCDATA)>"
			+ "<!ELEMENT errorText (#PCDATA)><!ELEMENT errorDateTime (#PCDATA)><!ELEMENT Field (#PCDATA)>",
			netList.getErrorDocument());
	}

	@Test
	void gwNetListSchemasFromOneGenerator() throws Exception
	{
		// the new interface refuses GWNetList, so its handler feeds the generator directly
		Definition.isOldInterface = false;
		IPreparedMetadata netList = new PreparedMetadataImpl(NETLIST_MANAGER, "GWNetList", "B50c.1.w");
		IGenerator schema = GeneratorFactory.getGenerator("Schema");
		// The same generator instance turns both the parameter metadata and the error metadata
		// into separate schemas.
		String request = schema.generateMetadata(netList.getMethodParameterMetadata());
		String error = schema.generateMetadata(netList.getMethodErrorMetadata());
		assertTrue(request.startsWith("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
			+ "<xsd:element name=\"Request\" type=\"Requesttype\"/>"), request);
		assertTrue(request.contains("<xsd:element maxOccurs=\"1\" minOccurs=\"0\" name=\"SetSize\" type=\"xsd:int\"/>"), request);
		// Internal attribute names such as xmlDataType and isReadOnly must not appear in the
		// generated schema.
		assertFalse(request.contains("xmlDataType") || request.contains("isReadOnly"), request);
		assertTrue(error.startsWith("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
			+ "<xsd:element name=\"RequestStatus\" type=\"RequestStatustype\"/>"), error);
		assertTrue(error.endsWith("name=\"errorFieldName\" type=\"xsd:string\"/></xsd:sequence></xsd:complexType></xsd:schema>"), error);
		// The error schema must not define a Request element.
		assertFalse(error.contains("Request\""), error);
	}

	@Test
	void responseAndErrorSchemasHoldOnlyTheirOwnTree() throws Exception
	{
		// The third argument picks the output format. "Schema" here, "DTD" at the end of this
		// test.
		XMLConnectorObject search = new XMLConnectorObject("Search", "Search", "Schema");
		String request = search.getRequestDocument();
		String response = search.getResponseDocument();
		String error = search.getErrorDocument();
		assertTrue(request.contains("<xsd:complexType name=\"Requesttype\">"), request);
		assertTrue(response.startsWith("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
			+ "<xsd:element name=\"Response\" type=\"Responsetype\"/>"), response);
		assertTrue(response.contains("<xsd:complexType name=\"Resulttype\"><xsd:sequence>"
			+ "<xsd:element maxOccurs=\"1\" minOccurs=\"0\" name=\"RecordSet\" type=\"RecordSettype\"/>"), response);
		assertFalse(response.contains("Requesttype"), response);
		assertTrue(error.contains("name=\"errorAdditionalInfo\" type=\"errorAdditionalInfotype\""), error);
		assertFalse(error.contains("Requesttype") || error.contains("Responsetype"), error);
		// Splitting on the opening tag and subtracting one counts its occurrences, so the response
		// holds exactly one schema element.
		assertEquals(1, response.split("<xsd:schema ").length - 1);

		assertTrue(new XMLConnectorObject("Search", "Search", "DTD").getResponseDocument()
			.startsWith("<!ELEMENT Response (Result?)><!ELEMENT Result (RecordSet?,GWNetListErrorDoc?,cursor?)>"));
	}

	@Test
	void synchronizeErrorSchemaDefinesEveryManagedObjectType() throws Exception
	{
		// two managed objects: the response schema defines Itemtype and GWCursortype besides Responsetype
		Synchronize synchronize = new Synchronize(BusinessObjectManager.getMetadataFactory().createManagerMetadata("Items",
			new IMethodMetadata[0], new String[] { Item.class.getName(), GWCursor.class.getName() }, null));
		// The response is generated before the error document is generated and inspected.
		synchronize.generateResponse();
		String error = new DOMWriter(synchronize.generateError()).toString();
		assertTrue(error.contains("<xsd:complexType name=\"Itemtype\">"), error);
		assertTrue(error.contains("<xsd:complexType name=\"GWCursortype\">"), error);
	}

	@Test
	void methodListsSynchronizeFromVersion5w() throws Exception
	{
		// With empty method and format the three-argument constructor lists NetList's methods,
		// which include Synchronize, while OldNetList lists only GWNetList.
		assertEquals("<ObjectMethods><MethodName>GWNetList</MethodName><MethodName>Synchronize</MethodName>"
			+ "</ObjectMethods>", new DOMWriter(new XMLConnectorObject("NetList", "", "").getMethodList()).toString());
		assertEquals("<ObjectMethods><MethodName>GWNetList</MethodName></ObjectMethods>",
			new DOMWriter(new XMLConnectorObject("OldNetList", "").getMethodList()).toString());
	}

	@Test
	void refusesWhatTheRepositoriesDoNotHold()
	{
		// Each case maps to its own exception: an unknown object, a method the object lacks, and
		// an object with no version.
		assertThrows(BOINotFoundException.class, () -> new XMLConnectorObject("Nothing", "", ""));
		assertThrows(MethodNotFoundException.class, () -> new XMLConnectorObject("NetList", "Search", "DTD"));
		// the new interface's constructor refuses GWNetList
		assertThrows(MethodNotFoundException.class, () -> new XMLConnectorObject("NetList", "GWNetList", "Schema"));
		assertThrows(EmptyBOIVersionException.class, () -> new XMLConnectorObject("NoVersion", ""));
		// The exact message is asserted, including its double space where a name would stand.
		assertEquals("Business Object Manager,  not found in test.rep, Repository",
			assertThrows(ManagerNotFoundException.class, () -> new XMLConnectorObject("NoManager", "", "")).getMessage());
	}

	@Test
	void failsWithoutDilProperties(@TempDir Path classes) throws Exception
	{
		// a fresh JVM on a copy of the classes without dil.properties
		Path built = Paths.get("target/classes");
		// Copies every regular file of target/classes except dil.properties into the temporary
		// directory, keeping relative paths. The try-with-resources closes the walk stream.
		try (Stream<Path> files = Files.walk(built)) {
			// The cast turns the stream's iterator method reference into an Iterable, so the
			// for-each loop can consume the stream.
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				if (!file.endsWith("dil.properties")) {
					Path copy = classes.resolve(built.relativize(file));
					Files.createDirectories(copy.getParent());
					Files.copy(file, copy);
				}
			}
		}
		StringBuilder classPath = new StringBuilder(classes.toString());
		// The copy comes first on the class path, and every entry ending in "classes" is dropped.
		// Otherwise the original build directories would still supply dil.properties.
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (!entry.endsWith("classes"))
				classPath.append(File.pathSeparator).append(entry);
		}
		Path program = classes.resolve("List.java");
		// A one-class source program that the java launcher runs directly; it prints whatever
		// exception the constructor throws.
		Files.writeString(program, "class List { public static void main(String[] a) { try { new "
			+ XMLConnectorObject.class.getName() + "(\"NetList\", \"\"); } catch (Exception e) { System.out.print(e); } } }");
		// Stderr is merged into stdout, so the output must be exactly the exception text, and any
		// other output fails the test.
		Process java = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
			"-cp", classPath.toString(), program.toString()).redirectErrorStream(true).start();
		assertEquals("com.garrarix.owimpl.xmlconnector.exception.FileException: "
			+ "Property File, dil.properties not found in classpath", new String(java.getInputStream().readAllBytes()));
	}
}
