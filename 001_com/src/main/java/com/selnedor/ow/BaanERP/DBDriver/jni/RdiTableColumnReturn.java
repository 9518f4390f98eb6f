package com.selnedor.ow.BaanERP.DBDriver.jni;

/**
 * The answer of Rdi.RdiTableColumn, built from the fields: table name, column name, position of
 * the column in the table (from 1) and whether it is part of the primary key ("true" or "false").
 */
public class RdiTableColumnReturn
{

    public RdiTableColumnReturn(String fields[])
    {
        table = fields[0];
        column = fields[1];
        position = fields[2];
        key = fields[3];
    }

    public String table;
    public String column;
    public String position;
    public String key;
}
