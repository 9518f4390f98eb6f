// Stand-in for the licence server client (com.valmeren.services.licensing).
package com.valmeren.services.licensing;

/**
 * Thrown when the licence server refuses a licence.
 */
public class LicenseException extends Exception
{
	public LicenseException(String msg)
	{
		super(msg);
	}
}
