/*
 * Checked exception; ExceptionHandler reports its message at infrastructure level with empty
 * severity.
 */
package com.garrarix.owimpl.xmlconnector.exception;

public class RecordNotFoundException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	public RecordNotFoundException(String message)
	{
		super(message);
	}	
}
