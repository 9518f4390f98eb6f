package com.garrarix.owimpl.b3.corbaconnector;

import com.valmeren.baanC.BaanERPServerActivationListenerImpl;
import com.valmeren.services.log.Log;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

/**
 * Class for handling incoming Corba requests.
 * The CORBA server runs in its own thread. When it was not started from main(),
 * the 3GL CORBA gateway is stopped once the server returns.
 */
public class InboundCorbaServer extends Thread
{
    private String[] m_args;
    /**
     * Set only by main. It decides how arguments are parsed and whether the 3GL gateway is stopped
     * when the server returns.
     */
    private static boolean main_called = false;

    public InboundCorbaServer(String[] args)
    {
        // Set the parameters
        m_args = args;

        // Parse the arguments.
        parseArguments(m_args);
    }

    public static void main(String[] args)
    {
        // Remember that the server was started from main().
        main_called = true;

        // main_called must already be true here, because the constructor's parseArguments reads
        // it.
        InboundCorbaServer server_instance = new InboundCorbaServer(args);
        // Runs on the main thread instead of using start(), so main blocks until the server
        // returns.
        server_instance.run(); // called in the same thread
    }

    private void closeCorbaConnector()
    {
        if (main_called == false)
        {
            // Log the event.
            if ((Log.MASK & 0x200) == 0x200)
                    Log.message("Closing corbaconnector");

            // Stop the actual processing.
            BaanERPServerActivationListenerImpl.getBaanERPServerActivationListenerImpl().stop3GLCorbaGateway();
        }
    }

    private void parseArguments(String[] args)
    {
        // Outside main, only args[0] is parsed, so args must hold at least one element.
        if (main_called == true)
            CorbaServerArgs.parse(args);
        else
            CorbaServerArgs.parse(args[0]);
    }

    public void run()
    {
        try
        {
            // Log the event.
            if ((Log.MASK & 0x200) == 0x200) Log.message("Starting CORBA server");

            // Initialise the Corba bridge
            ORB orb = CorbaConnector.orb();

            // Start server
            CorbaObjectFactory.getObjectImpl().run(orb);
        }
        catch (SystemException e)
        {
            String msg = e.toString();
            // Log the event.
            if ((Log.MASK & 0x200) == 0x200) Log.exception(new Throwable("Exception: " + msg));
        }
        catch (Exception e)
        {
            String msg = e.toString();
            // Log the event.
            if ((Log.MASK & 0x200) == 0x200) Log.exception(new Throwable("Exception: " + msg));
        }

        // Reached after a normal return or a caught Exception. An Error skips it.
        closeCorbaConnector();
    }
}
