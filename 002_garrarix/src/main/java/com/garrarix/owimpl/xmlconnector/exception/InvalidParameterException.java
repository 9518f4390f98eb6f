/*
 * Checked exception; ExceptionHandler reports its message as a syntax-level warning, not fatal.
 */
package com.garrarix.owimpl.xmlconnector.exception;

public class InvalidParameterException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	public InvalidParameterException(String message)
	{
		super(message);
	}	
}
