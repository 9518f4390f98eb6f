/*
 * Checked exception; ExceptionHandler reports its message as a fatal applicationFailure, not
 * infrastructure.
 */
package com.garrarix.owimpl.xmlconnector.exception;

public class RecordRetrievalFailedException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	public RecordRetrievalFailedException(String message)
	{
		super(message);
	}	
}
