// Stand-in for the host platform's server runtime (com.garrarix.b3.server).
package com.garrarix.b3.server;

/**
 * The callback of the server that activates a connector server: the ASM, reached at the port
 * given by setASMPortNr. Errors returned to it are printed, naming that port.
 */
public class ServerActivationCallBack
{
	public static final String ACTIVATION_ASM = "ASM";

	private final String m_type;
	private int m_port;
	private String m_error;

	private ServerActivationCallBack(String type)
	{
		m_type = type;
	}

	/**
	 * The callback of the activating ASM; its port is set with setASMPortNr.
	 */
	public static ServerActivationCallBack getActivationCallBackASM()
	{
		return new ServerActivationCallBack(ACTIVATION_ASM);
	}

	public void setASMPortNr(int port)
	{
		m_port = port;
	}

	public String getActivationType()
	{
		return m_type;
	}

	public void setActivationError(String error)
	{
		m_error = error;
	}

	/**
	 * Reports the error set with setActivationError to the activating server.
	 */
	public void returnActivationError()
	{
		String msg = m_type + " at port " + m_port + ": activation error: " + m_error;
		ServerLog.message(msg);
		System.out.println(msg);
	}
}
