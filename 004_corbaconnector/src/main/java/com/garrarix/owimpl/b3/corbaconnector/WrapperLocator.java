/*
 * Supplies wrapper servants to a POA on demand: preinvoke turns the object id bytes into a string,
 * returns the wrapper already cached for that id, or else loads the class "BoiWrapper_" plus the
 * id, initializes it with the id and an empty marker, and caches it. postinvoke only logs. cleanup
 * closes every cached wrapper and then drops the table, so it must come after the last preinvoke.
 */
package com.garrarix.owimpl.b3.corbaconnector;

import com.valmeren.services.log.Log;

import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantLocatorPOA;
import org.omg.PortableServer.ServantLocatorPackage.CookieHolder;

public class WrapperLocator extends ServantLocatorPOA
{
    /**
     * Keyed by the id string, one wrapper per id.
     */
    private Hashtable m_wrappers = new Hashtable();

    public void postinvoke(byte[] oid, POA adapter, String operation, Object the_cookie, Servant the_servant)
    {
      if ((Log.MASK & 0x200) == 0x200)
        Log.message("WrapperLocator.postinvoke called with ID = " + new String(oid));
    }

    /**
     * Constructs a new WrapperLocator.
     */
    public WrapperLocator()
    {
        if ((Log.MASK & 0x200) == 0x200)
            Log.message("WrapperLocator created");
    }


    /**
     * Calls closeWrapper() on all loaded wrapper objects.
     */
    void cleanup()
    {
        if ((Log.MASK & 0x200) == 0x200)
            Log.message("WrapperLocator.cleanup() called, closing all managers");

        Enumeration enumeration = m_wrappers.elements();
        while (enumeration.hasMoreElements())
        {
            IBoiWrapper wrapper = (IBoiWrapper) enumeration.nextElement();
            wrapper.closeWrapper();
        }
        // Any preinvoke after this would use a null table.
        m_wrappers = null;
    }

    public Servant preinvoke(byte[] oid, POA adapter, String operation, CookieHolder the_cookie) throws ForwardRequest
    {
        // Decoded with the platform default charset.
        String id = new String(oid);

        if ((Log.MASK & 0x200) == 0x200)
            Log.message("WrapperLocator.preinvoke, ID = " + id);

        // A cached wrapper is returned without calling initWrapper again.
        Object o = m_wrappers.get(id);
        if (o != null)
            return (Servant) o;

        String className = "BoiWrapper_" + id;
        Object instance = null;
        try
        {
          Class cl = ClassFinder.LoadClass(className);
          instance = cl.newInstance();
        }
        catch (Exception e)
        {
          // Load or instantiation failures become a ConnectorSystemException and nothing is
          // cached, so the next request for this id tries the load again.
          String msg = e.toString();
          ConnectorSystemException se = new ConnectorSystemException(msg);
          if ((Log.MASK & 0x200) == 0x200)
            Log.exception(se);
          throw se;
        }

        // A loaded class that is not a Servant and an IBoiWrapper fails these casts with
        // ClassCastException before anything is cached.
        Servant wrapper = (Servant) instance;
        ((IBoiWrapper)wrapper).initWrapper(id, "");
        // store wrapper in hashtable of wrapper objects, in case it will need
        // to be cleaned up later.
        m_wrappers.put(id, wrapper);
        return wrapper;
    }
}
