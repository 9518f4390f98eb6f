/*
 * Reports build and version details for the XML connector component, through the
 * IInstallationComponentInfo getters and a small command-line entry point. Each build value sits
 * in a three-element array that nullIfNotReplaced turns into either its first element or null. The
 * static helpers and main read these values through the shared instance s_instance and pass them
 * through filter, so a null value prints as Unknown. getInfoString gives the short summary and
 * getAllInfo extends it with the build details.
 */
package com.garrarix.owimpl.xmlconnector.about;

import com.garrarix.b3impl.about.IInstallationComponentInfo;

/**
 * Description   : The purpose of this class is to provide static / dynamic
 *                 information about component dataintegrationlayer
 */
public class XmlConnectorComponentInfo implements IInstallationComponentInfo
{
    /**
     * Created when the class initializes and typed by the interface; every static helper and main
     * call the getters through this one instance.
     */
    private static IInstallationComponentInfo s_instance = new XmlConnectorComponentInfo();

    /**
     * Each array holds the value first and two fragments after it, and nullIfNotReplaced reads
     * exactly these three positions, so the order must stay value, fragment, fragment.
     */
    private static final String[] B3VERSIONSTRING     = {"2.3",                                       "B3VeRsIoN",      "sTrInG"};    
    private static final String[] B3PATCHLEVEL        = {"2",                                         "B3PaTcH",        "lEvEl"};
    private static final String[] B3BUILDNUMBER       = {"3_5.94",                                    "B3BuIlD",        "nUmBeR"};
    private static final String[] BUILDGUID           = {"20030724091719504011130151505491",          "BuIlD",          "gUiD"};
    private static final String[] BUILDDATE           = {"09:24:03 24-07-2003 UTC",                   "BuIlD",          "dAtE"};
    /**
     * The value is several lines joined with newline characters, so option c and getAllInfo print
     * it as a multi-line block.
     */
    private static final String[] CCCONFIGSPEC        = {"#Source Code Label: MIDDLEWARE_3_5_OW2.3_2\n" +
"time 24-Jul-2003.11:16\n" +"element * .../Middleware-3_5/LATEST -nocheckout\n" +"element * MW2 -nocheckout\n" +"element /middleware/... /main/0 -nocheckout\n" +"element * /main/LATEST -nocheckout\n" +"end time\n",                                                                       "CoNfIg",         "SpEc"};

    private static final String UNKNOWN_STRING = "Unknown";

    /**
     * Maps null to Unknown so the printed reports never show null; any non-null string, including
     * an empty one, passes through unchanged.
     */
    private static String filter(String s)
    {
        if (s == null)
            return UNKNOWN_STRING;

        return s;
    }

    /* (non-Javadoc)
     * @see com.garrarix.b3impl.about.IInstallationComponentInfo#getVersion()
     */
    public String getVersion()
    {
        return nullIfNotReplaced(B3VERSIONSTRING);
    }

    /* (non-Javadoc)
     * @see com.garrarix.b3impl.about.IInstallationComponentInfo#getPatchLevel()
     */
    public String getPatchLevel()
    {
        return nullIfNotReplaced(B3PATCHLEVEL);
    }

    /* (non-Javadoc)
     * @see com.garrarix.b3impl.about.IInstallationComponentInfo#getBuildNumber()
     */
    public String getBuildNumber()
    {
        return nullIfNotReplaced(B3BUILDNUMBER);
    }

    /* (non-Javadoc)
     * @see com.garrarix.b3impl.about.IInstallationComponentInfo#getBuildGuid()
     */
    public String getBuildGuid()
    {
        return nullIfNotReplaced(BUILDGUID);
    }

    /* (non-Javadoc)
     * @see com.garrarix.b3impl.about.IInstallationComponentInfo#getBuildDateString()
     */
    public String getBuildDateString()
    {
        return nullIfNotReplaced(BUILDDATE);
    }

    /* (non-Javadoc)
     * @see com.garrarix.b3impl.about.IInstallationComponentInfo#getSourceControlConfiguration()
     */
    public String getSourceControlConfiguration()
    {
        return nullIfNotReplaced(CCCONFIGSPEC);
    }

    /* (non-Javadoc)
     * @see com.garrarix.b3impl.about.IInstallationComponentInfo#getComponentName()
     */
    public String getComponentName()
    {
        return "Examplesoft OpenWorld Connector for XML";
    }

    /* (non-Javadoc)
     * @see com.garrarix.b3impl.about.IInstallationComponentInfo#getCopyrightMessage()
     */
    public String getCopyrightMessage()
    {
        return "Copyright (c) 2001 Examplesoft Ltd.\nAll rights reserved.";
    }

    /**
     * Returns null only when element 0 equals element 1 concatenated with element 2; otherwise it
     * returns element 0. For B3PATCHLEVEL the value 2 differs from the joined fragments, so 2 is
     * returned. The array needs at least three elements and a non-null first element.
     */
    private static String nullIfNotReplaced(String[] strings)
    {
        if (strings[0].equals(strings[1] + strings[2]))
            return null;
        else
            return strings[0];
    }

    public static String getAllInfo()
    {
        // Adds build number, GUID, date and configuration after the summary, each preceded by a
        // blank line; filter turns a null getter result into Unknown.
        return getInfoString() +
                "\nBuild nr         : " + filter(s_instance.getBuildNumber()) +
                "\n" +
                "\nBuild GUID       : " + filter(s_instance.getBuildGuid()) +
                "\n" +
                "\nBuild date       : " + filter(s_instance.getBuildDateString()) +
                "\n" +
                "\nConfig spec      : " + filter(s_instance.getSourceControlConfiguration());
    }

    /** @return a string representation of the build information */
    public static String getInfoString()
    {
        return s_instance.getComponentName() + "\n\n" + s_instance.getCopyrightMessage() + "\n" + "\nVersion          : " + filter(s_instance.getVersion()) + "\nPatch level      : " + filter(s_instance.getPatchLevel());
    }

    /**
     * @param args
     * This function is used to display the Component information
     */
    public static void main(String[] args)
    {
        // Zero means no argument was given and selects the summary case; otherwise only the first
        // character of the first argument counts, so VERSION behaves like V.
        char argToUse = 0;

        if (args.length > 0)
            argToUse = args[0].charAt(0);

        // Matching is case-sensitive: V, P, B, g, d, c and A each print one value or the full
        // report, while v or any other character falls through to the usage text.
        switch (argToUse)
        {
            case 'V' :
                System.out.println(filter(s_instance.getVersion()));
                break;

            case 'P' :
                System.out.println(filter(s_instance.getPatchLevel()));
                break;

            case 'B' :
                System.out.println(filter(s_instance.getBuildNumber()));
                break;

            case 'g' :
                System.out.println(filter(s_instance.getBuildGuid()));
                break;

            case 'd' :
                System.out.println(filter(s_instance.getBuildDateString()));
                break;

            case 'c' :
                System.out.println(filter(s_instance.getSourceControlConfiguration()));
                break;

            case 'A' :
                System.out.println(getAllInfo());
                break;

            // With no arguments, prints the summary plus the build date, which is less than option
            // A prints.
            case 0 :
                System.out.println(getInfoString());
                System.out.println("Build date       : " + filter(s_instance.getBuildDateString()));
                break;

            // h appears in the usage text but has no case of its own; it lands here, and this
            // branch prints the help.
            default :
                System.out.println("Syntax: " + s_instance.getClass().getName() + " [A|B|c|d|g|h|P|V]");
                System.out.println("\t(no options) - User readable information");
                System.out.println("\t           A - print all version information");
                System.out.println("\t           B - print only the build nr");
                System.out.println("\t           c - print only the source control configuration");
                System.out.println("\t           d - print only the build date");
                System.out.println("\t           g - print only the build GUID");
                System.out.println("\t           h - print this help");
                System.out.println("\t           P - print only the patch level");
                System.out.println("\t           V - print only the version");
                break;
        }
    }
}
