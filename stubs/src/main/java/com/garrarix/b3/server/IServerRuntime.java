// Stand-in for the host platform's server runtime (com.garrarix.b3.server).
package com.garrarix.b3.server;

/**
 * A server runtime: it starts and stops the bus components whose calls it serves.
 */
public interface IServerRuntime
{
	/**
	 * Lets the runtime stop itself once its last component has stopped.
	 */
	void enableDeactivation();

	void stopServerRuntime();

	/**
	 * @return the id of the started component, or a negative number if it could not start
	 */
	int startComponent(String component);

	void stopComponent(int id);

	/**
	 * Starts a component for an activating server; a failure is reported to its callback.
	 * @return as startComponent
	 */
	int startActivationComponent(String component, ServerActivationCallBack activation);
}
