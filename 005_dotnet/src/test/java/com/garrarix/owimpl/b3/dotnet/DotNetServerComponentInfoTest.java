/*
 * Captures what DotNetServerComponentInfo.main prints to System.out and checks the product heading
 * and the version and patch-level lines, and that the argument "d" prints only the build
 * timestamp.
 */
package com.garrarix.owimpl.b3.dotnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * The version info of the 2.7 build.
 */
class DotNetServerComponentInfoTest
{
	static String run(String... args)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush puts all output in buf, and the finally block restores System.out even if main
		// throws.
		System.setOut(new PrintStream(buf, true));
		try {
			DotNetServerComponentInfo.main(args);
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	void printsTheTwoSevenBuild()
	{
		String info = run();
		assertTrue(info.startsWith("Connector for .Net\n"), info);
		assertTrue(info.contains("Version          : 2.7\nPatch level      : 2\nBuild date"), info);
		assertEquals("12:20:46 10-05-2006 UTC\n", run("d"));
	}
}
