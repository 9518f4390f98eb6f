/*
 * Test servant for Echo on the POA side. It keeps the interface name from initWrapper, creates and
 * registers its BusinessObjectManager on the first echo call, and lets EchoHelper.serve decode
 * requests into echo. closeWrapper only records, in a static flag, that cleanup reached it.
 */
package com.garrarix.owimpl.b3.corbaconnector.wrappers;

import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.owimpl.b3.corbaconnector.CorbaConnector;
import com.garrarix.owimpl.b3.corbaconnector.IBoiWrapper;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Inbound wrapper of Echo for the POA (VisiBroker): its first call initializes its manager
 * through CorbaConnector.initializeBOIWrapper; echo answers "<id>:<text>@<bus component>".
 */
public class BoiWrapper_Echo extends Servant implements InvokeHandler, EchoOperations, IBoiWrapper
{
	/**
	 * volatile because the server thread sets it and the test thread reads it after join.
	 */
	public static volatile boolean s_closed = false;

	private String m_id;
	private BusinessObjectManager m_manager;

	public void initWrapper(String interfaceName, String marker)
	{
		m_id = interfaceName;
	}

	public void closeWrapper()
	{
		s_closed = true;
	}

	public String echo(String text)
	{
		// Setup happens on the first call rather than in initWrapper, and gives the manager the
		// bus component mapped for package "wrappers", class "Echo".
		if (m_manager == null)
		{
			m_manager = new BusinessObjectManager() {};
			CorbaConnector.initializeBOIWrapper(this, m_manager, "wrappers", "Echo");
		}
		// With id "Echo" and component EchoBC, "hello" gives "Echo:hello@EchoBC".
		return m_id + ":" + text + "@" + m_manager.getComponentName();
	}

	public String[] _all_interfaces(POA poa, byte[] oid)
	{
		// Only Echo's repository id, which narrow checks on the client through _is_a.
		return new String[] { Echo.ID };
	}

	public OutputStream _invoke(String op, InputStream in, ResponseHandler handler)
	{
		return EchoHelper.serve(this, op, in, handler);
	}
}
