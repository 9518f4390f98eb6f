package com.garrarix.owimpl.b3.corbaconnector;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.SystemException;

/**
 * CORBA system exception of the CORBA connector: configuration errors, missing
 * mappings and failures of the ORB or of a wrapper. Raised while serving a
 * call, it reaches the client as a system exception.
 */
public class ConnectorSystemException extends SystemException
{
	public ConnectorSystemException(String msg)
	{
		super(msg, 0, CompletionStatus.COMPLETED_NO);
	}

	public ConnectorSystemException(Throwable cause)
	{
		super(cause.toString(), 0, CompletionStatus.COMPLETED_NO);
		initCause(cause);
	}
}
