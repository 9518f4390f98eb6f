package com.garrarix.owimpl.xmlconnector.exception;

/**
 * If the input xml document is not valid one.
 */
public class InvalidXMLDocumentException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	/**
	 * ExceptionHandler reports this message as a syntax-level warning, not as fatal.
	 */
	public InvalidXMLDocumentException(String message)
	{
		super(message);
	}	
}
