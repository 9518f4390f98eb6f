// Stand-in for the host platform's business object implementation (com.garrarix.b3impl.boi1).
package com.garrarix.b3impl.boi1;

import com.garrarix.b3.dom.Element;

/**
 * An element that stands for a business object; the object is the argument of a call.
 */
public interface IBusinessElementAdapter extends Element
{
	Object getBusinessObject();
}
