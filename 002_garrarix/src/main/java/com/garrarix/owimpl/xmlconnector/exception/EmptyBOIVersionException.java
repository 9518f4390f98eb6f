/*
 * Checked exception with a fixed message, reported by ExceptionHandler as fatal infrastructure.
 */
package com.garrarix.owimpl.xmlconnector.exception;

public class EmptyBOIVersionException extends Exception
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Vendor";
	
	public EmptyBOIVersionException()
	{
		super("BOIVersion Cannot be Empty");
	}
}
