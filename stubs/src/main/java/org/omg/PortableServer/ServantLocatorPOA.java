// Stand-in for the old-mapping skeleton org.omg.PortableServer.ServantLocatorPOA, which JacORB's API lacks.
package org.omg.PortableServer;

/**
 * Base class of servant locators written against the old mapping. A servant locator is a local
 * object, so the object it stands for is the locator itself.
 */
public abstract class ServantLocatorPOA extends _ServantLocatorLocalBase
{
	public ServantLocator _this(org.omg.CORBA.ORB orb)
	{
		return this;
	}
}
