package com.garrarix.owimpl.b3.corbaconnector;

import org.omg.CORBA.ORB;

/**
 * Interface to communicate with the corba product: OrbixWeb or Visibroker.
 */
public interface ICorbaObject {
    
    /**
     * Gets a CORBA object and narrows it
     */
    public org.omg.CORBA.Object getCorbaObject(ORB running_orb, String interfacename, String[] args);

    /**
     * Runs the CORBA server
     */
    public void run(ORB orb);
 
    /**
     * Gets the IOR
     */
    public String getIOR(ORB running_orb, java.lang.Object corbaobject);
   
}
