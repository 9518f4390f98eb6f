// Stand-in for the host platform's database layer (com.garrarix.owimpl.b3.database): connections
// on the embedded H2 database of the database bridge stand-in (com.garrarix.jbdb.Jbdb).
package com.garrarix.owimpl.b3.database;

import com.garrarix.jbdb.Jbdb;
import com.garrarix.ow.b3.database.DatabaseException;
import com.garrarix.ow.b3.database.IConnection;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A JDBC connection of type 0 (low level) or 1 (high level) to the database that the bus
 * component names, as the bridge's logon does: an H2 in-memory database of that name, or a
 * "jdbc:" URL as given. The additional backend arguments select nothing here.
 */
public class Connection implements IConnection
{
	private final java.sql.Connection m_connection;
	private final int m_type;

	private Connection(java.sql.Connection connection, int type)
	{
		m_connection = connection;
		m_type = type;
	}

	public static IConnection createConnection(String busComponent, String userId, String password,
		String applAdditionalBackendArgs, int type) throws DatabaseException
	{
		if (type != 0 && type != 1)
		{
			throw new DatabaseException("Unknown connection type (" + type + ")", "08001", 0);
		}
		try
		{
			return new Connection(DriverManager.getConnection(Jbdb.url(busComponent), userId, password), type);
		}
		catch (SQLException e)
		{
			throw new DatabaseException(e.getMessage(), e.getSQLState(), e.getErrorCode());
		}
	}

	/**
	 * 0 for a low level connection, 1 for a high level one.
	 */
	public int getType()
	{
		return m_type;
	}

	public java.sql.Connection getJdbcConnection()
	{
		return m_connection;
	}
}
