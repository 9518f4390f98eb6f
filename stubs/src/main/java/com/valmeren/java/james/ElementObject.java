// Stand-in for the host platform's Java business object layer (com.valmeren.java.james).
package com.valmeren.java.james;

import com.garrarix.b3.dom.Element;
import com.garrarix.b3.server.IParameter;
import com.valmeren.co.BusinessElement;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OctetSeqHolder;
import org.omg.CORBA.StringHolder;

/**
 * Converts parameter values between their text and the Java classes of DCDType.
 */
public class ElementObject
{
	/**
	 * The value of the text as an object of the class ("" is 0 or false).
	 */
	public static Object ValueObject(Class cls, String text) throws Exception
	{
		String s = text == null ? "" : text;
		boolean empty = s.length() == 0;
		if (cls == String.class)
			return s;
		if (cls == int.class)
			return Integer.valueOf(empty ? 0 : Integer.parseInt(s));
		if (cls == double.class)
			return Double.valueOf(empty ? 0 : Double.parseDouble(s));
		if (cls == boolean.class)
			return Boolean.valueOf(s);
		if (cls == byte[].class)
			return s.getBytes();
		if (cls == StringHolder.class)
			return new StringHolder(s);
		if (cls == IntHolder.class)
			return new IntHolder(empty ? 0 : Integer.parseInt(s));
		if (cls == DoubleHolder.class)
			return new DoubleHolder(empty ? 0 : Double.parseDouble(s));
		if (cls == BooleanHolder.class)
			return new BooleanHolder(Boolean.valueOf(s).booleanValue());
		if (cls == OctetSeqHolder.class)
			return new OctetSeqHolder(s.getBytes());
		throw new Exception("No value of class " + cls.getName());
	}

	/**
	 * Writes the value (a holder's value) as text into the parameter's value element. A business
	 * object is changed in place and is not written.
	 */
	public static void Object2Parameter(Object value, IParameter parameter) throws Exception
	{
		if (parameter.getType() == 0)
			return;
		Object v = value;
		if (v instanceof StringHolder)
			v = ((StringHolder)v).value;
		else if (v instanceof IntHolder)
			v = Integer.valueOf(((IntHolder)v).value);
		else if (v instanceof DoubleHolder)
			v = Double.valueOf(((DoubleHolder)v).value);
		else if (v instanceof BooleanHolder)
			v = Boolean.valueOf(((BooleanHolder)v).value);
		else if (v instanceof OctetSeqHolder)
			v = ((OctetSeqHolder)v).value;
		String text = v instanceof byte[] ? new String((byte[])v) : String.valueOf(v);
		Element e = parameter.getValueElement();
		if (!(e instanceof BusinessElement))
			throw new Exception("Parameter has no value element to write");
		((BusinessElement)e).setValue(text);
	}
}
