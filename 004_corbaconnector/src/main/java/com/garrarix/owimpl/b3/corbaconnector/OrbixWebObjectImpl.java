package com.garrarix.owimpl.b3.corbaconnector;

import IE.Iona.OrbixWeb._CORBA;
import IE.Iona.OrbixWeb._OrbixWeb;

import com.valmeren.services.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.ORB;

/**
 * Class for getting and publishing Corba objects based on the OrbixWeb Corba product.
 */
public class OrbixWebObjectImpl implements ICorbaObject
{
    /**
     * The bind overload follows the argument count. With 0 args it is bind(), with 1 it is
     * bind(String host), and with 2 or more it is bind(String host, String target).
     */
    private org.omg.CORBA.Object bind(ORB running_orb, String[] args, Class helper) throws Exception
    {
        Method mthd = null;
        Object result = null;
        // Bind <host> or <hostadress> to target
        int len = args.length;
        Class[] prmatrix = new Class[Math.min(len, 2)];

        Object[] params = new Object[Math.min(len, 2)];

        // First parameter => <host>, prefixed with ':' when it contains none
        if (len > 0)
        {
            String hostAddress = args[0];
            // A host without a colon gets one prepended. For example, "abc" becomes ":abc", while
            // "m:abc" is passed unchanged.
            if (hostAddress.indexOf(":") < 0)
                hostAddress = ":" + hostAddress;
            prmatrix[0] = String.class;
            params[0] = hostAddress;
        }

        // Second parameter => <target>
        if (len > 1)
        {
            String target = args[1];
            prmatrix[1] = String.class;
            params[1] = target;
        }
        // others are omitted
        if (len > 2 && (Log.MASK & 0x200) == 0x200)
            Log.exception(new Throwable("Too many bind args, ignored"));

        mthd = helper.getMethod("bind", prmatrix);

        if ((Log.MASK & 0x200) == 0x200)
        {
            Log.message("Bind to CORBA object with bind arguments:");
            for (int i = 0; i < params.length; i++)
            {
                Log.message("arg[" + i + "]: " + params[i]);
            }
        }
        result = mthd.invoke(null, params);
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
        // Raise the maximum number of connection retries to the configured number of connect attempts
        try
        {
            String name = "Orbix.IT_CONNECT_ATTEMPTS";
            String mcr = _OrbixWeb.ORB(running_orb).getConfigItem(name);
            if ((Log.MASK & 0x200) == 0x200)
                Log.message("Value of " + name + " is: " + mcr);
            // A missing or non-numeric value throws here. The catch below logs it, and the lookup
            // continues with the current retry limit.
            int attempts = Integer.parseInt(mcr);
            // Only if we increase here
            if (attempts > 5)
            {
                int oldRetries = _CORBA.Orbix.maxConnectRetries(attempts);
                if ((Log.MASK & 0x200) == 0x200)
                    Log.message("maxConnectRetries was: " + oldRetries + " changed to: " + attempts);
            }
        }
        catch (Exception e)
        {
            if ((Log.MASK & 0x200) == 0x200)
                Log.exception(e);
        }

        Class helper = null;
        String iName;
        Object result = null;

        try
        {
            // Find the interfacename and load it by reflection
            if ((Log.MASK & 0x200) == 0x200)
                Log.message("Trying to load Helper class of Interface: " + interfacename);
            iName = interfacename + "Helper";
            helper = Class.forName(iName);

            // Invoke the helper.bind method to get the Corba object
            if (args.length == 1 && args[0].startsWith("IOR:"))
            {
                result = string_to_object(running_orb, args[0], helper);
            }
            else
            {
                result = bind(running_orb, args, helper);
            }
        }
        catch (Exception e)
        {
            String msg;
            // Unwrapped so the message shows the exception thrown by the helper itself.
            if (e instanceof InvocationTargetException)
                msg = ((InvocationTargetException)e).getTargetException().toString();
            else
                msg = e.toString();
            // getCorbaObject declares no checked exceptions, so ConnectorSystemException must be
            // unchecked.
            ConnectorSystemException ex = new ConnectorSystemException(msg);
            if ((Log.MASK & 0x200) == 0x200) Log.exception(ex);
            throw ex;
        }
        return (org.omg.CORBA.Object)result;
    }

    public void run(ORB orb)
    {
        // Without an ORB or a server name, the method returns without serving anything.
        if (orb == null)
        {
            if ((Log.MASK & 0x200) == 0x200)
                Log.exception(new Throwable("OrbixWebObjectImpl.run(): internal error, parameter orb is null"));
            return;
        }

        // Assemble the server identifying name
        String name = CorbaServerArgs.get("corbaserver");
        if (name == null)
        {
            // Log the event.
            if ((Log.MASK & 0x200) == 0x200)
                Log.exception(new Throwable("No CORBA servername specified, exit"));
            return;
        }

        // Get the server timeout and set it into a time in MS
        int servertimeout = DirectoryConfig.getServerTimeout();
        int servertimeout_ms; // no timeout = -1
        // The directory value is in minutes. For example, 5 becomes 300000 ms, and 0 or less means
        // no timeout (-1). Values above 35791 overflow int.
        if (servertimeout <= 0)
            servertimeout_ms = -1;
        else
            servertimeout_ms = servertimeout*60000;

        // Loader for the CorbaWrapper classes
        WrapperLoader loader = new WrapperLoader(orb);

        //Notify the caller that the CORBA server is now running
        if ((Log.MASK & 0x200) == 0x200)
        {
            Log.message("CORBA server now ready to service requests for " + servertimeout_ms + " milliseconds");
            Log.message("Calling IE.Iona.OrbixWeb._CORBA.Orbix.impl_is_ready( \"" + name + "\", " + servertimeout_ms + " )");
        }

        // Start accepting Corba calls
        _CORBA.Orbix.setNoHangup(true);

        // Blocks until the server stops or the timeout expires. Loader cleanup runs only
        // afterwards, also when it throws.
        try
        {
            _CORBA.Orbix.impl_is_ready(name, servertimeout_ms);
        }
        finally
        {
            // Cleanup the WrapperLoader.
            if (loader != null)
            {
                if ((Log.MASK & 0x200) == 0x200)
                    Log.message("Loader cleanup");
                loader.cleanup();
            }
        }
    }

    public String getIOR(ORB orb, java.lang.Object o)
    {
        // The argument must be an org.omg.CORBA.Object, otherwise a ClassCastException is thrown.
        return orb.object_to_string((org.omg.CORBA.Object)o);
    }

    private org.omg.CORBA.Object string_to_object(ORB running_orb, String objectReference, Class helper) throws Exception
    {
        // Convert the stringified reference into an object reference
        org.omg.CORBA.Object corba_obj = running_orb.string_to_object(objectReference);

        // Narrow it for its interface using the narrow() method of the helper class
        Class[] prmatrix = new Class[1];
        // narrow is looked up with the exact signature narrow(org.omg.CORBA.Object).
        prmatrix[0] = org.omg.CORBA.Object.class;

        Method mthd = helper.getMethod("narrow", prmatrix);
        org.omg.CORBA.Object[] param;

        // Get the narrowed object ref using the current helper
        param = new org.omg.CORBA.Object[1];
        param[0] = corba_obj;


        Object result = mthd.invoke(null, param);

        return (org.omg.CORBA.Object)result;
    }
}
