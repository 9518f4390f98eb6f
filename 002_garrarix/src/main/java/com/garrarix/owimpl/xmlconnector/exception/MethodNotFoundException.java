package com.garrarix.owimpl.xmlconnector.exception;

/**
 * Generic Exception for MethodNotFound inside the Managers
 */
public class MethodNotFoundException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	public MethodNotFoundException()
	{
		// Reported with this fixed text as a fatal infrastructure error.
		super("The asked Method is not supported by the Business Object Manger");
	}	
}
