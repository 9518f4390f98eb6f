package com.selnedor.ow.BaanERP.DBDriver.jni;

/**
 * The answer of Rdi.RdiTable, built from the fields: table name, description, then one field per
 * column name, in column order.
 */
public class RdiTableReturn
{

    public RdiTableReturn(String fields[])
    {
        table = fields[0];
        description = fields[1];
        columns = new String[fields.length - 2];
        System.arraycopy(fields, 2, columns, 0, columns.length);
    }

    public String table;
    public String description;
    public String columns[];
}
