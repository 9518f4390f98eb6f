// Stand-in for the host platform's server runtime (com.garrarix.b3.server).
package com.garrarix.b3.server;

import com.valmeren.services.licensing.ILicense;
import com.valmeren.services.licensing.LicenseException;
import com.valmeren.services.licensing.LicenseFactory;

import java.util.Hashtable;

/**
 * The runtime of a connector server. It takes the licence of its product from the licence
 * server when it is made, then keeps the bus components it serves; subclasses serve the calls
 * in dispatch. Component ids count from 1. Messages go to the application callback, if any,
 * else to the server log.
 */
public abstract class ServerRuntimeImpl implements IServerRuntime
{
	private final IServerApplicationCallBack m_callback;
	private final String m_name;
	private final ILicense m_license;
	private final Hashtable m_components = new Hashtable();
	private int m_nextId = 1;
	private boolean m_deactivation = false;
	private boolean m_stopped = false;

	/**
	 * @param option unused here; the servers pass false
	 * @throws ServerLicenseException with the licence server's refusal
	 */
	public ServerRuntimeImpl(IServerApplicationCallBack callback, int productId, String name, boolean option)
		throws ServerLicenseException
	{
		try
		{
			m_license = LicenseFactory.createServerLicense(productId);
		}
		catch (LicenseException e)
		{
			throw new ServerLicenseException(e.getMessage());
		}
		m_callback = callback;
		m_name = name;
	}

	/**
	 * A runtime without an application callback.
	 */
	public ServerRuntimeImpl(int productId, String name) throws LicenseException
	{
		m_license = LicenseFactory.createServerLicense(productId);
		m_callback = null;
		m_name = name;
	}

	/**
	 * Serves one call of a client.
	 * @return an error text, or null on success
	 */
	public abstract String dispatch(String client, String method, IParameter[] parameters, IParameter returnvalue)
		throws ServerException;

	public synchronized void enableDeactivation()
	{
		m_deactivation = true;
	}

	public synchronized int startComponent(String component)
	{
		if (m_stopped || component == null || component.length() == 0)
		{
			error("Cannot start bus component '" + component + "' in " + m_name);
			return -1;
		}
		int id = m_nextId++;
		m_components.put(Integer.valueOf(id), component);
		output("Bus component '" + component + "' started in " + m_name + " (" + id + ")");
		return id;
	}

	public int startActivationComponent(String component, ServerActivationCallBack activation)
	{
		int id = startComponent(component);
		if (id < 0)
		{
			activation.setActivationError("Cannot start bus component '" + component + "'");
			activation.returnActivationError();
		}
		return id;
	}

	public synchronized void stopComponent(int id)
	{
		String component = (String) m_components.remove(Integer.valueOf(id));
		if (component == null)
		{
			error("No bus component " + id + " in " + m_name);
			return;
		}
		output("Bus component '" + component + "' stopped (" + id + ")");
		if (m_deactivation && m_components.isEmpty())
			stopServerRuntime();
	}

	public synchronized void stopServerRuntime()
	{
		if (m_stopped)
			return;
		m_stopped = true;
		Object[] ids = m_components.keySet().toArray();
		for (int i = 0; i < ids.length; i++)
			stopComponent(((Integer) ids[i]).intValue());
		m_license.release();
		output(m_name + " stopped");
	}

	private void output(String msg)
	{
		if (m_callback != null)
			m_callback.output(msg);
		else
			ServerLog.message(msg);
	}

	private void error(String msg)
	{
		if (m_callback != null)
			m_callback.error(msg);
		else
			ServerLog.message(msg);
	}
}
