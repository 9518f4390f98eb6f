// Stand-in for OrbixWeb's ORB class IE.Iona.OrbixWeb.CORBA.ORB; it hands the work on to a JacORB ORB.
package IE.Iona.OrbixWeb.CORBA;

import IE.Iona.OrbixWeb._CORBA;
import IE.Iona.OrbixWeb.Features.LoaderClass;

import java.util.Hashtable;
import java.util.Properties;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.Policy;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantLocatorPOA;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.ServantLocatorPackage.CookieHolder;
import org.omg.PortableServer.ServantRetentionPolicyValue;

/**
 * The OrbixWeb ORB, made by ORB.init when org.omg.CORBA.ORBClass names this class. It makes a
 * JacORB ORB with the same arguments and properties and hands references, requests and shutdown
 * on to it.
 *
 * impl_is_ready(server, ms) serves the server's objects in a persistent POA named after the
 * server (JacORB needs jacorb.implname for it). An object's key is "marker:interface"; for a key
 * that is not connected yet the registered loaders are asked (LoaderClass.load), and the object
 * they connect serves the request. A served object is an ObjectImpl that implements
 * InvokeHandler (an ImplBase skeleton).
 */
public class ORB extends org.jacorb.orb.ORBSingleton
{
	private org.omg.CORBA.ORB m_orb = null;
	private Properties m_props = new Properties();
	private int m_maxConnectRetries = 5;
	private boolean m_shutdown = false;
	private POA m_poa = null;
	private Hashtable m_objects = new Hashtable();

	protected void set_parameters(String[] args, Properties props)
	{
		if (props != null)
			m_props.putAll(props);
		Properties p = new Properties();
		p.putAll(m_props);
		p.put("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
		p.put("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
		m_orb = org.omg.CORBA.ORB.init(args, p);
		_CORBA.Orbix = this;
	}

	public String object_to_string(org.omg.CORBA.Object obj)
	{
		return m_orb.object_to_string(obj);
	}

	public org.omg.CORBA.Object string_to_object(String str)
	{
		return m_orb.string_to_object(str);
	}

	/**
	 * Ends impl_is_ready and shuts the JacORB ORB down.
	 */
	public void shutdown(boolean wait_for_completion)
	{
		synchronized (this)
		{
			m_shutdown = true;
			notifyAll();
		}
		m_orb.shutdown(wait_for_completion);
	}

	/**
	 * A configuration item: the ORB property of that name, else the system property; null when
	 * neither is set.
	 */
	public String getConfigItem(String name)
	{
		String value = m_props.getProperty(name);
		if (value == null)
			value = System.getProperty(name);
		return value;
	}

	/**
	 * Sets how often a client tries to connect; returns the number it replaces.
	 */
	public int maxConnectRetries(int retries)
	{
		int old = m_maxConnectRetries;
		m_maxConnectRetries = retries;
		return old;
	}

	/**
	 * With true the server keeps serving when its clients leave. This ORB never ends serving
	 * because clients leave: impl_is_ready always serves for the time it is given.
	 */
	public void setNoHangup(boolean noHangup)
	{
	}

	/**
	 * Connects an object of the running server under the marker: it becomes a reference with the
	 * key "marker:interface" and serves the requests for that key.
	 *
	 * @throws BAD_INV_ORDER when no server runs (impl_is_ready)
	 */
	public void connect(org.omg.CORBA.Object obj, String marker, LoaderClass loader)
	{
		ObjectImpl impl = (ObjectImpl)obj;
		String repId = impl._ids()[0];
		String key = marker + ":" + interfaceName(repId);
		POA poa = m_poa;
		if (poa == null)
			throw new BAD_INV_ORDER("connect: no server is ready (impl_is_ready)");
		org.omg.CORBA.Object ref = null;
		try
		{
			ref = poa.create_reference_with_id(key.getBytes(), repId);
		}
		catch (WrongPolicy e)
		{
			throw new INTERNAL("connect: " + e);
		}
		impl._set_delegate(((ObjectImpl)ref)._get_delegate());
		m_objects.put(key, new ObjectServant(impl));
	}

	/**
	 * Serves the server's objects for timeout milliseconds, or until shutdown when timeout is -1.
	 */
	public void impl_is_ready(String serverName, int timeout)
	{
		POA root = null;
		try
		{
			root = POAHelper.narrow(m_orb.resolve_initial_references("RootPOA"));
			Policy[] policies = new Policy[] {
				root.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
				root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),
				root.create_servant_retention_policy(ServantRetentionPolicyValue.NON_RETAIN),
				root.create_request_processing_policy(RequestProcessingPolicyValue.USE_SERVANT_MANAGER)
			};
			m_poa = root.create_POA(serverName, root.the_POAManager(), policies);
			m_poa.set_servant_manager(new Locator());
			root.the_POAManager().activate();
		}
		catch (Exception e)
		{
			throw new INITIALIZE("impl_is_ready: " + e);
		}

		long end = System.currentTimeMillis() + timeout;
		synchronized (this)
		{
			try
			{
				while (!m_shutdown)
				{
					long left = end - System.currentTimeMillis();
					if (timeout < 0)
						wait();
					else if (left > 0)
						wait(left);
					else
						break;
				}
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}

		if (!m_shutdown)
			m_poa.destroy(false, false);
		m_poa = null;
		m_objects.clear();
	}

	/**
	 * The interface name of a repository id: "IDL:mod/Account:1.0" gives "Account".
	 */
	private static String interfaceName(String repId)
	{
		String name = repId;
		if (name.startsWith("IDL:"))
			name = name.substring(4);
		int colon = name.lastIndexOf(':');
		if (colon >= 0)
			name = name.substring(0, colon);
		return name.substring(name.lastIndexOf('/') + 1);
	}

	/**
	 * Finds the object of a key, asking the registered loaders for one not connected yet.
	 */
	private class Locator extends ServantLocatorPOA
	{
		public Servant preinvoke(byte[] oid, POA adapter, String operation, CookieHolder cookie)
		{
			String key = new String(oid);
			Servant servant = (Servant)m_objects.get(key);
			int colon = key.indexOf(':');
			if (servant == null && colon >= 0)
			{
				String marker = key.substring(0, colon);
				String iface = key.substring(colon + 1);
				LoaderClass[] loaders = LoaderClass.registeredLoaders();
				for (int i = 0; i < loaders.length && servant == null; i++)
				{
					org.omg.CORBA.Object obj = loaders[i].load(iface, marker, false);
					if (obj != null)
					{
						servant = (Servant)m_objects.get(key);
						if (servant == null)
						{
							servant = new ObjectServant((ObjectImpl)obj);
							m_objects.put(key, servant);
						}
					}
				}
			}
			if (servant == null)
				throw new OBJECT_NOT_EXIST("No object for key " + key);
			return servant;
		}

		public void postinvoke(byte[] oid, POA adapter, String operation, Object cookie, Servant servant)
		{
		}
	}

	/**
	 * Serves an ImplBase object through the POA: requests go to its _invoke.
	 */
	private static class ObjectServant extends Servant implements InvokeHandler
	{
		private final ObjectImpl m_object;

		ObjectServant(ObjectImpl object)
		{
			m_object = object;
		}

		public String[] _all_interfaces(POA poa, byte[] oid)
		{
			return m_object._ids();
		}

		public OutputStream _invoke(String operation, InputStream in, ResponseHandler handler)
		{
			return ((InvokeHandler)m_object)._invoke(operation, in, handler);
		}
	}
}
