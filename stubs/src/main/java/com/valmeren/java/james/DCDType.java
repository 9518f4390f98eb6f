// Stand-in for the host platform's Java business object layer (com.valmeren.java.james).
package com.valmeren.java.james;

/**
 * The Java classes of the parameter types: 1 string, 2 long (int), 3 double, 4 boolean,
 * 5 bytes. Input parameters take the value class, output parameters a CORBA holder of it.
 */
public class DCDType
{
	private static final Class[] INPUT = {
		null, String.class, int.class, double.class, boolean.class, byte[].class
	};
	private static final Class[] OUTPUT = {
		null, org.omg.CORBA.StringHolder.class, org.omg.CORBA.IntHolder.class,
		org.omg.CORBA.DoubleHolder.class, org.omg.CORBA.BooleanHolder.class,
		org.omg.CORBA.OctetSeqHolder.class
	};

	public Class InputClass(int type) throws Exception
	{
		return lookup(INPUT, type);
	}

	public Class OutputClass(int type) throws Exception
	{
		return lookup(OUTPUT, type);
	}

	private static Class lookup(Class[] classes, int type) throws Exception
	{
		if (type < 1 || type >= classes.length)
			throw new Exception("Unknown parameter type " + type);
		return classes[type];
	}
}
