/*
 * Sends each incoming call to the native COM layer and, when a dialog is attached, records its
 * start, stop and outcome.
 */
package com.garrarix.owimpl.b3.COM;

import com.garrarix.b3.server.IParameter;
import com.garrarix.b3.server.IServerApplicationCallBack;
import com.garrarix.b3.server.ServerException;
import com.garrarix.b3.server.ServerLicenseException;
import com.garrarix.b3.server.ServerRuntimeImpl;

public class ServerImpl extends ServerRuntimeImpl
{
   private ServerDialog m_Dialog = null;
   ServerImpl(IServerApplicationCallBack appcallback,ServerDialog d) throws ServerLicenseException
   {
      super(appcallback,7063,"Connector for COM",false);
      m_Dialog = d;
   }

   /**
    * synchronized lets only one call enter the native layer at a time per instance.
    */
   public synchronized String dispatch(String method, String service, IParameter[] in, IParameter out) throws ServerException
   {
      if (m_Dialog != null)
         m_Dialog.dispatchstart();

      // Here we communicate with COM server!!
      String errmsg = null;
      // A missing native method is turned into a returned error string, not an exception.
      try {
        errmsg = CPPDispatch.dispatch(method, service, in,out);
      } catch (UnsatisfiedLinkError e) { errmsg = e.toString(); }
      catch (ServerException ce)
      {
         if (m_Dialog != null) // error in dispatch
            m_Dialog.SetStats(false);
         // The failure is recorded before the exception reaches the caller.
         throw ce;
      }
      if (m_Dialog != null)
      {
         // A null or empty result counts as success. Any other text is counted as an error.
         if (errmsg == null || errmsg.length()==0)
            m_Dialog.SetStats(true); // success
         else
            m_Dialog.SetStats(false); // error but no exception from implementation
      }
      if (m_Dialog != null)
         m_Dialog.dispatchstop();
      return errmsg;
   }
}
