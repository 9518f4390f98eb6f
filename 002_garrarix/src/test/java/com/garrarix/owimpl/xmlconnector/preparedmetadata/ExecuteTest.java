/*
 * Builds request documents and feeds them to XMLConnectorObject.invoke, then compares the returned
 * response text and the status document. Managers created by the requests collect in m_managers,
 * which closeAll and the synchronize test later inspect. DLL calls are answered from the folder
 * named by the REPLY_FOLDER system property. Other tests drive StatusHandler, ErrorDocumentForDLL,
 * the XML convertors, XMLReader and BusinessObjectLocator directly.
 */
package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BoiToolkit;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.IUserSession;
import com.garrarix.b3.boi1.Iterator;
import com.garrarix.b3.boi1.metadata.MetadataUtil;
import com.garrarix.owimpl.xmlconnector.error.ErrorDocumentForDLL;
import com.garrarix.owimpl.xmlconnector.error.StatusHandler;
import com.garrarix.owimpl.xmlconnector.exception.InvalidParameterException;
import com.garrarix.owimpl.xmlconnector.process.ObjectXMLConvertor;
import com.garrarix.owimpl.xmlconnector.process.ObjectXMLConvertorForNetChange;
import com.garrarix.owimpl.xmlconnector.util.BusinessObjectLocator;
import com.garrarix.owimpl.xmlconnector.util.Conversions;
import com.garrarix.owimpl.xmlconnector.util.XMLReader;
import com.valmeren.xml.dom.DocumentImpl;
import com.valmeren.xml.util.DOMWriter;

import java.nio.file.Paths;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.junit.jupiter.api.Test;

/**
 * Requests of the new and the old interface, behind the licence check, run through
 * XMLConnectorObject as RequestProcessorImpl (three arguments) and dil.Request (four, GWNetList)
 * build it, against the test managers of test.rep and GWNetlistManager, whose DLL calls the ERP
 * stand-in answers from the reply files in erp/ and erp-error/.
 */
class ExecuteTest
{
	/**
	 * Status document of a request without errors.
	 */
	private static final String SUCCESS = "<RequestStatus><result>Success</result></RequestStatus>";
	/**
	 * GWNetList parameters: table orders, output fields orno and cuno, a set size of 10 and a
	 * cursor at node 0.
	 */
	private static final String GW_NETLIST = "<Parameters><Table>orders</Table><SelectionCriteria><Out>"
		+ "<FieldName>orno</FieldName><FieldName>cuno</FieldName></Out></SelectionCriteria><SetSize>10</SetSize>"
		+ "<cursor><Node>0</Node></cursor></Parameters>";

	/**
	 * One user session for every request of a test; JUnit makes a new instance per test, so
	 * managers and status do not carry over.
	 */
	private final IUserSession m_session = BoiToolkit.getDefaultToolkit().createUserSession(
		BoiToolkit.getDefaultToolkit().createUserInfo());
	/**
	 * Managers recorded by the connectors of this test's requests; closeAll closes them.
	 */
	private final Vector m_managers = new Vector();
	private XMLConnectorObject m_connector;
	/**
	 * Status text of the last run.
	 */
	private String m_status;

	/** runs a request as the two interfaces do after their licence check; returns the response */
	private String run(String object, String method, String parameters) throws Exception
	{
		// The request wraps the object, the fixed component erp, the method and the raw parameters
		// text, which may hold several Parameters elements or a comment.
		Document request = new Conversions().StringToDocument("<Request><ObjectName>" + object
			+ "</ObjectName><ComponentName>erp</ComponentName><MethodName>" + method + "</MethodName>"
			+ parameters + "</Request>");
		// The flag is static, so each run sets it again. GWNetList alone selects the old interface
		// and the four-argument constructor.
		Definition.isOldInterface = method.equals("GWNetList");
		m_connector = Definition.isOldInterface ? new XMLConnectorObject(request, m_session, m_managers, true)
			: new XMLConnectorObject(request, m_session, m_managers);
		// invoke fills this Response document and the status buffer; its return value is the
		// response text that the tests compare.
		Document response = new DocumentImpl();
		response.appendChild(response.createElement("Response"));
		StringBuffer status = new StringBuffer();
		String result = m_connector.invoke(status, response);
		m_status = status.toString();
		return result;
	}

	private static void replies(String folder) throws Exception
	{
		// Sets the reply folder by system property from a test resource folder; the property stays
		// set for later tests in the same JVM.
		System.setProperty(BusinessObjectManager.REPLY_FOLDER,
			Paths.get(ExecuteTest.class.getResource("/" + folder).toURI()).toString());
	}

	@Test
	void showList() throws Exception
	{
		// Code A with Count 2 yields items A-1 and A-2, each with description and quantity
		// numbered from 1.
		assertEquals("<Response><Item><Code>A-1</Code><Descr>item 1</Descr><Qty>1</Qty></Item>"
			+ "<Item><Code>A-2</Code><Descr>item 2</Descr><Qty>2</Qty></Item></Response>",
			run("Items", "listItems", "<Parameters><Code>A</Code><Count>2</Count></Parameters>"));
		assertEquals(SUCCESS, m_status);
	}

	@Test
	void addShowListRunsEachParameters() throws Exception
	{
		// Each Parameters element makes a separate add, and the response lists the added objects
		// in request order.
		assertEquals("<Response><Item><Code>B7</Code><Descr>Bolt</Descr><Qty>3</Qty></Item>"
			+ "<Item><Code>N2</Code><Descr>Nut</Descr><Qty>40</Qty></Item></Response>",
			run("Items", "addItem", "<Parameters><Code>B7</Code><Descr>Bolt</Descr><Qty>3</Qty></Parameters>"
				+ "<Parameters><Code>N2</Code><Descr>Nut</Descr><Qty>40</Qty></Parameters>"));
		assertEquals(SUCCESS, m_status);
	}

	@Test
	void dllBasedCallAnswersFromTheReply() throws Exception
	{
		replies("erp");
		// The reply moves the cursor from node 0 to node 42.
		assertEquals("<Response><Result><cursor><Node>42</Node></cursor></Result></Response>",
			run("Search", "Search", "<Parameters><Table>orders</Table><cursor><Node>0</Node></cursor></Parameters>"));
		assertEquals(SUCCESS, m_status);
	}

	@Test
	void dllErrorDocumentTakesTheErroneousRowAndTheGivenSeverity() throws Exception
	{
		// a DLL reply as DLLExecution hands it on: a recordset identified by an ObjectID element
		Document reply = new Conversions().StringToDocument("<Response><Result><Lines><ObjectID>1</ObjectID>"
			+ "<Line>first</Line><Line>second</Line></Lines><BaanErrorDoc><BaanErrorStructure><ErrorCode>E7</ErrorCode>"
			+ "<errorSeverity>warning</errorSeverity><ObjectID>1</ObjectID><NumberOfRow>2</NumberOfRow>"
			+ "</BaanErrorStructure></BaanErrorDoc></Result></Response>");
		// StatusHandler picks the error node from the reply, and ErrorDocumentForDLL builds the
		// error document from that node.
		Node errorNode = new StatusHandler().getErrorDocumentNode(reply);
		String error = new DOMWriter(new ErrorDocumentForDLL().createErrorDocument(reply, errorNode)).toString();
		// The error keeps the severity given in the reply, warning, rather than a fixed one.
		assertTrue(error.contains("<errorSeverity>warning</errorSeverity>"), error);
		// ObjectID 1 with NumberOfRow 2 selects the second Line of the recordset whose ObjectID is
		// 1, and that line goes into errorAdditionalInfo.
		assertTrue(error.contains("<errorAdditionalInfo><Line>second</Line></errorAdditionalInfo>"), error);
		// Building the error document changes the reply too: the error structure and the erroneous
		// row are removed, leaving only the first line.
		assertEquals("<Response><Result><Lines><ObjectID>1</ObjectID><Line>first</Line></Lines></Result></Response>",
			new DOMWriter(reply).toString());
	}

	@Test
	void convertorsKeepTheMembersOfNestedObjectsApart() throws Exception
	{
		Order order = new Order();
		// Fills an Order holding an Item from XML by the Order's metadata. Both have a Code, and
		// the round trip shows each Code stays with its own object.
		new ObjectXMLConvertor().fillObjectFromXml(order, MetadataUtil.getBusinessObjectMetadata(Order.class.getName()),
			new Conversions().StringToDocument("<Order ActionType=\"D\"><Code>O1</Code><Item><Code>A</Code></Item></Order>")
				.getDocumentElement());
		Document response = new DocumentImpl();
		response.appendChild(response.createElement("Response"));
		// Writing back gives the same XML, the ActionType attribute included.
		new ObjectXMLConvertor().convertObjectToXML(order, response.getDocumentElement());
		assertEquals("<Response><Order ActionType=\"D\"><Code>O1</Code><Item><Code>A</Code></Item></Order></Response>",
			new DOMWriter(response).toString());

		// a deleted object writes its attributes, one without a value as empty
		Document netChange = new DocumentImpl();
		netChange.appendChild(netChange.createElement("Response"));
		// The third argument is passed empty; only the start of the output is checked.
		new ObjectXMLConvertorForNetChange().convertObjectToXML(order, netChange.getDocumentElement(), "");
		String written = new DOMWriter(netChange).toString();
		assertTrue(written.startsWith("<Response><Order ActionType=\"D\" Origin=\"\">"), written);
	}

	@Test
	void netChangeWritesOnlyTheActionOfDeletedObjects() throws Exception
	{
		// Code C with Count 2 gives C-1, updated and written in full. A deleted second item is
		// written as an empty element carrying only ActionType D.
		assertEquals("<Response><Item ActionType=\"U\"><Code>C-1</Code><Descr>item 1</Descr><Qty>1</Qty></Item>"
			+ "<Item ActionType=\"D\"/></Response>",
			run("Items", "netChangeItems", "<Parameters><Code>C</Code><Count>2</Count></Parameters>"));
		assertEquals(SUCCESS, m_status);
	}

	@Test
	void synchronizeHandsOnOldAndNewAndWritesTheNew() throws Exception
	{
		// A record with old and new writes the new object, a record with only new writes it as
		// given, and one with only old writes that old object.
		assertEquals("<Response><Item><Code>B7</Code><Descr>Bolt M6</Descr><Qty>5</Qty></Item>"
			+ "<Item><Code>W1</Code><Qty>1</Qty></Item><Item><Code>N2</Code></Item></Response>",
			run("Items", "Synchronize", "<Parameters><Record><old><Item><Code>B7</Code><Descr>Bolt</Descr></Item></old>"
				+ "<new><Item><Code>B7</Code><Descr>Bolt M6</Descr><Qty>5</Qty></Item></new></Record>"
				+ "<Record><new><Item><Code>W1</Code><Qty>1</Qty></Item></new></Record>"
				+ "<Record><old><Item><Code>N2</Code></Item></old></Record><Unconditional>true</Unconditional></Parameters>"));
		assertEquals(SUCCESS, m_status);
		// the manager got each record as a change: it holds the new objects, not the old ones
		Iterator held = ((BusinessObjectManager) m_managers.lastElement()).getIterator();
		StringBuffer descriptions = new StringBuffer();
		while (held.hasMoreElements())
			descriptions.append(((Item) held.nextElement()).getDescr()).append(';');
		// Bolt M6 comes from the first record's new object, and null from W1, which has no Descr.
		// N2 has no new object, so it is not held.
		assertEquals("Bolt M6;null;", descriptions.toString());
	}

	@Test
	void gwNetListThroughTheNetlistManager() throws Exception
	{
		replies("erp");
		// The RecordSet holds an update tuple with old and new rows and an insert tuple with only
		// new; the cursor ends at node 2.
		assertEquals("<Response><Result><RecordSet>"
			+ "<tuple RecordStatus=\"U\"><old><orders><orno>1001</orno><cuno>C7</cuno></orders></old>"
			+ "<new><orders><orno>1001</orno><cuno>C9</cuno></orders></new></tuple>"
			+ "<tuple RecordStatus=\"I\"><new><orders><orno>1002</orno><cuno>C3</cuno></orders></new></tuple>"
			+ "</RecordSet><cursor><Node>2</Node></cursor></Result></Response>", run("NetList", "GWNetList", GW_NETLIST));
		assertEquals(SUCCESS, m_status);
	}

	@Test
	void gwNetListErrorGivesTheErrorDocument() throws Exception
	{
		replies("erp-error");
		// With an error reply the RecordSet stays empty. The status carries the table as Field
		// with the reply's error code and text.
		assertEquals("<Response><Result><RecordSet/></Result></Response>", run("NetList", "GWNetList", GW_NETLIST));
		assertEquals("<RequestStatus><result>Failure</result><Errors><error><Field>orders</Field>"
			+ "<errorCode>104</errorCode><errorText>Table orders is not audited</errorText></error></Errors>"
			+ "</RequestStatus>", m_status);
	}

	@Test
	void failuresGiveAStatusDocument() throws Exception
	{
		// An unknown parameter element makes run itself throw InvalidParameterException naming the
		// element, and no manager is recorded.
		assertEquals("Invalid Parameter : Colour", assertThrows(InvalidParameterException.class,
			() -> run("Items", "listItems", "<Parameters><Colour>red</Colour></Parameters>")).getMessage());
		assertEquals(0, m_managers.size());

		// Item returns an iterator, but its name says neither list nor net change
		assertEquals("<Response/>", run("Items", "Item", "<Parameters><Code>A</Code></Parameters>"));
		assertTrue(m_status.startsWith("<RequestStatus><result>Failure</result><Errors><error><errorLevel>"
			+ "infrastructure</errorLevel><errorSeverity>fatal</errorSeverity><errorText>Method: Item, is not a "
			+ "valid method name.</errorText>"), m_status);

		// Count 0 leaves the range empty, so net change fails with a no-records status and an
		// empty Response.
		assertEquals("<Response/>", run("Items", "netChangeItems", "<Parameters><Code>C</Code><Count>0</Count></Parameters>"));
		assertTrue(m_status.contains("<errorText>No Records found in the given Range of input</errorText>"), m_status);
	}

	@Test
	void commentsInARequestAreSkipped() throws Exception
	{
		// A comment inside Parameters is not taken for a Record, so Synchronize reports that no
		// Record tag is found.
		run("Items", "Synchronize", "<Parameters><!-- no records --><Unconditional>true</Unconditional></Parameters>");
		assertTrue(m_status.contains("<errorText>Record Tag is not found</errorText>"), m_status);
		Node parameters = new Conversions().StringToDocument("<Parameters><!-- none --><Code>A</Code></Parameters>")
			.getDocumentElement();
		// getNode passes over the comment, finds no Qty child and returns null.
		assertNull(new XMLReader().getNode(parameters, "Qty"));
	}

	@Test
	void versionComesFromTheRepositoryOfTheObjectAsked() throws Exception
	{
		BusinessObjectLocator locator = new BusinessObjectLocator();
		// The locator maps the object name Items to its manager class name, and NetList to its
		// manager version string.
		assertEquals(ItemManager.class.getName(), locator.getBusinessObjectManager("Items"));
		assertEquals("B50c.1.w", locator.getBOIManagerVersion("NetList"));
	}

	@Test
	void closeAllClosesTheManagersOfTheRequests() throws Exception
	{
		// dil.Request.close() calls this with its managers once execute has set its connector;
		// execute itself does not get past the licence check here
		run("Items", "listItems", "<Parameters><Code>A</Code><Count>1</Count></Parameters>");
		run("Items", "listItems", "<Parameters><Code>B</Code><Count>1</Count></Parameters>");
		// Each run records one manager, so two runs give two.
		assertEquals(2, m_managers.size());
		// closeAll closes each recorded manager, so a later close on any of them throws.
		assertTrue(m_connector.closeAll(m_managers));
		for (int i = 0; i < m_managers.size(); i++) {
			BusinessObjectManager manager = (BusinessObjectManager) m_managers.elementAt(i);
			assertEquals("This manager is already closed", assertThrows(BoiException.class, manager::close).getMessage());
		}
		// A second closeAll on managers that are already closed still returns true.
		assertTrue(m_connector.closeAll(m_managers));
	}
}
