/*
 * Starts the .NET connector with a Swing window instead of a console. main shows the dialog,
 * initializes the native COM layer, then starts a ServerImpl that gets the dialog both as its
 * callback and as the dialog it reports dispatch activity to. Fatal initialization errors are
 * shown in the dialog and end the process.
 */
package com.garrarix.owimpl.b3.dotnet;

import com.garrarix.b3.server.IServerApplicationCallBack;
import com.garrarix.b3.server.ServerLicenseException;
import com.garrarix.b3.server.ui.BaseServerUI;
import com.garrarix.owimpl.b3.COM.CPPDispatch;
import com.garrarix.owimpl.fw.log.ILogger;
import com.garrarix.owimpl.fw.log.LoggerFactory;

import javax.swing.UIManager;

public class ServerDialog extends BaseServerUI implements IServerApplicationCallBack
{
    private static final ILogger s_logger = LoggerFactory.createLogger ("com.garrarix.owimpl.b3.dotnet", "ServerDialog");
    static
    {
        LoggerFactory.setApplicationName (LoggerFactory.APP_DOTNET_SERVER);
    }

    public static void main (String[] argv)
    {
        try
        {
            // If the Windows look and feel cannot be loaded, the exception is ignored and Swing
            // keeps its default look.
            UIManager.setLookAndFeel ("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        }
        catch (Exception e)
        {
        }

        ServerDialog dialog = new ServerDialog ();
        dialog.setServerResources (
                new DotNetServerComponentInfo (),
                "/com/garrarix/owimpl/b3/dotnet/icon16.gif",
                "/com/garrarix/owimpl/b3/dotnet/dotnet.gif",
                false);
        // The dialog is shown before COM initialization so that any later error can be displayed
        // in it.
        dialog.show ();

        try
        {
            int retval = CPPDispatch.initializeCOMImplLocal ();
            if (retval != 0)
            {
                dialog.showFatalError ("Initialization of COM/Implementation failed");
                System.exit (1);
            }
            dialog.startServerRuntime (new ServerImpl (dialog, dialog));
        }
        catch (ServerLicenseException servex)
        {
            // A license problem is recorded in the dialog without exiting, so the window stays
            // open.
            dialog.setInitError (servex.getMessage ());
        }
        catch (UnsatisfiedLinkError linkerror)
        {
            dialog.showFatalError ("Cannot start connector, Check your installation, " + linkerror.getMessage ());
            System.exit (1);
        }
        catch (NoClassDefFoundError e)
        {
            dialog.showFatalError ("Cannot start connector, OW Adapter not correctly installed, Check your installation");
            System.exit (1);
        }
    }
}
