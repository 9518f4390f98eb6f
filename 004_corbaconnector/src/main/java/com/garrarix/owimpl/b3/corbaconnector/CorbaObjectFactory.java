/*
 * Picks the ICorbaObject implementation that matches the ORB product name from the config and
 * caches it in a static field, so later callers share the first successful choice. A missing or
 * unknown product name is logged and thrown as ConnectorSystemException.
 */
package com.garrarix.owimpl.b3.corbaconnector;

import com.valmeren.services.log.Log;

/**
 * Factory to construct ORB specific implementation to support
 * call back objects.
 */
public class CorbaObjectFactory {
	
	/**
	 * Stays null until a product name matches, so a failed lookup runs again on the next call.
	 */
	private static ICorbaObject m_objectImpl = null;

	
	private void CorbaObjectFactory() {
	}
	
	
	/**
	 * 
	 * @return ICorbaObject implementation
	 */
	static synchronized ICorbaObject getObjectImpl(){
		if (m_objectImpl != null) {
			return m_objectImpl;
		}
		
		String productName = null;

		productName = DirectoryConfig.getProductName();
	
		if (productName == null) {
			ConnectorSystemException cse = new ConnectorSystemException(
				"Cannot retrieve ORB product name");
				
			if ((Log.MASK & 0x200) == 0x200) {
				Log.exception(cse);
			}
			
			throw cse;
		}	

		if ((Log.MASK & 0x200) == 0x200) {
			Log.message("ORB name is: " + productName);
		}
		
		// The match ignores case, so "visibroker" in the config selects the same implementation as
		// the exact constant.
		if (productName.equalsIgnoreCase(DirectoryConfig.VISIBROKER)) {
			m_objectImpl = new VisiBrokerObjectImpl();

		} else if (productName.equalsIgnoreCase(DirectoryConfig.ORBIXWEB)) {
			m_objectImpl = new OrbixWebObjectImpl();
		
		} else {
			ConnectorSystemException cse = new ConnectorSystemException(
				"CORBA orb: " + productName 
				+ " not implemented");
				
			if ((Log.MASK & 0x200) == 0x200) {
				Log.exception(cse);
			}
			
			throw cse;
		}
		
		return m_objectImpl;
	}
}
