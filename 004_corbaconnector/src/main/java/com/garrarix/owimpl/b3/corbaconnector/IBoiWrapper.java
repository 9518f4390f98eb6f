package com.garrarix.owimpl.b3.corbaconnector;

/**
 * Interface of the BoiWrapper_<interface> classes, which serve the inbound
 * CORBA calls of one interface through a business object manager.
 */
public interface IBoiWrapper
{
	/**
	 * Called once, before the first call is served.
	 *
	 * @param interfaceName	Name of the interface (VisiBroker: the object ID)
	 * @param marker		Marker of the object (OrbixWeb), else ""
	 */
	public void initWrapper(String interfaceName, String marker);

	/**
	 * Called when the server stops.
	 */
	public void closeWrapper();
}
