package com.garrarix.owimpl.xmlconnector.exception;

/**
 * Un-Managed Business Object is submitted as input to a Service Operation
 */
public class UnManagedObjectException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	/**
	 * ExceptionHandler reports this message unchanged as a fatal infrastructure error.
	 */
	public UnManagedObjectException(String message)
	{
		super(message);
	}	
}
