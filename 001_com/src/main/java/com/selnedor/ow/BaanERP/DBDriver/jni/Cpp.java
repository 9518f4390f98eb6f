package com.selnedor.ow.BaanERP.DBDriver.jni;

import com.garrarix.jbdb.Jbdb;
import com.garrarix.owimpl.fw.log.ILogger;
import com.garrarix.owimpl.fw.log.LoggerFactory;
import com.selnedor.ow.BaanERP.DBDriver.SQLException;

/**
 * Static bridge to the Jbdb native calls. Every call runs while holding the lock on the Cpp class
 * object, so at most one native call through this class is active at any time. Depending on the
 * call, failure shows as false, a negative or non-positive number, or null, and is turned into an
 * SQLException.
 */
public class Cpp
{

    /**
     * Builds the exception from the reason, SQL state and vendor code that Jbdb reports, and logs
     * it. Callers invoke it inside the same synchronized block as the failed call. No other call
     * through this class can run between the failure and the reading of its details.
     */
    private static SQLException GetException() {
        SQLException exception;
        exception = new SQLException(Jbdb.GetReason(), Jbdb.GetSQLState(), Jbdb.GetVendorCode());
        s_logger.errorException(exception);
        return exception;
    }

    public static void bdb_init_api(String args) throws SQLException {
        // cppClass is set on first use to the class object of Cpp itself. Every method locks on
        // it, so they all serialize on one monitor.
        synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
        {
            if(Jbdb.bdbinitapi(args) == false)
                throw GetException();
        }
    }

    public static void bdb_logon(String logon) throws SQLException {
        synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
        {
            if(Jbdb.bdblogon(logon) == false)
                throw GetException();
        }
    }

    public static void bdb_logoff() throws SQLException {
        synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
        {
            if(Jbdb.bdblogoff() == false)
                throw GetException();
        }
    }

    public static int bdb_start_session(String str0, String str1) throws SQLException {
        synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
        {
            // Prefers the call that also takes str1. With an older shared library or jar, the
            // plain call is used and str1 is ignored.
            int result = -1;
            try {
                result = Jbdb.bdbstartsessionwithoptions(str0, str1);
            } catch(UnsatisfiedLinkError err) {
                // A missing native symbol shows as UnsatisfiedLinkError, and a missing Java method
                // in the jar as NoSuchMethodError. Both fall back the same way.
                s_logger.message(s_prefix +
                    "StartSession with options not supported in this jbdb shared lib, using compatible API (JBDB options disabled)");
                result = Jbdb.bdbstartsession(str0);
            } catch(NoSuchMethodError err) {
                s_logger.message(s_prefix +
                    "StartSession with options not supported in this jbdb.jar , using compatible API (JBDB options disabled)");
                result = Jbdb.bdbstartsession(str0);
            }

            // Session handles are positive, so zero counts as a failure as well as a negative
            // value.
            if (result <= 0)
                throw GetException();

            return result;
        }
    }

    public static void bdb_stop_session(int session) throws SQLException
    {
        synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
        {
            if(Jbdb.bdbstopsession(session) == false)
                throw GetException();
        }
    }

    public static String get_version() throws SQLException {
        synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
        {
            String s = Jbdb.GetVersion();
            if(s == null)
                throw GetException();

            return s;
        }
    }

    public static String get_package_combination() throws SQLException {
        synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
        {
            String s =  Jbdb.GetPackageCombination();
            if(s == null)
               throw GetException();

            return s;
        }
    }

    public static int get_language() throws SQLException {
        synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
        {
            // Returned as is, with no error check.
            return Jbdb.GetLanguage();
        }
    }

    public static int StatementCreate() throws SQLException {
        synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
        {
            int result = Jbdb.StatementCreate();

            // Zero is a valid statement handle; only a negative value is a failure.
            if (result < 0)
                throw GetException();

            return result;
        }
    }

    public static void StatementClose(int statement) throws SQLException
    {
        synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
        {
            if(Jbdb.StatementClose(statement) == false)
                throw GetException();
        }
    }

    public static void StatementSetQueryTimeout(int statement, int seconds) throws SQLException
    {
        synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
        {
            if(Jbdb.StatementSetQueryTimeout(statement, seconds) == false)
                throw GetException();
        }
    }

    public static void StatementPrepare(int statement, String sql, int with_hold) throws SQLException
    {
		synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
		{
			if(Jbdb.StatementPrepare(statement, sql,  with_hold ) == false)
					throw GetException();
		}
    }

    public static void StatementExecute(int statement,  int with_data) throws SQLException
    {
		synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
		{
			if(Jbdb.StatementExecute(statement, with_data) == false)
					throw GetException();
		}
    }

    public static void StatementBreak(int statement) throws SQLException
    {
		synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
		{
			if(Jbdb.StatementBreak(statement) == false)
					throw GetException();
		}
    }

    public static int StatementNumParameters(int statement) throws SQLException
    {
		synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
		{
			int result = Jbdb.StatementNumParameters(statement);

				if (result < 0)
				throw GetException();

				return result;
		}
    }

    public static int StatementGetParameterType(int statement, int parameter_number) throws SQLException
    {
		synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
		{
			try
			{
				int result = Jbdb.StatementGetParameterType(statement, parameter_number);
				// Parameter types start at 1, so zero is a failure here, unlike the count and
				// column calls where zero is allowed.
				if (result < 1)
					throw GetException();

				return result;
			}
			catch(UnsatisfiedLinkError err)
			{
				// No native call failed here, so the exception carries only this message, with no
				// SQL state or vendor code.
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

    public static void StatementBindParameter(int statement,  int position, String value) throws SQLException
    {
		synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
		{
			if(Jbdb.StatementBindParameter(statement, position, value) == false)
				throw GetException();
		}
    }

    public static int StatementNumResultCols(int statement) throws SQLException
    {
		synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
		{
			int result = Jbdb.StatementNumResultCols(statement);

				if (result < 0)
				throw GetException();

				return result;
		}
    }

    public static int StatementGetColumnDepth(int statement, int column) throws SQLException
    {
		synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
		{
			int result = Jbdb.StatementGetColumnDepth(statement, column);

				if (result < 0)
				throw GetException();

				return result;
		}
    }

    public static String StatementGetColumnName(int statement, int column) throws SQLException
    {
		synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
		{
			String result = Jbdb.StatementGetColumnName(statement, column);

				if (result == null)
				throw GetException();

				return result;
		}
    }

    public static int StatementGetColumnType(int statement, int column) throws SQLException
    {
	synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
	{
		int result = Jbdb.StatementGetColumnType(statement, column);

			if (result < 0)
			throw GetException();

			return result;
	}
    }

    public static int StatementGetColumnLength(int statement, int column) throws SQLException
    {
	synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
	{
		int result = Jbdb.StatementGetColumnLength(statement, column);
			if (result < 0)
			throw GetException();

			return result;
	}
    }

    public static boolean StatementFetch(int statement) throws SQLException
    {
		synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
		{
			// 4 = row fetched, 5 = no more rows
			int result = Jbdb.StatementFetch(statement, 4, 5, 6);

				if(result == 4)
				return true;

				// Any result other than 4 or 5, including 6, is thrown as an error. Only 5 ends
				// the fetch loop with false.
				if(result != 5)
				throw GetException();

				return false;
		}
    }

    public static String StatementGetValue(int statement, int column) throws SQLException
    {
		synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
		{
			String result = Jbdb.StatementGetValue(statement, column);
			// A null value is ambiguous. It is returned for an SQL NULL and counts as a failure
			// only when the column is not null.
			if (result == null && Jbdb.StatementValueIsNull(statement, column) == false)
				throw GetException();

			return result;
		}

    }

    public static String StatementGetArrayValue(int statement, int column, int element) throws SQLException
    {
        synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
		{
			String result = Jbdb.StatementGetArrayValue(statement, column, element);
			// Same rule per array element: null for an SQL NULL element, otherwise a failure.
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
	// The RDI calls do no error check; a null result is passed back for Rdi to handle.
	synchronized(cppClass == null ?(cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
	{
	    return(Jbdb.rditable(table));
	}
    }

    static String rdi_column_combined(String column)
    {
	synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
	{
	    return (Jbdb.rdicolumncombined(column));
	}
    }

    static String rdi_reference(String reference)
    {
	synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
	{
	    return (Jbdb.rdireference(reference));
	}
    }

    static String rdi_column(String column)
    {
	synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
	{
	    return (Jbdb.rdicolumn(column));
	}
    }

    static String rdi_table_column(String column, int table_type)
    {
	synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
	{
	    return (Jbdb.rditablecolumn(column, table_type));
	}
    }

    static char get_separator()
    {
	synchronized(cppClass == null ? (cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : cppClass)
	{
	    return (Jbdb.GetSeparator());
	}
    }

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError so the lookup can sit
     * inside the lock expressions and static field initializers.
     */
    static Class loadClass(String s)
    {
	try
	{
	    return Class.forName(s);
	} catch(ClassNotFoundException classnotfoundexception)
	{
	    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	}
    }

//------------------------------------------------------------------------
// private variables
//------------------------------------------------------------------------

    private static final ILogger s_logger = LoggerFactory.createLogger(Cpp.cppClass == null 
		? (Cpp.cppClass = loadClass("com.selnedor.ow.BaanERP.DBDriver.jni.Cpp")) : Cpp.cppClass);

    private static final String s_prefix = "erpdb - ";

    /**
     * Must stay without an initializer. It is declared after s_logger, whose initializer already
     * sets it, and an explicit "= null" would run later and clear it again.
     */
    static Class cppClass;
}
