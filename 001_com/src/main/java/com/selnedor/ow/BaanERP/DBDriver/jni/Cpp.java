/*
 * Wraps the native Jbdb database API in static methods that each take the lock on Cpp.class, so
 * only one native call runs at a time through this class. Each checked wrapper treats its own
 * failure signal as an error and throws a logged SQLException: false, null, a negative int, a
 * value of 0 or lower for sessions, or below 1 for parameter types. Statements are int handles
 * returned by StatementCreate and passed back into the prepare, execute, fetch, value and close
 * calls. The package-private RDI wrappers at the end return the native answer unchecked and are
 * what Rdi uses.
 */
package com.selnedor.ow.BaanERP.DBDriver.jni;

import com.garrarix.jbdb.Jbdb;
import com.garrarix.owimpl.fw.log.ILogger;
import com.garrarix.owimpl.fw.log.LoggerFactory;
import com.selnedor.ow.BaanERP.DBDriver.SQLException;

public class Cpp
{

    /**
     * Every caller invokes this inside its synchronized block, directly after the failing native
     * call. That way the reason, SQL state and vendor code are read before another thread can make
     * a call through this class. The exception is logged here before being returned, so callers
     * only need to throw it.
     */
    private static SQLException GetException() {
        SQLException exception = new SQLException(Jbdb.GetReason(), Jbdb.GetSQLState(), Jbdb.GetVendorCode());
        s_logger.errorException(exception);
        return exception;
    }

    public static void bdb_init_api(String args) throws SQLException {
        // All wrappers lock the same object, Cpp.class, so init, logon, sessions, statements and
        // RDI lookups are serialized with each other and not just with calls of the same kind.
        synchronized(Cpp.class)
        {
            if(Jbdb.bdbinitapi(args) == false)
                throw GetException();
        }
    }

    public static void bdb_logon(String logon) throws SQLException {
        synchronized(Cpp.class)
        {
            if(Jbdb.bdblogon(logon) == false)
                throw GetException();
        }
    }

    public static void bdb_logoff() throws SQLException {
        synchronized(Cpp.class)
        {
            if(Jbdb.bdblogoff() == false)
                throw GetException();
        }
    }

    /**
     * Returns the native session handle; only a positive value is accepted, so a result of 0
     * raises an exception.
     */
    public static int bdb_start_session(String name, String options) throws SQLException {
        synchronized(Cpp.class)
        {
            // Prefers the call that also takes options. With an older shared library or jar, the
            // plain call is used and options is ignored.
            int result = -1;
            try {
                result = Jbdb.bdbstartsessionwithoptions(name, options);
            } catch(UnsatisfiedLinkError err) {
                s_logger.message(s_prefix +
                    "StartSession with options not supported in this jbdb shared lib, using compatible API (JBDB options disabled)");
                result = Jbdb.bdbstartsession(name);
            } catch(NoSuchMethodError err) {
                s_logger.message(s_prefix +
                    "StartSession with options not supported in this jbdb.jar , using compatible API (JBDB options disabled)");
                result = Jbdb.bdbstartsession(name);
            }

            if (result <= 0)
                throw GetException();

            return result;
        }
    }

    public static void bdb_stop_session(int session) throws SQLException
    {
        synchronized(Cpp.class)
        {
            if(Jbdb.bdbstopsession(session) == false)
                throw GetException();
        }
    }

    public static String get_version() throws SQLException {
        synchronized(Cpp.class)
        {
            String s = Jbdb.GetVersion();
            if(s == null)
                throw GetException();

            return s;
        }
    }

    public static String get_package_combination() throws SQLException {
        synchronized(Cpp.class)
        {
            String s =  Jbdb.GetPackageCombination();
            if(s == null)
               throw GetException();

            return s;
        }
    }

    /**
     * Unlike the other getters, the native result is returned without any check, so no failure
     * path exists here despite the throws clause.
     */
    public static int get_language() throws SQLException {
        synchronized(Cpp.class)
        {
            return Jbdb.GetLanguage();
        }
    }

    /**
     * Only negative values signal failure, so a handle of 0 is returned as valid.
     */
    public static int StatementCreate() throws SQLException {
        synchronized(Cpp.class)
        {
            int result = Jbdb.StatementCreate();

            if (result < 0)
                throw GetException();

            return result;
        }
    }

    public static void StatementClose(int statement) throws SQLException
    {
        synchronized(Cpp.class)
        {
            if(Jbdb.StatementClose(statement) == false)
                throw GetException();
        }
    }

    public static void StatementSetQueryTimeout(int statement, int seconds) throws SQLException
    {
        synchronized(Cpp.class)
        {
            if(Jbdb.StatementSetQueryTimeout(statement, seconds) == false)
                throw GetException();
        }
    }

    public static void StatementPrepare(int statement, String sql, int with_hold) throws SQLException
    {
		synchronized(Cpp.class)
		{
			if(Jbdb.StatementPrepare(statement, sql,  with_hold ) == false)
					throw GetException();
		}
    }

    public static void StatementExecute(int statement,  int with_data) throws SQLException
    {
		synchronized(Cpp.class)
		{
			if(Jbdb.StatementExecute(statement, with_data) == false)
					throw GetException();
		}
    }

    public static void StatementBreak(int statement) throws SQLException
    {
		synchronized(Cpp.class)
		{
			if(Jbdb.StatementBreak(statement) == false)
					throw GetException();
		}
    }

    public static int StatementNumParameters(int statement) throws SQLException
    {
		synchronized(Cpp.class)
		{
			// Zero parameters is a valid count; only a negative result is an error.
			int result = Jbdb.StatementNumParameters(statement);

				if (result < 0)
				throw GetException();

				return result;
		}
    }

    /**
     * The threshold here is 1 rather than 0, so a type code of 0 also counts as failure. A missing
     * native method or jar method becomes a plain SQLException carrying only the message. It is
     * not built by GetException, so it has no native reason or vendor code and is logged as a
     * message, not as an error.
     */
    public static int StatementGetParameterType(int statement, int parameter_number) throws SQLException
    {
		synchronized(Cpp.class)
		{
			try
			{
				int result = Jbdb.StatementGetParameterType(statement, parameter_number);
				if (result < 1)
					throw GetException();

				return result;
			}
			catch(UnsatisfiedLinkError err)
			{
				String msg = "StatementGetParameterType not supported in this jbdb shared lib, upgrade lib to use SQL parameters";
				s_logger.message(s_prefix + msg);
				throw new SQLException(msg);
			}
			catch(NoSuchMethodError err)
			{
				String msg = "StatementGetParameterTypes not supported in this jbdb.jar, upgrade jar to to use SQL parameters";
				s_logger.message(s_prefix + msg);
				throw new SQLException(msg);
			}
		}
    }

    /**
     * The value is passed to the native side as a string; the native result alone decides success.
     */
    public static void StatementBindParameter(int statement,  int position, String value) throws SQLException
    {
		synchronized(Cpp.class)
		{
			if(Jbdb.StatementBindParameter(statement, position, value) == false)
				throw GetException();
		}
    }

    public static int StatementNumResultCols(int statement) throws SQLException
    {
		synchronized(Cpp.class)
		{
			int result = Jbdb.StatementNumResultCols(statement);

				if (result < 0)
				throw GetException();

				return result;
		}
    }

    public static int StatementGetColumnDepth(int statement, int column) throws SQLException
    {
		synchronized(Cpp.class)
		{
			// A depth of 0 is accepted; only negative results fail.
			int result = Jbdb.StatementGetColumnDepth(statement, column);

				if (result < 0)
				throw GetException();

				return result;
		}
    }

    public static String StatementGetColumnName(int statement, int column) throws SQLException
    {
		synchronized(Cpp.class)
		{
			String result = Jbdb.StatementGetColumnName(statement, column);

				if (result == null)
				throw GetException();

				return result;
		}
    }

    public static int StatementGetColumnType(int statement, int column) throws SQLException
    {
	synchronized(Cpp.class)
	{
		int result = Jbdb.StatementGetColumnType(statement, column);

			if (result < 0)
			throw GetException();

			return result;
	}
    }

    public static int StatementGetColumnLength(int statement, int column) throws SQLException
    {
	synchronized(Cpp.class)
	{
		// A length of 0 is accepted; only negative results fail.
		int result = Jbdb.StatementGetColumnLength(statement, column);
			if (result < 0)
			throw GetException();

			return result;
	}
    }

    /**
     * The native call reports its outcome through the codes passed in. A row returns true, and the
     * end of data returns false.
     */
    public static boolean StatementFetch(int statement) throws SQLException
    {
		synchronized(Cpp.class)
		{
			// 4 = row fetched, 5 = no more rows
			int result = Jbdb.StatementFetch(statement, 4, 5, 6);

				if(result == 4)
				return true;

				// Any result other than 4 or 5 is an error.
				if(result != 5)
				throw GetException();

				return false;
		}
    }

    /**
     * A null string can mean either an SQL NULL or a failed call. The second native call tells
     * them apart inside the same lock, so a real NULL returns null and only an unexplained null
     * raises an exception.
     */
    public static String StatementGetValue(int statement, int column) throws SQLException
    {
		synchronized(Cpp.class)
		{
			String result = Jbdb.StatementGetValue(statement, column);
			if (result == null && Jbdb.StatementValueIsNull(statement, column) == false)
				throw GetException();

			return result;
		}

    }

    /**
     * Same null handling as StatementGetValue, applied to one element of an array column.
     */
    public static String StatementGetArrayValue(int statement, int column, int element) throws SQLException
    {
        synchronized(Cpp.class)
		{
			String result = Jbdb.StatementGetArrayValue(statement, column, element);
			if (result == null && Jbdb.StatementArrayValueIsNull(statement, column, element) == false)
					throw GetException();

			return result;
		}

    }

    //------------------------------------------------------------------------
    // RDI functions
    //------------------------------------------------------------------------

    static String rdi_table(String table)
    {
	// RDI wrappers throw nothing. A null from the native side is passed straight to the caller,
	// and Rdi turns it into its own null result.
	synchronized(Cpp.class)
	{
	    return(Jbdb.rditable(table));
	}
    }

    static String rdi_column_combined(String column)
    {
	synchronized(Cpp.class)
	{
	    return (Jbdb.rdicolumncombined(column));
	}
    }

    static String rdi_reference(String reference)
    {
	synchronized(Cpp.class)
	{
	    return (Jbdb.rdireference(reference));
	}
    }

    static String rdi_column(String column)
    {
	synchronized(Cpp.class)
	{
	    return (Jbdb.rdicolumn(column));
	}
    }

    static String rdi_table_column(String column, int table_type)
    {
	synchronized(Cpp.class)
	{
	    return (Jbdb.rditablecolumn(column, table_type));
	}
    }

    static char get_separator()
    {
	synchronized(Cpp.class)
	{
	    // Rdi calls this once and caches the character, so later changes on the native side would
	    // not be seen there.
	    return (Jbdb.GetSeparator());
	}
    }

//------------------------------------------------------------------------
// private variables
//------------------------------------------------------------------------

    private static final ILogger s_logger = LoggerFactory.createLogger(Cpp.class);

    /**
     * Prepended to log messages from this class; Rdi uses the same prefix.
     */
    private static final String s_prefix = "erpdb - ";
}
