/*
 * Exercises the Cpp statement calls and the Rdi look-ups against a live session. One session is
 * opened before the tests and closed after them. Each test creates, prepares, binds, executes,
 * fetches and closes statements through integer handles. Failures surface as the driver's
 * SQLException, carrying the bridge's SQL state and vendor code.
 */
package com.selnedor.ow.BaanERP.DBDriver.jni;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnedor.ow.BaanERP.DBDriver.SQLException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Statements through Cpp and look-ups through Rdi, on the database bridge.
 */
class CppTest
{
	/**
	 * Handle of the session that the tests share; logOn sets it and logOff ends it.
	 */
	static int s_session;

	@BeforeAll
	static void logOn() throws Exception
	{
		// Init, logon and session start run in that order; logOff stops the session before logging
		// off.
		Cpp.bdb_init_api("cpptest");
		Cpp.bdb_logon("sa/secret");
		s_session = Cpp.bdb_start_session("test", "");
		assertTrue(s_session > 0);
	}

	@AfterAll
	static void logOff() throws Exception
	{
		Cpp.bdb_stop_session(s_session);
		Cpp.bdb_logoff();
	}

	/**
	 * Creates a statement, prepares sql and binds values as strings to parameters 1 to n, then
	 * executes it. A null value is fetched back as null, as nullValueIsFetchedAsNull shows. The
	 * caller must close the returned handle.
	 */
	static int run(String sql, String... values) throws Exception
	{
		int st = Cpp.StatementCreate();
		Cpp.StatementPrepare(st, sql, 0);
		for (int i = 0; i < values.length; i++)
			Cpp.StatementBindParameter(st, i + 1, values[i]);
		Cpp.StatementExecute(st, 0);
		return st;
	}

	@Test
	void statementRoundTrip() throws Exception
	{
		Cpp.StatementClose(run("create table item (code varchar(8) primary key, qty int)"));
		int st = Cpp.StatementCreate();
		Cpp.StatementPrepare(st, "insert into item values (?, ?)", 0);
		assertEquals(2, Cpp.StatementNumParameters(st));
		Cpp.StatementBindParameter(st, 1, "A1");
		Cpp.StatementBindParameter(st, 2, "7");
		Cpp.StatementExecute(st, 0);
		// The same handle is prepared again for the select, so a handle can be reused after
		// execute.
		Cpp.StatementPrepare(st, "select code, qty from item where code = ?", 0);
		Cpp.StatementBindParameter(st, 1, "A1");
		Cpp.StatementExecute(st, 0);
		assertEquals(2, Cpp.StatementNumResultCols(st));
		// Column numbers start at 1, and names come back upper case.
		assertEquals("QTY", Cpp.StatementGetColumnName(st, 2));
		assertTrue(Cpp.StatementFetch(st));
		assertEquals("A1", Cpp.StatementGetValue(st, 1));
		assertEquals("7", Cpp.StatementGetValue(st, 2));
		// A second fetch returns false once the single row has been read.
		assertFalse(Cpp.StatementFetch(st));
		Cpp.StatementClose(st);
	}

	@Test
	void rdiLooksUpTheTable() throws Exception
	{
		Cpp.StatementClose(run("create table ord (no int primary key, item varchar(8), qty decimal(10,2))"));
		// The table name is trimmed and matched without regard to case. An unknown table gives
		// null rather than an exception.
		RdiTableReturn table = Rdi.RdiTable(" ord ");
		assertEquals("ORD", table.table);
		assertArrayEquals(new String[] { "NO", "ITEM", "QTY" }, table.columns);
		assertNull(Rdi.RdiTable("missing"));
		// A combined column of one part comes back as that single element, unchanged.
		assertArrayEquals(new String[] { "ord.qty" }, Rdi.RdiColumnCombined("ord.qty"));
	}

	@Test
	void nullValueIsFetchedAsNull() throws Exception
	{
		int st = run("select cast(? as varchar(5)), ?", null, "x");
		assertTrue(Cpp.StatementFetch(st));
		assertNull(Cpp.StatementGetValue(st, 1));
		assertEquals("x", Cpp.StatementGetValue(st, 2));
		Cpp.StatementClose(st);
	}

	@Test
	void failuresCarryTheSqlState() throws Exception
	{
		int st = Cpp.StatementCreate();
		// A syntax error reports SQL state 42001 and the same number as vendor code.
		SQLException e = assertThrows(SQLException.class, () -> Cpp.StatementPrepare(st, "selec 1", 0));
		assertEquals("42001", e.getSQLState());
		assertEquals(42001, e.getErrorCode());
		Cpp.StatementPrepare(st, "select 1", 0);
		// Fetching a statement that is prepared but not executed fails with state 24000.
		assertEquals("24000", assertThrows(SQLException.class, () -> Cpp.StatementFetch(st)).getSQLState());
		Cpp.StatementExecute(st, 0);
		assertTrue(Cpp.StatementFetch(st));
		// Reading column 2 of a one-column result fails with state 07009.
		assertEquals("07009", assertThrows(SQLException.class, () -> Cpp.StatementGetValue(st, 2)).getSQLState());
		Cpp.StatementClose(st);
		// Closing the same handle twice throws, so a handle is valid only until its first close.
		assertThrows(SQLException.class, () -> Cpp.StatementClose(st));
	}
}
