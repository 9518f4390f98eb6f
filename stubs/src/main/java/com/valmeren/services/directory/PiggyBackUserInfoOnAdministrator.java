// Stand-in for the host platform's directory services (com.valmeren.services.directory).
package com.valmeren.services.directory;

import com.garrarix.b3.boi1.IUserInfo;

/**
 * Carries the user kept for a bus component on its administrator, so that the component's
 * business objects run as that user.
 */
public class PiggyBackUserInfoOnAdministrator
{
	/**
	 * True when the administrator carries a user (a default user session is configured).
	 */
	public boolean isPiggyBagged;

	public PiggyBackUserInfoOnAdministrator(IUserInfo administrator)
	{
		isPiggyBagged = administrator != null && administrator.getUsername() != null
			&& administrator.getUsername().length() > 0;
	}
}
