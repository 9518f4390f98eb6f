package com.garrarix.owimpl.b3.corbaconnector;

/**
 * Unchecked exception of the CORBA connector: configuration errors, missing
 * mappings and failures of the ORB or of a wrapper.
 */
public class ConnectorSystemException extends RuntimeException
{
	public ConnectorSystemException(String msg)
	{
		super(msg);
	}

	public ConnectorSystemException(Throwable cause)
	{
		super(cause);
	}
}
