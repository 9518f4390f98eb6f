/*
 * Checks that ODBC_Connection.create accepts connection id 2, giving a Connection of type 0, and
 * refuses id 4 with a DatabaseException.
 */
package com.garrarix.owimpl.b3.odbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garrarix.ow.b3.database.DatabaseException;
import com.garrarix.owimpl.b3.database.Connection;

import org.junit.jupiter.api.Test;

/**
 * An ODBC connection of the type that the connection id selects.
 */
class ODBC_ConnectionTest
{
	@Test
	void idTwoOpensALowLevelConnectionOtherIdsAreRefused() throws Exception
	{
		Connection connection = (Connection) ODBC_Connection.create("odbctest", "sa", "secret", "", 2);
		assertEquals(0, connection.getType());
		// Closes the underlying JDBC connection so the test leaves no connection open.
		connection.getJdbcConnection().close();
		DatabaseException e = assertThrows(DatabaseException.class,
			() -> ODBC_Connection.create("odbctest", "sa", "secret", "", 4));
		// The message embeds the rejected id in parentheses.
		assertEquals("Wrong ODBC type specified (4)", e.getMessage());
		assertEquals("08001", e.getSQLState());
	}
}
