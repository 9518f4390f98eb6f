/*
 * Turns RDI lookup answers from the native layer into field arrays. Each public method trims its
 * input, asks Cpp for the answer and splits it on a separator character fetched once from the
 * native side. Most methods then wrap the array in a return object, and a null answer yields null.
 * The separator is cached in static fields on first use.
 */
package com.selnedor.ow.BaanERP.DBDriver.jni;

import com.garrarix.owimpl.fw.log.ILogger;
import com.garrarix.owimpl.fw.log.LoggerFactory;

public class Rdi
{

    public Rdi()
    {
    }

    /**
     * The input is trimmed before the lookup, so a null argument throws NullPointerException.
     */
    public static RdiTableColumnReturn RdiTableColumn(String tableColumn, int tableType)
    {
        String answer = Cpp.rdi_table_column(tableColumn.trim(), tableType);
        if(answer == null)
            return null;
        String ret[] = split(answer);
        return new RdiTableColumnReturn(ret);
    }

    public static RdiColumnReturn RdiColumn(String column)
    {
        String answer = Cpp.rdi_column(column.trim());
        if(answer == null)
            return null;
        String ret[] = split(answer);
        return new RdiColumnReturn(ret);
    }

    public static RdiTableReturn RdiTable(String table)
    {
        String answer = Cpp.rdi_table(table.trim());
        if(answer == null)
            return null;
        String ret[] = split(answer);
        return new RdiTableReturn(ret);
    }

    /**
     * A null answer still yields an array: it has one element, the trimmed input. For example, "
     * abc " gives ["abc"].
     */
    public static String[] RdiColumnCombined(String columnCombined)
    {
        String answer = Cpp.rdi_column_combined(columnCombined.trim());
        String ret[] = null;
        if(answer == null)
        {
            ret = new String[1];
            ret[0] = columnCombined.trim();
            return ret;
        }
        ret = split(answer);
        return ret;
    }

    public static RdiReferenceReturn RdiReference(String ref)
    {
        String answer = Cpp.rdi_reference(ref.trim());
        if(answer == null)
            return null;
        String ret[] = split(answer);
        return new RdiReferenceReturn(ret);
    }

    /**
     * A separate flag marks the cache as filled, since any char value, including the default,
     * could be the real separator.
     */
    private static char getSeparator()
    {
        if(!separatorRetrieved)
        {
            separator = Cpp.get_separator();
            s_logger.flowMessage(s_prefix + "Retrieved separator: '" + separator + "'");
            separatorRetrieved = true;
        }
        return separator;
    }

    /**
     * Counts delimiters n, allocates n+1 pieces and fills each with the characters up to the next
     * delimiter. With a separator of ',' the input "a,,b" gives ["a","","b"], "a," gives ["a",""]
     * and "" gives [""].
     */
    private static String[] split(String text)
    {
        char delimiter = getSeparator();
        char values[] = text.toCharArray();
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

            // Skips the delimiter. On the last piece it runs past the end, which is harmless
            // because the outer loop stops there.
            i++;
        }

        return ret;
    }

    private static final ILogger s_logger = LoggerFactory.createLogger(Rdi.class);
    private static final String s_prefix = "erpdb - ";
    /**
     * These two fields are shared by all calls and filled by getSeparator.
     */
    private static char separator;
    private static boolean separatorRetrieved = false;

}
