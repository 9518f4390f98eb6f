// Stand-in for the host platform's business object metadata (com.garrarix.b3.boi1.metadata).
package com.garrarix.b3.boi1.metadata;

import com.garrarix.b3.boi1.BusinessObjectManager;

/**
 * A method of a manager or business object.
 */
public interface IMethodMetadata
{
	String getName();

	IParameterMetadata[] getParameters();

	/** null for a method without a result */
	IParameterMetadata getReturnType();

	/**
	 * Calls the method on the manager. Primal arguments come as strings and are converted to the
	 * parameters' Java types; business objects are passed as they are.
	 */
	Object invokeWithStrings(BusinessObjectManager manager, Object[] args) throws Exception;
}
