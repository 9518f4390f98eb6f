// Stand-in for the host platform's business object metadata (com.garrarix.b3.boi1.metadata).
package com.garrarix.b3.boi1.metadata;

/**
 * The type of a method result that iterates over business objects of one type.
 */
public interface IIteratorMetadata extends IObjectMetadata
{
	IBusinessObjectMetadata getBusinessObjectType();
}
