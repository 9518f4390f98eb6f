// Stand-in for the host platform's business object registry (com.valmeren.bdf).
package com.valmeren.bdf;

import java.util.Hashtable;

/**
 * The Java classes of the business objects, by the tag name of their elements.
 */
public class BusinessObjectRegistration
{
	private static final Hashtable s_classes = new Hashtable();

	public static void registerClass(String tagName, Class cls)
	{
		s_classes.put(tagName, cls);
	}

	/**
	 * @return the class registered for the tag name, or null
	 */
	public static Class getRegisteredClass(String tagName)
	{
		return (Class)s_classes.get(tagName);
	}
}
