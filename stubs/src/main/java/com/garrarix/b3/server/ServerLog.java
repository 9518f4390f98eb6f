// Stand-in for the host platform's server runtime (com.garrarix.b3.server).
package com.garrarix.b3.server;

import com.garrarix.owimpl.fw.log.LoggerFactory;

/**
 * The server log: one log line per message.
 */
public class ServerLog
{
	public static void message(String msg)
	{
		LoggerFactory.write("INFO", "ServerLog", msg);
	}
}
