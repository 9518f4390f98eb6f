/*
 * Server runtime for the .NET connector that forwards each remote call to the native CPPDispatch
 * layer. When a ServerDialog is attached, it wraps each call in dispatchstart/dispatchstop and
 * reports success or failure through SetStats.
 */
package com.garrarix.owimpl.b3.dotnet;

import com.garrarix.b3.server.IParameter;
import com.garrarix.b3.server.IServerApplicationCallBack;
import com.garrarix.b3.server.ServerException;
import com.garrarix.b3.server.ServerLicenseException;
import com.garrarix.b3.server.ServerRuntimeImpl;
import com.garrarix.owimpl.b3.COM.CPPDispatch;

public class ServerImpl extends ServerRuntimeImpl
{
    /**
     * Null when started from Server, which passes null; dispatch then skips every dialog update.
     */
    private ServerDialog m_Dialog = null;

    ServerImpl (IServerApplicationCallBack cb, ServerDialog dialog) throws ServerLicenseException
    {
        super (cb, 7064, "Connector for .Net", false);
        m_Dialog = dialog;
    }

    /**
     * Synchronized, so calls into the native layer run one at a time. A null or empty result
     * counts as success, and any other string as failure. For example, a missing native library
     * turns into the UnsatisfiedLinkError text, which is returned and gives SetStats(false). A
     * ServerException is rethrown after SetStats(false) and dispatchstop.
     */
    public synchronized String dispatch(String objectId, String methodName, IParameter params[], IParameter retval) throws ServerException
    {
        if (m_Dialog != null)
        {
            m_Dialog.dispatchstart ();
        }
        String result = null;
        try
        {
            result = CPPDispatch.dispatch (objectId, methodName, params, retval);
        }
        catch (UnsatisfiedLinkError e)
        {
            result = e.toString ();
        }
        catch (ServerException serex)
        {
            if (m_Dialog != null)
            {
                m_Dialog.SetStats (false);
            }
            if (m_Dialog != null)
            {
                m_Dialog.dispatchstop ();
            }
            throw serex;
        }
        if (m_Dialog != null)
        {
            if (result == null || result.length() == 0)
            {
                m_Dialog.SetStats (true);
            }
            else
            {
                m_Dialog.SetStats (false);
            }
        }
        if (m_Dialog != null)
        {
            m_Dialog.dispatchstop ();
        }

        return result;
    }
}
