package com.garrarix.owimpl.b3.dotnet;

import com.garrarix.b3impl.about.IInstallationComponentInfo;

/**
 * Class for storing Version,Patch Level,Build nr etc. info
 * of .Net Server component
 **/
public class DotNetServerComponentInfo implements IInstallationComponentInfo
{
	// the DotNetServerComponentInfo instance
	private static IInstallationComponentInfo s_instance = new DotNetServerComponentInfo();

	// following strings will contain the version info
	private final static String aVersionString[]      = {"6.0", "B3VeRsIoN", "sTrInG"};
	private final static String aPatchLevelString[]  = {"2",  "B3PaTcH",   "lEvEl"};
	private final static String aBuildNumberString[] = {"61", "B3BuIlD",   "nUmBeR"};
	private final static String aBuildGuidString[]   = {"20060724150333220011129957385405", "BuIlD",   "gUiD"};
	private final static String aBuildDateString[]   = {"15:30:40 24-07-2006 UTC", "BuIlD",   "dAtE"};
	private final static String aConfigSpecString[]  = {"#Middleware-3_11.cnl09158 OW6_0_2 6.0.2.61\ntime 24-Jul-2006.16:59\nelement * ...\\Middleware-3_11\\LATEST -nocheckout\nelement * MW3_10 -nocheckout\nelement \\middleware\\... \\main\\0 -nocheckout\nelement * \\main\\0 -nocheckout\nend time\n", 
			"CoNfIg",   "SpEc"};
	private final static String aCopyrightString[]   = {"(c) Copyright 2006 Example Software Corp. and its Subsidiaries and Affiliates", "B3CoPyRiGhT", "sTrInG"};
	private final static String UNKNOWN_STRING  = "Unknown";
	
	//
	// Method that returns null if the string has not been replaced with the
	// version info. It returns the version info otherwise
	private static String nullIfNotReplaced(String[] pStringArray)
	{
		// Example: {"6.0","B3VeRsIoN","sTrInG"} compares "6.0" with "B3VeRsIoNsTrInG", so "6.0" is
		// returned. An array whose [0] still equals the joined token yields null.
		if ((pStringArray[0]).equals(pStringArray[1] + pStringArray[2]))
			return null;
		else
			return pStringArray[0];	// return version info
	}
	
	//
	// filter out null pointers.
	private static String filter(String sParameter)
	{
		// Turns the null from nullIfNotReplaced into "Unknown", so no output line ever prints
		// "null" for these fields.
		return sParameter==null?UNKNOWN_STRING:sParameter;
	}
	//
	// Get basic information (name, version, patch level, build number) and return
	// it as a string suitable for presentation to the end user.
	//
	public static String getInfoString()
	{
		String sInfo = s_instance.getComponentName() + "\n\n";
		sInfo += s_instance.getCopyrightMessage() + "\n";
		sInfo += "\nVersion          : " + filter(s_instance.getVersion());
		sInfo += "\nPatch level      : " + filter( s_instance.getPatchLevel() );
		sInfo += "\nBuild            : " + filter( s_instance.getBuildNumber() );
		return( sInfo );
	}
	//
	// Get all information (includes basic information and information needed by the
	// support department on the build label, build date etc.) and return
	// it as a string suitable for presentation to the end user.
	//	
	public static String getAllInfo()
	{
		// Extends the basic text, so the full output always starts with the same lines as
		// getInfoString().
		String sInfo = getInfoString();

		sInfo += "\n";

		sInfo += "\nBuild GUID       : " + filter( s_instance.getBuildGuid() );
		sInfo += "\nBuild date       : " + filter( s_instance.getBuildDateString() );
		sInfo += "\nConfig spec      : " + filter( s_instance.getSourceControlConfiguration() );
		
		return( sInfo );
	}
	//
	// Obtain the passed command line parameter.
	// - info only (no params)
	// - All info (A)
	// - Build number (B)
	// - Patch level (P)
	// - Version (V)
	// - Config spec (c)
	// - Build guid (g)
	// - build date (d)
	// - help (h)
	//
	public static void main(String[] aArgList)
	{
		// '\0' stands for "no argument" and selects the basic output. An empty first argument
		// makes charAt(0) throw instead of reaching the switch.
		char cParameter = '\0';
		
		//
		// Only the first character of the first param is used
		//
		if (aArgList.length>0)
			cParameter = (char)(0 | aArgList[0].charAt(0));
		
		// Matching is case-sensitive: V, P, B, A are upper case and c, g, d lower case. Any other
		// character, including 'h', prints the help text.
		switch (cParameter)
		{
		case 'V':
			//
			// Print Version only
			//
			System.out.println(filter( s_instance.getVersion() ));
			break;
		case 'P':
			//
			// Print Patch Level only
			//
			System.out.println(filter( s_instance.getPatchLevel() ));
			break;
		case 'B':
			//
			// Print Build Number only
			//
			System.out.println(filter( s_instance.getBuildNumber() ));
			break;
		case 'A':
			//
			// Print all info
			//
			System.out.println(getAllInfo());
			break;
		case 'c':
			//
			// Print the config spec
			//
			System.out.println(filter( s_instance.getSourceControlConfiguration() ));
			break;
		case 'g':
			//
			// Print the build GUID
			//
			System.out.println(filter( s_instance.getBuildGuid() ));
			break;
		case 'd':
			//
			// Print the build date
			//
			System.out.println(filter( s_instance.getBuildDateString() ));
			break;
		case '\0':
			//
			// Print basic user readable information
			//
			System.out.println(getInfoString());	// print basic user readable information
			// The build date is shown with the basic information only in the no-argument case.
			System.out.println( "Build date       : " + filter( s_instance.getBuildDateString() ) );
			break;
		case 'h':
		default:
			{
				// getClass().getName() prints the fully qualified class name, so the syntax line
				// follows the package name.
				System.out.println( "Syntax: " + s_instance.getClass().getName() + " [A|B|c|d|g|h|P|V]" );
				System.out.println( "\t(no options) - User readable information" );
				System.out.println( "\t           A - print all version information");
				System.out.println( "\t           B - print only the build nr");
				System.out.println( "\t           c - print only the source control configuration");
				System.out.println( "\t           d - print only the build date");
				System.out.println( "\t           g - print only the build GUID");
				System.out.println( "\t           h - print this help");
				System.out.println( "\t           P - print only the patch level");
				System.out.println( "\t           V - print only the version");
			}
			break;
		}
	}
	//
	// Provide an user readable component name
	//
	public String getComponentName()
	{
	    return "Connector for .Net";
	}
	//
	// Obtain the version of the component
	//
	public String getVersion()
	{
	    return nullIfNotReplaced(aVersionString);
	}
	//
	// Obtain the patch level of the component
	//
	public String getPatchLevel()
	{
	    return nullIfNotReplaced(aPatchLevelString);
	}
	//
	// Obtain the build number of the component
	//
	public String getBuildNumber()
	{
	    return nullIfNotReplaced(aBuildNumberString);
	}
	//
	// Obtain a unique GUID for the build.
	//
	public String getBuildGuid() {
		return( nullIfNotReplaced( aBuildGuidString ) );
	}
	//
	// Obtain the time stamp of the build as a String
	//
	public String getBuildDateString() {
		return(nullIfNotReplaced(aBuildDateString));
	}
	//
	// Obtain information from the source control system concerning the current
	// configuration.
	//
	public String getSourceControlConfiguration() {
		return(nullIfNotReplaced(aConfigSpecString));
	}
	//
	// Get the copyright message. The message returned has to be appropriate
	// for use in the about box.
	//
	public String getCopyrightMessage() {
		return( nullIfNotReplaced( aCopyrightString ) );
	}
}
