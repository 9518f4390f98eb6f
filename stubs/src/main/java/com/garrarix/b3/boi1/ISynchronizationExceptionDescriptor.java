// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1).
package com.garrarix.b3.boi1;

/**
 * An error of a synchronization: the field and the business object it is about.
 */
public interface ISynchronizationExceptionDescriptor extends IExceptionDescriptor
{
	String getFieldName();

	String getMessageCode();

	BusinessObject getBusinessObject();
}
