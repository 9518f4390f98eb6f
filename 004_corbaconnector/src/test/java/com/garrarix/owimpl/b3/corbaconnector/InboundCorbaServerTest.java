/*
 * Runs one InboundCorbaServer in a daemon thread for the whole class, configured by CFG written to
 * a temporary user.dir. A separate client ORB reaches it with corbaloc URLs on a free loopback
 * port. start waits until the server answers, the tests then exercise a served call, the
 * WrapperLocator, outbound references, ClassFinder and the DirectoryConfig mappings, and stop
 * shuts both ORBs down. stop then checks that the server thread ended and closed its wrapper.
 * Every test shares this config, so its lines drive all expected values.
 */
package com.garrarix.owimpl.b3.corbaconnector;

import static org.junit.jupiter.api.Assertions.*;

import com.garrarix.owimpl.b3.corbaconnector.wrappers.BoiWrapper_Echo;
import com.garrarix.owimpl.b3.corbaconnector.wrappers.Echo;
import com.garrarix.owimpl.b3.corbaconnector.wrappers.EchoHelper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The inbound server with orb=VisiBroker (on JacORB), outbound objects and the inbound wrapper
 * set-up, with the owcorba.cfg below (one JVM per test class).
 */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class InboundCorbaServerTest
{
	/**
	 * [packages] lists a missing package first, so ClassFinder must skip it, then the test wrapper
	 * package, then "*" for fully qualified names. Inbound keys are server|package|class, a "null"
	 * server and a bare package. Outbound keys are BC|interface with a '|'-separated reference
	 * list, plus a bare BC default.
	 */
	static final String CFG = String.join("\n",
		"# test configuration",
		"[general]",
		"orb=VisiBroker",
		"[packages]",
		"no.such.pkg",
		"com.garrarix.owimpl.b3.corbaconnector.wrappers",
		"*",
		"[inbound]",
		" TestServer | wrappers | Echo = EchoBC",
		"null|p|C=NullBC",
		"p=PkgBC",
		"[outbound]",
		"BC|Order = IOR:0001 | host",
		"BC=DefaultRef",
		"");

	@TempDir
	static Path s_dir;
	static int s_port;
	static InboundCorbaServer s_server;
	static org.omg.CORBA.ORB s_client;

	@BeforeAll
	static void start() throws Exception
	{
		Files.writeString(s_dir.resolve("owcorba.cfg"), CFG);
		System.setProperty("user.dir", s_dir.toString());
		// Port 0 asks the system for a free port; the socket is closed at once and only its number
		// is kept for OAPort.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			s_port = s.getLocalPort();
		}
		// jacorb.implname and the corbaserver name become the first two path segments of the
		// corbaloc keys built in object().
		s_server = new InboundCorbaServer(new String[] {
			"corbaserver=TestServer javaprop:jacorb.implname=TestImpl"
			+ " javaprop:OAIAddr=localhost javaprop:OAPort=" + s_port });
		s_server.setDaemon(true);
		s_server.start();
		s_client = org.omg.CORBA.ORB.init((String[])null, null);
		// Polls until _non_existent goes through, 200 ms apart; since the throw needs i > 50, the
		// 52nd failure is rethrown.
		for (int i = 0; ; i++)
		{
			try
			{
				object("Echo")._non_existent();
				break;
			}
			catch (org.omg.CORBA.SystemException e)
			{
				// not serving yet
				if (i > 50)
					throw e;
				Thread.sleep(200);
			}
		}
	}

	@AfterAll
	static void stop() throws Exception
	{
		s_client.shutdown(false);
		// Shutting down the connector's ORB ends the server's run, so the thread must exit within
		// ten seconds, having called closeWrapper.
		CorbaConnector.orb().shutdown(false);
		s_server.join(10000);
		assertFalse(s_server.isAlive());
		assertTrue(BoiWrapper_Echo.s_closed, "wrapper closed at cleanup");
	}

	/** A reference of the client ORB: its calls go through the server's port. */
	static org.omg.CORBA.Object object(String id)
	{
		return s_client.string_to_object(
			"corbaloc::localhost:" + s_port + "/TestImpl/TestServer/" + id);
	}

	/** A call reaches BoiWrapper_Echo, found in the second listed package, whose manager is set up for EchoBC. */
	@Test
	void servesCallThroughWrapperAndInitializesManager()
	{
		// Both answers carry EchoBC, the bus component of the inbound line TestServer | wrappers |
		// Echo.
		Echo echo = EchoHelper.narrow(object("Echo"));
		assertEquals("Echo:hello@EchoBC", echo.echo("hello"));
		assertEquals("Echo:again@EchoBC", echo.echo("again"));
	}

	/** Called directly: on JacORB 3.9 a servant locator's exception gets no reply to the client. */
	@Test
	void missingWrapperIsAConnectorSystemException()
	{
		// The object id bytes are taken as the interface name, so "Nothing" leads to a lookup of
		// BoiWrapper_Nothing, which no listed package has.
		WrapperLocator wl = new WrapperLocator();
		ConnectorSystemException e = assertThrows(ConnectorSystemException.class,
			() -> wl.preinvoke("Nothing".getBytes(), null, "echo", null));
		assertTrue(e.getMessage().contains("BoiWrapper_Nothing"));
	}

	@Test
	void getCorbaObjectNarrowsAnIor()
	{
		// The IOR of the served Echo object is the only reference entry, so the narrowed outbound
		// object calls back into this server.
		String ior = s_client.object_to_string(object("Echo"));
		Object o = CorbaConnector.getCorbaObject(Echo.class.getName(), new String[] { ior });
		assertTrue(o instanceof Echo);
		assertEquals("Echo:out@EchoBC", ((Echo)o).echo("out"));
		assertThrows(ConnectorSystemException.class,
			() -> CorbaConnector.getCorbaObject("no.such.Iface", new String[] { ior }));
	}

	@Test
	void classFinderSearchesThePackagesInOrder() throws Exception
	{
		// BoiWrapper_Echo is found in the second package after no.such.pkg fails, java.lang.String
		// only through "*", and BoiWrapper_None nowhere.
		assertEquals(BoiWrapper_Echo.class, ClassFinder.LoadClass("BoiWrapper_Echo"));
		assertEquals(String.class, ClassFinder.LoadClass("java.lang.String"));
		assertThrows(ClassNotFoundException.class, () -> ClassFinder.LoadClass("BoiWrapper_None"));
	}

	/** Most specific key first: IOR, server|pkg|class, server|pkg, pkg|class, pkg. */
	@Test
	void inboundMappingOrder()
	{
		// "IOR:x" maps to nothing, so the other keys decide: TestServer|wrappers|Echo matches
		// exactly, a null server matches the "null|p|C" line, server Other falls back to package
		// p, and package q has no entry.
		assertEquals("EchoBC", DirectoryConfig.getBusComponent("IOR:x", "TestServer", "wrappers", "Echo"));
		assertEquals("NullBC", DirectoryConfig.getBusComponent("IOR:x", null, "p", "C"));
		assertEquals("PkgBC", DirectoryConfig.getBusComponent("IOR:x", "Other", "p", "C"));
		assertThrows(ConnectorSystemException.class,
			() -> DirectoryConfig.getBusComponent("IOR:x", "TestServer", "q", "C"));
	}

	@Test
	void outboundMapping()
	{
		// Order under BC returns both parts of its line, any other interface under BC gets the BC
		// default, and XY has no entry.
		assertArrayEquals(new String[] { "IOR:0001", "host" }, DirectoryConfig.getObjectReference("Order", "BC"));
		assertArrayEquals(new String[] { "DefaultRef" }, DirectoryConfig.getObjectReference("Other", "BC"));
		assertThrows(ConnectorSystemException.class, () -> DirectoryConfig.getObjectReference("Order", "XY"));
	}
}
