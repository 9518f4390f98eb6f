// Stand-in for the host platform's business object metadata (com.garrarix.b3.boi1.metadata).
package com.garrarix.b3.boi1.metadata;

/**
 * The type of a parameter or member: a primal value, a business object or an iterator.
 */
public interface IObjectMetadata
{
	/** the Java type name of a primal value, the class name of a business object */
	String getTypeName();

	boolean isReadOnly();
}
