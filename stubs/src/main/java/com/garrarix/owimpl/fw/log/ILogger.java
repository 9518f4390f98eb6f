// Stand-in for the host platform's framework logger (com.garrarix.owimpl.fw.log).
package com.garrarix.owimpl.fw.log;

/**
 * A logger made by LoggerFactory; writes log lines for one class.
 */
public interface ILogger
{
	void message(String msg);

	void flowMessage(String msg);

	void errorMessage(String msg);

	void errorException(Throwable t);
}
