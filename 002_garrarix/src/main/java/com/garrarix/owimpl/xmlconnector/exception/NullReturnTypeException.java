package com.garrarix.owimpl.xmlconnector.exception;

/**
 * This Exception is thrown when a manager method without a return value is requested whose
 * name does not start with "add".
 */
public class NullReturnTypeException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	/**
	 * ExceptionHandler reports this message unchanged as a fatal infrastructure error.
	 */
	public NullReturnTypeException(String message)
	{
		super(message);
	}	
}
