/*
 * Runs the .NET Server main and ServerDialog each in a child JVM through the shared java helper,
 * since both end the process, and checks exit code, stdout and stderr. The licence check refuses
 * every case, so the tests cover how the refusal is reported: as an exception on the console with
 * exit 1, as an activation error to an ASM port with exit 0, or as an initialization error in the
 * window. They also cover argument errors and a window without the native bridge.
 */
package com.garrarix.owimpl.b3.dotnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.garrarix.owimpl.b3.COM.ServerTest.java;

import org.junit.jupiter.api.Test;

import com.garrarix.owimpl.b3.COM.ServerTest.Run;

/**
 * The .NET server on the console and in a window, each in a child JVM (the mains
 * exit the process). The runtime's licence check refuses product 7064.
 */
class ServerTest
{
	static final String REFUSAL = "No license available for product 7064: the license server refused the request";

	@Test
	void consoleRefusesTheLicenceAndExits1() throws Exception
	{
		// One argument, the bus component, starts the console server; the refusal is printed after
		// the banner and the process exits 1.
		Run r = java(false, true, Server.class.getName(), "MyBC");
		assertEquals(1, r.exit);
		assertEquals("Server for .NET\n(c) Copyright 2005 Example Software B.V., a subsidiary of Example Holdings, Inc.\n\n"
			+ "com.garrarix.b3.server.ServerLicenseException: " + REFUSAL + "\n", r.out);
		assertTrue(r.err.contains(".NET SERVER: Starting BC='MyBC'"), r.err);
	}

	@Test
	void activationReportsTheRefusalToTheAsmPort() throws Exception
	{
		// With -asmp, the refusal goes to that port as an activation error and the process exits
		// 0.
		Run r = java(false, true, Server.class.getName(), "MyBC", "-asmp", "4711");
		assertEquals(0, r.exit);
		assertTrue(r.out.endsWith("\nASM at port 4711: activation error: "
			+ "com.garrarix.b3.server.ServerLicenseException: " + REFUSAL + "\n"), r.out);
		assertTrue(r.err.contains(".NET SERVER: License error, "), r.err);
	}

	@Test
	void twoArgumentsShowTheUsage() throws Exception
	{
		// Two arguments are rejected: one, or three with the flag, are accepted.
		Run r = java(false, true, Server.class.getName(), "MyBC", "4711");
		assertEquals(1, r.exit);
		assertTrue(r.out.endsWith("\n\nusage : Server <BusComponentId> [-asmp <ASM Port Nr>]\n"), r.out);
	}

	@Test
	void windowShowsTheRefusalAsInitError() throws Exception
	{
		// The COM ServerTest class is the main class, with ServerDialog as its argument; its
		// stderr shows that the native bridge was initialized before the check.
		Run r = java(true, true, com.garrarix.owimpl.b3.COM.ServerTest.class.getName(), ServerDialog.class.getName());
		assertEquals(0, r.exit, r.err);
		assertTrue(r.out.contains("title: Connector for .Net\n"), r.out);
		assertTrue(r.out.contains("\nVersion 2.7, patch level 2\n"), r.out);
		assertTrue(r.out.contains("\nInitialization error: " + REFUSAL + "\n"), r.out);
		// the native bridge was initialized before the licence check, and logged through LogWrap
		assertTrue(r.err.contains("ServerLog: COM SERVER IMPL: initialized"), r.err);
	}

	@Test
	void threeArgumentsNeedTheFlagAndAPortNumber() throws Exception
	{
		// A wrong flag is rejected by name, whereas "-ASMP" below is accepted and fails only on
		// its port.
		Run r = java(false, true, Server.class.getName(), "MyBC", "-port", "4711");
		assertEquals(1, r.exit);
		assertTrue(r.out.endsWith("usage : Server <BusComponentId> [-asmp <ASM Port Nr>]\n"), r.out);
		assertTrue(r.err.contains(".NET SERVER: Wrong arguments passed. expecting '-asmp'"), r.err);

		// the port is read before any server starts: no licence request
		r = java(false, true, Server.class.getName(), "MyBC", "-ASMP", "port");
		assertEquals(1, r.exit);
		// "port" fails integer parsing before any licence request, so the refusal never appears.
		assertTrue(r.err.contains("java.lang.NumberFormatException: For input string: \"port\""), r.err);
		assertFalse(r.out.contains(REFUSAL), r.out);
	}

	@Test
	void windowWithoutTheNativeBridgeFailsFatally() throws Exception
	{
		// The same window start with the other flag off cannot load java2cpp_com, exits 1 and
		// never reaches the licence check.
		Run r = java(true, false, com.garrarix.owimpl.b3.COM.ServerTest.class.getName(), ServerDialog.class.getName());
		assertEquals(1, r.exit);
		assertTrue(r.out.contains("\nCannot start connector, Check your installation, no java2cpp_com in java.library.path"),
			r.out);
		assertFalse(r.out.contains(REFUSAL), r.out);
	}
}
