// Stand-in for the host platform's server runtime (com.garrarix.b3.server).
package com.garrarix.b3.server;

/**
 * The application that hosts a server runtime; the runtime reports to it.
 */
public interface IServerApplicationCallBack
{
	void output(String msg);

	void error(String msg);
}
