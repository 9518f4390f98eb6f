package com.garrarix.owimpl.xmlconnector.exception;

/**
 * Thrown if the repository is corrupted.
 */
public class CorruptRepositoryException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	/**
	 * ExceptionHandler reports this message unchanged as a fatal infrastructure error.
	 */
	public CorruptRepositoryException(String message)
	{
		super(message);
	}	
}
