// Stand-in for the host platform's business object metadata (com.garrarix.b3.boi1.metadata).
package com.garrarix.b3.boi1.metadata;

/**
 * Carries out a method call described by method metadata.
 */
public interface IMethodAdapter
{
	/** args are converted to the parameters' Java types */
	Object invoke(Object target, Object[] args) throws Exception;
}
