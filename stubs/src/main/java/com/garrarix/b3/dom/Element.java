// Stand-in for the host platform's document model (com.garrarix.b3.dom).
package com.garrarix.b3.dom;

/**
 * An element of a document: the value of a business-object parameter.
 */
public interface Element
{
	String getTagName();
}
