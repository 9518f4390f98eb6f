// Stand-in for the host platform's legacy directory (com.garrarix.b3.legacydirectory).
package com.garrarix.b3.legacydirectory;

import com.garrarix.b3.boi1.BoiToolkit;
import com.garrarix.b3.boi1.IUserInfo;
import com.valmeren.services.directory.DirectoryException;

import java.util.Hashtable;

/**
 * The directory of bus components. Every named component has an entry; the user kept for a
 * component comes from the system properties "legacydirectory.<component>.user" and
 * "legacydirectory.<component>.password" (none when not set).
 */
public class DirectoryToolkit
{
	private static final DirectoryToolkit s_toolkit = new DirectoryToolkit();

	private final Hashtable m_components = new Hashtable();

	public static DirectoryToolkit getDefaultToolkit()
	{
		return s_toolkit;
	}

	/**
	 * @throws DirectoryException when the name is empty
	 */
	public synchronized IBusComponent getBusComponent(String name) throws DirectoryException
	{
		if (name == null || name.length() == 0)
			throw new DirectoryException("No bus component name given");
		IBusComponent bc = (IBusComponent)m_components.get(name);
		if (bc == null)
		{
			IUserInfo admin = BoiToolkit.getDefaultToolkit().createUserInfo();
			admin.setUsername(System.getProperty("legacydirectory." + name + ".user", ""));
			admin.setPassword(System.getProperty("legacydirectory." + name + ".password", ""));
			bc = new BusComponent(admin);
			m_components.put(name, bc);
		}
		return bc;
	}

	private static class BusComponent implements IBusComponent
	{
		private final IUserInfo m_admin;

		BusComponent(IUserInfo admin)
		{
			m_admin = admin;
		}

		public IUserInfo getTotalAdministrator()
		{
			return m_admin;
		}
	}
}
