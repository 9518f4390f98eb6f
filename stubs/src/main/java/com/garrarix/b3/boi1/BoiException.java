// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1).
package com.garrarix.b3.boi1;

/**
 * Thrown by business object managers.
 */
public class BoiException extends Exception
{
	public BoiException(String msg)
	{
		super(msg);
	}
}
