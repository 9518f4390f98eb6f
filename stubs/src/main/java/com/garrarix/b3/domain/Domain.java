// Stand-in for the host platform's domain repository (com.garrarix.b3.domain).
package com.garrarix.b3.domain;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;

/**
 * Opens a repository file (.rep). The file is plain UTF-8 text, one BOI per line:
 * <pre>
 *   &lt;BOI name&gt;=&lt;manager class&gt;,&lt;version&gt;
 * </pre>
 * Spaces around the parts are dropped; the manager class and the version may be empty. Blank
 * lines and lines starting with # are skipped. Any other line makes the file corrupt
 * (IOException).
 */
public class Domain implements IDomain
{
	private final Hashtable m_bois = new Hashtable();

	private Domain()
	{
	}

	/** throws FileNotFoundException when there is no such file */
	public static IDomain open(String absolutePath) throws IOException
	{
		return read(new FileInputStream(absolutePath), absolutePath);
	}

	public static IDomain open(URL url) throws IOException
	{
		return read(url.openStream(), url.toString());
	}

	public IBoiDescriptor getBoi(String boiName)
	{
		return (IBoiDescriptor) m_bois.get(boiName);
	}

	private static IDomain read(InputStream in, String name) throws IOException
	{
		Domain domain = new Domain();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try
		{
			String line;
			for (int number = 1; (line = reader.readLine()) != null; number++)
			{
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				int equals = line.indexOf('=');
				int comma = line.indexOf(',', equals + 1);
				if (equals <= 0 || comma < 0)
					throw new IOException(name + ", line " + number
						+ ": not <BOI name>=<manager class>,<version>");
				domain.m_bois.put(line.substring(0, equals).trim(), new BoiDescriptor(
					line.substring(equals + 1, comma).trim(), line.substring(comma + 1).trim()));
			}
		}
		finally
		{
			reader.close();
		}
		return domain;
	}

	private static class BoiDescriptor implements IBoiDescriptor
	{
		private final String m_managerClass;
		private final String m_version;

		BoiDescriptor(String managerClass, String version)
		{
			m_managerClass = managerClass;
			m_version = version;
		}

		public String getManagerClass()
		{
			return m_managerClass;
		}

		public String getVersion()
		{
			return m_version;
		}
	}
}
