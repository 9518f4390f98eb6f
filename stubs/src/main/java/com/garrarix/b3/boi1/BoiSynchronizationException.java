// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1).
package com.garrarix.b3.boi1;

/**
 * Thrown when a manager's synchronize() fails; one descriptor per failed change.
 */
public class BoiSynchronizationException extends BoiApplicationException
{
	public BoiSynchronizationException(String msg, IExceptionDescriptor[] descriptors)
	{
		super(msg, descriptors);
	}
}
