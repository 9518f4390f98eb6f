package com.garrarix.owimpl.b3.odbc;

import com.garrarix.owimpl.fw.log.ILogger;
import com.garrarix.owimpl.fw.log.LoggerFactory;

/**
 * Writes the log lines of the ODBC connector through the framework logger.
 */
public class LogUtil {

	private static final ILogger s_logger = LoggerFactory.createLogger("com.garrarix.owimpl.b3.odbc", "ODBC");

	public static void infoMessage(String msg)
	{
		s_logger.message(msg);
	}
}
