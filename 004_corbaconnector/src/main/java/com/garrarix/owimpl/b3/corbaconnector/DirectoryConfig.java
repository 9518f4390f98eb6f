package com.garrarix.owimpl.b3.corbaconnector;

import com.valmeren.services.log.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Basically this class is used to load the corba server
 * configuration file "owcorba.cfg", all configuration information is 
 * changed from file reader into Map or List objects.
 * 
 *
 *
 * Example configuration file (owcorba.cfg)
 * 
 * [general]
 * 			# which corba (e.g.: OrbixWeb or VisiBroker)
 * 			orb=OrbixWeb
 * 			# timeout of inbound corba calls
 * 			timeout=10000
 * 
 * [packages]
 * 			# allow call from all packages
 * 			* 
 * [inbound]
 * 			# map corba call to bc
 * 			(ior)=AdminServer|baanuser|getAllUsers
 * 			(ior)=AdminServer|baanuser
 * 			(ior)=AdminServer|baanuser|createUser
 * 			(ior)=AdminServer|baanuser|getUserInformation
 * 			(ior)=AdminServer|baanuser|exists
 * 
 * [outbound]
 * 			# for callbacks map call to baan session server
 * 			baanuser=baan/fdt/baan/fdt/boi1/BaanDbUser/BaanDbUser/9.3
 * 
 */
class DirectoryConfig {

	private static final String CORBA_CONFIG_FILE = "owcorba.cfg";

	// config sections
	private static final String START_SECTION = "[";
	
	private static final String GENERAL_SECTION = "[general]";
	private static final String PACKAGES_SECTION = "[packages]";
	
	private static final String INBOUND_SECTION = "[inbound]";
	private static final String OUTBOUND_SECTION = "[outbound]";
	
	// comments
	private static final String START_COMMENT = "#";
	
	// general section
	private static final String ORB = "orb";
	private static final String TIMEOUT = "timeout";

	// version of product
	static final String ORBIXWEB = "OrbixWeb";
	static final String VISIBROKER = "VisiBroker";
	
	// default ORB implementation
	private static final String DEFAULT_ORB = ORBIXWEB;
	
	// default CORBA timeout: no time out
	private static final int DEFAULT_TIMEOUT = -1;

	// instance
	private static boolean s_initialized = false;
	/**
	 * These defaults apply when owcorba.cfg does not set the options.
	 */
	private static String s_orb = DEFAULT_ORB;
	private static Vector s_packageNames = new Vector();
	private static int s_timeout = DEFAULT_TIMEOUT;
	private static Hashtable s_corba2ow = new Hashtable();
	private static Hashtable s_ow2corba = new Hashtable();
	
	
	/**
	 * Delimiters are returned as tokens, so ",=|" is kept and only whitespace around each part is
	 * dropped. For example " a | b c " becomes "a|b c". Case is kept, so keys match
	 * case-sensitively.
	 */
	private static String normalize(String s) {
		StringTokenizer st = new StringTokenizer(s, ",=|", true);
		
		int count = st.countTokens();
		String n = new String();
		for (int i = 0 ; i < count ; i++) {			
			n = n + st.nextToken().trim();
		}
		return n;
	}

	/**
	 * Get bus component for the following variables
	 */
	static String getBusComponent(
				String bizactkey, 
				String corbaserver, 
				String pkgname, 
				String clazz) {

		// Tried from most to least specific, and the first hit wins. For server "S", package "p"
		// and class "C" the order is the IOR, "S|p|C", "S|p", "p|C", "p".
		String[] s = new String[] {
			bizactkey,
			corbaserver + '|' + pkgname + '|' + clazz,
			corbaserver + '|' + pkgname,
			pkgname + '|' + clazz,
			pkgname
		};
		
		String retstr = null;

		Hashtable ht = getCorba2owMapping();

		for (int i = 0 ; i < s.length ; i++) {
		
			String n = normalize(s[i]);
			
			if ((Log.MASK & 0x200) == 0x200) {
				Log.message("Try mapping for: " + n);
			}
			
			retstr = (String)ht.get(n);
			
			if (retstr != null) {
				return retstr;
			}
		}
		
		
		throw new ConnectorSystemException("No inbound address mapping found");
	}

	
	/**
	 * config option in "[general]" section
	 */
	private static void general(String val) {
	
		// The key is not trimmed, so "timeout =5" has key "timeout " and is rejected as invalid.
		int eqpos = val.indexOf("=");
		
		if(eqpos < 0) {
			invalid(val, GENERAL_SECTION);
		}
		
		String key = val.substring(0, eqpos);

		// allow nothing behind the equal sign
		if (eqpos + 1 >= val.length()) {
			if ((Log.MASK & 0x200) == 0x200) {
				Log.message("Ignoring " + key + ", no value given");
			}
			return;
		}
		
		String value = val.substring(eqpos + 1);
		
		if (key.equalsIgnoreCase(ORB)) {
				
			s_orb = value;
			
		} else if (key.equalsIgnoreCase(TIMEOUT)) {

			// convert timeout string to int
			s_timeout = new Integer(value).intValue();
			
		} else {
			invalid(val, GENERAL_SECTION);
		}
		
		return;
	}


	/**
	 * config line in "[inbound]" section
	 */
	private static void inbound(String val) {
	
		// Splits at the first '=', so an inbound key cannot contain '='.
		int eqpos = val.indexOf("=");
		
		if(eqpos < 0) {
			invalid(val, INBOUND_SECTION);
		}
		
		String key = val.substring(0, eqpos);
		String map = val.substring(eqpos+1);
		
		key = normalize(key);
		map = normalize(map);

		s_corba2ow.put(key, map);
	}
	
	
	/**
	 * Inbound mapping (see, DirectoryConfig.inbound)
	 */
	private static Hashtable getCorba2owMapping() {
		readConfigFile();
		return s_corba2ow;
	}


	/**
	 * Outbound mapping (see, DirectoryConfig.outbound)
	 */
	private static Hashtable getOw2corbaMapping() {
		readConfigFile();
		return s_ow2corba;
	}

	/**
	 * Get CORBA product name (VisiBroker or OrbixWeb).
	 * 
	 * @return		String with the CORBA product name (see, getVendorORBFactory)
	 */
	static String getProductName() {
		readConfigFile();

		if ((Log.MASK & 0x200) == 0x200) {
			Log.message("orb: " + s_orb);
		}
					
		return s_orb;
	}

	/**
	 * Returns a copy, so callers cannot change the stored package list.
	 */
	static String[] getPackageNames() {
		readConfigFile();
		String[] pkgnames = new String[s_packageNames.size()];
		s_packageNames.copyInto(pkgnames);

		if ((Log.MASK & 0x200) == 0x200) {
			for (int i = 0; i < pkgnames.length; i++) {
				Log.message("package name[" + i + "]: " + pkgnames[i]);
			}
		}

		return pkgnames;
	}

	
	private static void packages(String pkgname) {
		s_packageNames.addElement(pkgname);
	}
	
	
	/**
	 * Invalid line in owcorba.cfg file
	 */
	private static void invalid(String line, String sect) {
		throw new ConnectorSystemException(
									"Invalid line \"" + line + 
									"\" in CORBA config file in section: " + 
									sect);
	}
	

	/**
	 * read the default corba server configuration file: 
	 * {working dir}/owcorba.cfg
	 * or
	 * {home dir}/owcorba.cfg
	 * or
	 * depends on classpath location of owcorba.cfg
	 */
	private static void readConfigFile() {
		
		// The file is read at most once. The flag is set before reading, so a failed read is not
		// repeated and keeps whatever was parsed up to that point.
		if (s_initialized) {
			return;
		}

		s_initialized = true;

		if ((Log.MASK & 0x200) == 0x200) {
			Log.message("Read config file " + CORBA_CONFIG_FILE);
		}
		
		BufferedReader r = openConfigFile();

		String line = null;
		String section = "";

		try {
			while( (line = r.readLine()) != null ) {
				
				if ((Log.MASK & 0x200) == 0x200) {
					Log.message(line);
				}

				//Trim the line
				line = line.trim();
				
				//Skip comment lines
				if (line.startsWith(START_COMMENT)) {
					continue;
				}

				//Skip empty lines
				if (line.length() == 0) {
					continue;
				}
				
				if (line.equalsIgnoreCase(GENERAL_SECTION)) {
					section = GENERAL_SECTION;
				}
				else if (line.equalsIgnoreCase(PACKAGES_SECTION)) {
					section = PACKAGES_SECTION;
				}
				else if (line.equalsIgnoreCase(INBOUND_SECTION)) {
					section = INBOUND_SECTION;
				}
				else if (line.equalsIgnoreCase(OUTBOUND_SECTION)) {
					section = OUTBOUND_SECTION;
				}
				else if (line.startsWith(START_SECTION)) {
					invalid(line, section);
				}
				else if (section.equals(GENERAL_SECTION)) {
					general(line);
				}
				else if (section.equals(PACKAGES_SECTION)) {
					packages(line);
				}
				else if (section.equals(INBOUND_SECTION)) {
					inbound(line);
				}
				else if (section.equals(OUTBOUND_SECTION)) {
					outbound(line);
				}
				else {
					invalid(line, section);
				}
			}
			
			r.close();
		
		} catch (java.io.IOException ioe) {
			// An I/O error is reported as an invalid line, showing the last line read.
			invalid(line, "?");
		} finally {
			// Also closed when an invalid line or an I/O error ends the reading.
			try {
				r.close();
			} catch (java.io.IOException ioe) {
			}
		}
	}


	/**
	 * Tries "pkg|refkey", then "pkg" alone. The mapped value is split on '|', so "a|b|c" yields
	 * {"a","b","c"}, and empty parts are dropped.
	 */
	public static String[] getObjectReference(String refkey, String pkgname) {
		String key = pkgname + "|" + refkey;
		key = normalize(key);
		String val = null;
		
		String[] s = new String[] {
			key,
			normalize(pkgname)
		};

		Hashtable ht = getOw2corbaMapping();
		

		for (int i = 0 ; i < s.length ; i++) {
		
			
			if ((Log.MASK & 0x200) == 0x200) {
				Log.message("Try mapping for: " + s[i]);
			}
			
			val = (String)ht.get(s[i]);
			
			if (val != null) {
				break;
			}
		}
		
		if (val == null) {
			throw new ConnectorSystemException("No outbound address mapping found");
		}

		StringTokenizer st = new StringTokenizer(val, "|");
		String[] val2 = new String[st.countTokens()];

		for (int i = 0 ; i < val2.length ; i++) {
			val2[i] = st.nextToken();
		}

		return val2;		
	}
	

	/**
	 * @return		configured server timeout
	 */
	static int getServerTimeout() {
		readConfigFile();

		if ((Log.MASK & 0x200) == 0x200) {
			Log.message("timeout: " + s_timeout);
		}

		return s_timeout;
	}


	private static void outbound(String val) {
	
		// Splits at the last '=', so an outbound key may contain '=' but its value may not.
		int eqpos = val.lastIndexOf("=");
		
		if(eqpos < 0) {
			invalid(val, OUTBOUND_SECTION);
		}
		
		String key = val.substring(0, eqpos);
		String map = val.substring(eqpos+1);
		
		key = normalize(key);
		map = normalize(map);
		
		s_ow2corba.put(key, map);
	}
	
	
	/**
	 * Search order is working dir, then home dir, then classpath root. The first file found is
	 * used alone, with no merging.
	 */
	private static BufferedReader openConfigFile() {
		BufferedReader r = null;

		try {
			String file = System.getProperty("user.dir")
						 + File.separator 
						 + CORBA_CONFIG_FILE;
			
			if ((Log.MASK & 0x200) == 0x200) {
				Log.message("Try to open file (working dir): " + file);
			}

			r = new BufferedReader(
				new FileReader(file));
		}

		catch ( FileNotFoundException fnfe )
		{
			r = null;
		}
		
		if (r == null) {

			try {
				String hfile = System.getProperty("user.home")
							 + File.separator 
							 + CORBA_CONFIG_FILE;
				
				if ((Log.MASK & 0x200) == 0x200) {
					Log.message("Try to open file (home dir): " + hfile);
				}

				r = new BufferedReader(
					new FileReader(hfile));

			} catch ( FileNotFoundException fnfe ){
				r = null;
			}
		}
		
		// Try to find it in the classpath
		if (r == null) { 		
			if ((Log.MASK & 0x200) == 0x200) {
				Log.message("Try to find it in the classpath: " + System.getProperty("java.class.path"));
			}

			InputStream input = 
				DirectoryConfig.class.getResourceAsStream("/" + CORBA_CONFIG_FILE);
			
			if(input != null) {
			
				InputStreamReader reader = new InputStreamReader(input);
				r = new BufferedReader(reader);
			}
		}
		
		if(r == null) {
			
			String str = "Could not open file: " + CORBA_CONFIG_FILE;
		
			// This failure is logged under a different mask bit than the other messages.
			if ( (Log.MASK & 0x4000000) == 0x4000000) {
				Log.message(str);
			}
			
			throw new ConnectorSystemException(str);
		}
		
		return r;
	}
}
