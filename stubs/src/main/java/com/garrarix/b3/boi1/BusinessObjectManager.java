// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1).
package com.garrarix.b3.boi1;

/**
 * A manager of business objects, initialized for a bus component and closed once.
 */
public abstract class BusinessObjectManager
{
	private String m_componentName;
	private boolean m_closed;

	public void initialize(String componentName) throws BoiException
	{
		m_componentName = componentName;
	}

	public String getComponentName()
	{
		return m_componentName;
	}

	public void close() throws BoiException
	{
		if (m_closed)
			throw new BoiException("This manager is already closed");
		m_closed = true;
	}
}
