/*
 * Hand-written CORBA mapping for Echo. narrow turns a generic reference into a Stub that shares
 * its delegate, and the Stub marshals echo requests on the client. serve unmarshals them for any
 * EchoOperations servant and writes the reply, and both wrappers route their _invoke through it.
 */
package com.garrarix.owimpl.b3.corbaconnector.wrappers;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Helper of Echo (narrow) with its client stub, mapped by hand.
 */
public class EchoHelper
{
	public static Echo narrow(org.omg.CORBA.Object obj)
	{
		// null, and objects that already are Echo, pass through unchanged; otherwise a remote
		// _is_a check decides.
		if (obj == null || obj instanceof Echo)
			return (Echo)obj;
		if (!obj._is_a(Echo.ID))
			throw new org.omg.CORBA.BAD_PARAM("Not an Echo");
		Stub stub = new Stub();
		// The stub reuses the object's delegate, so it reaches the same target.
		stub._set_delegate(((ObjectImpl)obj)._get_delegate());
		return stub;
	}

	/**
	 * Reads and writes the echo request: the server side for the wrappers.
	 */
	public static OutputStream serve(EchoOperations target, String op, InputStream in,
			org.omg.CORBA.portable.ResponseHandler handler)
	{
		// Only "echo" exists; any other operation returns BAD_OPERATION to the caller.
		if (!op.equals("echo"))
			throw new org.omg.CORBA.BAD_OPERATION(op);
		String result = target.echo(in.read_string());
		OutputStream out = handler.createReply();
		out.write_string(result);
		return out;
	}

	static class Stub extends ObjectImpl implements Echo
	{
		public String[] _ids()
		{
			return new String[] { Echo.ID };
		}

		public String echo(String text)
		{
			// The request is sent again only on RemarshalException; a reply or any other exception
			// leaves the loop.
			while (true)
			{
				InputStream in = null;
				try
				{
					OutputStream out = _request("echo", true);
					out.write_string(text);
					in = _invoke(out);
					return in.read_string();
				}
				catch (RemarshalException e)
				{
					// send again
				}
				catch (ApplicationException e)
				{
					throw new org.omg.CORBA.UNKNOWN(e.getId());
				}
				finally
				{
					// Runs on every pass, also when in is still null because the request failed.
					_releaseReply(in);
				}
			}
		}
	}
}
