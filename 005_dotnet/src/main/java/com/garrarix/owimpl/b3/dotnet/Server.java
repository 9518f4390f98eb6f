/*
 * Runs the .NET connector's server process in one of two modes, chosen by main from the argument
 * count. Console mode starts a bus component and waits for a key press. Activation mode reports
 * start-up failures back through a ServerActivationCallBack set up with the given port. Both
 * constructors create the ServerImpl runtime first and then initialize the native COM layer
 * through CPPDispatch, stopping the runtime again if that returns non-zero. The class also serves
 * as the runtime's application callback and prints its output and error text to standard out.
 */
package com.garrarix.owimpl.b3.dotnet;

import com.garrarix.b3.server.IServerApplicationCallBack;
import com.garrarix.b3.server.IServerRuntime;
import com.garrarix.b3.server.ServerActivationCallBack;
import com.garrarix.b3.server.ServerLicenseException;
import com.garrarix.owimpl.b3.COM.CPPDispatch;
import com.garrarix.owimpl.fw.log.ILogger;
import com.garrarix.owimpl.fw.log.LoggerFactory;

import java.io.IOException;

public class Server implements IServerApplicationCallBack
{
    private static final ILogger s_logger = LoggerFactory.createLogger ("com.garrarix.owimpl.b3.dotnet", "Server");
    /**
     * Option text recognized as the middle of three arguments. It is assigned in the static block
     * and compared case-insensitively in main.
     */
    public static String ASM_PORT;
    static
    {
        LoggerFactory.setApplicationName (LoggerFactory.APP_DOTNET_SERVER);
        ASM_PORT = "-asmp"; //$NON-NLS-1$
    }

    /**
     * Console mode: each start-up failure prints a message and ends the process with exit code 1,
     * so this constructor returns only after a normal shutdown.
     */
    public Server (String buscompid)
    {
        IServerRuntime runtime = null;

        try
        {
            runtime = new ServerImpl (this, null);
            // Deactivation is enabled only here; the activation constructor never calls
            // enableDeactivation.
            runtime.enableDeactivation ();
            int retval = CPPDispatch.initializeCOMImplLocal ();
            if (retval != 0)
            {
                System.out.println ("Error in initializing COM Implementation (" + retval + ")");
                runtime.stopServerRuntime ();
                System.exit (1);
            }
        }
        catch (ServerLicenseException serex)
        {
            System.out.println (serex.toString ());
            System.exit (1);
        }
        catch (UnsatisfiedLinkError linkerror)
        {
            System.out.println (linkerror.getMessage ());
            runtime.stopServerRuntime ();
            System.exit (1);
        }
        catch (NoClassDefFoundError e)
        {
            System.out.println ("Cannot start connector, OW Adapter not installed, Check your installation");
            System.exit (1);
        }

        // A negative id means the component did not start; a non-negative id is kept so
        // stopComponent can stop that component later.
        int busid = runtime.startComponent (buscompid);
        if (busid < 0)
        {
            System.out.println ("An error occured while starting BusComponent '" + buscompid + "'");
            System.exit (1);
        }

        try
        {
            System.out.println ("Press any key to stop Server ...");
            // Blocks until one byte or end of stream arrives on standard input; an IOException is
            // ignored and shutdown proceeds the same way.
            System.in.read ();
        }
        catch (IOException iox)
        {}

        // Shutdown runs in order: component, then native COM layer, then runtime. A missing native
        // library while closing is ignored, so the runtime still stops.
        runtime.stopComponent (busid);
        try
        {
            CPPDispatch.closeCOMImpl ();
        }
        catch (UnsatisfiedLinkError e)
        {
        }
        runtime.stopServerRuntime ();
    }

    /**
     * Activation mode: each failure goes to activationcb through setActivationError followed by
     * returnActivationError. The constructor then returns instead of calling System.exit, so
     * ending the process is left to the caller.
     */
    public Server (String buscompid, ServerActivationCallBack activationcb)
    {
        IServerRuntime runtime = null;

        try
        {
            runtime = new ServerImpl (this, null);
            int retval = CPPDispatch.initializeCOMImplLocal ();
            if (retval != 0)
            {
                activationcb.setActivationError ("Error initializing COM/.NET (" + retval + ")");
                activationcb.returnActivationError ();
                runtime.stopServerRuntime ();
                return;
            }
        }
        catch (ServerLicenseException serex)
        {
            s_logger.message (".NET SERVER: License error, " + serex.toString ());
            activationcb.setActivationError (serex.toString ());
            activationcb.returnActivationError ();
            return;
        }
        catch (UnsatisfiedLinkError linkerror)
        {
            s_logger.message (".NET SERVER: Installation error, " + linkerror.toString ());
            activationcb.setActivationError (linkerror.toString ());
            activationcb.returnActivationError ();
            runtime.stopServerRuntime ();
            return;
        }
        catch (NoClassDefFoundError e)
        {
            s_logger.message (".NET SERVER: NoClassDefFoundError error, Check your installation");
            activationcb.setActivationError (".NET SERVER: NoClassDefFoundError error, Check your installation");
            activationcb.returnActivationError ();
            return;
        }
        // On success the component is started through the activation callback, and this
        // constructor does not wait for input.
        runtime.startActivationComponent (buscompid, activationcb);
    }

    public void output (String text)
    {
        System.out.println (text);
    }

    public void error (String text)
    {
        System.out.println (text);
    }

    /**
     * Exactly one argument starts console mode. Exactly three, with "-asmp" in the middle, start
     * activation mode. Any other count prints usage and exits with code 1.
     */
    public static void main (String[] args)
    {
        String buscompid = null;
        ServerActivationCallBack activationcb = null;

        System.out.println ("Server for .NET");
        System.out.println (new DotNetServerComponentInfo ().getCopyrightMessage ());
        System.out.println ();

        if (args.length == 1)
        {
            buscompid = args[0];
            s_logger.message (".NET SERVER: Starting BC='" + buscompid + "'");
            new Server (buscompid);
        }
        else if (args.length == 3)
        {
            String option = args[1];
            if (ASM_PORT.equalsIgnoreCase (option))
            {
                buscompid = args[0];
                String asmport = args[2];
                s_logger.message (".NET SERVER: Starting with ASM Activation BC='" + buscompid + "' ASM-Port='" + asmport + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                activationcb = ServerActivationCallBack.getActivationCallBackASM ();
                // Integer.parseInt throws NumberFormatException for a non-numeric port, and
                // nothing in main catches it.
                activationcb.setASMPortNr (Integer.parseInt (asmport));
                new Server (buscompid, activationcb);
            }
            else
            {
                s_logger.message (".NET SERVER: Wrong arguments passed. expecting '" + ASM_PORT + "'");
                System.out.println ("usage : Server <BusComponentId> [-asmp <ASM Port Nr>]");
                System.exit (1);
            }
        }
        else
        {
            System.out.println ("usage : Server <BusComponentId> [-asmp <ASM Port Nr>]");
            s_logger.message (".NET SERVER: Started with incorrect arguments, showing usage.");
            System.exit (1);
        }
    }
}
