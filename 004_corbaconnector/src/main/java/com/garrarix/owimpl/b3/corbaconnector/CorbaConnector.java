package com.garrarix.owimpl.b3.corbaconnector;

import com.garrarix.b3.boi1.BoiToolkit;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.IUserInfo;
import com.garrarix.b3.boi1.IUserSession;
import com.garrarix.b3.legacydirectory.DirectoryToolkit;
import com.garrarix.b3.legacydirectory.IBusComponent;
import com.valmeren.services.directory.PiggyBackUserInfoOnAdministrator;
import com.valmeren.services.log.Log;

import java.util.Properties;

import org.omg.CORBA.ORB;

/**
 *
 *	CorbaConnector, generic CORBA framework code for corbaconnector only!
 * 
 */
public class CorbaConnector 
{
	// command line arguments
    private static String m_args[]= null;
    private static IUserSession m_usersession = null;
	// CORBA orb
	private static ORB m_orb = null;
	
	/**
	 * Property names are the standard keys ORB.init reads to choose an ORB implementation.
	 */
	private static final String ORB_CLASS_PROP = "org.omg.CORBA.ORBClass";
	private static final String ORBIXWEB_ORBCLASS = 
		"IE.Iona.OrbixWeb.CORBA.ORB";

	private static final String SINGLETON_ORB_CLASS_PROP = 
		"org.omg.CORBA.ORBSingletonClass";
	private static final String ORBIXWEB_SINGLETON_ORBCLASS = 
		"IE.Iona.OrbixWeb.CORBA.singletonORB";

    /**
     * Resolve the CORBA object for an outbound call.
     */
    public static synchronized Object getCorbaObject(String ior, String[] e)
    {
		if ( (Log.MASK & 0x200) == 0x200) {
			Log.message("Initializing Corba Connector for outbound");
		}

		org.omg.CORBA.Object aCorbaObject = null;

		// This may return null. The IOR is logged only when a reference was obtained.
		aCorbaObject = CorbaObjectFactory.getObjectImpl().getCorbaObject(orb(), ior, e);
		
        if ( (Log.MASK & 0x200) == 0x200) {
			if(aCorbaObject != null) {
				Log.message("IOR of bound object is: " + 
					orb().object_to_string(aCorbaObject));
			}
        }
        return aCorbaObject;
    }


	/**
	 * Initialize CORBA ORB
	 * 
	 * @throws ConnectorSystemException
	 */
	static synchronized ORB orb() {
		// The ORB is created once and cached. The method is synchronized so concurrent callers
		// share one instance. After a failure m_orb stays null, so the next call tries again.
		if (m_orb == null) {
			try {
				// props is null when the ORB class system property is already set. ORB.init then
				// takes its settings from system properties and defaults.
				java.util.Properties props = getVendorORBFactory();
				m_orb = ORB.init(m_args, props);
			} catch (Exception e) {
				m_orb = null;
				if ((Log.MASK & 0x200) == 0x200) {
					Log.exception(e);
				}
				throw new ConnectorSystemException(e);
			}
		
	        // This guards against init returning null, so callers never receive a null ORB.
	        if ( m_orb == null ) {
				if ( (Log.MASK & 0x200) == 0x200) {
					Log.exception(new ConnectorSystemException(
						"InboundCorbaServer.orb(): " +
						"failed to intialize CORBA ORB"));
				}
	        	throw new ConnectorSystemException(
	        		"Failed to initialize CORBA ORB");
	        }
		}
        return m_orb;
	}



	/**
	 * Initialize the inbound side for a CORBA wrapper object: maps its IOR
	 * to a bus component and initializes the business object manager.
	 * 
	 * @param corbaObject	Servant (CORBA wrapper object)
	 * 
	 * @param boiObject		Business object manager to initialize
	 * 
	 * @param pkg 			Name of java package of bus component proxy
	 * 
	 * @param bizcmp		Name of bus component proxy class
	 * 
	 * @throws ConnectorSystemException
	 */
	public static synchronized void 
			initializeBOIWrapper(
					Object corbaObject,
					BusinessObjectManager boiObject,
					String pkg, String bizcmp)
    {
		if ( (Log.MASK & 0x200) == 0x200) {
			Log.message("Initializing Corba Connector for inbound");
		}

		String busCompName = "";
		String iorStr = "";
		
		// The servant's IOR string is the first and most specific key in the inbound mapping
		// lookup.
		iorStr = CorbaObjectFactory.getObjectImpl().
			getIOR(orb(), corbaObject);
		
        // If no corbaserver argument was given, the lookup keys contain the text "null" in its
        // place.
        try {
			busCompName = 
				DirectoryConfig.getBusComponent(
					iorStr, 
					CorbaServerArgs.get("corbaserver"), 
					pkg, 
					bizcmp);
        } catch (Exception e) {
			if ( (Log.MASK & 0x200) == 0x200) {
				Log.exception(e);
			}
        	throw new ConnectorSystemException(e);
        }

        try {
						
	        // All wrappers share one session with an empty user name and password. It is created
	        // on the first inbound initialization only.
	        if ( m_usersession == null ) {
	            
	            // create user information object
	            IUserInfo username = BoiToolkit.getDefaultToolkit().createUserInfo();
				// contstruct null user
	            username.setUsername("");
	            username.setPassword("");

	            // create user session with user information
	            m_usersession = BoiToolkit.getDefaultToolkit().
					createUserSession(username);
		        
	        }	
			
			IBusComponent bc = null;
			bc = DirectoryToolkit.getDefaultToolkit().getBusComponent(
				busCompName);
			
			PiggyBackUserInfoOnAdministrator admin_obj =
				new PiggyBackUserInfoOnAdministrator(bc.getTotalAdministrator());

			// With piggybacked user info the manager is left out of the shared session. Otherwise
			// it is added. Either way this happens before initialize below.
			if ( admin_obj.isPiggyBagged == true ){

				if ( ( Log.MASK & 0x200 ) == 
						0x200 ) {

					Log.message("CORBA Connector: Default UserSession configured, " +
								"Not setting UserSession");
				}
			}else{

				if ( ( Log.MASK & 0x200 ) == 
						0x200 ) {

					Log.message("CORBA Connector: Default UserSession not configured, "
								+"setting UserSession");
				}
				m_usersession.addManager( boiObject );
			}

    		// initialize User Session Manager
            boiObject.initialize(busCompName);

        } catch (Exception e) {
			if ( (Log.MASK & 0x200) == 0x200) {
				Log.exception(e);
			}
        	throw new ConnectorSystemException(e);
        }
    }
    
    
	/**
	 * ORB properties for the configured product, or null if the
	 * ORB class is already set as system property.
	 */
	private static synchronized java.util.Properties getVendorORBFactory() {
		java.util.Properties props = null;
		// An explicit ORB class system property wins over owcorba.cfg.
		String orbClass = System.getProperty(ORB_CLASS_PROP);
		if (orbClass == null) {
			if ((Log.MASK & 0x200) == 0x200) {
				Log.message("No ORB class set (see org.omg.CORBA.ORB)");
			}
			
			String productName = DirectoryConfig.getProductName();
			
			props = new java.util.Properties();
			
			// Only OrbixWeb gets explicit ORB classes. Any other product gets empty properties and
			// relies on the ORB defaults.
			if (productName.equalsIgnoreCase(DirectoryConfig.ORBIXWEB)) {
				if ((Log.MASK & 0x200) == 0x200) {
					Log.message("Assuming " + ORB_CLASS_PROP + "=" + 
						ORBIXWEB_ORBCLASS);
					Log.message("Assuming " + SINGLETON_ORB_CLASS_PROP + "=" + 
						ORBIXWEB_SINGLETON_ORBCLASS);
				}
				props.put(ORB_CLASS_PROP, ORBIXWEB_ORBCLASS);
				props.put(SINGLETON_ORB_CLASS_PROP, 
					ORBIXWEB_SINGLETON_ORBCLASS);
				
			} else {
				if ((Log.MASK & 0x200) == 0x200) {
					Log.message("Don't know which ORB class to set for " + 
						productName);
					Log.message("Assuming defaults will suffice");
				}
			}
		} else {
			if ((Log.MASK & 0x200) == 0x200) {
				Log.message("System property for ORB Class found (" + 
					ORB_CLASS_PROP + "=" + orbClass + ")");
			}
		}
		return props;
	}
}
