/*
 * Runs Dispatcher.main in a child JVM on the same class path and checks its exit code and its
 * combined output. A licence refusal and a missing buscomponent argument each end with status 1.
 */
package com.garrarix.owimpl.b3.corbaconnector;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Dispatcher.main in a child JVM, with the log on (log.mask 0x200).
 */
class DispatcherTest
{
	static String run(int status, String... args) throws Exception
	{
		String[] cmd = new String[4 + args.length];
		cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		cmd[1] = "-Dlog.mask=0x200";
		cmd[2] = "-cp";
		cmd[3] = System.getProperty("java.class.path");
		// Holds the four JVM options, the main class at index 4, then the arguments from index 5,
		// so two arguments give seven entries.
		String[] all = new String[cmd.length + 1];
		System.arraycopy(cmd, 0, all, 0, 4);
		all[4] = Dispatcher.class.getName();
		System.arraycopy(args, 0, all, 5, args.length);
		// stderr is merged into stdout, and all output is read before waiting, so the child cannot
		// block on a full pipe.
		Process p = new ProcessBuilder(all).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertTrue(p.waitFor(30, TimeUnit.SECONDS));
		// A wrong status fails with the child's whole output as the message.
		assertEquals(status, p.exitValue(), out);
		return out;
	}

	@Test
	void licenceRefusedExitsOne() throws Exception
	{
		String out = run(1, "buscomponent=BC");
		assertTrue(out.contains("Can not start CORBA Connector dispatcher"), out);
		assertTrue(out.contains("LicenseException: No license available for product 60815"), out);
	}

	@Test
	void noBusComponentExitsOne() throws Exception
	{
		assertTrue(run(1, "asmport=4711").contains("No buscomponent specified"));
	}
}
