// Stand-in for the host platform's database layer (com.garrarix.ow.b3.database).
package com.garrarix.ow.b3.database;

import java.sql.SQLException;

/**
 * A failure of the database layer, with its SQL state and vendor code.
 */
public class DatabaseException extends SQLException
{
	public DatabaseException(String msg, String sqlState, int code)
	{
		super(msg, sqlState, code);
	}

	public DatabaseException(String msg)
	{
		super(msg);
	}
}
