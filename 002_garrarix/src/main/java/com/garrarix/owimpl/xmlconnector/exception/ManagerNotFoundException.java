/*
 * Checked exception with a caller's message, which ExceptionHandler turns into a fatal
 * infrastructure error.
 */
package com.garrarix.owimpl.xmlconnector.exception;

/**
 * Manager was not found.
 */
public class ManagerNotFoundException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	public ManagerNotFoundException(String message)
	{
		super(message);
	}	
}
