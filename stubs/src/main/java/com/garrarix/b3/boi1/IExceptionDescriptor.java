// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1).
package com.garrarix.b3.boi1;

/**
 * One error or warning carried by a BoiException.
 */
public interface IExceptionDescriptor
{
	String[] getMessage();

	boolean isError();
}
