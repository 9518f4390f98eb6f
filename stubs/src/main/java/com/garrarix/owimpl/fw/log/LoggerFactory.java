// Stand-in for the host platform's framework logger (com.garrarix.owimpl.fw.log).
package com.garrarix.owimpl.fw.log;

import java.io.PrintStream;

/**
 * Makes loggers that write one line per message to stderr:
 * "<application> <kind> <package>.<class>: <message>".
 * The application name is read when a line is written, so it may be set after the loggers are made.
 */
public class LoggerFactory
{
	public static final String APP_CPP_WRAPPER = "CppWrapper";
	public static final String APP_COM_SERVER = "COMServer";
	public static final String APP_DOTNET_SERVER = "DotNetServer";

	private static String s_applicationName = "";

	public static void setApplicationName(String name)
	{
		s_applicationName = name;
	}

	public static ILogger createLogger(String packageName, String className)
	{
		return new Logger(packageName + "." + className);
	}

	public static ILogger createLogger(Class cls)
	{
		return new Logger(cls.getName());
	}

	/**
	 * Writes one log line to stderr.
	 */
	public static void write(String kind, String source, String msg)
	{
		PrintStream err = System.err;
		err.println(s_applicationName + " " + kind + " " + source + ": " + msg);
	}

	private static class Logger implements ILoggerImpl
	{
		private final String m_name;

		Logger(String name)
		{
			m_name = name;
		}

		public void message(String msg)
		{
			write("INFO", m_name, msg);
		}

		public void flowMessage(String msg)
		{
			write("FLOW", m_name, msg);
		}

		public void errorMessage(String msg)
		{
			write("ERROR", m_name, msg);
		}

		public void errorException(Throwable t)
		{
			write("ERROR", m_name, String.valueOf(t));
		}
	}
}
