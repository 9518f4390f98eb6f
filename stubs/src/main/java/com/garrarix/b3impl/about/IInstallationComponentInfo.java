// Stand-in for the host platform's installation component info (com.garrarix.b3impl.about).
package com.garrarix.b3impl.about;

/**
 * Version information of an installed component.
 */
public interface IInstallationComponentInfo
{
	String getComponentName();

	String getCopyrightMessage();

	String getVersion();

	String getPatchLevel();

	String getBuildNumber();

	String getBuildGuid();

	String getBuildDateString();

	String getSourceControlConfiguration();
}
