/*
 * Checks the text that XmlConnectorComponentInfo.main prints: the full listing with no argument,
 * and only the version when given "Version".
 */
package com.garrarix.owimpl.xmlconnector.about;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * The XML connector's version info.
 */
class XmlConnectorComponentInfoTest
{
	/**
	 * Captures System.out while main runs and restores it in finally.
	 */
	static String run(String... args)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			XmlConnectorComponentInfo.main(args);
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	void printsTheVersionInfo()
	{
		String info = run();
		assertTrue(info.contains("Version          : 2.3\nPatch level      : 2\n"), info);
		// endsWith fixes the build date as the last line printed.
		assertTrue(info.endsWith("Build date       : 09:24:03 24-07-2003 UTC\n"), info);
		assertEquals("2.3\n", run("Version"));
	}
}
