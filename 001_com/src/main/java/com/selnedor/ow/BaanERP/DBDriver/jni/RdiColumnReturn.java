package com.selnedor.ow.BaanERP.DBDriver.jni;

/**
 * The answer of Rdi.RdiColumn, built from the fields: column name, type, length, scale and
 * whether it may be null ("true" or "false").
 */
public class RdiColumnReturn
{

    public RdiColumnReturn(String fields[])
    {
        column = fields[0];
        type = fields[1];
        length = fields[2];
        scale = fields[3];
        nullable = fields[4];
    }

    public String column;
    public String type;
    public String length;
    public String scale;
    public String nullable;
}
