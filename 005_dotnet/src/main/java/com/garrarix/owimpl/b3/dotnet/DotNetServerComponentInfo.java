package com.garrarix.owimpl.b3.dotnet;

import com.garrarix.b3impl.about.IInstallationComponentInfo;

public class DotNetServerComponentInfo implements IInstallationComponentInfo
{
    /**
     * Single instance used by the static report methods and by main; the class has no instance
     * fields, so sharing one object carries no state between calls.
     */
    private static IInstallationComponentInfo s_instance = new DotNetServerComponentInfo ();

    public String getComponentName ()
    {
        return "Connector for .Net";
    }

    /**
     * Returns element 0 unless it equals element 1 concatenated with element 2, in which case it
     * returns null. For example, {"2.7","B3VeRsIoN","sTrInG"} yields "2.7" because "2.7" differs
     * from the joined text. The array needs at least three elements and a non-null element 0, or
     * this throws.
     */
    private static String nullIfNotReplaced (String sStringConstant[])
    {
        String retval = sStringConstant[0];
        if (retval.equals (sStringConstant[1] + sStringConstant[2]))
        {
            retval = null;
        }
        return retval;
    }

    /**
     * Each constant below has the layout {value, first marker piece, second marker piece} that
     * nullIfNotReplaced expects.
     */
    private final static String[] B3VERSIONSTRING = { "2.7", "B3VeRsIoN", "sTrInG" };
    private final static String[] B3PATCHLEVEL = { "2", "B3PaTcH", "lEvEl" };
    private final static String[] B3BUILDNUMBER = { "3_10.123", "B3BuIlD", "nUmBeR" };
    private final static String[] BUILDGUID = { "20060510113021742011129957385945", "BuIlD", "gUiD" };
    private final static String[] BUILDDATE = { "12:20:46 10-05-2006 UTC", "BuIlD", "dAtE" };
    /**
     * A multi-line value returned unchanged, so the "Config spec" entry of getAllInfo runs over
     * several output lines and ends with a line break.
     */
    private final static String[] CCCONFIGSPEC = { "#Middleware-3_10.bld00001 OW2_7_2 3_10.123\n"
                                                       + "time 10-May-2006.13:27\n"
                                                       + "element * ...\\Middleware-3_10\\LATEST -nocheckout\n"
                                                       + "element * MW3_9 -nocheckout\n"
                                                       + "element \\middleware\\... \\main\\0 -nocheckout\n"
                                                       + "element * \\main\\0 -nocheckout\n" + "end time\n", "CoNfIg", "SpEc" };
    private final static String[] COPYRIGHT = {
                                                "(c) Copyright 2005 Example Software B.V., a subsidiary of Example Holdings, Inc.",
                                                "B3CoPyRiGhT", "sTrInG" };

    private static final String UNKNOWN_STRING = "Unknown";

    public String getVersion ()
    {
        return nullIfNotReplaced (B3VERSIONSTRING);
    }

    public String getPatchLevel ()
    {
        return nullIfNotReplaced (B3PATCHLEVEL);
    }

    public String getBuildNumber ()
    {
        return nullIfNotReplaced (B3BUILDNUMBER);
    }

    public String getBuildGuid ()
    {
        return nullIfNotReplaced (BUILDGUID);
    }

    public String getSourceControlConfiguration ()
    {
        return nullIfNotReplaced (CCCONFIGSPEC);
    }

    public String getCopyrightMessage ()
    {
        return nullIfNotReplaced (COPYRIGHT);
    }

    public String getBuildDateString ()
    {
        return nullIfNotReplaced (BUILDDATE);
    }

    /**
     * Maps null to UNKNOWN_STRING so report lines never print null; any non-null value, even an
     * empty one, passes through unchanged.
     */
    private static String filter (String sValue)
    {
        String sNewValue = sValue;
        if (null == sValue)
        {
            sNewValue = UNKNOWN_STRING;
        }
        return sNewValue;
    }

    public static String getInfoString ()
    {
        StringBuffer retval = new StringBuffer (s_instance.getComponentName ());
        retval.append ("\n\n");
        retval.append (s_instance.getCopyrightMessage ());
        retval.append ("\n");
        retval.append ("\nVersion          : ");
        retval.append (filter (s_instance.getVersion ()));
        retval.append ("\nPatch level      : ");
        retval.append (filter (s_instance.getPatchLevel ()));
        return retval.toString ();
    }

    /**
     * Appends the build number, GUID, date and config spec to the getInfoString text, with a blank
     * line before each entry after the first.
     */
    public static String getAllInfo ()
    {
        StringBuffer retval = new StringBuffer (getInfoString ());
        retval.append ("\nBuild nr         : ");
        retval.append (filter (s_instance.getBuildNumber ()));
        retval.append ("\n");
        retval.append ("\nBuild GUID       : ");
        retval.append (filter (s_instance.getBuildGuid ()));
        retval.append ("\n");
        retval.append ("\nBuild date       : ");
        retval.append (filter (s_instance.getBuildDateString ()));
        retval.append ("\n");
        retval.append ("\nConfig spec      : ");
        retval.append (filter (s_instance.getSourceControlConfiguration ()));
        return retval.toString ();
    }

    /**
     * Only the first character of the first argument selects the output, so "Version" acts like
     * "V". With no arguments switchchar stays 0. An empty first argument makes charAt throw
     * StringIndexOutOfBoundsException.
     */
    public static void main (String[] argv)
    {
        char switchchar = 0;
        if (argv.length > 0)
        {
            switchchar = argv[0].charAt (0);
        }

        switch (switchchar)
        {
            // The no-argument report adds the build date, which getInfoString itself leaves out.
            case 0:
                System.out.println (getInfoString ());
                System.out.println ("Build date       : " + filter (s_instance.getBuildDateString ()));
                break;
            case 'V':
                System.out.println (filter (s_instance.getVersion ()));
                break;
            case 'P':
                System.out.println (filter (s_instance.getPatchLevel ()));
                break;
            case 'B':
                System.out.println (filter (s_instance.getBuildNumber ()));
                break;
            case 'g':
                System.out.println (filter (s_instance.getBuildGuid ()));
                break;
            case 'c':
                System.out.println (filter (s_instance.getSourceControlConfiguration ()));
                break;
            case 'd':
                System.out.println (filter (s_instance.getBuildDateString ()));
                break;
            case 'A':
                System.out.println (getAllInfo ());
                break;
            case 'h':
            // 'h' and every unrecognized character print the same usage text; the letters are
            // case-sensitive, so 'v' lands here.
            default: // help, default
                System.out.println ("Syntax: " + s_instance.getClass ().getName () + " [A|B|c|d|g|h|P|V]");
                System.out.println ("\t(no options) - User readable information");
                System.out.println ("\t           A - print all version information");
                System.out.println ("\t           B - print only the build nr");
                System.out.println ("\t           c - print only the source control configuration");
                System.out.println ("\t           d - print only the build date");
                System.out.println ("\t           g - print only the build GUID");
                System.out.println ("\t           h - print this help");
                System.out.println ("\t           P - print only the patch level");
                System.out.println ("\t           V - print only the version");
                break;

        }
    }
}
