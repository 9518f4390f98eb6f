// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1).
package com.garrarix.b3.boi1;

/**
 * Thrown by business object managers; it may carry descriptors of the errors.
 */
public class BoiException extends Exception
{
	private final IExceptionDescriptor[] m_descriptors;

	public BoiException(String msg)
	{
		this(msg, new IExceptionDescriptor[0]);
	}

	public BoiException(String msg, IExceptionDescriptor[] descriptors)
	{
		super(msg);
		m_descriptors = descriptors;
	}

	public IExceptionDescriptor[] getDescriptors()
	{
		return m_descriptors;
	}
}
