// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1).
package com.garrarix.b3.boi1;

/**
 * The credentials a user session is made for.
 */
public interface IUserInfo
{
	void setUsername(String username);

	void setPassword(String password);

	String getUsername();
}
