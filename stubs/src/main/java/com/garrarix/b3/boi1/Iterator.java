// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1).
package com.garrarix.b3.boi1;

/**
 * Walks the business objects a manager method returns.
 */
public interface Iterator
{
	boolean hasMoreElements();

	Object nextElement();
}
