package com.selnedor.ow.BaanERP.DBDriver;

/**
 * An error of the database driver: the reason, SQL state and vendor code that the database
 * bridge reports, or a message alone when no database call failed.
 */
public class SQLException extends java.sql.SQLException
{

    public SQLException(String reason, String SQLState, int vendorCode)
    {
        super(reason, SQLState, vendorCode);
    }

    public SQLException(String reason)
    {
        super(reason);
    }
}
