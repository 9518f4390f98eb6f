// Stand-in for the host platform's directory services (com.valmeren.services.directory).
package com.valmeren.services.directory;

/**
 * Thrown when the directory cannot give an entry.
 */
public class DirectoryException extends Exception
{
	public DirectoryException(String msg)
	{
		super(msg);
	}
}
