/*
 * Captures what COMServerComponentInfo.main prints. It checks the full version info with no
 * arguments and the bare version with the argument "V".
 */
package com.garrarix.owimpl.b3.COM;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * The COM connector's version info.
 */
class COMServerComponentInfoTest
{
	static String run(String... args)
	{
		// System.out is swapped for a buffer and restored in finally, even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			COMServerComponentInfo.main(args);
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	void printsTheVersionInfo()
	{
		String info = run();
		assertTrue(info.startsWith("Connector for COM\n"), info);
		assertTrue(info.contains("Version          : 2.7\nPatch level      : 2\n"), info);
		// With the argument "V" only the version number and a newline are printed.
		assertEquals("2.7\n", run("V"));
	}
}
