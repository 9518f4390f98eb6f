// Stand-in for the host platform's business object metadata (com.garrarix.b3.boi1.metadata).
package com.garrarix.b3.boi1.metadata;

/**
 * A primal value type: its Java type and its XML data type ("string", "i4", "dateTime", ...).
 */
public interface IPrimalObjectMetadata extends IObjectMetadata
{
	String getXmlDataType();
}
