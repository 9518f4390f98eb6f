/*
 * Starts an InboundCorbaServer with orb=OrbixWeb on a free loopback port and calls an object whose
 * key "m1:Echo" is not connected beforehand. The ORB therefore asks its registered loaders, which
 * load the orbixweb BoiWrapper_Echo from the listed package. The answer shows that the marker
 * reached initWrapper. Shutting the connector's ORB down must end the serving thread and close the
 * wrapper.
 */
package com.garrarix.owimpl.b3.corbaconnector;

import static org.junit.jupiter.api.Assertions.*;

import com.garrarix.owimpl.b3.corbaconnector.wrappers.EchoHelper;
import com.garrarix.owimpl.b3.corbaconnector.wrappers.orbixweb.BoiWrapper_Echo;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The inbound server with orb=OrbixWeb: impl_is_ready serves until shutdown (no timeout), and a
 * call for "marker:Echo" is loaded by the WrapperLoader from the listed package.
 */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class OrbixWebServerTest
{
	@TempDir
	static Path s_dir;

	@Test
	void servesCallThroughWrapperLoaderUntilShutdown() throws Exception
	{
		// Only the orbixweb package is listed, so the POA-side BoiWrapper_Echo with the same
		// simple name cannot be picked.
		Files.writeString(s_dir.resolve("owcorba.cfg"), String.join("\n",
			"[general]", "orb=OrbixWeb",
			"[packages]", "com.garrarix.owimpl.b3.corbaconnector.wrappers.orbixweb", ""));
		System.setProperty("user.dir", s_dir.toString());
		int port;
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			port = s.getLocalPort();
		}
		InboundCorbaServer server = new InboundCorbaServer(new String[] {
			"corbaserver=OwServer javaprop:jacorb.implname=OwImpl"
			+ " javaprop:OAIAddr=localhost javaprop:OAPort=" + port });
		server.setDaemon(true);
		server.start();

		org.omg.CORBA.ORB client = org.omg.CORBA.ORB.init((String[])null, null);
		// The path is the implname, then the server name, which names the POA, then the key
		// marker:interface.
		String url = "corbaloc::localhost:" + port + "/OwImpl/OwServer/m1:Echo";
		String answer = null;
		// Repeats until a call returns, every 200 ms, and rethrows the 52nd failure.
		for (int i = 0; answer == null; i++)
		{
			try
			{
				answer = EchoHelper.narrow(client.string_to_object(url)).echo("hi");
			}
			catch (org.omg.CORBA.SystemException e)
			{
				// not serving yet
				if (i > 50)
					throw e;
				Thread.sleep(200);
			}
		}
		// Interface Echo, marker m1 and the sent text, joined by ':'.
		assertEquals("Echo:m1:hi", answer);

		client.shutdown(false);
		// The server serves with no timeout here, so only this shutdown lets its thread finish.
		CorbaConnector.orb().shutdown(false);
		server.join(10000);
		assertFalse(server.isAlive());
		assertTrue(BoiWrapper_Echo.s_closed, "wrapper closed at cleanup");
	}
}
