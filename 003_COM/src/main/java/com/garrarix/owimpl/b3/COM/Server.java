/*
 * Starts the COM connector for one component, in one of two modes chosen by main. With one
 * argument, the first constructor runs the component in the console. It blocks until input
 * arrives, then stops the component, closes the native COM layer and stops the runtime. With
 * "-asmp" and a port, the second constructor reports each failure through the activation callback
 * and returns after handing the component to startActivationComponent. Both create the runtime
 * before initializing the native layer.
 */
package com.garrarix.owimpl.b3.COM;

import com.garrarix.b3.server.IServerApplicationCallBack;
import com.garrarix.b3.server.IServerRuntime;
import com.garrarix.b3.server.ServerActivationCallBack;
import com.garrarix.b3.server.ServerLicenseException;
import com.garrarix.owimpl.fw.log.ILogger;
import com.garrarix.owimpl.fw.log.LoggerFactory;

import java.io.IOException;

public class Server implements IServerApplicationCallBack
{
   private static final ILogger s_logger = LoggerFactory.createLogger("com.garrarix.owimpl.b3.COM", "Server"); 
  static {
	  LoggerFactory.setApplicationName(LoggerFactory.APP_COM_SERVER);
  }
   /**
    * Matched case-insensitively against the second of three arguments in main.
    */
   public static String ASM_PORT = "-asmp";

   public void output(String msg)
   {
      System.out.println(msg);
   }

   public void error(String msg)
   {
      System.out.println(msg);
   }

   public Server(String busCompName)
   {
      IServerRuntime connector = null;
      try
      {
         // The null dialog means dispatch updates no statistics in console mode.
         connector = new ServerImpl(this,null);
         connector.enableDeactivation();
         // A nonzero code means native COM setup failed. The runtime already exists, so it is
         // stopped before exit.
         int retCode = CPPDispatch.initializeCOMImplLocal();
         if (retCode != 0)
         {
            System.out.println("Error in initializing COM ("+retCode+")");
            connector.stopServerRuntime();
            System.exit(1);
         }
      }
      catch(ServerLicenseException le)
      {
         System.out.println(le.toString());
         System.exit(1);
      }
      catch(UnsatisfiedLinkError e)
      {
         System.out.println(e.getMessage());
         connector.stopServerRuntime();
         System.exit(1);
      }
      catch(NoClassDefFoundError ncdfe)
      {
         System.out.println("Cannot start connector, OW Adapter not installed, Check your installation");
         System.exit(1);
      }

      // A negative result means failure. Otherwise the value is the handle later passed to
      // stopComponent.
      int busComp = connector.startComponent(busCompName);

      if (busComp < 0)
      {
         System.out.println("An error occured while starting BusComponent '"+busCompName+"'");
         System.exit(1);
      }

      // Wait for a key. And disable the component gracefully
      try
      {
         System.out.println("Press any key to stop Server ...");
         // Blocks until one byte of input arrives. A read failure is ignored so shutdown still
         // runs.
         System.in.read();
      }
      catch (IOException ioe)
      {
      }

      connector.stopComponent(busComp);

      // A missing native close is ignored so the runtime is still stopped.
      try
      {
         CPPDispatch.closeCOMImpl();
      }
      catch(UnsatisfiedLinkError e)
      {
      }

      connector.stopServerRuntime();
   }

   public Server(String busCompName,ServerActivationCallBack activationCallBack)
   {
      IServerRuntime connector = null;
      try
      {
         connector = new ServerImpl(this,null);
         int retCode = CPPDispatch.initializeCOMImplLocal();
         if (retCode != 0)
         {
             activationCallBack.setActivationError("Error initializing COM ("+retCode+")");
             activationCallBack.returnActivationError();
             connector.stopServerRuntime();
             return;
         }
      }
      catch(ServerLicenseException le)
      {
        s_logger.message("COM SERVER: License error, "+le.toString());
        activationCallBack.setActivationError(le.toString());
        activationCallBack.returnActivationError();
        return;
      }
      catch(UnsatisfiedLinkError e)
      {
        s_logger.message("COM SERVER: Installation error, "+e.toString());
        activationCallBack.setActivationError(e.toString());
        activationCallBack.returnActivationError();
        connector.stopServerRuntime();
        return;
      }
      catch(NoClassDefFoundError ncdfe)
      {
          s_logger.message("COM SERVER: NoClassDefFoundError error, Check your installation");
          activationCallBack.setActivationError("COM SERVER: NoClassDefFoundError error, Check your installation");
          activationCallBack.returnActivationError();
          return;
      }

      // Returns without blocking. Any later lifetime is left to the runtime and the callback.
      connector.startActivationComponent(busCompName,activationCallBack);
   }

   public static void main(String[] args)
   {
      String busCompName = null;
      String asmPort     = null;
      System.out.println("Server for COM");
      System.out.println((new COMServerComponentInfo()).getCopyrightMessage());
      System.out.println();

      /*ASM Starts*/
      if(args.length == 1)
      {
          busCompName = args[0];

          s_logger.message("COM SERVER: Starting BC='"+busCompName+"'");

          new Server(busCompName);
      }
      else if(args.length == 3)
      {
          String port = args[1];
          // A wrong flag in the middle position gives usage output and exit code 1.
          if(ASM_PORT.equalsIgnoreCase(port))
          {
              busCompName = args[0];
              asmPort     = args[2];

              s_logger.message("COM SERVER: Starting with ASM Activation"+
                               " BC='"+busCompName+"'"+
                               " ASM-Port='"+asmPort+"'");

              ServerActivationCallBack activationCallBackASM = ServerActivationCallBack.getActivationCallBackASM();
              // Integer.parseInt throws NumberFormatException if the port is not a decimal
              // integer.
              activationCallBackASM.setASMPortNr(Integer.parseInt(asmPort));

              new Server(busCompName,activationCallBackASM);
          }
          else
          {
               s_logger.message("COM SERVER: Wrong arguments passed. expecting '"+ASM_PORT+"'");

               System.out.println("usage : Server <BusComponentId> [-asmp <ASM Port Nr>]");
               System.exit(1);
          }
      }
      else
      {
          System.out.println("usage : Server <BusComponentId> [-asmp <ASM Port Nr>]");

          s_logger.message("COM SERVER: Started with incorrect arguments, showing usage.");
          System.exit(1);
      }
      /*ASM Ends*/
   }
}
