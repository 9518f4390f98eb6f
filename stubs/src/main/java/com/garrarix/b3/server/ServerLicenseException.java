// Stand-in for the host platform's server runtime (com.garrarix.b3.server).
package com.garrarix.b3.server;

/**
 * Thrown when the licence server refuses the licence of a server runtime.
 */
public class ServerLicenseException extends Exception
{
	public ServerLicenseException(String msg)
	{
		super(msg);
	}
}
