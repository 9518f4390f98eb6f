// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1).
package com.garrarix.b3.boi1;

import java.util.Vector;

/**
 * Makes user infos and user sessions.
 */
public class BoiToolkit
{
	private static final BoiToolkit s_toolkit = new BoiToolkit();

	public static BoiToolkit getDefaultToolkit()
	{
		return s_toolkit;
	}

	public IUserInfo createUserInfo()
	{
		return new UserInfo();
	}

	public IUserSession createUserSession(IUserInfo userInfo)
	{
		return new UserSession(userInfo);
	}

	private static class UserInfo implements IUserInfo
	{
		private String m_username;
		private String m_password;

		public void setUsername(String username)
		{
			m_username = username;
		}

		public void setPassword(String password)
		{
			m_password = password;
		}

		public String getUsername()
		{
			return m_username;
		}
	}

	private static class UserSession implements IUserSession
	{
		private final IUserInfo m_userInfo;
		private final Vector m_managers = new Vector();

		UserSession(IUserInfo userInfo)
		{
			m_userInfo = userInfo;
		}

		public void addManager(BusinessObjectManager manager)
		{
			m_managers.addElement(manager);
		}
	}
}
