/*
 * Checks that an owcorba.cfg with an invalid [general] line makes CorbaConnector.orb() fail with a
 * ConnectorSystemException naming the line and its section. It also checks that
 * CorbaServerArgs.parse accepts an array or one space-separated string, looks names up without
 * regard to case, and turns javaprop: entries into system properties.
 */
package com.garrarix.owimpl.b3.corbaconnector;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Command line arguments, and an owcorba.cfg with an invalid line (read once per JVM).
 */
class ConfigAndArgsTest
{
	@TempDir
	static Path s_dir;

	@Test
	void invalidGeneralLineStopsTheOrb() throws Exception
	{
		Files.writeString(s_dir.resolve("owcorba.cfg"), "[general]\norb = VisiBroker\n");
		// orb() reads owcorba.cfg from user.dir, and the file is read once per JVM, so this must
		// be set before anything else in the JVM touches the config.
		System.setProperty("user.dir", s_dir.toString());
		ConnectorSystemException e = assertThrows(ConnectorSystemException.class, () -> CorbaConnector.orb());
		assertTrue(e.getMessage().contains(
			"Invalid line \"orb = VisiBroker\" in CORBA config file in section: [general]"), e.getMessage());
	}

	@Test
	void argumentsAreNamesAndValuesOrSystemProperties()
	{
		// Each entry is split at its first '=': "javaprop:test.Prop=a=b" sets test.Prop to "a=b"
		// and is not kept as an argument.
		CorbaServerArgs.parse(new String[] { "CorbaServer=S1", "javaprop:test.Prop=a=b" });
		CorbaServerArgs.parse("BusComponent=BC asmport=7");
		// Values from both parse calls coexist, and "CorbaServer" is found as "corbaserver".
		assertEquals("S1", CorbaServerArgs.get("corbaserver"));
		assertEquals("BC", CorbaServerArgs.get("BUSCOMPONENT"));
		assertEquals("7", CorbaServerArgs.get(CorbaServerArgs.ARG_ASMPORT));
		assertEquals("a=b", System.getProperty("test.Prop"));
		assertNull(CorbaServerArgs.get("javaprop:test.prop"));
	}

	@Test
	void argumentWithoutEqualsSignIsSkipped()
	{
		// "-v" has no '=' and is dropped without error, while the following entry still parses.
		CorbaServerArgs.parse(new String[] { "-v", "buscomponent=BC2" });
		assertEquals("BC2", CorbaServerArgs.get("buscomponent"));
	}
}
