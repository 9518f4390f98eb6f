// Stand-in for the licence server client (com.valmeren.services.licensing).
package com.valmeren.services.licensing;

/**
 * A licence granted by the licence server.
 */
public interface ILicense
{
	int getDaysLeft();

	String getMessage();

	String getWarningMessage();

	void release();
}
