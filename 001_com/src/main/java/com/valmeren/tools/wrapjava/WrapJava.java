/*
 * Generates a C++ wrapper class, as a .h and a .cpp file, for one Java class found by reflection,
 * and can optionally follow referenced classes until each has a wrapper. `main` checks a license
 * and then calls `execute`, which parses the command line and builds one `WrapJava` per class.
 * Each instance's `run` loads the class and sorts its declared constructors and methods by access.
 * It collects the referenced types, and when no wrapper header exists yet in the include or search
 * directories it writes the header and then the source. Both files are written through the shared
 * `outWriter`. The generated code calls Java through JNI, or through the HObject interface when
 * raw mode is chosen.
 */
package com.valmeren.tools.wrapjava;

import com.garrarix.owimpl.fw.log.ILogger;
import com.garrarix.owimpl.fw.log.LoggerFactory;
import com.valmeren.services.licensing.ILicense;
import com.valmeren.services.licensing.LicenseException;
import com.valmeren.services.licensing.LicenseFactory;
import com.valmeren.tools.cmdline.CommandLine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class generates a wrapper for a specified Java class so that this Java class can be
 * referenced from within C++.
 */

public class WrapJava
{
	/**
	 * Logger.
	 */
	private static final ILogger s_logger = LoggerFactory.createLogger("com.valmeren.tools.wrapjava", "WrapJava");

	/**
	 * Directory in which the wrapper will be generated.
	 */
	private String cppDir;
	/**
	 * List of directories to search for already existing class wrappers.
	 */
	private Vector searchPathList;


	/**
	 * The path where Java class wrappers for standard classes
	 * such as "java.lang.String" are stored. These wrappers will
	 * not be regenerated.
	 */
	private String stdIncludePath;

	/**
	 * Java Class for which a wrapper must be generated.
	 */
	private Class wrappedClass;

	/**
	 * Name of the Java class for which a wrapper must be generated.
	 */
	private String javaClassName;
	/**
	 * Name of the C++ wrapper for the Java class
	 */
	private String CPPClassName;
	/**
	 * Java Class from which 'wrappedClass' inherits.
	 */
	private Class superClass;
	/**
	 * Name of the Java class where 'wrappedClass' inherits from
	 */
	private String javaSuperClassName;
	/**
	 * Name of the C++ wrapper where 'wrappedClass' inherits from
	 */
	private String CPPSuperClassName;
	/**
	 * True if DLLExport options is on: generated classes can be exported from a DLL.
	 */
	private boolean DLLExport;
	/**
	 * The generated wrapper uses the raw HObject based native interface
	 * instead of JNI.
	 */
	private boolean raw;
	/**
	 * This option is used to prevent generated Java wrappers from
	 * inheriting from their base class. When this option is used, only the explicitly
	 * implemented interfaces will appear as base classes.
	 */
	private boolean inheritance;
	/**
	 * If this option is set, WrapJava only generates wrappers for public and
	 * package-local constructors and methods; protected and private ones are skipped.
	 */
	private boolean publicOnly;

	/**
	 * When set to true it generates wrapper for EIBString instead of jobject in method declarations.
	 * For example, "public native void myMethod(int iVal, java.lang.String iStr)"
	 * is converted into "void myMethod(int iVal, EIBString iStr, as opposed to "void myMethod(int iVal, jobject iStr).
	 **/
	private boolean EIBString;

	/**
	 * If this option is set, WrapJava gives extensive information
	 * about a conversion run.
	 */
	private boolean verbose;


	/**
	 * Name of the define that selects DLL export instead of DLL import.
	 */
	private String DLLExportDefineName;

	/**
	 * Hash table of all Java classes that are referred to in the
	 * Java class for which a wrapper is generated.
	 */
	private Hashtable refClassList;

	/**
	 * Current PrintWriter. Data can either be written to a .cpp file or to a .h file. Which file is
	 * currently being used depends on whether method generateCPPFile or method generateHFile is called.
	 */
	private PrintWriter outWriter;

	/**
	 * Counter for naming the new Object method functions.
	 */
	private int methodNumber;

	/**
	 * List of C++ keywords.
	 */
	private final static String[] CPPKeywordArray = {
	    "asm",       "continue",  "float",     "new",       "signed",    
	    "try",       "auto",      "default",   "for",       "operator",  
	    "sizeof",    "typedef",   "break",     "delete",    "friend",    
	    "private",   "static",    "union",     "case",      "do",        
	    "goto",      "protected", "struct",    "unsigned",  "catch",     
	    "double",    "if",        "public",    "switch",    "virtual",  
	    "char",      "else",      "inline",    "register",  "template",  
	    "void",      "class",     "enum",      "int",       "return",    
	    "this",      "volatile",  "const",     "extern",    "long",      
	    "short",     "throw",     "while"
	};
	/**
	 * Hashtable of C++ keywords.
	 */
	private static Hashtable CPPKeywords;
	
	/**
	 * Serves both as the C++ type name written into generated code and as the value compared with
	 * a parameter's C++ name to decide when a parameter must be passed as `.getJstring()`.
	 */
	private final static String EIBSTRING = "EIBString";
	static {
        // Sets the application name on the logger factory once, when the class is initialised.
        LoggerFactory.setApplicationName(LoggerFactory.APP_CPP_WRAPPER);
	}
	


	/**
	 * Only stores the settings; the class is not loaded here, so an unknown name surfaces as a
	 * ClassNotFoundException from `run`. Each instance handles exactly one class, and `run` fills
	 * the remaining fields that the getters and generators read.
	 */
	public WrapJava(
		String javaClassName,
		boolean DLLExport,
		String DLLExportDefineName,
		String cppDir,
		Vector searchList,
		String stdIncludePath,
		boolean raw,
		boolean inheritance,
		boolean publicOnly,
		boolean EIBString,
		boolean verbose) throws ClassNotFoundException, IOException
	{
		this.javaClassName = javaClassName;
		this.DLLExport = DLLExport;
		this.DLLExportDefineName = DLLExportDefineName;
		this.cppDir = cppDir;
		this.searchPathList = searchList;
		this.stdIncludePath = stdIncludePath;
		this.raw = raw;
		this.inheritance = inheritance;
		this.publicOnly = publicOnly;
		this.EIBString = EIBString;
		this.verbose = verbose;
	}

	static
	{
		// Maps each keyword to itself so that `methodNameCPP` can test membership with a single
		// `get`.
		CPPKeywords = new Hashtable();
		for (int cppKeywordIndex = 0; cppKeywordIndex < CPPKeywordArray.length; cppKeywordIndex++)
		{
			CPPKeywords.put(CPPKeywordArray[cppKeywordIndex], CPPKeywordArray[cppKeywordIndex]);
		}

		// `min` and `max` are not in the keyword array but get the same renaming, so Java methods
		// with these names are emitted as `_min` and `_max`.
		CPPKeywords.put("min", "min");
		CPPKeywords.put("max", "max");

	}


	/**
	 * Main routine of WrapJava
	 */
	public static void main(String[] args) throws ClassNotFoundException, IOException
	{
	    // The license must be released on the normal exit paths below once it has been obtained.
	    ILicense license = null;
	    
	    try {
            license = LicenseFactory.createStudioLicense();
	    } catch (LicenseException e) {
	        System.err.println("Request license failed: " + e.getMessage());
	        return;
	    }
	    
	    // A negative day count stops the run before any file is generated, after the license
	    // message is printed and the license released.
	    if (license.getDaysLeft() < 0) {
            System.err.println(license.getMessage());
            license.release();
            return;
	    }
		// The license is passed to `execute` but not read there; it is released only after all
		// wrappers have been generated.
		execute(args, license);
		license.release();
	}
	
	/**
	 * Parses the options, then wraps the single named class, or in recursive mode every class
	 * reachable through referenced types. The two tables below are keyed and valued by `Class`,
	 * and together they form the work list: wrapped classes and classes still waiting.
	 */
	public static void execute(String[] args, ILicense license)
	    throws ClassNotFoundException, IOException
	{
		Hashtable wrappedClassList = new Hashtable();
		Hashtable scheduledClassList = new Hashtable();

		boolean DLLExport = false;
		String DLLExportDefineName = null;
		String cppDir = null;
		Vector searchList = null;
		Vector javaClassNames;
		String stdIncludePath = null;
		boolean raw = false;
		// Base classes are emitted by default; only `-noinheritance` turns this off.
		boolean inheritance = true;
		boolean publicOnly = false;
		boolean recursive = false;
		boolean EIBString = false; // use EIBString for JavaLang.String instead of jobject
		boolean verbose = false; // Display converted Java classes
		
		CommandLine commandLine = null;

		// Entries in `options` are flags without a value, while entries in `argoptions` each take
		// one value; `arguments` is empty, so the class name arrives through `getParameters`.
		String options[] = new String[6];
		String arguments[] = new String[0];
		String argoptions[] = new String[4];
		options[0] = "raw";
		options[1] = "noinheritance";
		options[2] = "publicOnly";
		options[3] = "recursive";
		options[4] = "EIBString";
		options[5] = "verbose";
		argoptions[0] = "cppdir";
		argoptions[1] = "stdinclude";
		argoptions[2] = "search";
		argoptions[3] = "dllexport";
		try
		{
			// A parse failure prints the usage text and returns without generating anything.
			commandLine = new CommandLine(args, options, arguments, argoptions);
		}
		catch (CommandLine.ParseException e)
		{
			printUsage("invalid arguments");
			return;
		}

		// Check options
		if (commandLine.parseResult().hasOption("raw"))
		{
			raw = true;
		}

		if (commandLine.parseResult().hasOption("noinheritance"))
		{
			inheritance = false;
		}

		if (commandLine.parseResult().hasOption("publicOnly"))
		{
			publicOnly = true;
		}

		if (commandLine.parseResult().hasOption("recursive"))
		{
			recursive = true;
		}

		if (commandLine.parseResult().hasOption("EIBString"))
		{
		    // The raw-mode generators have no EIBString conversion, so the two options are refused
		    // together and the run stops here.
		    if (raw) {
		        printUsage("-EIBString not allowed in combination with -raw option");
		        return;
		    }
		    
			EIBString = true;
		}

		if (commandLine.parseResult().hasOption("verbose"))
		{
			verbose = true;
		}

		if (commandLine.parseResult().hasOption(argoptions[0]))
		{
			cppDir = commandLine.parseResult().getOptionArgument(argoptions[0]);

			// Create directory if needed
			File outputDir = new File(cppDir);
			// The return value of `mkdirs` is ignored, so a directory that cannot be created only
			// shows up later, when the output stream for the first file fails to open.
			outputDir.mkdirs();

			// Make sure that 'cppDir' ends with File.separator.
			if (!cppDir.endsWith(File.separator))
			{
				// For example, "out" becomes "out/" on a system whose separator is "/".
				cppDir += File.separator;
			}
		}

		if (commandLine.parseResult().hasOption(argoptions[1]))
		{
			stdIncludePath = commandLine.parseResult().getOptionArgument(argoptions[1]);
			// Make sure that 'stdIncludePath' ends with File.separator.
			if (!stdIncludePath.endsWith(File.separator))
			{
				stdIncludePath += File.separator;
			}
		}

		if (commandLine.parseResult().hasOption(argoptions[2]))
		{
			searchList = new Vector();
			// Splits the list on ';'; StringTokenizer skips empty tokens, so "a;;b" yields just
			// "a" and "b".
			StringTokenizer searchListTokenizer = new StringTokenizer(
				commandLine.parseResult().getOptionArgument(argoptions[2]),
				";");

			while (searchListTokenizer.hasMoreTokens())
			{
				searchList.addElement(searchListTokenizer.nextToken());
			}
		}

		if (commandLine.parseResult().hasOption(argoptions[3]))
		{
			DLLExport = true;
			// The define name is written into the generated header to choose between export and
			// import.
			DLLExportDefineName = commandLine.parseResult().getOptionArgument(argoptions[3]);
		}

		// Next argument argument must be a filename string
		javaClassNames = commandLine.parseResult().getParameters();
		// Zero or several class names are both rejected with the same usage message.
		if (javaClassNames.size() != 1)
		{
			printUsage("no input filename specified");
			return;
		}
		
		String className = (String)javaClassNames.elementAt(0);

		int count = 0;
		int skipped = 0;
		// In recursive mode `className` becomes null only when no class is left waiting; otherwise
		// the loop ends after one pass through the `break` below.
		while (className != null)
		{
			if (verbose)
			{
				System.err.println("Wrap Class: " + className);
			}

			WrapJava wj = new WrapJava(
				className,
				DLLExport,
				DLLExportDefineName,
				cppDir,
				searchList,
				stdIncludePath,
				raw,
				inheritance,
				publicOnly,
				EIBString,
				verbose);

			// Generate wrapper class for the current class
			if (wj.run())
			{
				count++;
			}
			else
			{
				skipped++;
			}

			if (!recursive)
			{
				break;
			}
			else
			{
				// Relies on `run` having set `wrappedClass`; the class is recorded as done so that
				// it is never scheduled again.
				Class wjc = wj.getWrappedClass();
				wrappedClassList.put(wjc, wjc);

				scheduledClassList.remove(wjc);
				// `run` computes the references before checking for an existing wrapper, so a
				// reused wrapper still adds its dependencies to the queue.
				Hashtable refClassList = wj.getRefClassList();
				Enumeration classElements = refClassList.elements();
				while (classElements.hasMoreElements())
				{
					Class refClass = (Class) classElements.nextElement();
					// A referenced class is queued only if it is neither wrapped nor already
					// waiting, which keeps each class to a single pass.
					if ((wrappedClassList.get(refClass) == null)
						&& (scheduledClassList.get(refClass) == null))
					{
						scheduledClassList.put(refClass, refClass);
					}
				}

				classElements = scheduledClassList.elements();
				if (scheduledClassList.isEmpty())
				{
					className = null;
				}
				else
				{
					// Takes any waiting class; Hashtable enumeration order is unspecified, so the
					// processing order can vary. `getName` yields the form that `Class.forName`
					// accepts in `run`.
					className = ((Class) scheduledClassList.elements().nextElement()).getName();
				}
			}
		}

		// The summary is printed only in verbose mode, with the plural "s" added when a count
		// differs from 1.
		if (verbose)
		{
			System.err.println("Generated " + count + " wrapper" + (count != 1 ? "s" : ""));
			System.err.println("Reused " + skipped + " wrapper" + (skipped != 1 ? "s" : ""));
		}
	}

	/**
	 * Print usage and (optionally) an error message
	 */
	private static void printUsage(String msg)
	{
		// Every message goes to standard error, with the reason on the first line followed by the
		// full option syntax.
		System.err.println("WrapJava: " + msg);
		System.err.println("WrapJava: Usage: WrapJava [-dllexport <define name>] [-cppdir <directory>]");
		System.err.println("\t\t[-stdinclude <directory>] [-search <directory;directory...>]");
		System.err.println("\t\t[-raw]");
		System.err.println("\t\t[-noinheritance]");
		System.err.println("\t\t[-publicOnly]");
		System.err.println("\t\t[-recursive]");
		System.err.println("\t\t[-EIBString]");
		System.err.println("\t\t[-verbose]");
		System.err.println("\t\t{< file>.class | <class>}");
	}

	/**
	 * This method is called in order to generate the C++ wrapper for the specified Java class.
	 */
	public boolean run() throws ClassNotFoundException, IOException
	{
		// Check for valid Java class
		wrappedClass = Class.forName(javaClassName);


		// The C++ class name comes from JavaType; it also names the output files, the include
		// guard and every qualified member definition.
		JavaType javaType = new JavaType(wrappedClass);
		CPPClassName = javaType.getCPPName(false);

		// Check for Java superclass
		if (inheritance)
		{
			// Interfaces and `java.lang.Object` have no superclass, so they also take the
			// WrapperRoot branch below.
			superClass = wrappedClass.getSuperclass();
		}
		else
		{
			superClass = null;
		}

		// Without a Java superclass the wrapper derives directly from WrapperRoot; the placeholder
		// Java name is never compared, because `skipSuperClass` first requires a non-null
		// superclass.
		if (superClass == null)
		{
			javaSuperClassName = "<No super class!!>";
			CPPSuperClassName = "WrapperRoot";
		}
		else
		{
			javaSuperClassName = superClass.getName();
			CPPSuperClassName = new JavaType(superClass).getCPPName(false);
		}

		// Find public fields, methods and constructors
		Class[] interfaces = wrappedClass.getInterfaces();

		wrappedClass.getDeclaredFields();

		// The three vectors per kind decide which C++ access section each member lands in; the
		// header and the source both walk them in the same order.
		Vector publicCtors = new Vector();
		Vector protectedCtors = new Vector();
		Vector privateCtors = new Vector();

		Vector publicMethods = new Vector();
		Vector protectedMethods = new Vector();
		Vector privateMethods = new Vector();

		// Only members declared by this class itself are wrapped, because inherited ones are
		// reached through the wrapped base classes.
		Method[] methods = wrappedClass.getDeclaredMethods();
		Constructor[] constructors = wrappedClass.getDeclaredConstructors();

		// Package-private constructors match none of the three modifiers and fall into the public
		// list, so `-publicOnly` keeps them.
		for (int ctorIndex = 0; ctorIndex < constructors.length; ctorIndex++)
		{
			if (Modifier.isPublic(constructors[ctorIndex].getModifiers()))
			{
				publicCtors.addElement(constructors[ctorIndex]);
			}
			else if (Modifier.isProtected(constructors[ctorIndex].getModifiers()))
			{
				if (!publicOnly)
				{
					protectedCtors.addElement(constructors[ctorIndex]);
				}
			}
			else if (Modifier.isPrivate(constructors[ctorIndex].getModifiers()))
			{
				if (!publicOnly)
				{
					privateCtors.addElement(constructors[ctorIndex]);
				}
			}
			else
			{
				// Package-private constructor, exposed as public in C++.
				publicCtors.addElement(constructors[ctorIndex]);
			}
		}

		// Methods are sorted the same way as constructors: package-private ones are made public,
		// and protected and private ones are dropped when `-publicOnly` is set.
		for (int methodIndex = 0; methodIndex < methods.length; methodIndex++)
		{
			if (Modifier.isPublic(methods[methodIndex].getModifiers()))
			{
				publicMethods.addElement(methods[methodIndex]);
			}
			else if (Modifier.isProtected(methods[methodIndex].getModifiers()))
			{
				if (!publicOnly)
				{
					protectedMethods.addElement(methods[methodIndex]);
				}
			}
			else if (Modifier.isPrivate(methods[methodIndex].getModifiers()))
			{
				if (!publicOnly)
				{
					privateMethods.addElement(methods[methodIndex]);
				}
			}
			else
			{
				// Package-private method, exposed as public in C++.
				publicMethods.addElement(methods[methodIndex]);
			}
		}

		// Find all classes that are referred to.
		Hashtable refClasses = determineReferredClasses();

		// When the superclass is `java.lang.Object` and the class implements at least one
		// interface, the Object wrapper is left out of the base list and only the interface
		// wrappers are inherited. Because the condition needs an interface, the C++ base list is
		// never left empty.
		boolean skipSuperClass = (superClass != null)
			&& javaSuperClassName.equals("java.lang.Object")
			&& (interfaces.length > 0);

		// Only generate new .h and .cpp if wrapper doesn't exist yet.
		File existingWrapper =
			fileExistsInStdIncludePathOrSearchList(CPPClassName + ".h");
		// The check uses only the `-stdinclude` and `-search` directories, not `cppDir`, so a
		// wrapper already in the output directory is written again.
		if (existingWrapper != null)
		{
			if (verbose) System.err.println("\t\t\t\t\tReuse: " + existingWrapper.getPath());
			return (false);
		}

		// The header is generated first, and it must be: `generateHFile` and `generateCPPFile`
		// share `outWriter` and both number the newObject helpers starting from zero.
		generateHFile(
			refClasses,
			skipSuperClass,
			publicCtors,
			protectedCtors,
			privateCtors,
			publicMethods,
			protectedMethods,
			privateMethods);

		generateCPPFile(
			refClasses,
			skipSuperClass,
			publicCtors,
			protectedCtors,
			privateCtors,
			publicMethods,
			protectedMethods,
			privateMethods);

		return (true);
	}

	/**
	 * Returns the wrapped class that was processed by method 'run'.
	 */
	public Class getWrappedClass()
	{
		// Valid only after `run` has been called; before that it returns null.
		return (wrappedClass);
	}

	/**
	 * Returns the list of referred classes that were found
	 * when processing the wrapped class.
	 */
	public Hashtable getRefClassList()
	{
		// Returns an empty table when `run` has not reached `determineReferredClasses`, so callers
		// can always enumerate the result.
		if (refClassList == null)
		{
			return (new Hashtable());
		}
		else
		{
			return (refClassList);
		}
	}

	/*************************
	 *** Generate H methods ***
	 *************************/
	/**
	 * Generate Header file *.h.
	 * The file is created in the directory 'cppDir'
	 */
	private void generateHFile(
		Hashtable refClasses,
		boolean skipSuperClass,
		Vector publicCtors,
		Vector protectedCtors,
		Vector privateCtors,
		Vector publicMethods,
		Vector protectedMethods,
		Vector privateMethods)
		throws IOException
	{
		// An existing file with this name in `cppDir` is overwritten; a null `cppDir` places the
		// file relative to the working directory.
		File hFile = new File(cppDir, CPPClassName + ".h");
		outWriter = new PrintWriter(new FileOutputStream(hFile));

		generateFileHeader();

		// The guard is built from the class name; for example, "J_x" gives `_J_x_H_`.
		genln("#ifndef _" + CPPClassName + "_H_");
		genln("#define _" + CPPClassName + "_H_\r\n");

		// A class without a superclass includes "WrapperRoot.h" here, because `CPPSuperClassName`
		// was set to WrapperRoot.
		genInclude(CPPSuperClassName + ".h");

		Class[] interfaces = wrappedClass.getInterfaces();
		for (int index = 0; index < interfaces.length; index++)
		{
			genInclude(new JavaType(interfaces[index]).getCPPName(false) + ".h");
		}
		genln("");

		// Forward-declares WrapperRoot for classes that derive from it directly.
		if (superClass == null)
		{
			genln("class WrapperRoot;");
		}

	   // Only the String wrapper itself needs an EIBString forward declaration when that option is
	   // on.
	   if (EIBString && CPPClassName.equals("J_java_lang_String"))
	   {
	       genln("class " + EIBSTRING + ";");
	   }
	    

		// The table holds C++ names rather than classes, so each referenced type gets one forward
		// declaration and its full definition is included only by the .cpp.
		Enumeration refClassElements = refClasses.elements();
		while (refClassElements.hasMoreElements())
		{
			Object refClass = refClassElements.nextElement();
			genln("class " + refClass + ";");
		}

		// The emitted macro expands to dllexport when the given define is set on Windows, to
		// dllimport otherwise, and to nothing on other platforms.
		if (DLLExport)
		{
			genln("\r\n#ifdef _WIN32");
			genln("#ifdef " + DLLExportDefineName);
			genln("#define JavaDLLExport _declspec (dllexport)");
			genln("#else");
			genln("#define JavaDLLExport _declspec (dllimport)");
			genln("#endif");
			genln("#else");
			genln("#define JavaDLLExport");
			genln("#endif");
		}

		genln("");

		gen("class ");
		if (DLLExport)
		{
			gen("JavaDLLExport ");
		}
		gen(CPPClassName + ": ");
		// With the superclass skipped, the list starts at the first interface.
		if (!skipSuperClass)
		{
			gen("public ");
			if (superClass == null)
			{
				// A class without a superclass inherits WrapperRoot virtually.
				gen("virtual ");
			}
			gen(CPPSuperClassName);
		}

		for (int index = 0; index < interfaces.length; index++)
		{
			// Writes a comma before every interface except the first one when no superclass
			// precedes it; for example, with a skipped superclass and two interfaces this gives
			// "public A, public B".
			if (index > 0 || !skipSuperClass)
			{
				gen(", ");
			}
			gen("public " + new JavaType(interfaces[index]).getCPPName(false));
		}

		genln("\r\n{");
		genln("\t// Add friend class for possiblly existing implementation class.");
		// Declares a friend class named after the wrapper with an "_impl" suffix, which gets
		// access to the private members.
		genln("\tfriend class " + CPPClassName + "_impl;\r\n");
		generateStandardMethodsH();
		// The newObject helpers are numbered public first, then protected, then private, each
		// walked backwards. `generateCPPFile` resets the counter and walks in the same order, so
		// each constructor reaches the helper with its own number.
		if (!raw)
		{
			methodNumber = 0;
			generateNewObjectMethodsH(publicCtors);
			generateNewObjectMethodsH(protectedCtors);
			generateNewObjectMethodsH(privateCtors);
			// Declared in the private section opened by `generateStandardMethodsH`; the generated
			// constructors store the fresh local reference here and free it in their body.
			genln("\tjobject\t\t\tlocal;\t// Only used in constructor to delete local reference of new object");
		}
		genln("public:");
		genln("\t// Constructors");
		// Walks each vector from the last element to the first; the source file uses the same
		// order.
		for (int index = publicCtors.size(); index-- > 0;)
		{
			generateConstructorH((Constructor) publicCtors.elementAt(index));
		}
		genln("\r\n\t// Methods");
		for (int index = publicMethods.size(); index-- > 0;)
		{
			generateMethodH((Method) publicMethods.elementAt(index));
		}

		// Protected members are only present when `-publicOnly` was not given.
		genln("\r\nprotected:");
		genln("\t// Constructors");
		for (int index = protectedCtors.size(); index-- > 0;)
		{
			generateConstructorH((Constructor) protectedCtors.elementAt(index));
		}
		genln("\r\n\t// Methods");
		for (int index = protectedMethods.size(); index-- > 0;)
		{
			generateMethodH((Method) protectedMethods.elementAt(index));
		}

		// The private section holds private Java constructors and methods, or nothing when
		// `-publicOnly` is set.
		genln("\r\nprivate:");
		genln("\t// Constructors");
		for (int index = privateCtors.size(); index-- > 0;)
		{
			generateConstructorH((Constructor) privateCtors.elementAt(index));
		}
		genln("\r\n\t// Methods");
		for (int index = privateMethods.size(); index-- > 0;)
		{
			generateMethodH((Method) privateMethods.elementAt(index));
		}

		genln("};");

		// Removes the macro at the end so that the next wrapper header can define it again.
		if (DLLExport)
		{
			genln("\r\n#undef JavaDLLExport");
		}

		genln("#endif /* _" + CPPClassName + "_H_ */");

		// Clearing the writer makes any stray `gen` call outside a generate pass fail at once.
		outWriter.close();
		outWriter = null;
	}

	/**
	 * Generate declarations of the standard constructors, operators and class accessors.
	 */
	private void generateStandardMethodsH()
	{
		// Declares the wrapping, copy and assignment members together with the cached class
		// handle. Its final `private:` line also covers the newObject helpers that `generateHFile`
		// writes next.
		genln("public:");
		genln("\t// Constructor for wrapping an existing Java object");
		if (!raw)
		{
			// The JNI constructor takes an existing Java reference; raw mode instead takes an
			// HObject pointer and a garbage-collection flag that defaults to true.
			genln("\t" + CPPClassName + "(jobject jThis);");
			genln("");
			genln("\t// Copy constructor");
			genln("\t" + CPPClassName + "(const " + CPPClassName + "& iOriginal);");
			genln("");
			genln("\t// Assignment operator");
			genln("\t" + CPPClassName + "& operator= (const " + CPPClassName + "& iSource);");
			genln("");
			genln("\t// Conversion operator (This is only required to circumvent a MSVC++ bug)");
			genln("\tvirtual operator jobject () const;\r\n");
			genln("private:");
			genln("\tstatic jclass\tjavaClass;");
			genln("\tstatic jclass\tgetJavaClass (JNIEnv* env);");
		}
		else
		{
			genln("\t" + CPPClassName + "(HObject* jThis, boolean iDisableGarbageCollection = true);\r\n");
			genln("\t// Copy constructor");
			genln("\t" + CPPClassName + "(const " + CPPClassName + "& iOriginal);\r\n");
			genln("\t// Assignement operator");
			genln("\t" + CPPClassName + "& operator= (const " + CPPClassName + "& iSource);\r\n");
			genln("\t// Conversion operator (This is only required to circumvent a MSVC++ bug)");
			genln("\tvirtual operator HObject* () const;\r\n");
			genln("private:");
			genln("\tstatic ClassClass*\tjavaClassBlock;");
			genln("\tstatic ClassClass*\tgetJavaClassBlock (void);\r\n");
		}
	}

	/**
	 * Generate 'newObject' method.
	 */
	private void generateNewObjectMethodsH(Vector constructors)
	{
		// Emits one static helper per constructor, walking backwards and numbering with at least
		// three digits, so counter 7 becomes `newObject007` and 1234 stays `newObject1234`.
		for (int index = constructors.size(); index-- > 0;)
		{

			Constructor constructor = (Constructor) constructors.elementAt(index);

			Class[] paramTypes = constructor.getParameterTypes();

			gen("\tstatic jobject\tnewObject" + new DecimalFormat("000").format(methodNumber++) + " (");

			// With no parameters the helper is declared with an empty "()" list, while
			// constructors and methods are declared with "(void)".
			if (paramTypes.length == 0)
			{
				// No parameters
			}
			else
			{
				for (int paramIndex = 0; paramIndex < paramTypes.length; paramIndex++)
				{
					if (paramIndex != 0)
					{
						gen(", ");
					}
					gen(
						new JavaType(paramTypes[paramIndex]).getCPPDecl(EIBString)
							+ " p"
							+ paramIndex);
				}
			}
			genln(");");

		}

	}

	/**
	 * Generate the declaration of a constructor in the class definition
	 * with the following format:
	 *
	 *		{Class name}({Parameter types and names});
	 */
	private void generateConstructorH(Constructor constructor)
	{
		Class[] paramTypes = constructor.getParameterTypes();

		// Declaration: class name - parameters
		gen("\t" + CPPClassName + "(");
		// A Java constructor without parameters is declared as `Name(void)`.
		if (paramTypes.length == 0)
		{
			// No parameters
			gen("void");
		}
		else
		{
			for (int index = 0; index < paramTypes.length; index++)
			{
				if (index != 0)
				{
					gen(", ");
				}
				gen(new JavaType(paramTypes[index]).getCPPDecl(EIBString) + " p" + index);
			}
			// When the only parameter is the wrapped class itself, an extra pointer parameter is
			// added so the declaration differs from the one-argument copy constructor declared by
			// `generateStandardMethodsH`. `generateConstructorCPP` adds the same parameter to the
			// definition.
			if (paramTypes.length == 1 && paramTypes[0].getName().equals(javaClassName))
			{
				gen (", const void *toMakeThisConstructorNotACPPCopyConstructor");
			}
		}
		genln(");");
	}

	/**
	 * Generate the declaration of a method in the class definition.
	 */
	private void generateMethodH(Method method)
	{
		Class returnType = method.getReturnType();
		Class[] paramTypes = method.getParameterTypes();

		// Static Java methods become static C++ members; instance methods become virtual and
		// const, so they can be called on const wrappers.
		if (Modifier.isStatic(method.getModifiers()))
		{
			gen("\tstatic ");
		}
		else
		{
			gen("\tvirtual ");
		}

		// Keywords are renamed here, for example `delete` to `_delete`, but the generated JNI
		// lookup still uses the Java name.
		gen(
			new JavaType(returnType).getCPPName(EIBString)
				+ " "
				+ methodNameCPP(method.getName())
				+ "(");

		if (paramTypes.length == 0)
		{
			// No parameters
			gen("void");
		}
		else
		{
			for (int index = 0; index < paramTypes.length; index++)
			{
				if (index != 0)
				{
					gen(", ");
				}
				gen(new JavaType(paramTypes[index]).getCPPDecl(EIBString) + " p" + index);
			}
		}

		if (Modifier.isStatic(method.getModifiers()))
		{
			genln(");");
		}
		else
		{
			genln(") const;");
		}
	}
	/***************************
	 *** Generate CPP methods ***
	 ***************************/

	/**
	 * Generate .cpp file
	 */
	private void generateCPPFile(
		Hashtable refClasses,
		boolean skipSuperClass,
		Vector publicCtors,
		Vector protectedCtors,
		Vector privateCtors,
		Vector publicMethods,
		Vector protectedMethods,
		Vector privateMethods)
		throws IOException
	{
		// Written only after the header, with the same sections and order.
		File cppFile = new File(cppDir, CPPClassName + ".cpp");
		outWriter = new PrintWriter(new FileOutputStream(cppFile));

		generateFileHeader();

		// Environment.h supplies the JNI environment accessor and is included only in JNI mode.
		if (!raw)
		{
			genInclude("Environment.h");
			genln("");
		}
		genInclude(CPPClassName + ".h");

		// When EIBString is on, the String wrapper's source includes the EIBString header it
		// forward-declared.
		if (EIBString && CPPClassName.equals("J_java_lang_String"))
		{
		   genInclude(EIBSTRING + ".h");
		}
		
		// A class with no superclass needs the WrapperRoot definition to call its constructor and
		// operators.
		if (superClass == null)
		{
			genInclude("WrapperRoot.h");
		}

		// Here each referenced C++ name turns into a full include of that wrapper's header.
		Enumeration refClassElements = refClasses.elements();
		while (refClassElements.hasMoreElements())
		{
			String refClass = refClassElements.nextElement() + ".h";
			genInclude(refClass);
		}
		genln("");

		generateStandardMethodsCPP(skipSuperClass);

		// Restarts at zero so that the helper numbers in the definitions match those declared in
		// the header.
		methodNumber = 0;

		genln("\r\n// Public constructors");
		// The same reverse order per access level as in `generateHFile`, which the helper
		// numbering depends on.
		for (int index = publicCtors.size(); index-- > 0;)
		{
			generateConstructorCPP(skipSuperClass, (Constructor) publicCtors.elementAt(index));
		}

		genln("\r\n// Public methods");
		for (int index = publicMethods.size(); index-- > 0;)
		{
			generateMethodCPP((Method) publicMethods.elementAt(index));
		}

		genln("\r\n// Protected constructors");
		for (int index = protectedCtors.size(); index-- > 0;)
		{
			generateConstructorCPP(skipSuperClass, (Constructor) protectedCtors.elementAt(index));
		}

		genln("\r\n// Protected methods");
		for (int index = protectedMethods.size(); index-- > 0;)
		{
			generateMethodCPP((Method) protectedMethods.elementAt(index));
		}

		genln("\r\n// Private constructors");
		for (int index = privateCtors.size(); index-- > 0;)
		{
			generateConstructorCPP(skipSuperClass, (Constructor) privateCtors.elementAt(index));
		}

		genln("\r\n// Private methods");
		for (int index = privateMethods.size(); index-- > 0;)
		{
			generateMethodCPP((Method) privateMethods.elementAt(index));
		}

		outWriter.close();
		outWriter = null;
	}

	/**
	 * Generate standard methods.
	 */
	private void generateStandardMethodsCPP(boolean skipSuperClass)
	{
		// The JNI branch emits the wrapping constructor, copy constructor, conversion and
		// assignment operators, and the lazily cached class lookup.
		if (!raw)
		{
			// Generate the standard CPP methods
			genln("// Constructor for wrapping an existing Java object");
			gen(CPPClassName + "::" + CPPClassName);
			// WrapperRoot is named in every wrapper's initializer list, which C++ allows because
			// it is a virtual base at the root of each chain; the real object is passed only to
			// it.
			gen("(jobject jThis) : WrapperRoot (jThis)");

			// explicit constructor calls
			generateBaseClassConstructorCalls(skipSuperClass);
			genln("");
			
			genln("{");
			genln("}");
			genln("");

			genln("// Copy constructor");
			gen(
				CPPClassName
					+ "::"
					+ CPPClassName
					+ "(const "
					+ CPPClassName
					+ "& iOriginal)");
			gen(": WrapperRoot (iOriginal)");

			// explicit constructor calls
			generateBaseClassConstructorCalls(skipSuperClass);
			genln("");
			genln("{");
			genln("}");
			genln("");
			genln("// Conversion operator (This is only required to circumvent a MSVC++ bug)");
			// Forwards the conversion to WrapperRoot, so every wrapper yields the same stored
			// reference.
			gen(CPPClassName + ":: operator jobject () const\r\n");
			genln("{");
			genln("\treturn (this->WrapperRoot::operator jobject());");
			genln("}");
			genln("");

			genln("// Assignment operator");
			// Assignment only copies the WrapperRoot part; the generated wrappers declare no other
			// data members to copy except `local`.
			gen(CPPClassName + "& " + CPPClassName + ":: operator= (const ");
			genln(CPPClassName + "& iSource)");
			genln("{");
			genln("\tthis->WrapperRoot::operator= (iSource);");
			genln("\treturn (*this);");
			genln("}");
			genln("");

			// The class handle starts at zero and is looked up on first use, then reused by every
			// method of this wrapper.
			genln("jclass\t" + CPPClassName + "::javaClass = 0;");
			genln("jclass\t" + CPPClassName + "::getJavaClass (JNIEnv* env)");
			genln("{");
			genln("\tif (javaClass == 0)");
			genln("\t{");
			// The lookup takes the name with dots replaced by slashes; for example,
			// "java.util.Vector" becomes "java/util/Vector".
			genln(
				"\t\tjavaClass = WrapperRoot::getJavaClass (env, \""
					+ javaClassName.replace('.', '/')
					+ "\");");
			genln("\t}");
			genln("\treturn (javaClass);");
			genln("}");

		}
		else
		{
			// Generate the standard CPP methods
			genln("// Constructor for wrapping an existing Java object");
			gen(CPPClassName + "::" + CPPClassName);
			// Raw mode passes both the HObject pointer and the garbage-collection flag on to
			// WrapperRoot.
			gen("(HObject* jThis, boolean iDisableGarbageCollection) : WrapperRoot (jThis, iDisableGarbageCollection)");
			generateBaseClassConstructorCalls(skipSuperClass);
			genln("\r\n{");
			genln("}\r\n");

			genln("// Copy constructor");
			gen(
				CPPClassName
					+ "::"
					+ CPPClassName
					+ "(const "
					+ CPPClassName
					+ "& iOriginal)");
			gen(": WrapperRoot (iOriginal)");

			// explicit constructor calls
			generateBaseClassConstructorCalls(skipSuperClass);
			genln("\r\n{");
			genln("}");
			genln("// Conversion operator (This is only required to circumvent a MSVC++ bug)");
			gen(CPPClassName
					+ ":: operator HObject* () const\r\n");
			genln("{");
			genln("\treturn (this->WrapperRoot::operator HObject*());");
			genln("}");
			genln("// Assignement operator");
			gen(CPPClassName + "& " + CPPClassName + ":: operator= (const ");
			genln(CPPClassName + "& iSource)");
			genln("{");
			genln("\tthis->WrapperRoot::operator= (iSource);");
			genln("\treturn (*this);");
			genln("}");

			// The raw class block is cached the same way as the JNI class handle.
			genln(
				"ClassClass*\t"
					+ CPPClassName
					+ "::javaClassBlock = 0;");
			genln("ClassClass* " + CPPClassName + "::getJavaClassBlock (void)");
			genln("{");
			genln("\tif (javaClassBlock == 0)");
			genln("\t{");
			genln(
				"\t\tjavaClassBlock = WrapperRoot::getJavaClassBlock (\""
					+ javaClassName.replace('.', '/')
					+ "\");\r\n");
			genln("\t}");
			genln("\treturn (javaClassBlock);");
			genln("}\r\n");

		}

	}

	/**
	 * Generate constructor methods.
	 */
	private void generateConstructorCPP(boolean skipSuperClass, Constructor constructor)
	{
		Class[] paramTypes = constructor.getParameterTypes();

		// Collects each parameter's signature string in order, for the constructor lookup in the
		// helper.
		StringBuffer signature = new StringBuffer();
		if (!raw)
		{
			signature.append("");
			// Reads the counter without incrementing it; the increment happens when the matching
			// constructor's initializer calls this helper further down.
			gen("jobject " + CPPClassName + "::newObject" + new DecimalFormat("000").format(methodNumber) + " (");

			if (paramTypes.length == 0)
			{
				// No parameters
			}
			else
			{
				for (int index = 0; index < paramTypes.length; index++)
				{
					if (index != 0)
					{
						gen(", ");
					}
					gen(
						new JavaType(paramTypes[index]).getCPPDecl(EIBString)
							+ " p"
							+ index);
					signature.append(new JavaType(paramTypes[index]).getSignatureString());
				}
			}
			genln(")");
			genln("{");
			// The generated method ID is static, so the lookup runs only on the first call of each
			// helper.
			genln("\tstatic jmethodID methodID = 0;");
			genln("\tJNIEnv* env = Environment::getEnvironment();");
			genln("");
			genln("\tif (!methodID)");
			genln("\t{");
			// Constructors are looked up under the name "<init>", with the parameter signatures in
			// parentheses and a void return, for example "(I)V" when JavaType gives "I" for an
			// int.
			genln("\t\tmethodID = env->GetMethodID (getJavaClass (env), \"<init>\", \"("
				+ signature
				+ ")V\");");
			genln("");
			genln("\t\tWrapperRoot::checkExceptions (env);");
			genln("\t}");
			gen("\tjobject obj = env->NewObject(getJavaClass(env), methodID");

			for (int index = 0; index < paramTypes.length; index++)
			{
				// Primitives and arrays are passed unchanged; other objects are cast to jobject,
				// relying on the wrapper's conversion operator.
				if (paramTypes[index].isPrimitive() || paramTypes[index].isArray())
				{
					gen(", p" + index);
				}
				else
				{
               Class refclass = paramTypes[index];
					// When a parameter maps to EIBString, its underlying Java string is passed
					// instead of the wrapper itself.
					if (new JavaType(refclass).getCPPName(EIBString).equals(EIBSTRING))
					{
					   gen(", (jobject) (p" + index + ".getJstring())");
					}
					else
					{
					   gen(", (jobject) " + "p" + index);
					}
				}
			}
			genln(");");
			genln("");
			// Exceptions raised during construction are checked before the new reference is
			// returned.
			genln("\tWrapperRoot::checkExceptions(env);");
			genln("");
			genln("\treturn obj;");
			genln("}");
		}
		// Restarts the signature with an opening parenthesis; the raw constructor call embeds it,
		// for example "(I)".
		signature = new StringBuffer("(");
		gen(CPPClassName + "::" + CPPClassName + "(");

		if (paramTypes.length == 0)
		{
			// No parameters
			gen("void");
		}
		else
		{
			for (int index = 0; index < paramTypes.length; index++)
			{
				if (index != 0)
				{
					gen(", ");
				}
				gen(
					new JavaType(paramTypes[index]).getCPPDecl(EIBString)
						+ " p"
						+ index);

				signature.append(new JavaType(paramTypes[index]).getSignatureString());
			}
			// Adds the same extra pointer parameter as the header declaration, so the two
			// signatures match.
			if (paramTypes.length == 1 && paramTypes[0].getName().equals(javaClassName))
			{
				gen(", const void *toMakeThisConstructorNotACPPCopyConstructor");
			}
		}
		signature.append(")");
		if (!raw)
		{
			// The helper's result is stored in `local` while WrapperRoot is initialised, so the
			// body can release that local reference afterwards.
			gen(
				"): WrapperRoot (local = newObject"
					+ new DecimalFormat("000").format(methodNumber++)
					+ " (");
			for (int index = 0; index < paramTypes.length; index++)
			{
				if (index == 0)
				{
					gen("p" + index);
				}
				else
				{
					gen(", p" + index);
				}
			}
			gen("))");

			generateBaseClassConstructorCalls(skipSuperClass);
			genln("");
			genln("{");
			genln("\tJNIEnv* env = Environment::getEnvironment();");
			genln("");
			// Deletes the local reference made by NewObject once WrapperRoot has been built from
			// it.
			genln("\tenv->DeleteLocalRef(local);");
			genln("\tWrapperRoot::checkExceptions (env);");
		}
		else
		{
			// Raw mode creates the object inline with the class block and the parenthesised
			// signature, and casts non-primitive arguments to HObject pointers.
			gen(
				"): WrapperRoot (execute_java_constructor (0, 0, getJavaClassBlock (), \""
					+ signature
					+ "\"");
			for (int index = 0; index < paramTypes.length; index++)
			{
				if (paramTypes[index].isPrimitive() || paramTypes[index].isArray())
				{
					gen(", p" + index);
				}
				else
				{
					gen(", (HObject*) p" + index);
				}
			}
			gen("))");

			generateBaseClassConstructorCalls(skipSuperClass);
			genln("");
			genln("{");
			genln("\tExecEnv*\tee = EE();");
			genln("");
			genln("\tWrapperRoot::checkExceptions (ee);");
		}

		genln("}");

		genln("");
	}

	/**
	 * Appends an initializer for every direct C++ base other than WrapperRoot, each with a null
	 * object, because the real reference is held by the shared WrapperRoot base.
	 */
	private void generateBaseClassConstructorCalls(boolean skipSuperClass)
	{
		// base class constructor calls
		Class[] interfaces = wrappedClass.getInterfaces();

		// No call is emitted for the superclass when it is absent or skipped; this matches the
		// base list written in the header.
		if (superClass != null && !skipSuperClass)
		{
			if (!raw)
			{
				gen(", " + CPPSuperClassName + " ((jobject) 0)");
			}
			else
			{
				gen(", " + CPPSuperClassName + " ((HObject*) 0)");
			}
		}
		// Every implemented interface becomes a base class and so needs its own initializer.
		for (int index = 0; index < interfaces.length; index++)
		{
			if (!raw)
			{
				gen(", " + new JavaType(interfaces[index]).getCPPName(false) + " ((jobject) 0)");
			}
			else
			{
				gen(", " + new JavaType(interfaces[index]).getCPPName(false) + " ((HObject*) 0)");
			}
		}
	}

	/**
	 * Generate the code for one method in the class.  This is
	 * the function outside the class definition with the following format:
	 *
	 *	{Return Type} {Class name}::{Method name} ({Parameters}) const
	 * 	{
	 *		// Get environment and method ID
	 *		// of the method and call thejava method using JNI
	 *	}
	 *
	 */
	private void generateMethodCPP(Method method)
	{
		Class methodReturnType = method.getReturnType();
		JavaType returnType = new JavaType(methodReturnType);

		Class[] paramTypes = method.getParameterTypes();
		// Filled only when the method has parameters; the argument loop further down reads the
		// same JavaType objects.
		JavaType[] javaTypes = new JavaType[paramTypes.length];
		StringBuffer signature = new StringBuffer();

		// Header: return value - class name - parameters
		gen(
			returnType.getCPPName(EIBString)
				+ " "
				+ CPPClassName
				+ "::"
				+ methodNameCPP(method.getName())
				+ "(");

		if (paramTypes.length == 0)
		{
			// No parameters
			gen("void");
		}
		else
		{
			for (int index = 0; index < paramTypes.length; index++)
			{
				javaTypes[index] = new JavaType(paramTypes[index]);
				if (index != 0)
				{
					gen(", ");
				}
				gen(javaTypes[index].getCPPDecl(EIBString) + " p" + index);
				signature.append(javaTypes[index].getSignatureString());
			}
		}

		// Static methods get no `const` qualifier, matching the declaration from
		// `generateMethodH`.
		if (Modifier.isStatic(method.getModifiers()))
		{
			genln(")");
		}
		else
		{
			// Constant 'this' pointer
			genln(") const");
		}

		// Body
		StringBuffer cppParams = new StringBuffer();
		if (!raw)
		{
			genln("{");
			// Each generated method caches its own method ID in a function-level static.
			genln("\tstatic jmethodID methodID = 0;");
			genln("\tJNIEnv* env = Environment::getEnvironment();");
			genln("\tif (!methodID)");
			genln("\t{");
			// Static methods are looked up with GetStaticMethodID on the class, instance methods
			// with GetMethodID. Both use the unescaped Java name and a "(params)return" signature.
			if (Modifier.isStatic(method.getModifiers()))
			{
				genln(
					"\t\tmethodID = env->GetStaticMethodID (getJavaClass (env), \""
						+ method.getName()
						+ "\", \"("
						+ signature
						+ ")"
						+ returnType.getSignatureString()
						+ "\");");
			}
			else
			{
				genln(
					"\t\tmethodID = env->GetMethodID (getJavaClass (env), \""
						+ method.getName()
						+ "\", \"("
						+ signature
						+ ")"
						+ returnType.getSignatureString()
						+ "\");");
			}
			genln("\t\tWrapperRoot::checkExceptions (env);");
			genln("\t}");

			// Void calls store nothing, primitives go into a variable of their C++ type, and
			// objects and arrays come back as a jobject.
			if (methodReturnType == Void.TYPE)
			{
				gen("\t");
			}
			else if ((methodReturnType.isPrimitive() && !methodReturnType.isArray()))
			{
				gen("\t" + returnType.getCPPName(EIBString) + " retVal = ");
			}
			else
			{
				gen("\tjobject retVal = ");
			}

			// Instance calls pass `*this`, which reaches JNI as a jobject through the wrapper's
			// conversion operator; JavaType chooses the Call…Method name that fits the return
			// type.
			if (Modifier.isStatic(method.getModifiers()))
			{
				gen(
					"env->" + returnType.getJNIStaticMethodName() + " (getJavaClass (env), methodID");
			}
			else
			{
				gen("env->" + returnType.getJNIMethodName() + "(*this, methodID");
			}

			for (int index = 0; index < paramTypes.length; index++)
			{
				if (paramTypes[index].isPrimitive() || paramTypes[index].isArray())
				{
					gen(", p" + index);
				}
				else
				{
					if (javaTypes[index].getCPPName(EIBString).equals(EIBSTRING))
					{
					   gen(", (jobject) (p" + index + ".getJstring())");
					}
					else
					{
					   gen(", (jobject) " + "p" + index);
					}
				}
			}
			genln(");");

			genln("");
			// Pending Java exceptions are checked before the return value is used.
			genln("\tWrapperRoot::checkExceptions (env);");
			if (methodReturnType != Void.TYPE)
			{
				genln("");
				// Array results are only cast to the C++ array type, without any wrapping.
				if (methodReturnType.isArray())
				{
					genln(
						"\treturn ((" + returnType.getCPPName(EIBString) + ") retVal);");
				}
				else if (methodReturnType.isPrimitive())
				{
					genln("\treturn (retVal);");
				}
				else
				{
					// Builds the returned wrapper from retVal first, then deletes the local
					// reference that the JNI call produced.
					genln(
						"\t" + returnType.getCPPName(EIBString) + " result(retVal);");
					genln("\tenv->DeleteLocalRef(retVal);");
					genln("\treturn (result);");

				}
			}
		}
		else
		{
			// Raw mode builds the argument tail ahead of time, casting every non-primitive,
			// non-array argument to an HObject pointer.
			for (int index = 0; index < paramTypes.length; index++)
			{
				if (paramTypes[index].isPrimitive() || paramTypes[index].isArray())
				{
					cppParams.append(", p" + index);
				}
				else
				{
					cppParams.append(", (HObject*) p" + index);
				}
			}
			genln("{");
			genln("\tExecEnv*\tee = EE();");
			if (Modifier.isStatic(method.getModifiers()))
			{
				// Raw calls return a long, which is then read according to the Java return type.
				gen("\tlong\t\tretVal = execute_java_static_method (ee, getJavaClassBlock (), ");
			}
			else
			{
				gen("\tlong\t\tretVal = execute_java_dynamic_method (ee, *this, ");
			}

			gen("\"" + method.getName() + "\", \"(" + signature + ")");
			gen(returnType.getSignatureString() + "\"" + cppParams + ");\r\n");
			genln("");
			genln("\tWrapperRoot::checkExceptions (ee);");

			if (methodReturnType.isPrimitive() || methodReturnType.isArray())
			{
				// A float result is read from the bits of the returned long through a stack_item
				// rather than converted by value, as the generated comment explains.
				if (methodReturnType.equals(Float.TYPE) && !methodReturnType.isArray())
				{
					genln(
						"\r\n\t// Interpret the return value as a float (don't cast! casting implies conversion).");
					genln("\r\n\treturn (((stack_item*) &retVal)->f);");
				}
				else
				{
					if (!methodReturnType.equals(Void.TYPE))
					{
						// Prints a warning to standard output each time a method returning double
						// or long is wrapped in raw mode.
						if (methodReturnType.equals(Double.TYPE) || methodReturnType.equals(Long.TYPE))
						{
						   System.out.println("Warning: Due to an ommision in the current Java Virtual Machine implementation,\r\nC++ wrappers for Java methods returning 64-bit values return incorrect results.");
						}

						genln(
							"\r\n\treturn ((" + returnType.getCPPName(EIBString) + ") retVal);");
					}
				}
			}
			else
			{
				// Object results are wrapped by constructing the C++ wrapper from the returned
				// HObject pointer.
				genln(
					"\r\n\treturn ("
						+ returnType.getCPPName(EIBString)
						+ "((HObject *) retVal));");
			}
		}

		genln("}");
		genln("");
	}

	/*********************************
	 *********** Support *************
	 *********************************/

	private void gen(String text)
	{
		// Valid only while a header or source pass has `outWriter` open.
		outWriter.print(text);
	}

	private void genln(String text)
	{
		// `println` ends the line with the platform line separator, while some emitted strings
		// also contain an explicit "\r\n".
		outWriter.println(text);
	}

	/**
	 * Generate a file header
	 */
	private void generateFileHeader()
	{
		// Each run stamps the current time and the OS user name into the header comment, so
		// regenerated files differ even when the class has not changed.
		Date currentDate = new Date();

		genln("/*");
		genln("\tWarning: This is generated code. Do not update it manually!!");
		genln("");
		genln("\tCopyright (c) Northwind Tooling Corp. 2003. All rights reserved.");
		genln("");
		// The date is formatted in English whatever the default locale is.
		genln("\tGenerated by: "
			+ System.getProperty("user.name")
			+ " at "
			+ new SimpleDateFormat("dd MMMMM yyyy - hh:mm:ss z", Locale.ENGLISH).format(currentDate));
		genln("*/");
		genln("");
	}

	/**
	 * Determine all Java classes that are used. Note that primitives
	 * or arrays are not considered.
	 */
	private Hashtable determineReferredClasses()
	{
		// Stores `Class` objects so `execute` can schedule them; the method itself returns their
		// C++ names.
		refClassList = new Hashtable();

		if (superClass != null)
		{
			// The superclass is recorded so that recursive runs also wrap the base chain.
			refClassList.put(superClass, superClass);
		}

		Constructor constructors[] = this.wrappedClass.getDeclaredConstructors();
		for (int ctorIndex = 0; ctorIndex < constructors.length; ctorIndex++)
		{
			Class paramTypes[] = constructors[ctorIndex].getParameterTypes();
			for (int paramIndex = 0; paramIndex < paramTypes.length; paramIndex++)
			{
				// Only class and interface types are recorded; primitives and arrays are passed
				// as-is and need no wrapper.
				if (!paramTypes[paramIndex].isPrimitive() && !paramTypes[paramIndex].isArray())
				{
					refClassList.put(paramTypes[paramIndex], paramTypes[paramIndex]);
				}
			}
		}

		Method methods[] = this.wrappedClass.getDeclaredMethods();
		for (int methodIndex = 0; methodIndex < methods.length; methodIndex++)
		{
			Class returnType = methods[methodIndex].getReturnType();

			// `void` counts as primitive, so methods without a result add nothing here.
			if (!returnType.isPrimitive() && !returnType.isArray())
			{
				refClassList.put(returnType, returnType);
			}

			Class paramTypes[] = methods[methodIndex].getParameterTypes();
			for (int paramIndex = 0; paramIndex < paramTypes.length; paramIndex++)
			{
				if (!paramTypes[paramIndex].isPrimitive() && !paramTypes[paramIndex].isArray())
				{
					refClassList.put(paramTypes[paramIndex], paramTypes[paramIndex]);
				}
			}
		}

		Class[] interfaces = this.wrappedClass.getInterfaces();
		for (int index = 0; index < interfaces.length; index++)
		{
			// Interfaces are referenced because they appear in the base list.
			refClassList.put(interfaces[index], interfaces[index]);
		}

		// Remove the class itself from this list.
		refClassList.remove(this.wrappedClass);

		// Converts the classes to C++ names; the class itself was removed first so it never
		// forward-declares or includes itself.
		Hashtable refClassNames = new Hashtable();
		Enumeration enumVal = refClassList.elements();
		while (enumVal.hasMoreElements())
		{
			Class curClass = (Class) enumVal.nextElement();

			// In verbose mode each referenced class is listed under the class being wrapped.
			if (verbose) System.err.println("\t\tuses: " + curClass.getName());

			String CPPRefClass = new JavaType(curClass).getCPPName(EIBString);
			refClassNames.put(CPPRefClass, CPPRefClass);
		}
		return (refClassNames);
	}

	/**
	 * Since 'methodName' can be a C++ keyword, the returned name
	 * can be different from 'methodName'.
	 */
	private String methodNameCPP(String methodName)
	{
		// Checks the name against the keyword table; an unknown name returns null and is used as
		// it stands.
		String CPPKeyword = (String) CPPKeywords.get(methodName);
		if (CPPKeyword != null)
		{
			// For example, a Java method named "new" becomes "_new" in C++.
			return ("_" + methodName);
		}
		else
		{
			return (methodName);
		}
	}


	/**
	 * Returns not null if specified file exists either in the standard include directory (option -stdinclude)
	 * or in one of the directories that are specified in the -search option.
	 */
	private File fileExistsInStdIncludePathOrSearchList(String fileName)
	{
		File file;
		// The standard include directory is searched first, then the search directories in the
		// order given; the first match wins.
		if (stdIncludePath != null)
		{
			// Check if file exists in the specified directories
			file = new File(stdIncludePath, fileName);

			// `isFile` is false for both directories and missing paths, so only a real file counts
			// as an existing wrapper.
			if (file.isFile())
			{
				return (file);
			}
		}

		if (searchPathList != null)
		{
			// Check if file exists in the specified directories

			for (int dirIndex = 0; dirIndex < searchPathList.size(); dirIndex++)
			{
				file = new File((String) searchPathList.elementAt(dirIndex), fileName);

				if (file.isFile())
				{
					// Already exists, so it isn't required to create a new .h or .cpp
					return (file);
				}
			}
			// No search directory contained the file.
			return (null);
		}
		else
		{
			return (null);
		}
	}

	/**
	 * Add an #include "xxx.h" line.
	 * If the include lies in the std include directory or in 'cppDir', the path
	 * relative to that directory is used; otherwise the file's own path is used.
	 */
	private void genInclude(String fileName)
	{
		// Resolves where the header lives: an existing copy in the include or search directories
		// wins, otherwise it is expected in `cppDir`.
		File hFile = fileExistsInStdIncludePathOrSearchList(fileName);

		if (hFile == null)
		{
			// With a null `cppDir` the file is taken relative to the working directory.
			hFile = new File(cppDir, fileName);
		}

		// The path is made absolute so that its prefix can be compared with the absolute directory
		// paths below.
		String fullPath = hFile.getAbsolutePath();

		boolean found = false;

		if (stdIncludePath != null && !found)
		{
			String tmpDir = new File(stdIncludePath).getAbsolutePath();
			if (!tmpDir.endsWith(File.separator))
			{
				tmpDir += File.separator;
			}

			// Strips the directory prefix; for example, with stdinclude "/std/" the header
			// "/std/J_x.h" becomes `#include "J_x.h"`.
			if (fullPath.startsWith(tmpDir))
			{
				fullPath = fullPath.substring(tmpDir.length());
				found = true;
			}
		}

		// The output directory is tried only when the standard include directory did not match.
		if (cppDir != null && !found)
		{
			String tmpDir = new File(cppDir).getAbsolutePath();
			if (!tmpDir.endsWith(File.separator))
			{
				tmpDir += File.separator;
			}

			if (fullPath.startsWith(tmpDir))
			{
				fullPath = fullPath.substring(tmpDir.length());
				found = true;
			}
		}

		// A header found under a search directory keeps the path built from that search entry.
		if (!found)
		{
			fullPath = hFile.getPath();
		}

		// Skip 'drive' information if present.
		if (fullPath.charAt(1) == ':')
		{
			fullPath = fullPath.substring(2);
		}

		genln("#include \"" + fullPath + "\"");
	}
}
