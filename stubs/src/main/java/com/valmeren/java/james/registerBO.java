// Stand-in for the host platform's Java business object layer (com.valmeren.java.james).
package com.valmeren.java.james;

import com.garrarix.b3.server.ServerRuntimeImpl;
import com.valmeren.bdf.BusinessObjectRegistration;
import com.valmeren.co.BusinessElement;

/**
 * Registers the business objects of the Java layer for a server runtime. The layer has one:
 * the generic BusinessElement, under the tag "BusinessElement".
 */
public class registerBO
{
	public void register(ServerRuntimeImpl runtime)
	{
		BusinessObjectRegistration.registerClass("BusinessElement", BusinessElement.class);
	}
}
