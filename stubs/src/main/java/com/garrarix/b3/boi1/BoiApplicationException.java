// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1).
package com.garrarix.b3.boi1;

/**
 * Thrown when the application behind a manager refuses a call.
 */
public class BoiApplicationException extends BoiException
{
	public BoiApplicationException(String msg)
	{
		super(msg);
	}

	public BoiApplicationException(String msg, IExceptionDescriptor[] descriptors)
	{
		super(msg, descriptors);
	}
}
