// Stand-in for the host platform's business object metadata (com.garrarix.b3.boi1.metadata).
package com.garrarix.b3.boi1.metadata;

import com.garrarix.b3.boi1.BusinessObject;

/**
 * Reads and writes one member in a business object's storage.
 */
public interface IMemberAccessor
{
	Object getValue(BusinessObject bo);

	void setValue(BusinessObject bo, Object value);
}
