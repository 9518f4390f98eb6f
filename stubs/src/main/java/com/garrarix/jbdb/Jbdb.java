// Stand-in for the native database bridge (the jbdb shared library and jbdb.jar): the same static
// calls, answered by an embedded H2 database through JDBC.
package com.garrarix.jbdb;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The database bridge. bdbinitapi names the default database, bdblogon("user/password[@database]")
 * logs on; a database is an H2 in-memory database of that name, or a "jdbc:" URL as given. Each
 * session is a connection of its own, with ids from 1 (its name and options select nothing here);
 * statements, with ids from 0, run on the session started last (or on the logon connection when no
 * session is open). Columns and parameters count from 1; every column has depth 1, its one array
 * element being element 1. A failing call answers false, a negative number or null and
 * keeps the reason, SQL state and vendor code for GetReason, GetSQLState and GetVendorCode.
 * Column and parameter types are 1 text, 2 integer, 3 other number, 4 date and time, 5 other.
 * The rdi calls answer from the JDBC metadata, fields joined with GetSeparator(); see the README.
 */
public class Jbdb
{
	private static final char SEPARATOR = '|';
	private static final String DEFAULT_DATABASE = "erp";

	private static String s_database = DEFAULT_DATABASE;
	private static String s_user;
	private static String s_password;
	private static Connection s_logon;
	private static final Map<Integer, Connection> s_sessions = new HashMap<>();
	private static final List<Integer> s_sessionOrder = new ArrayList<>();
	private static int s_nextSession = 1;
	private static final Map<Integer, Statement> s_statements = new HashMap<>();
	private static int s_nextStatement = 0;

	private static String s_reason = "";
	private static String s_sqlState = "";
	private static int s_vendorCode = 0;

	/**
	 * A statement: its connection, the prepared SQL, the open result and the fetched row.
	 */
	private static class Statement
	{
		Connection m_connection;
		PreparedStatement m_prepared;
		ResultSet m_result;
		String[] m_row;
		int m_timeout;
	}

	/**
	 * The JDBC URL of a database: a "jdbc:" URL as given, else the H2 in-memory database of that
	 * name, kept while the JVM runs.
	 */
	public static String url(String database)
	{
		return database.startsWith("jdbc:") ? database : "jdbc:h2:mem:" + database + ";DB_CLOSE_DELAY=-1";
	}

	public static synchronized String GetReason()
	{
		return s_reason;
	}

	public static synchronized String GetSQLState()
	{
		return s_sqlState;
	}

	public static synchronized int GetVendorCode()
	{
		return s_vendorCode;
	}

	public static synchronized boolean bdbinitapi(String args)
	{
		s_database = args == null || args.trim().length() == 0 ? DEFAULT_DATABASE : args.trim();
		return true;
	}

	public static synchronized boolean bdblogon(String logon)
	{
		String database = s_database;
		int at = logon.indexOf('@');
		if (at >= 0)
		{
			database = logon.substring(at + 1);
			logon = logon.substring(0, at);
		}
		int slash = logon.indexOf('/');
		String user = slash < 0 ? logon : logon.substring(0, slash);
		String password = slash < 0 ? "" : logon.substring(slash + 1);
		try
		{
			Connection connection = DriverManager.getConnection(url(database), user, password);
			logoff();
			s_logon = connection;
			s_database = database;
			s_user = user;
			s_password = password;
			return true;
		}
		catch (SQLException e)
		{
			return fail(e);
		}
	}

	public static synchronized boolean bdblogoff()
	{
		if (s_logon == null)
		{
			return fail("Not logged on", "08003");
		}
		logoff();
		return true;
	}

	public static synchronized int bdbstartsessionwithoptions(String name, String options)
	{
		return bdbstartsession(name);
	}

	public static synchronized int bdbstartsession(String name)
	{
		if (s_logon == null)
		{
			fail("Not logged on", "08003");
			return -1;
		}
		try
		{
			Connection connection = DriverManager.getConnection(url(s_database), s_user, s_password);
			int session = s_nextSession++;
			s_sessions.put(session, connection);
			s_sessionOrder.add(session);
			return session;
		}
		catch (SQLException e)
		{
			fail(e);
			return -1;
		}
	}

	public static synchronized boolean bdbstopsession(int session)
	{
		Connection connection = s_sessions.remove(session);
		if (connection == null)
		{
			return fail("No session " + session, "08003");
		}
		s_sessionOrder.remove(Integer.valueOf(session));
		try
		{
			connection.close();
			return true;
		}
		catch (SQLException e)
		{
			return fail(e);
		}
	}

	public static synchronized String GetVersion()
	{
		try
		{
			Connection connection = current();
			return connection == null ? null : connection.getMetaData().getDatabaseProductVersion();
		}
		catch (SQLException e)
		{
			fail(e);
			return null;
		}
	}

	/**
	 * The name of the database (its catalog).
	 */
	public static synchronized String GetPackageCombination()
	{
		try
		{
			Connection connection = current();
			return connection == null ? null : connection.getCatalog();
		}
		catch (SQLException e)
		{
			fail(e);
			return null;
		}
	}

	/**
	 * The database has no language of its own: 0.
	 */
	public static synchronized int GetLanguage()
	{
		return 0;
	}

	public static synchronized int StatementCreate()
	{
		Connection connection = current();
		if (connection == null)
		{
			return -1;
		}
		Statement statement = new Statement();
		statement.m_connection = connection;
		s_statements.put(s_nextStatement, statement);
		return s_nextStatement++;
	}

	public static synchronized boolean StatementClose(int statement)
	{
		Statement st = statement(statement);
		if (st == null)
		{
			return false;
		}
		s_statements.remove(statement);
		try
		{
			if (st.m_prepared != null)
			{
				st.m_prepared.close();
			}
			return true;
		}
		catch (SQLException e)
		{
			return fail(e);
		}
	}

	public static synchronized boolean StatementSetQueryTimeout(int statement, int seconds)
	{
		Statement st = statement(statement);
		if (st == null)
		{
			return false;
		}
		try
		{
			st.m_timeout = seconds;
			if (st.m_prepared != null)
			{
				st.m_prepared.setQueryTimeout(seconds);
			}
			return true;
		}
		catch (SQLException e)
		{
			return fail(e);
		}
	}

	public static synchronized boolean StatementPrepare(int statement, String sql, int with_hold)
	{
		Statement st = statement(statement);
		if (st == null)
		{
			return false;
		}
		try
		{
			if (st.m_prepared != null)
			{
				st.m_prepared.close();
			}
			st.m_prepared = null;
			st.m_result = null;
			st.m_row = null;
			st.m_prepared = st.m_connection.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY,
				ResultSet.CONCUR_READ_ONLY,
				with_hold != 0 ? ResultSet.HOLD_CURSORS_OVER_COMMIT : ResultSet.CLOSE_CURSORS_AT_COMMIT);
			st.m_prepared.setQueryTimeout(st.m_timeout);
			return true;
		}
		catch (SQLException e)
		{
			return fail(e);
		}
	}

	public static synchronized boolean StatementExecute(int statement, int with_data)
	{
		Statement st = prepared(statement);
		if (st == null)
		{
			return false;
		}
		try
		{
			if (st.m_result != null)
			{
				st.m_result.close();
			}
			st.m_result = null;
			st.m_row = null;
			if (st.m_prepared.execute())
			{
				st.m_result = st.m_prepared.getResultSet();
			}
			return true;
		}
		catch (SQLException e)
		{
			return fail(e);
		}
	}

	public static synchronized boolean StatementBreak(int statement)
	{
		Statement st = prepared(statement);
		if (st == null)
		{
			return false;
		}
		try
		{
			st.m_prepared.cancel();
			return true;
		}
		catch (SQLException e)
		{
			return fail(e);
		}
	}

	public static synchronized int StatementNumParameters(int statement)
	{
		Statement st = prepared(statement);
		if (st == null)
		{
			return -1;
		}
		try
		{
			return st.m_prepared.getParameterMetaData().getParameterCount();
		}
		catch (SQLException e)
		{
			fail(e);
			return -1;
		}
	}

	public static synchronized int StatementGetParameterType(int statement, int param)
	{
		Statement st = prepared(statement);
		if (st == null)
		{
			return -1;
		}
		try
		{
			return typeCode(st.m_prepared.getParameterMetaData().getParameterType(param));
		}
		catch (SQLException e)
		{
			fail(e);
			return -1;
		}
	}

	/**
	 * Binds the text 'value' (null: SQL NULL) to parameter 'pos'.
	 */
	public static synchronized boolean StatementBindParameter(int statement, int pos, String value)
	{
		Statement st = prepared(statement);
		if (st == null)
		{
			return false;
		}
		try
		{
			st.m_prepared.setString(pos, value);
			return true;
		}
		catch (SQLException e)
		{
			return fail(e);
		}
	}

	public static synchronized int StatementNumResultCols(int statement)
	{
		Statement st = prepared(statement);
		if (st == null)
		{
			return -1;
		}
		try
		{
			ResultSetMetaData meta = metaData(st);
			return meta == null ? 0 : meta.getColumnCount();
		}
		catch (SQLException e)
		{
			fail(e);
			return -1;
		}
	}

	/**
	 * A column holds one element.
	 */
	public static synchronized int StatementGetColumnDepth(int statement, int column)
	{
		return StatementGetColumnName(statement, column) == null ? -1 : 1;
	}

	public static synchronized String StatementGetColumnName(int statement, int column)
	{
		ResultSetMetaData meta = column(statement, column);
		try
		{
			return meta == null ? null : meta.getColumnLabel(column);
		}
		catch (SQLException e)
		{
			fail(e);
			return null;
		}
	}

	public static synchronized int StatementGetColumnType(int statement, int column)
	{
		ResultSetMetaData meta = column(statement, column);
		try
		{
			return meta == null ? -1 : typeCode(meta.getColumnType(column));
		}
		catch (SQLException e)
		{
			fail(e);
			return -1;
		}
	}

	public static synchronized int StatementGetColumnLength(int statement, int column)
	{
		ResultSetMetaData meta = column(statement, column);
		try
		{
			return meta == null ? -1 : meta.getColumnDisplaySize(column);
		}
		catch (SQLException e)
		{
			fail(e);
			return -1;
		}
	}

	/**
	 * Fetches the next row: okCode for a row, noDataCode at the end, errCode on failure.
	 */
	public static synchronized int StatementFetch(int statement, int okCode, int noDataCode, int errCode)
	{
		Statement st = prepared(statement);
		if (st == null)
		{
			return errCode;
		}
		if (st.m_result == null)
		{
			fail("No result set", "24000");
			return errCode;
		}
		try
		{
			st.m_row = null;
			if (!st.m_result.next())
			{
				return noDataCode;
			}
			String[] row = new String[st.m_result.getMetaData().getColumnCount()];
			for (int i = 0; i < row.length; i++)
			{
				row[i] = st.m_result.getString(i + 1);
			}
			st.m_row = row;
			return okCode;
		}
		catch (SQLException e)
		{
			fail(e);
			return errCode;
		}
	}

	/**
	 * The value in the fetched row as text, null for SQL NULL and on failure.
	 */
	public static synchronized String StatementGetValue(int statement, int column)
	{
		Statement st = fetched(statement, column);
		return st == null ? null : st.m_row[column - 1];
	}

	public static synchronized boolean StatementValueIsNull(int statement, int column)
	{
		Statement st = fetched(statement, column);
		return st != null && st.m_row[column - 1] == null;
	}

	public static synchronized String StatementGetArrayValue(int statement, int column, int element)
	{
		return element(statement, column, element) ? StatementGetValue(statement, column) : null;
	}

	public static synchronized boolean StatementArrayValueIsNull(int statement, int column, int element)
	{
		return element(statement, column, element) && StatementValueIsNull(statement, column);
	}

	/**
	 * "table": table, remarks, then its column names in order.
	 */
	public static synchronized String rditable(String table)
	{
		try
		{
			Connection connection = current();
			if (connection == null)
			{
				return null;
			}
			DatabaseMetaData md = connection.getMetaData();
			StringBuilder answer = new StringBuilder();
			try (ResultSet rs = md.getTables(null, connection.getSchema(), pattern(md, table), null))
			{
				if (!rs.next())
				{
					return null;
				}
				answer.append(rs.getString("TABLE_NAME")).append(SEPARATOR).append(text(rs.getString("REMARKS")));
			}
			try (ResultSet rs = md.getColumns(null, connection.getSchema(), pattern(md, table), null))
			{
				while (rs.next())
				{
					answer.append(SEPARATOR).append(rs.getString("COLUMN_NAME"));
				}
			}
			return answer.toString();
		}
		catch (SQLException e)
		{
			fail(e);
			return null;
		}
	}

	/**
	 * "table.column": column, type name, length, scale, nullable (true or false).
	 */
	public static synchronized String rdicolumn(String column)
	{
		try
		{
			String[] tc = tableColumn(column);
			Connection connection = current();
			if (tc == null || connection == null)
			{
				return null;
			}
			DatabaseMetaData md = connection.getMetaData();
			try (ResultSet rs = md.getColumns(null, connection.getSchema(), pattern(md, tc[0]), pattern(md, tc[1])))
			{
				if (!rs.next())
				{
					return null;
				}
				return rs.getString("COLUMN_NAME") + SEPARATOR + rs.getString("TYPE_NAME") + SEPARATOR
					+ rs.getInt("COLUMN_SIZE") + SEPARATOR + rs.getInt("DECIMAL_DIGITS") + SEPARATOR
					+ (rs.getInt("NULLABLE") == DatabaseMetaData.columnNullable);
			}
		}
		catch (SQLException e)
		{
			fail(e);
			return null;
		}
	}

	/**
	 * "table.column": table, column, position (from 1), part of the primary key (true or false).
	 * The stand-in's tables are all of one type, so 'tableType' selects nothing.
	 */
	public static synchronized String rditablecolumn(String column, int tableType)
	{
		try
		{
			String[] tc = tableColumn(column);
			Connection connection = current();
			if (tc == null || connection == null)
			{
				return null;
			}
			DatabaseMetaData md = connection.getMetaData();
			String answer;
			try (ResultSet rs = md.getColumns(null, connection.getSchema(), pattern(md, tc[0]), pattern(md, tc[1])))
			{
				if (!rs.next())
				{
					return null;
				}
				answer = rs.getString("TABLE_NAME") + SEPARATOR + rs.getString("COLUMN_NAME") + SEPARATOR
					+ rs.getInt("ORDINAL_POSITION");
			}
			boolean key = false;
			try (ResultSet rs = md.getPrimaryKeys(null, connection.getSchema(), identifier(md, tc[0])))
			{
				while (rs.next())
				{
					key |= rs.getString("COLUMN_NAME").equals(identifier(md, tc[1]));
				}
			}
			return answer + SEPARATOR + key;
		}
		catch (SQLException e)
		{
			fail(e);
			return null;
		}
	}

	/**
	 * "table.column": table, column, referenced table, referenced column, name of the foreign key.
	 */
	public static synchronized String rdireference(String reference)
	{
		try
		{
			String[] tc = tableColumn(reference);
			Connection connection = current();
			if (tc == null || connection == null)
			{
				return null;
			}
			DatabaseMetaData md = connection.getMetaData();
			try (ResultSet rs = md.getImportedKeys(null, connection.getSchema(), identifier(md, tc[0])))
			{
				while (rs.next())
				{
					if (rs.getString("FKCOLUMN_NAME").equals(identifier(md, tc[1])))
					{
						return rs.getString("FKTABLE_NAME") + SEPARATOR + rs.getString("FKCOLUMN_NAME") + SEPARATOR
							+ rs.getString("PKTABLE_NAME") + SEPARATOR + rs.getString("PKCOLUMN_NAME") + SEPARATOR
							+ rs.getString("FK_NAME");
					}
				}
			}
			return null;
		}
		catch (SQLException e)
		{
			fail(e);
			return null;
		}
	}

	/**
	 * "table.index": the columns of that index, in order; null when the table has no such index.
	 */
	public static synchronized String rdicolumncombined(String column)
	{
		try
		{
			String[] tc = tableColumn(column);
			Connection connection = current();
			if (tc == null || connection == null)
			{
				return null;
			}
			DatabaseMetaData md = connection.getMetaData();
			StringBuilder answer = null;
			try (ResultSet rs = md.getIndexInfo(null, connection.getSchema(), identifier(md, tc[0]), false, false))
			{
				while (rs.next())
				{
					if (identifier(md, tc[1]).equals(rs.getString("INDEX_NAME")))
					{
						answer = answer == null ? new StringBuilder() : answer.append(SEPARATOR);
						answer.append(rs.getString("COLUMN_NAME"));
					}
				}
			}
			return answer == null ? null : answer.toString();
		}
		catch (SQLException e)
		{
			fail(e);
			return null;
		}
	}

	public static synchronized char GetSeparator()
	{
		return SEPARATOR;
	}

	private static void logoff()
	{
		for (Statement st : s_statements.values())
		{
			close(st.m_prepared);
		}
		for (Connection connection : s_sessions.values())
		{
			close(connection);
		}
		close(s_logon);
		s_statements.clear();
		s_sessions.clear();
		s_sessionOrder.clear();
		s_logon = null;
	}

	private static void close(AutoCloseable closeable)
	{
		try
		{
			if (closeable != null)
			{
				closeable.close();
			}
		}
		catch (Exception e)
		{
			// closing what is left on log off; nothing else to do
		}
	}

	/**
	 * The connection of the session started last, else the logon connection.
	 */
	private static Connection current()
	{
		if (!s_sessionOrder.isEmpty())
		{
			return s_sessions.get(s_sessionOrder.get(s_sessionOrder.size() - 1));
		}
		if (s_logon == null)
		{
			fail("Not logged on", "08003");
		}
		return s_logon;
	}

	private static Statement statement(int statement)
	{
		Statement st = s_statements.get(statement);
		if (st == null)
		{
			fail("No statement " + statement, "HY000");
		}
		return st;
	}

	private static Statement prepared(int statement)
	{
		Statement st = statement(statement);
		if (st != null && st.m_prepared == null)
		{
			fail("Statement " + statement + " is not prepared", "HY010");
			return null;
		}
		return st;
	}

	private static ResultSetMetaData metaData(Statement st) throws SQLException
	{
		return st.m_result != null ? st.m_result.getMetaData() : st.m_prepared.getMetaData();
	}

	/**
	 * The metadata of a statement's result when it has column 'column', else null.
	 */
	private static ResultSetMetaData column(int statement, int column)
	{
		Statement st = prepared(statement);
		try
		{
			ResultSetMetaData meta = st == null ? null : metaData(st);
			if (st != null && (meta == null || column < 1 || column > meta.getColumnCount()))
			{
				fail("No column " + column, "07009");
				return null;
			}
			return meta;
		}
		catch (SQLException e)
		{
			fail(e);
			return null;
		}
	}

	/**
	 * The statement when it has a fetched row with column 'column', else null.
	 */
	private static Statement fetched(int statement, int column)
	{
		Statement st = prepared(statement);
		if (st != null && st.m_row == null)
		{
			fail("No row fetched", "24000");
			return null;
		}
		if (st != null && (column < 1 || column > st.m_row.length))
		{
			fail("No column " + column, "07009");
			return null;
		}
		return st;
	}

	private static boolean element(int statement, int column, int element)
	{
		if (element != 1)
		{
			return fail("No element " + element + " in column " + column, "07009");
		}
		return true;
	}

	private static int typeCode(int sqlType)
	{
		switch (sqlType)
		{
		case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.CLOB:
		case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR: case Types.NCLOB:
			return 1;
		case Types.BIT: case Types.BOOLEAN: case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER:
		case Types.BIGINT:
			return 2;
		case Types.DECIMAL: case Types.NUMERIC: case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
			return 3;
		case Types.DATE: case Types.TIME: case Types.TIMESTAMP: case Types.TIME_WITH_TIMEZONE:
		case Types.TIMESTAMP_WITH_TIMEZONE:
			return 4;
		default:
			return 5;
		}
	}

	/**
	 * Splits "table.column" at its last dot; null (and a failure) without one.
	 */
	private static String[] tableColumn(String name)
	{
		int dot = name.lastIndexOf('.');
		if (dot < 0)
		{
			fail("Not of the form table.column: " + name, "42000");
			return null;
		}
		return new String[] { name.substring(0, dot), name.substring(dot + 1) };
	}

	/**
	 * An unquoted name as the database keeps it (H2: upper case).
	 */
	private static String identifier(DatabaseMetaData md, String name) throws SQLException
	{
		return md.storesUpperCaseIdentifiers() ? name.toUpperCase() : name;
	}

	/**
	 * A metadata search pattern matching exactly that name.
	 */
	private static String pattern(DatabaseMetaData md, String name) throws SQLException
	{
		String escape = md.getSearchStringEscape();
		return identifier(md, name).replace(escape, escape + escape).replace("_", escape + "_").replace("%", escape + "%");
	}

	private static String text(String s)
	{
		return s == null ? "" : s;
	}

	private static boolean fail(SQLException e)
	{
		s_reason = e.getMessage();
		s_sqlState = e.getSQLState();
		s_vendorCode = e.getErrorCode();
		return false;
	}

	private static boolean fail(String reason, String sqlState)
	{
		s_reason = reason;
		s_sqlState = sqlState;
		s_vendorCode = 0;
		return false;
	}
}
