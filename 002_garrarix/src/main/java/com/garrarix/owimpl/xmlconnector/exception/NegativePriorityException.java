package com.garrarix.owimpl.xmlconnector.exception;

/**
 * Thrown when a Priority is less than 0
 */
public class NegativePriorityException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	/**
	 * ExceptionHandler reports this message unchanged as a fatal infrastructure error.
	 */
	public NegativePriorityException(String message)
	{
		super(message);
	}	
}
