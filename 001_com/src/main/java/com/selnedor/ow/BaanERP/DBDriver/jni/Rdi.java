package com.selnedor.ow.BaanERP.DBDriver.jni;

import com.garrarix.owimpl.fw.log.ILogger;
import com.garrarix.owimpl.fw.log.LoggerFactory;

/**
 * Looks up table, column and reference data through Cpp and splits each answer into fields. A null
 * argument fails on trim, and a null answer gives null, except in RdiColumnCombined.
 */
public class Rdi
{

    public Rdi()
    {
    }

    public static RdiTableColumnReturn RdiTableColumn(String tableColumn, int tableType)
    {
        String args = Cpp.rdi_table_column(tableColumn.trim(), tableType);
        if(args == null)
            return null;
        String ret[] = split(args);
        RdiTableColumnReturn rdiTableColumnReturn = new RdiTableColumnReturn(ret);
        return rdiTableColumnReturn;
    }

    public static RdiColumnReturn RdiColumn(String column)
    {
        String args = Cpp.rdi_column(column.trim());
        if(args == null)
            return null;
        String ret[] = split(args);
        RdiColumnReturn rdiColumnReturn = new RdiColumnReturn(ret);
        return rdiColumnReturn;
    }

    public static RdiTableReturn RdiTable(String table)
    {
        String args = Cpp.rdi_table(table.trim());
        if(args == null)
            return null;
        String ret[] = split(args);
        RdiTableReturn rdiTableReturn = new RdiTableReturn(ret);
        return rdiTableReturn;
    }

    public static String[] RdiColumnCombined(String columnCombined)
    {
        String args = Cpp.rdi_column_combined(columnCombined.trim());
        String ret[] = null;
        // Unlike the other lookups, no answer yields a one-element array holding the trimmed
        // input, never null.
        if(args == null)
        {
            ret = new String[1];
            ret[0] = columnCombined.trim();
            return ret;
        }
        ret = split(args);
        return ret;
    }

    public static RdiReferenceReturn RdiReference(String ref)
    {
        String args = Cpp.rdi_reference(ref.trim());
        if(args == null)
            return null;
        String ret[] = split(args);
        RdiReferenceReturn rdiReferenceReturn = new RdiReferenceReturn(ret);
        return rdiReferenceReturn;
    }

    private static char getSeparator()
    {
        // Fetched from Jbdb once and cached; later calls reuse it.
        if(!separatorRetrieved)
        {
            separator = Cpp.get_separator();
            s_logger.flowMessage(s_prefix + "Retrieved separator: '" + separator + "'");
            separatorRetrieved = true;
        }
        return separator;
    }

    private static String[] split(String args)
    {
        // Yields one field per separator plus one, keeping empty fields. With ',' as separator,
        // "a,,b," gives "a", "", "b", "", and an empty string gives one empty field.
        char delimiter = getSeparator();
        char values[] = args.toCharArray();
        int n = 0;
        for(int j = 0; j < values.length; j++)
            if(values[j] == delimiter)
                n++;

        String ret[] = new String[n + 1];
        int i = 0;
        for(int k = 0; k < ret.length; k++)
        {
            ret[k] = "";
            for(; i < values.length && values[i] != delimiter; i++)
                ret[k] = ret[k] + values[i];

            // Steps over the separator. After the last field this moves past the end, which the
            // inner loop's bound check tolerates.
            i++;
        }

        return ret;
    }

    private static final ILogger s_logger = LoggerFactory.createLogger(Rdi.class);
    private static final String s_prefix = "erpdb - ";
    private static char separator;
    private static boolean separatorRetrieved = false;

}
