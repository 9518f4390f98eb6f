package com.garrarix.owimpl.b3.corbaconnector;

import IE.Iona.OrbixWeb.Features.LoaderClass;
import IE.Iona.OrbixWeb._OrbixWeb;

import com.valmeren.services.log.Log;

import java.util.Vector;

import org.omg.CORBA.ORB;

/**
 * WrapperLoader loads wrapper classes on demand and connects them to
 * the ORB. It keeps a reference to every loaded wrapper so that all of
 * them can be closed in cleanup().
 * 
 */
class WrapperLoader extends LoaderClass 
{
    private ORB     m_orb     = null;
    private Vector  m_objects = new Vector();

    // NO DEFAULT CONSTRUCTOR!
    private WrapperLoader() {};

    /**
     * Constructs a new WrapperLoader.
     * @param orb Handle to ORB
     */
    public WrapperLoader(ORB orb)
    {
        super(true);
        m_orb = orb;
        if ((Log.MASK & 0x200) == 0x200)
            Log.message("WrapperLoader created");
    }


    /**
     * Calls closeWrapper() on all loaded wrapper objects.
     */
    void cleanup()
    {
        if ((Log.MASK & 0x200) == 0x200)
            Log.message("WrapperLoader.cleanup() called, closing all managers");
        int size = m_objects.size();
        for (int i = 0; i < size; i++)
        {
            IBoiWrapper wrapper = (IBoiWrapper) m_objects.elementAt(i);
            wrapper.closeWrapper();
        }
    }

    /**
     * Overrides LoaderClass.load() to load in a wrapper object on the fly.
     * @param interfaceName Name of class/interface to load
     * @param ID Marker used to differentiate different references
     * @param refresh Not used.
     */
    public org.omg.CORBA.Object  load(String interfaceName, String ID, boolean refresh)
    {
        if ((Log.MASK & 0x200) == 0x200)
        {
            Log.message("WrapperLoader: load");
            Log.message("Interface is: " + interfaceName);
            Log.message("Marker is: " + ID);
        }

        //load the wrapper class for the supplied interface name

        String className = "BoiWrapper_" + interfaceName;
		
        if ((Log.MASK & 0x200) == 0x200)
        {
            Log.message("Loading wrapper class: " + className);
        }
 
        try
        {
            // The class name is "BoiWrapper_" plus the interface name, so interface "Account"
            // loads BoiWrapper_Account. The class needs a no-argument constructor.
            Class   classHandle = ClassFinder.LoadClass(className);
            Object  objHandle   = classHandle.newInstance();
            // The wrapper must implement both IBoiWrapper and org.omg.CORBA.Object. A failed cast
            // is caught below and gives null.
            IBoiWrapper  wrapper    = (IBoiWrapper)objHandle;
          	org.omg.CORBA.Object objWrapper = (org.omg.CORBA.Object) objHandle;
            if ((Log.MASK & 0x200) == 0x200)
                Log.message("Calling initWrapper() on: " + classHandle);
            // The wrapper is initialized before connect() registers it with the ORB under the same
            // marker ID.
            wrapper.initWrapper(interfaceName, ID);
            try
            {
                _OrbixWeb.ORB(m_orb).connect(objWrapper, ID, this);
            }
            catch (RuntimeException e)
            {
                // Not kept for cleanup(), so it is closed here.
                wrapper.closeWrapper();
                throw e;
            }
            // store wrapper in vector of wrapper objects, in case it will need
            // to be cleaned up later.
            m_objects.addElement(objWrapper);
            // Only wrappers that were connected are kept, so cleanup() closes just those.
            return objWrapper;
        }
        catch (Exception e)
        {
            if ((Log.MASK & 0x200) == 0x200)
                Log.exception(new Throwable("Error in WrapperLoader: " +
                                             e.toString()));
            // Any failure while loading, initializing or connecting returns null, and the wrapper
            // is not recorded (one that fails to connect is closed).
            return null;
        }
    }
}
