package com.garrarix.owimpl.xmlconnector.exception;

/**
 * Any problem occurs while the RequestParser. This Exception is most like to be thrown
 * from the RequestParser.   
 */
public class RequestParserException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	/**
	 * ExceptionHandler reports this message as a syntax-level warning, not as fatal.
	 */
	public RequestParserException(String message)
	{
		super(message);
	}	
}
