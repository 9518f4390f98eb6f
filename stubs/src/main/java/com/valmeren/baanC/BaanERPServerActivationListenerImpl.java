// Stand-in for the ERP server's activation listener (com.valmeren.baanC), which starts and stops the 3GL CORBA gateway.
package com.valmeren.baanC;

import com.garrarix.owimpl.fw.log.LoggerFactory;

/**
 * The listener that started the inbound CORBA server for the ERP server's 3GL side. It is told
 * when that server has stopped.
 */
public class BaanERPServerActivationListenerImpl
{
	private static final BaanERPServerActivationListenerImpl s_listener =
		new BaanERPServerActivationListenerImpl();

	public static BaanERPServerActivationListenerImpl getBaanERPServerActivationListenerImpl()
	{
		return s_listener;
	}

	/**
	 * Called when the inbound CORBA server has stopped: the 3GL CORBA gateway is down. Logs it.
	 */
	public void stop3GLCorbaGateway()
	{
		LoggerFactory.write("INFO", "BaanERPServerActivationListenerImpl", "3GL CORBA gateway stopped");
	}
}
