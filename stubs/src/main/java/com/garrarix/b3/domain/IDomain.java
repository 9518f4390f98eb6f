// Stand-in for the host platform's domain repository (com.garrarix.b3.domain).
package com.garrarix.b3.domain;

/**
 * An opened repository of business object interfaces (BOIs).
 */
public interface IDomain
{
	/** the BOI of this name, or null when the repository has none */
	IBoiDescriptor getBoi(String boiName);
}
