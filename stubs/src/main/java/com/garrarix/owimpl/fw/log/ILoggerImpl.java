// Stand-in for the host platform's framework logger (com.garrarix.owimpl.fw.log).
package com.garrarix.owimpl.fw.log;

/**
 * The implementation side of ILogger, to which callers cast the loggers that LoggerFactory makes.
 */
public interface ILoggerImpl extends ILogger
{
}
