/*
 * Checked exception; ExceptionHandler reports its message as a fatal infrastructure error.
 */
package com.garrarix.owimpl.xmlconnector.exception;

public class LicenseFailedException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	public LicenseFailedException(String message)
	{
		super(message);
	}	
}
