/*
 * Test object for the OrbixWeb path: an ImplBase-style ObjectImpl that the ORB wraps in a servant
 * and calls through _invoke, which EchoHelper.serve decodes into echo. initWrapper fixes the
 * "interface:marker" prefix of every answer, and closeWrapper sets a static flag that the test
 * reads after shutdown.
 */
package com.garrarix.owimpl.b3.corbaconnector.wrappers.orbixweb;

import com.garrarix.owimpl.b3.corbaconnector.IBoiWrapper;
import com.garrarix.owimpl.b3.corbaconnector.wrappers.Echo;
import com.garrarix.owimpl.b3.corbaconnector.wrappers.EchoHelper;
import com.garrarix.owimpl.b3.corbaconnector.wrappers.EchoOperations;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Inbound wrapper of Echo for OrbixWeb (an ImplBase object): echo answers
 * "<interface>:<marker>:<text>".
 */
public class BoiWrapper_Echo extends ObjectImpl implements InvokeHandler, EchoOperations, IBoiWrapper
{
	public static volatile boolean s_closed = false;

	private String m_name;

	public void initWrapper(String interfaceName, String marker)
	{
		// Interface Echo and marker m1 give "Echo:m1", so echo("hi") returns "Echo:m1:hi".
		m_name = interfaceName + ":" + marker;
	}

	public void closeWrapper()
	{
		s_closed = true;
	}

	public String echo(String text)
	{
		return m_name + ":" + text;
	}

	public String[] _ids()
	{
		// The ORB takes the interface name for the object key from the first id here.
		return new String[] { Echo.ID };
	}

	public OutputStream _invoke(String op, InputStream in, ResponseHandler handler)
	{
		return EchoHelper.serve(this, op, in, handler);
	}
}
