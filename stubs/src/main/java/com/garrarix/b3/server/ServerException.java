// Stand-in for the host platform's server runtime (com.garrarix.b3.server).
package com.garrarix.b3.server;

/**
 * Thrown when a dispatched call fails.
 */
public class ServerException extends Exception
{
	public ServerException(String msg)
	{
		super(msg);
	}
}
