package com.valmeren.tools.wrapjava;

/**
 * The C++ and JNI naming of a Java type, as WrapJava uses it in the generated wrappers.
 * A class becomes "J_" plus its full name with '_' for '.', for example "J_java_lang_String";
 * java.lang.String becomes "EIBString" when the EIBString option is on. Primitives and arrays
 * take the C types of JNI, and signatures follow the JNI type descriptors.
 */
public class JavaType
{
	/**
	 * The Java type.
	 */
	private Class javaClass;

	public JavaType(Class javaClass)
	{
		this.javaClass = javaClass;
	}

	/**
	 * Returns the C++ type name: "void", a JNI type such as "jint" or "jintArray", "jobjectArray"
	 * for arrays of objects and arrays of arrays, "EIBString" for java.lang.String when
	 * 'EIBString' is true, and the name of the wrapper class otherwise.
	 */
	public String getCPPName(boolean EIBString)
	{
		if (javaClass.isArray())
		{
			Class componentType = javaClass.getComponentType();
			if (componentType.isPrimitive())
			{
				return ("j" + componentType.getName() + "Array");
			}
			return ("jobjectArray");
		}

		if (javaClass.isPrimitive())
		{
			if (javaClass == Void.TYPE)
			{
				return ("void");
			}
			return ("j" + javaClass.getName());
		}

		if (EIBString && javaClass == String.class)
		{
			return ("EIBString");
		}

		return ("J_" + javaClass.getName().replace('.', '_'));
	}

	/**
	 * Returns the C++ type of a parameter: wrapper classes (and EIBString) are passed as a const
	 * reference, primitives and arrays by value.
	 */
	public String getCPPDecl(boolean EIBString)
	{
		if (javaClass.isPrimitive() || javaClass.isArray())
		{
			return (getCPPName(EIBString));
		}
		return ("const " + getCPPName(EIBString) + "&");
	}

	/**
	 * Returns the JNI type descriptor, for example "I", "Ljava/lang/String;" or "[I".
	 */
	public String getSignatureString()
	{
		if (javaClass.isArray())
		{
			// The name of an array class already is its descriptor, with '.' in the element class.
			return (javaClass.getName().replace('.', '/'));
		}

		if (javaClass.isPrimitive())
		{
			if (javaClass == Void.TYPE) return ("V");
			if (javaClass == Boolean.TYPE) return ("Z");
			if (javaClass == Byte.TYPE) return ("B");
			if (javaClass == Character.TYPE) return ("C");
			if (javaClass == Short.TYPE) return ("S");
			if (javaClass == Integer.TYPE) return ("I");
			if (javaClass == Long.TYPE) return ("J");
			if (javaClass == Float.TYPE) return ("F");
			return ("D");
		}

		return ("L" + javaClass.getName().replace('.', '/') + ";");
	}

	/**
	 * Returns the name of the JNIEnv function that calls an instance method returning this type,
	 * for example "CallIntMethod" or "CallObjectMethod".
	 */
	public String getJNIMethodName()
	{
		return ("Call" + getJNITypeName() + "Method");
	}

	/**
	 * Returns the name of the JNIEnv function that calls a static method returning this type,
	 * for example "CallStaticIntMethod" or "CallStaticObjectMethod".
	 */
	public String getJNIStaticMethodName()
	{
		return ("CallStatic" + getJNITypeName() + "Method");
	}

	/**
	 * The type part of the JNI call function names: "Void", "Int", ..., or "Object".
	 */
	private String getJNITypeName()
	{
		if (javaClass.isPrimitive())
		{
			String name = javaClass.getName();
			return (Character.toUpperCase(name.charAt(0)) + name.substring(1));
		}
		return ("Object");
	}
}
