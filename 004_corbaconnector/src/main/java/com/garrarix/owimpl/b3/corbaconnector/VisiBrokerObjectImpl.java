/*
 * Connects to and serves CORBA objects through VisiBroker reflection and the POA. getCorbaObject
 * loads the interface's Helper class, then narrows a stringified IOR when given exactly one
 * argument starting with "IOR:", or else calls the helper's five-argument bind. run creates a
 * child POA named by the "corbaserver" argument, installs a WrapperLocator as its servant manager
 * and blocks in orb.run until shutdown, then cleans the locator up. getIOR expects a Servant, not
 * a plain object reference.
 */
package com.garrarix.owimpl.b3.corbaconnector;

import com.valmeren.services.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAOperations;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantRetentionPolicyValue;
import org.omg.PortableServer.ThreadPolicyValue;

public class VisiBrokerObjectImpl implements ICorbaObject
{
    private org.omg.CORBA.Object bind(ORB running_orb, String[] args, Class helper, String interfacename) throws Exception
    {
        // now set up the parameter lists for calling the 'bind' function
        int len = args.length;

        // Strip the package from the interfacename.
        int ndx = interfacename.lastIndexOf(".");
        // Keeps only the simple name, so "a.b.Account" gives ndx 3 and "Account"; a name without a
        // dot (ndx -1) is used unchanged.
        if (ndx >= 0)
            interfacename = interfacename.substring(ndx + 1);
        // Encoded with the platform default charset, because bind takes the interface name as
        // bytes.
        byte[] byteinterfacename = interfacename.getBytes();
        String param_host = null;
        String param_target= null;
        // Only the first two arguments are used; any that are absent stay null.
        if (len > 0) param_host = args[0];
        if (len > 1) param_target = args[1];
        if ((Log.MASK & 0x200) == 0x200 && len > 2) Log.exception(new Throwable("Too many bind args, ignored")); // cannot handle...
        Method mthd = null;

        // pre initialize the parameter list
        Object result = null;
        // The five types must match the helper's bind overload exactly, or getMethod throws
        // NoSuchMethodException, which getCorbaObject reports as a ConnectorSystemException.
        Object param[] = new Object[5];
        Class signature[] = new Class[5];

        // Parameters: 1) ORB, 2) "/"+host, 3) interface name as bytes, 4) target, 5) bind options (null)
        signature[0] = ORB.class;
        param[0] = running_orb;
        signature[1] = String.class;
        // A host argument "h1" is passed as "/h1".
        param[1] = new String("/" + param_host);
        signature[2] = byteinterfacename.getClass(); // Interface Name
        param[2] = byteinterfacename;
        signature[3] = String.class;
        param[3] = param_target;
        // The class is still needed to select the overload even though the value passed is null.
        signature[4] = com.inprise.vbroker.CORBA.BindOptions.class;
        param[4] = null;

        mthd = helper.getMethod("bind", signature);
        if ((Log.MASK & 0x200) == 0x200)
        {
            Log.message("Bind to CORBA object with bind arguments:");
            for (int i = 0; i < param.length; i++)
            {
                Log.message("arg["+i+"]: " + param[i]);
            }
        }
        // Static call, so the receiver is null; anything bind throws arrives wrapped in
        // InvocationTargetException.
        result = mthd.invoke(null, param);
        if ((Log.MASK & 0x200) == 0x200)
        {
            Log.message("bind() returned");
            if(result == null)
            {
                Log.exception(new Throwable("bind() returned null"));
            }
        }
        return (org.omg.CORBA.Object)result;
    }

    public org.omg.CORBA.Object getCorbaObject(ORB running_orb, String interfacename, String[] args)
    {
        Class helper = null;
        String iName;
        Object result = null;

        try
        {
            // Find the interfacename and load it by reflection
            if ((Log.MASK & 0x200) == 0x200)
                Log.message("Trying to load Helper class of Interface: " + interfacename);
            iName = interfacename + "Helper";
            // For "x.Account" this loads "x.AccountHelper"; a missing class ends in the catch
            // below.
            helper = Class.forName(iName);

            // Invoke the helper.bind method to get the Corba object
            if (args.length == 1 && args[0].startsWith("IOR:"))
                 result = string_to_object(running_orb, args[0], helper);
            else result = bind(running_orb, args, helper, interfacename);
        }
        catch (Exception e)
        {
            String msg;
            // Unwraps reflection failures so the message names the real cause from bind or narrow.
            if (e instanceof InvocationTargetException)
                msg = ((InvocationTargetException)e).getTargetException().toString();
            else
                msg = e.toString();
            ConnectorSystemException ex = new ConnectorSystemException(msg);
            if ((Log.MASK & 0x200) == 0x200) Log.exception(ex);
            // No throws clause is declared, so this exception type is unchecked and reaches the
            // caller directly.
            throw ex;
        }
        return (org.omg.CORBA.Object)result;
    }

    // Runs the server on a persistent POA with a servant locator
    public void run(ORB orb)
    {
        // Assemble the server identifying name
        String name = CorbaServerArgs.get("corbaserver");
        // The name comes from CorbaServerArgs, which InboundCorbaServer fills in parseArguments;
        // without it no server is started.
        if (name == null)
        {
            // Log the event.
            if ((Log.MASK & 0x200) == 0x200) Log.exception(new Throwable("No CORBA server(service)name specified, exit"));
            return;
        }

        try
        {
            // Setup POA, bind on name
            POAOperations poa_obj = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            // PERSISTENT with USER_ID keeps references valid across restarts under the same POA
            // name. NON_RETAIN with USE_SERVANT_MANAGER sends every request to the locator for a
            // servant, and SINGLE_THREAD_MODEL serializes requests.
            Policy[] pMgr = new Policy[5];
            pMgr[0] = poa_obj.create_lifespan_policy(LifespanPolicyValue.PERSISTENT);
            pMgr[1] = poa_obj.create_servant_retention_policy(ServantRetentionPolicyValue.NON_RETAIN);
            pMgr[2] = poa_obj.create_request_processing_policy(RequestProcessingPolicyValue.USE_SERVANT_MANAGER);
            pMgr[3] = poa_obj.create_thread_policy(ThreadPolicyValue.SINGLE_THREAD_MODEL);
            pMgr[4] = poa_obj.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);

            // The child shares the root POA's manager, so the activate call below starts both.
            POAOperations poa_new = poa_obj.create_POA(name, poa_obj.the_POAManager(), pMgr);

            // Setup servant manager, bind POA and servant manager
            WrapperLocator wl = new WrapperLocator();
            // _this(orb) implicitly activates the locator and gives its reference.
            poa_new.set_servant_manager(wl._this(orb));
            // Runs only after the servant manager is set, so incoming requests always find a
            // locator.
            poa_obj.the_POAManager().activate();

            if ((Log.MASK & 0x200) == 0x200) Log.message("Server is ready.");

            // Run orb till shutdown
            try
            {
                // Blocks this thread until the ORB is shut down.
                orb.run();
            }
            finally
            {
                // Cleanup
                if ((Log.MASK & 0x200) == 0x200) Log.message("Cleanup");
                // Runs after orb.run returns, also when it throws.
                wl.cleanup();
            }
        }
        catch (Exception e)

        {
            String msg = e.toString();
            ConnectorSystemException ex = new ConnectorSystemException(msg);
            if ((Log.MASK & 0x200) == 0x200) Log.exception(ex);
            // Also covers failures from orb.run and from cleanup.
            throw ex;
        }
    }

    public String getIOR(ORB orb, java.lang.Object servant)
    {
        // A non-Servant argument raises ClassCastException; _this_object supplies the reference
        // that is stringified.
        return orb.object_to_string(((Servant)servant)._this_object());
    }

    private org.omg.CORBA.Object string_to_object(ORB running_orb, String objectReference, Class helper) throws Exception
    {
        org.omg.CORBA.Object corba_obj = running_orb.string_to_object(objectReference);

        // Narrow the object reference using the narrow() method of the helper class
        Class[] prmatrix = new Class[1];
        prmatrix[0] = org.omg.CORBA.Object.class;
        // narrow checks the generic reference against the helper's interface before it is
        // returned.
        Method mthd = helper.getMethod("narrow", prmatrix);
        org.omg.CORBA.Object[] param;
        param = new org.omg.CORBA.Object[1];
        param[0] = corba_obj;
        Object result = mthd.invoke(null, param);

        return (org.omg.CORBA.Object)result;
    }
}
