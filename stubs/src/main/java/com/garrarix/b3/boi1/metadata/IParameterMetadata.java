// Stand-in for the host platform's business object metadata (com.garrarix.b3.boi1.metadata).
package com.garrarix.b3.boi1.metadata;

/**
 * A parameter or the return value of a method.
 */
public interface IParameterMetadata
{
	String SCOPE_IN = "in";
	String SCOPE_OUT = "out";
	String SCOPE_INOUT = "inout";

	/** SCOPE_IN, SCOPE_OUT or SCOPE_INOUT */
	String getScope();

	String getName();

	IObjectMetadata getType();
}
