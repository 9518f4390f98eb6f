// Stand-in for the host platform's trace log (com.valmeren.services.log).
package com.valmeren.services.log;

import com.garrarix.owimpl.fw.log.LoggerFactory;

/**
 * The trace log. Callers test MASK bits before they log; MASK comes from the system property
 * "log.mask" (decimal or 0x hex), 0 by default.
 */
public class Log
{
	public static int MASK = Integer.getInteger("log.mask", 0).intValue();

	public static void message(String msg)
	{
		LoggerFactory.write("TRACE", "Log", msg);
	}

	public static void exception(Throwable t)
	{
		LoggerFactory.write("EXCEPTION", "Log", String.valueOf(t));
	}
}
