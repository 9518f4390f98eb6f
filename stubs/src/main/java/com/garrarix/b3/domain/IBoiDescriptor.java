// Stand-in for the host platform's domain repository (com.garrarix.b3.domain).
package com.garrarix.b3.domain;

/**
 * A business object interface in a repository: the class of its manager and its version.
 */
public interface IBoiDescriptor
{
	String getManagerClass();

	String getVersion();
}
