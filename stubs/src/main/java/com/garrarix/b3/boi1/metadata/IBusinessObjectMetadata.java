// Stand-in for the host platform's business object metadata (com.garrarix.b3.boi1.metadata).
package com.garrarix.b3.boi1.metadata;

/**
 * A business object type: its members, its XML tag, and new instances of its class.
 */
public interface IBusinessObjectMetadata extends IObjectMetadata
{
	IMemberMetadata[] getMembers();

	/** the XML tag of the business object */
	String getXmlDataType();

	Object newInstance() throws Exception;
}
