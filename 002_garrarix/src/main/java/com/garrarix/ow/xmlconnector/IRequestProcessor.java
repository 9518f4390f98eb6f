package com.garrarix.ow.xmlconnector;

import com.garrarix.b3.boi1.IUserSession;

/**
	This interface class will process the request xml provided.
*/
public interface IRequestProcessor
{
	static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Corp";

	/**
	This method will close the connections with the 
	Object Management subsystem and ASM.
	*/
	public abstract boolean close();

	/**
	This method will process the request xml provided.
	@param userSessionInfo		BasicAuthentication the user Information.
	@param request			The request xml.
	@param response			The response xml would be appended to this StringBuffer.
	@param responseStatus	The response status information will be appended to 
							this StringBuffer. 
	*/
	public abstract boolean execute(IUserSession userSessionInfo, String request, 
			StringBuffer response, StringBuffer responseStatus);

}
