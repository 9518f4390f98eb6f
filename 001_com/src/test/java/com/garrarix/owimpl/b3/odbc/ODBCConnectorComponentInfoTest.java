/*
 * Checks the text that ODBCConnectorComponentInfo.main prints from the registry export. The full
 * listing and the patch level alone are checked in this JVM. The case of a registry without the
 * connector's key runs as a separate java process.
 */
package com.garrarix.owimpl.b3.odbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The version info, read from the registry export of the regedit stand-in on PATH.
 */
class ODBCConnectorComponentInfoTest
{
	/**
	 * Captures System.out around main and restores it in finally; the captured bytes are decoded
	 * with the platform default charset.
	 */
	static String run(String... args)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			ODBCConnectorComponentInfo.main(args);
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	void allInfoComesFromTheRegistryExport()
	{
		String all = run("A");
		assertTrue(all.startsWith("Connector for ODBC\n"), all);
		assertTrue(all.contains("Version          : 6.0\nPatch level      : 2\n"), all);
		assertTrue(all.contains("Build nr         : 61\n"), all);
		assertTrue(all.contains("Config spec      : #Middleware-3_11.cnl09158 OW6_0_2 6.0.2.61\n"
			+ "                   time 24-Jul-2006.16:59\n"), all);
		// The argument "P" prints only the patch level, the same 2 that the full listing shows.
		assertEquals("2\n", run("P"));
	}

	@Test
	void aKeyMissingFromTheRegistryIsNotInstalled(@TempDir File dir) throws Exception
	{
		// the registry is read once per JVM, so this runs in a JVM of its own
		File data = new File(dir, "other.data");
		// The export holds only an unrelated key, so the connector's key is absent.
		Files.writeString(data.toPath(), "[HKEY_LOCAL_MACHINE\\SOFTWARE\\Other]\nVersion=1.0.0\n");
		// Starts the java binary of the running JRE with this JVM's class path, so the child
		// process loads the same classes and runs main with "A".
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
			"-cp", System.getProperty("java.class.path"), ODBCConnectorComponentInfo.class.getName(), "A");
		// REGEDIT_DATA points the child at the export written above.
		pb.environment().put("REGEDIT_DATA", data.getPath());
		// Merging stderr into stdout lets the message be found whichever stream it goes to.
		// Reading all output before waitFor keeps the child from blocking on a full pipe.
		Process p = pb.directory(dir).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		// Exit code 0 means a missing key is reported as text, not as a failure.
		assertEquals(0, p.waitFor());
		assertTrue(out.contains("Connector for ODBC is not installed on this system."), out);
	}
}
