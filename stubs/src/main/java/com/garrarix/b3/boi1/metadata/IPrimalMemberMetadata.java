// Stand-in for the host platform's business object metadata (com.garrarix.b3.boi1.metadata).
package com.garrarix.b3.boi1.metadata;

import com.garrarix.b3.boi1.BusinessObject;

/**
 * A primal member, also read and written as text.
 */
public interface IPrimalMemberMetadata extends IMemberMetadata
{
	void setValueFromString(BusinessObject bo, String value);

	/** one value per entry; null leaves the member as it is */
	void setValueFromString(BusinessObject bo, String[] values);

	/** a String, or a String[] when the cardinality is not 1 */
	Object getValueToString(BusinessObject bo);
}
