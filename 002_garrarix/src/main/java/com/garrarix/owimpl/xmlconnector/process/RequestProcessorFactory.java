package com.garrarix.owimpl.xmlconnector.process;

import com.garrarix.ow.xmlconnector.IRequestProcessor;

/**
 * RequestProcessorFactory creates the request processor of the XMLConnector.
 *
 */

public class RequestProcessorFactory {
    private static final String COPYRIGHT =
        "Copyright (c) 2001-2002 Example Vendor" ;

/**
 * Creates a new RequestProcessorImpl, which checks the license when it is made.
 */
    public IRequestProcessor getRequestProcessor() 
	{
		return new RequestProcessorImpl();
	}
}
