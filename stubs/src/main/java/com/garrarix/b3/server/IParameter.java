// Stand-in for the host platform's server runtime (com.garrarix.b3.server).
package com.garrarix.b3.server;

import com.garrarix.b3.dom.Element;

/**
 * A parameter or return value of a dispatched call.
 */
public interface IParameter
{
	/**
	 * The value of a business-object parameter (type 0).
	 */
	Element getValueElement();

	/**
	 * The value type; 0 is a business object.
	 */
	int getType();

	/**
	 * 1 in, 2 out, 3 in/out.
	 */
	int getScope();

	String getValueString();
}
