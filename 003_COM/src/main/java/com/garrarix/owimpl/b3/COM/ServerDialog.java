/*
 * Runs the COM connector with a Swing status window. The dialog is both the application callback
 * and the target of dispatch statistics. Native COM setup runs before the runtime is created, and
 * only a license error leaves the window open.
 */
package com.garrarix.owimpl.b3.COM;

import com.garrarix.b3.server.IServerApplicationCallBack;
import com.garrarix.b3.server.ServerLicenseException;
import com.garrarix.b3.server.ui.BaseServerUI;
import com.garrarix.owimpl.fw.log.ILogger;
import com.garrarix.owimpl.fw.log.LoggerFactory;

import javax.swing.UIManager;

public class ServerDialog extends BaseServerUI implements IServerApplicationCallBack
{
   private static final ILogger s_logger = LoggerFactory.createLogger("com.garrarix.owimpl.b3.COM", "ServerDialog");   
   
   static {
      LoggerFactory.setApplicationName(LoggerFactory.APP_COM_SERVER);
   }

   public static void main(String[] args)
   {
      // If the Windows look and feel is not available, the exception is dropped and Swing keeps
      // its default.
      try
      {UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");  }
      catch (Exception exc) {}

      ServerDialog sd = new ServerDialog();
      sd.setServerResources(new COMServerComponentInfo(),"/com/garrarix/owimpl/b3/COM/icon16.gif","/com/garrarix/owimpl/b3/COM/com.gif",false);
      sd.show();
      try
      {
         // A nonzero code means native COM setup failed. The error is shown and the process exits.
         if (CPPDispatch.initializeCOMImplLocal() != 0)
         {
            sd.showFatalError("Initialization of COM/Implementation failed");
            System.exit(1);
         }
         // Passing sd twice makes dispatch report its start, stop and success to this dialog.
         sd.startServerRuntime(new ServerImpl(sd,sd));
      }
      catch (ServerLicenseException le)
      {
         // Unlike the other failures, this shows the message and does not exit.
         sd.setInitError(le.getMessage());
      }
      catch (UnsatisfiedLinkError ule)
      {sd.showFatalError("Cannot start connector, Check your installation, "+ule.getMessage());System.exit(1);}
      catch (NoClassDefFoundError ncdfe)
      {sd.showFatalError("Cannot start connector, OW Adapter not correctly installed, Check your installation");System.exit(1);}
   }
}
