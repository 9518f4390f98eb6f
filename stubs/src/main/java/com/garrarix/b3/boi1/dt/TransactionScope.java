// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1.dt).
package com.garrarix.b3.boi1.dt;

/**
 * The scope of the transaction a manager's synchronize() runs in.
 */
public class TransactionScope
{
	/** one transaction for all changes recorded on the manager */
	public static final TransactionScope MANAGER = new TransactionScope("manager");

	private final String m_name;

	private TransactionScope(String name)
	{
		m_name = name;
	}

	public String toString()
	{
		return m_name;
	}
}
