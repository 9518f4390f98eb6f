// Stand-in for the host platform's business object metadata (com.garrarix.b3.boi1.metadata).
package com.garrarix.b3.boi1.metadata;

import com.garrarix.b3.boi1.BusinessObject;

/**
 * A member of a business object, read and written through its accessor.
 */
public interface IMemberMetadata
{
	String getName();

	IObjectMetadata getType();

	/** 1 for a single value, -1 for unbounded */
	int getCardinalityMax();

	/** true for a primal member written as an XML attribute */
	boolean isAttribute();

	boolean isReadOnly();

	/** the value; an array when the cardinality is not 1 */
	Object getValue(BusinessObject bo);

	/** a value, or an array when the cardinality is not 1 */
	void setValue(BusinessObject bo, Object value);
}
