package com.garrarix.owimpl.b3.odbc;

import com.garrarix.b3impl.about.IInstallationComponentInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * Class for storing Version,Patch Level,Build nr etc. info
 * of ODBC Server component
 **/
public class ODBCConnectorComponentInfo implements IInstallationComponentInfo
{
	// the ODBCConnectorComponentInfo instance
	private static IInstallationComponentInfo s_instance = new ODBCConnectorComponentInfo();

	/**
	 * Set only by the static initializer. It stays false when regedit, the temporary file or the
	 * read fails.
	 */
	private static boolean ODBCInstalled = false;
	/**
	 * Never reassigned in this class, so giveWarning() always returns true.
	 */
	private static boolean giveWarning = true;

	// Registry Keys
	private static final String VERSION = "\"Version\"=\"";
	/**
	 * Each marker includes the opening quote, so getValue returns the text up to the next quote.
	 */
	private static final String PATCHLEVEL = "\"PatchLevel\"=\"";
	private static final String BUILDNR = "\"BuildNr\"=\"";
	private static final String BLDGUID = "\"BuildGUID\"=\"";
	private static final String BLDDATE = "\"BuildDate\"=\"";
	/**
	 * The hex(2) value has no opening quote, so its value runs up to the next quote found in the
	 * export.
	 */
	private static final String CONFIGSPEC = "\"ConfigSpec\"=hex(2):";

	/**
	 * A relative path, resolved against the working directory. It is deleted both before and after
	 * the export so stale data is never parsed.
	 */
	private static final String tempfile = "_tmp_2.txt";

	// following strings will contain the version info
	private static String B3VERSIONSTRING = "";
	/**
	 * These stay "" unless the initializer finds the registry values, so the getters never return
	 * null.
	 */
	private static String B3PATCHLEVEL    = "";
	private static String B3BUILDNUMBER   = "";
	private static String BUILDGUID       = "";
	private static String BUILDDATE       = "";
	private static String CCCONFIGSPEC    = "";

	/**
	 * static initialization constructor.
	 * read the Windows registry and store the Version information.
	 */
	static
	{
		// Runs once, when the class loads. Every failure is swallowed and leaves the defaults in
		// place.
		Process proc;
		// File needed to save the regedit output to.
		File f = new File(tempfile);
		// Try to delete the tmpfile before using it again.
		f.delete();
		
		Runtime rt = Runtime.getRuntime();

		try
		{
			// Let regedit write the registry key to a temporary file.
			proc = rt.exec("regedit //e " + tempfile + " \"HKEY_LOCAL_MACHINE\\SOFTWARE\\Baan\\iBaan OpenWorldX Connector for ODBC\"");

			// regedit must finish writing the file before it is opened below.
			proc.waitFor(); // wait for the regedit process.
			proc.exitValue();

			FileInputStream is;

			try {
				// The temporary file contains the contents of the registry in UTF-16 encoding.
				is = new FileInputStream( tempfile );

				// InputStreamReader to directly read UTF-16.
				InputStreamReader ir = new InputStreamReader( is, "UTF-16");
				BufferedReader ireader = new BufferedReader( ir );

				String line = null;
				int nRead = 0;
				// Only a single read of at most 10240 chars is made. Anything the read does not
				// return is never parsed.
				char[] cBuf = new char[10240];
				try {
					// Read all the content of the temporary file. This should include all our information.
					nRead = ireader.read(cBuf, 0, 10240);
					ireader.close();

					// A read of -1 (empty file) or 0 leaves every field at its default.
					if (nRead > 0) {
						line = new String(cBuf, 0, nRead);

						// Fetch all the information needed.
						String odbcversion = getValue(line, VERSION);
						// getValue returns "" for a missing key, not null.
						String builddate   = getValue(line, BLDDATE);
						String buildguid   = getValue(line, BLDGUID);
						String buildnr     = getValue(line, BUILDNR);
						String hex         = getValue(line, CONFIGSPEC);

						// Is ODBC installed? Only a version with a dot (version and patch level) counts.
						ODBCInstalled = (odbcversion.lastIndexOf( "." ) >= 0);

						if (ODBCInstalled) {
							// Split version in version and patchlevel
							int index = odbcversion.lastIndexOf( "." );

							// The version is split at the last dot, e.g. "6.0.2" becomes version
							// "6.0" and patch level "2".
							B3VERSIONSTRING = odbcversion.substring( 0, index );
							B3PATCHLEVEL =  odbcversion.substring( index+1 );
							B3BUILDNUMBER = buildnr;    // put the buildnr
							BUILDDATE = builddate;      // put the built date
							BUILDGUID = buildguid;      // put the build guid

							// Convert the hex configspec to a readable string.
							CCCONFIGSPEC = parseHex( hex );
						}
					}
				}
				catch (IOException e) {
					// registry export not readable, ODBC not installed
				}
			}
			catch (IOException e) {
				// registry export not found, ODBC not installed
			}
		} catch (IOException e) {
			// regedit could not be started
		} catch (InterruptedException e) {
			// interrupted while waiting for regedit
		} catch (Exception e) {
			// malformed registry data
		}
		// Don't leave the temporary file around
		f.delete();
	}

	/**
	 * Fetch the value of a field from the text of the exported registry file.
	 * The format of the output is:
	 *      (HKEY)
	 *      "FieldName"="somedata" (on one line)
	 *      (empty line)
	 * @param text The content of the exported file.
	 * @param name The name of the key.
	 * @return the value of the key, or an empty string if not found.
	 */
	static String getValue(String text, String name) {
		// Find the next occurance of the string
		int pos = text.indexOf( name );
		// A match at index 0 is treated as not found.
		if (pos > 0) {
			// Start position is current position + name
			int start = pos + name.length();
			// Remove everything in front
			String hlp = text.substring( start );

			// Look for the closing quote
			int endpos = hlp.indexOf( '\"' );

			// An empty value (closing quote right after the name) returns "", a missing closing
			// quote the entire rest of the text.
			if (endpos >= 0) {
				return text.substring( start, start+endpos );
			} else {
				return hlp;
			}
		}
		return "";
	}
	/**
	 * Convert a comma separated hex string to its text equivalent.
	 * The bytes are decoded as UTF-16LE, the last byte is dropped and each
	 * literal "\n" sequence is replaced by a newline followed by indentation.
	 *
	 * @param text The hex string.
	 * @return the equivalent text.
	 * @throws Exception
	 */
	static String parseHex(String text) throws Exception {
		// Commas, backslashes and spaces are all treated as separators, so export line
		// continuations ("\" plus break) drop out as delimiters.
		StringTokenizer comma = new StringTokenizer( text, ",\\ ");
		byte[] data = new byte[comma.countTokens()];
		// idx counts only the bytes actually stored. data can be longer than idx when tokens are
		// skipped.
		int idx = 0;
		while( comma.hasMoreTokens() ) {
			String hexdata = new String( comma.nextToken() );
			try {
				// Tokens 00-ff are kept as bytes. Example: "41" gives 65 and "e9" gives -23.
				byte val = (byte) Integer.parseInt( hexdata, 16 );
				data[idx++] = val;
			} catch( Exception e ) {
				// skip tokens that are not a valid hex byte
			}
		}
		// Create a UTF-16 string from the bytes, using Little Endian byte order.
		String result = new String( data, 0, idx-1, "UTF-16LE");
		// Translate the "\n" sequences back to indented lines.
		result = replace( result, "\\n", "\n                   ");
		// The decode above uses idx-1 bytes, so zero kept bytes throws; the static initializer
		// catches it.
		return result;
	}
	/**
	 * Replaces every non-overlapping match from left to right. An empty pattern never shrinks the
	 * string and loops forever.
	 */
	static String replace(String string, String pattern, String replacement) {
		StringBuffer sb = new StringBuffer();
		int idx;
		while((idx=string.indexOf(pattern)) >= 0) {
			sb.append( string.substring(0, idx) );
			sb.append( replacement );
			string = string.substring(idx+pattern.length());
		}
		sb.append(string);
		return sb.toString();
	}
	//
	// Provide an user readable component name
	//
	public String getComponentName()
	{
	    return "Connector for ODBC";
	}

	//
	// Get basic information (name, version, patch level) and return
	// it as a string suitable for presentation to the end user.
	//
	public static String getInfoString()
	{
		String sInfo = s_instance.getComponentName() + "\n\n";
		sInfo += s_instance.getCopyrightMessage() + "\n";
		sInfo += "\nVersion          : " + s_instance.getVersion();
		sInfo += "\nPatch level      : " + s_instance.getPatchLevel();
		return( sInfo );
	}
	//
	// Get all information (includes basic information and information needed by the
	// support department on the build label, build date etc.) and return
	// it as a string suitable for presentation to the end user.
	//	
	public static String getAllInfo()
	{
		String sInfo = getInfoString();
		
		sInfo += "\n";
		
		sInfo += "\nBuild nr         : " + s_instance.getBuildNumber();
		sInfo += "\nBuild GUID       : " + s_instance.getBuildGuid();
		sInfo += "\nBuild date       : " + s_instance.getBuildDateString();
		sInfo += "\nConfig spec      : " + s_instance.getSourceControlConfiguration();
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
		// Usage output appears only when the initializer marked the connector installed and
		// os.name does not contain "Unix".
		if (ODBCInstalled && System.getProperty("os.name").indexOf( "Unix" )==-1) {
			char cParameter = '\0';
			
			//
			// Only the first character of the first param is used
			//
			if (aArgList.length>0)
				cParameter = (char)(0x0000 | aArgList[0].charAt(0));
			
			switch (cParameter)
			{
				// 0x0000 is the same '\0' that marks "no argument".
				case 0x0000:
					//
					// Print basic user readable information
					//
				    System.out.println(getInfoString());
					System.out.println( "Build date       : " + s_instance.getBuildDateString() );
					break;
					
				case 'V':
					//
					// Print Version only
					//
					System.out.println(s_instance.getVersion());
					break;
				case 'P':
					//
					// Print Patch Level only
					//
					System.out.println(s_instance.getPatchLevel());
					break;
				case 'B':
					//
					// Print Build Number only
					//
				    System.out.println(s_instance.getBuildNumber());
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
					System.out.println(s_instance.getSourceControlConfiguration());
					break;
				case 'g':
					//
					// Print the build GUID
					//
					System.out.println(s_instance.getBuildGuid());
					break;
				case 'd':
					//
					// Print the build date
					//
					System.out.println(s_instance.getBuildDateString());
					break;
				case 'h':
				default:
					{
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
		else
		{
			System.out.println( "Connector for ODBC is not installed on this system." );
		}
	}
	
	/**
	 * Check if the ODBC Connector component is installed.
	 */
	public boolean isInstalled() {
		return( ODBCInstalled );
	}
	/**
	 * Check if the user should be warned that the Connector for ODBC is not installed.
	 */
	public boolean giveWarning() {
		return( giveWarning );
	}

	//
	// Obtain the version of the component
	//
	public String getVersion()
	{
	    return B3VERSIONSTRING;
	}

	//
	// Obtain the patch level of the component
	//
	public String getPatchLevel()
	{
	    return B3PATCHLEVEL;
	}

	//
	// Obtain the build number of the component
	//
	public String getBuildNumber()
	{
	    return B3BUILDNUMBER;
	}

	//
	// Obtain a unique GUID for the build.
	//
	public String getBuildGuid() {
		return( BUILDGUID );
	}
	//
	// Obtain the time stamp of the build as a String
	//
	public String getBuildDateString() {
		return( BUILDDATE );
	}
	//
	// Obtain information from the source control system concerning the current
	// configuration.
	//
	public String getSourceControlConfiguration() {
		return( CCCONFIGSPEC );
	}
	//
	// Get the copyright message. The message returned has to be appropriate
	// for use in the about box.
	//
	public String getCopyrightMessage() {
		// Fixed text, not read from the registry.
		return( "(c) Copyright 2006 Example Software Corp. and its Subsidiaries and Affiliates" );
	}
}
