package com.garrarix.owimpl.xmlconnector.exception;

/**
 * This Exception is thrown when the BO is not found in the OW. 
 */
public class BOINotFoundException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	/**
	 * ExceptionHandler ignores this text and reports its own fatal infrastructure message.
	 */
	public BOINotFoundException()
	{
		super("Business Object not found in defined Repositories");
	}
}
