// Stand-in for the host platform's runtime exceptions (com.valmeren.exception).
package com.valmeren.exception;

/**
 * An unchecked exception for a programming error: a call made in a way the callee does not allow.
 */
public class ProgrammingRException extends RuntimeException
{
	public ProgrammingRException(String msg)
	{
		super(msg);
	}
}
