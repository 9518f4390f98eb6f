// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1).
package com.garrarix.b3.boi1;

/**
 * A user's session; it keeps the business object managers added to it.
 */
public interface IUserSession
{
	void addManager(BusinessObjectManager manager);
}
