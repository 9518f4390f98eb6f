package com.garrarix.owimpl.b3.corbaconnector;

import com.valmeren.services.log.Log;

/**
 * Loads the wrapper classes (BoiWrapper_*, CorbaWrapper_*) from the packages
 * listed in the [packages] section of owcorba.cfg, in that order. The entry
 * "*" stands for the class name as given.
 */
class ClassFinder {

	private static final String ANY_PACKAGE = "*";

	/**
	 * @param className	Name of the class without package
	 * @return			The class from the first listed package that has it
	 * @throws ClassNotFoundException	if no listed package has it
	 */
	static Class LoadClass(String className) throws ClassNotFoundException {
		String[] pkgnames = DirectoryConfig.getPackageNames();

		for (int i = 0 ; i < pkgnames.length ; i++) {
			String name = className;
			if (!pkgnames[i].equals(ANY_PACKAGE)) {
				name = pkgnames[i] + "." + className;
			}

			if ((Log.MASK & 0x200) == 0x200) {
				Log.message("Try to load class: " + name);
			}

			try {
				return Class.forName(name);
			} catch (ClassNotFoundException e) {
				// try the next package
			}
		}

		throw new ClassNotFoundException(className + 
			" not found in the packages of the CORBA config file");
	}
}
