/*
 * Runs DotNetServerComponentInfo.main with System.out captured, and checks the text it prints with
 * no argument, with "g" and with "h".
 */
package com.garrarix.owimpl.b3.dotnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * The version info of the 6.0 build.
 */
class DotNetServerComponentInfoTest
{
	/**
	 * Swaps System.out for a buffer while main runs and restores it in finally, so a failing main
	 * cannot leave later tests writing into the buffer.
	 */
	static String run(String... args)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			DotNetServerComponentInfo.main(args);
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	void printsTheSixZeroBuild()
	{
		String info = run();
		assertTrue(info.startsWith("Connector for .Net\n"), info);
		assertTrue(info.contains("Version          : 6.0\nPatch level      : 2\nBuild            : 61\n"), info);
		assertEquals("20060724150333220011129957385405\n", run("g"));
		assertTrue(run("h").startsWith("Syntax: "));
	}
}
