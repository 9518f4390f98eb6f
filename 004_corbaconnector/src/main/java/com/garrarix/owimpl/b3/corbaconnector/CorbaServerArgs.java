/*
 * Collects name=value arguments, from one space-separated string or an argument array, into a
 * static table whose names are lower-cased so get finds them in any case. Names starting with
 * javaprop: become JVM system properties instead, with that prefix removed. The table is shared
 * process-wide, so a repeated name overwrites the earlier value, and get returns null until parse
 * has stored the name.
 */
package com.garrarix.owimpl.b3.corbaconnector;

import com.valmeren.services.log.Log;

import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Command line argument parser
 */
public class CorbaServerArgs 
{

	public static final String ARG_CORBASERVER  = "corbaserver";
	public static final String ARG_BUSCOMPONENT = "buscomponent";
	public static final String ARG_ASMPORT      = "asmport";
	public static final String ARG_JAVAPROP     = "javaprop:";

    private static Hashtable m_args = new Hashtable();


    /**
     * Parse space separated name=value arguments.
     */
    public static void parse(String argString)
    {
        // Only the space character splits tokens, so tabs stay inside a token, and runs of spaces
        // produce no empty tokens.
        StringTokenizer st = new StringTokenizer(argString, " ");

        while (st.hasMoreTokens())
			putValue((String)st.nextElement());
    }


    /**
     * Parse name=value arguments.
     */
    public static void parse(String[] args)
    {
        for (int i=0;i<args.length;i++)
        	putValue(args[i]);
    }


	private static void setSystemProperty(String key, String val){
		Properties p = System.getProperties();
		p.put(key,val);
		System.setProperties(p);
	}


    /**
     * Add argument and its value to registry.
     */
    private static void putValue(String nameValue) {

		if ( (Log.MASK & 0x200) == 0x200) {
			Log.message("Parsing argument: " + nameValue);
		}

		int i = nameValue.indexOf("=");
		
		// A value below 1 covers both a missing '=' (-1) and an empty name ("=x" gives 0); such an
		// argument is skipped, not fatal.
		if (i < 1) {
			if ( (Log.MASK & 0x200) == 0x200) {
				Log.exception(new Throwable(
					"Error parsing argument: " + nameValue));
			}
			return;
		}
		
		String name  = nameValue.substring(0,i);
		// The split is at the first '=', so "a=b=c" stores name "a" with value "b=c".
		String value = nameValue.substring(i+1);

		// The prefix test uses the lower-cased name, but the property key keeps its original case:
		// "JavaProp:Foo=1" sets property "Foo".
		if (name.toLowerCase().startsWith(ARG_JAVAPROP)) {
			
			setSystemProperty(name.substring(ARG_JAVAPROP.length()), value);
			
		} else {
			m_args.put(name.toLowerCase(), value);
		}
	}

	
    /**
     * Value of the argument, looked up case insensitive.
     */
    public static String get(String name)
    {
        return (String)m_args.get(name.toLowerCase());
    }
}
