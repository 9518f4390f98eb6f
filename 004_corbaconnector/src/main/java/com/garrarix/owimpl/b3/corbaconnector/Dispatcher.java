/*
 * Command-line entry that parses the arguments, requires a buscomponent value, optionally takes an
 * asmport, then constructs Dispatcher, whose constructor does the whole run. It registers the
 * business objects of a new DispatcherServerImpl and starts the bus component. Without an
 * activation callback it blocks until it is the last active thread, then stops the component and
 * the server runtime. With a callback it returns right after starting. A start result of -1 is
 * thrown as an exception, which main turns into exit code 1.
 */
package com.garrarix.owimpl.b3.corbaconnector;

import com.garrarix.b3.server.ServerActivationCallBack;
import com.valmeren.java.james.registerBO;
import com.valmeren.services.log.Log;

/**
 * Starts the bus component of the CORBA connector.
 */
public class Dispatcher {

	/**
	 * Constructs class Dispatcher
	 */
	public Dispatcher(String pBizCmp, ServerActivationCallBack activation)
	   		throws Exception
	{
		if ( (Log.MASK & 0x200) == 0x200) {
			Log.message("Dispatcher constructor");
		}

		DispatcherServerImpl dispServImpl = new DispatcherServerImpl();

		// Register business objects
		if ((Log.MASK & 0x200) == 0x200) {
			Log.message("Register BusinessObjects");
		}

		registerBO boreg = new registerBO();
		boreg.register (dispServImpl);
		
		// Stays -1 only if the start call returns it, which marks failure.
		int resultStartComponent = -1;

		if(activation == null){
		
		    //normal mode without activation interface
		    resultStartComponent = dispServImpl.startComponent (pBizCmp);
		    
		    if (resultStartComponent == -1){              
			    String errmsg = "Can not start bus component: " + pBizCmp;              
                Exception e = new Exception(errmsg);
                if ((Log.MASK & 0x200) == 0x200) {
                    Log.exception(e);
                }
                throw e;
           }
			
            // Wait until no other threads are running
            while(Thread.activeCount() > 1 ){
                // Polls every 100 seconds, so shutdown can lag up to that long after the last
                // other thread in the current thread group ends.
                Thread.sleep(100000);
            
            }

            // stop component
            dispServImpl.stopComponent(1);
            // Unregister business objects and shutdown the server runtime
            dispServImpl.stopServerRuntime();

        }else{

		    //activation mode
		    resultStartComponent = dispServImpl.StartActivationComponent(
		        pBizCmp, activation);
		    // In activation mode the constructor returns right after a successful start and leaves
		    // the component running.
		    if (resultStartComponent == -1){              
			    String errmsg = "Can not start bus component '" +pBizCmp+" with Activation" 
                                         +"("+activation.getActivationType()+")";
			    
                Exception e = new Exception(errmsg);
                if ((Log.MASK & 0x200) == 0x200) {
                    Log.exception(e);
                }
                throw e;
            }
		}
	}

	public static void main (String[]args) {

		//Initialize Command line argument parser
		CorbaServerArgs.parse(args);

    	String bc = CorbaServerArgs.get("buscomponent");
    
        // Names were lower-cased during parsing, so any spelling case of buscomponent is found
        // here.
        if (bc == null)
        {
          if ((Log.MASK & 0x200) == 0x200) {
              Log.exception(new Throwable("No " + CorbaServerArgs.ARG_BUSCOMPONENT + " specified, exit"));
          }

          System.exit(1);
        }

        ServerActivationCallBack activation = null;
        
        String asmPort = CorbaServerArgs.get( CorbaServerArgs.ARG_ASMPORT);
		// Giving a port selects activation mode; a non-numeric value makes parseInt throw outside
		// the try block below.
		if(asmPort != null) {

    		activation =  ServerActivationCallBack.getActivationCallBackASM();
			activation.setASMPortNr(Integer.parseInt(asmPort)); 
		}

        try {	

			// In normal mode this call blocks until shutdown, so main returns only after the
			// component has stopped.
			new Dispatcher(bc, activation);

		} catch (Exception e) {

			if ((Log.MASK & 0x200) == 0x200) {
				Log.message("Can not start CORBA Connector dispatcher");
				Log.exception(e);
			}

			System.exit(1);
		}
	}
}
