package com.selnedor.ow.BaanERP.DBDriver.jni;

/**
 * The answer of Rdi.RdiReference, built from the fields: table and column that refer, the table
 * and column referred to, and the name of the reference.
 */
public class RdiReferenceReturn
{

    public RdiReferenceReturn(String fields[])
    {
        table = fields[0];
        column = fields[1];
        referencedTable = fields[2];
        referencedColumn = fields[3];
        name = fields[4];
    }

    public String table;
    public String column;
    public String referencedTable;
    public String referencedColumn;
    public String name;
}
