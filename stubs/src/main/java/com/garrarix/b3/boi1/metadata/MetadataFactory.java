// Stand-in for the host platform's business object metadata (com.garrarix.b3.boi1.metadata).
package com.garrarix.b3.boi1.metadata;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

/**
 * The metadata factory. Its metadata objects hold what they are given; a business object type
 * given by class name is looked up through MetadataUtil each time it is asked for, so a class
 * that rebuilds its metadata is seen as it is now.
 */
public class MetadataFactory implements IMetadataFactory
{
	private static final MetadataFactory s_factory = new MetadataFactory();

	public static IMetadataFactory getFactory()
	{
		return s_factory;
	}

	public IPrimalObjectMetadata createPrimalObjectMetadata(String javaType, String xmlType, String[] description)
	{
		return new PrimalObjectMetadata(javaType, xmlType);
	}

	public IParameterMetadata createParameterMetadata(String scope, String name, IPrimalObjectMetadata type,
		String[] description)
	{
		return new ParameterMetadata(scope, name, type, null);
	}

	public IParameterMetadata createParameterMetadata(String scope, String name, String boClassName,
		String[] description)
	{
		return new ParameterMetadata(scope, name, null, boClassName);
	}

	public IParameterMetadata createParameterMetadata(String scope, String name, IIteratorMetadata type,
		String[] description)
	{
		return new ParameterMetadata(scope, name, type, null);
	}

	public IIteratorMetadata createIteratorMetadata(String boClassName)
	{
		return new IteratorMetadata(boClassName);
	}

	public IMethodMetadata createMethodMetadata(String name, IParameterMetadata[] parameters,
		IParameterMetadata returnType, IMethodAdapter adapter, String[] description)
	{
		return new MethodMetadata(name, parameters, returnType, adapter);
	}

	public IManagerMetadata createManagerMetadata(String managerClassName, IMethodMetadata[] methods,
		String[] managedObjectClassNames, String[] description)
	{
		return new ManagerMetadata(methods, managedObjectClassNames);
	}

	public IMemberMetadata createMemberMetadata(String name, String boClassName, int minOccurs, int maxOccurs,
		IMemberAccessor accessor, String[] description, boolean isKey)
	{
		return new MemberMetadata(name, null, boClassName, maxOccurs, accessor, false);
	}

	public IMemberMetadata createPrimalMemberMetadata(String name, IPrimalObjectMetadata type, int minOccurs,
		int maxOccurs, IPrimalMemberAccessor accessor, String[] description, boolean isKey, boolean isXmlAttribute)
	{
		return new MemberMetadata(name, type, null, maxOccurs, accessor, isXmlAttribute);
	}

	public IBusinessObjectMetadata createBusinessObjectMetadata(String className, String xmlTag,
		IMethodMetadata[] methods, IMemberMetadata[] members, String[] description, boolean isOptionalDefaultObject)
	{
		return new BusinessObjectMetadata(className, xmlTag, members);
	}

	/**
	 * Text to a value of a Java type ("int", "boolean", "java.util.Date", ...); other types keep
	 * the text. Empty text is no value for a type other than text.
	 */
	public static Object toJava(String javaType, String text)
	{
		if (text == null || javaType.equals("java.lang.String") || javaType.equals("org.w3c.dom.Node"))
			return text;
		String t = text.trim();
		if (t.length() == 0)
			return null;
		if (javaType.equals("int") || javaType.equals("java.lang.Integer"))
			return Integer.valueOf(t);
		if (javaType.equals("long") || javaType.equals("java.lang.Long"))
			return Long.valueOf(t);
		if (javaType.equals("short") || javaType.equals("java.lang.Short"))
			return Short.valueOf(t);
		if (javaType.equals("double") || javaType.equals("java.lang.Double"))
			return Double.valueOf(t);
		if (javaType.equals("float") || javaType.equals("java.lang.Float"))
			return Float.valueOf(t);
		if (javaType.equals("boolean") || javaType.equals("java.lang.Boolean"))
			return Boolean.valueOf(t);
		if (javaType.equals("java.math.BigDecimal"))
			return new BigDecimal(t);
		if (javaType.equals("java.math.BigInteger"))
			return new BigInteger(t);
		if (javaType.equalsIgnoreCase("java.util.Date"))
		{
			try
			{
				return dateFormat().parse(t);
			}
			catch (ParseException e)
			{
				throw new IllegalArgumentException("Incorrect Date format: " + text);
			}
		}
		return text;
	}

	/** a value as text; a Date as yyyy-MM-dd'T'HH:mm:ss (UTC) */
	public static String toText(Object value)
	{
		if (value instanceof Date)
			return dateFormat().format((Date) value);
		return value == null ? null : value.toString();
	}

	private static SimpleDateFormat dateFormat()
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		format.setTimeZone(new SimpleTimeZone(0, "UTC"));
		return format;
	}

	/** the business object metadata of a class; getType() cannot throw, so failures are unchecked */
	private static IBusinessObjectMetadata lookUp(String boClassName)
	{
		try
		{
			return MetadataUtil.getBusinessObjectMetadata(boClassName);
		}
		catch (Exception e)
		{
			throw new IllegalStateException("No metadata for " + boClassName + ": " + e, e);
		}
	}

	private static class PrimalObjectMetadata implements IPrimalObjectMetadata
	{
		private final String m_javaType;
		private final String m_xmlType;

		PrimalObjectMetadata(String javaType, String xmlType)
		{
			m_javaType = javaType;
			m_xmlType = xmlType;
		}

		public String getTypeName()
		{
			return m_javaType;
		}

		public boolean isReadOnly()
		{
			return false;
		}

		public String getXmlDataType()
		{
			return m_xmlType;
		}
	}

	private static class BusinessObjectMetadata implements IBusinessObjectMetadata
	{
		private final String m_className;
		private final String m_xmlTag;
		private final IMemberMetadata[] m_members;

		BusinessObjectMetadata(String className, String xmlTag, IMemberMetadata[] members)
		{
			m_className = className;
			m_xmlTag = xmlTag;
			m_members = members;
		}

		public String getTypeName()
		{
			return m_className;
		}

		public boolean isReadOnly()
		{
			return false;
		}

		public IMemberMetadata[] getMembers()
		{
			return m_members;
		}

		public String getXmlDataType()
		{
			return m_xmlTag;
		}

		public Object newInstance() throws Exception
		{
			return Class.forName(m_className).getConstructor().newInstance();
		}
	}

	private static class IteratorMetadata implements IIteratorMetadata
	{
		private final String m_boClassName;

		IteratorMetadata(String boClassName)
		{
			m_boClassName = boClassName;
		}

		public String getTypeName()
		{
			return "com.garrarix.b3.boi1.Iterator";
		}

		public boolean isReadOnly()
		{
			return false;
		}

		public IBusinessObjectMetadata getBusinessObjectType()
		{
			return lookUp(m_boClassName);
		}
	}

	private static class ParameterMetadata implements IParameterMetadata
	{
		private final String m_scope;
		private final String m_name;
		private final IObjectMetadata m_type;
		private final String m_boClassName;

		ParameterMetadata(String scope, String name, IObjectMetadata type, String boClassName)
		{
			m_scope = scope;
			m_name = name;
			m_type = type;
			m_boClassName = boClassName;
		}

		public String getScope()
		{
			return m_scope;
		}

		public String getName()
		{
			return m_name;
		}

		public IObjectMetadata getType()
		{
			return m_boClassName == null ? m_type : lookUp(m_boClassName);
		}
	}

	private static class MethodMetadata implements IMethodMetadata
	{
		private final String m_name;
		private final IParameterMetadata[] m_parameters;
		private final IParameterMetadata m_returnType;
		private final IMethodAdapter m_adapter;

		MethodMetadata(String name, IParameterMetadata[] parameters, IParameterMetadata returnType,
			IMethodAdapter adapter)
		{
			m_name = name;
			m_parameters = parameters;
			m_returnType = returnType;
			m_adapter = adapter;
		}

		public String getName()
		{
			return m_name;
		}

		public IParameterMetadata[] getParameters()
		{
			return m_parameters;
		}

		public IParameterMetadata getReturnType()
		{
			return m_returnType;
		}

		/**
		 * Converts text arguments of primal parameters, then calls the adapter or, without one,
		 * the manager's public method of the same name and number of parameters.
		 */
		public Object invokeWithStrings(BusinessObjectManager manager, Object[] args) throws Exception
		{
			Object[] values = new Object[args.length];
			for (int i = 0; i < args.length; i++)
			{
				IObjectMetadata type = m_parameters[i].getType();
				values[i] = type instanceof IPrimalObjectMetadata && args[i] instanceof String
					? toJava(type.getTypeName(), (String) args[i]) : args[i];
			}
			if (m_adapter != null)
				return m_adapter.invoke(manager, values);
			Method[] methods = manager.getClass().getMethods();
			for (int i = 0; i < methods.length; i++)
			{
				if (methods[i].getName().equals(m_name) && methods[i].getParameterTypes().length == values.length)
					return methods[i].invoke(manager, values);
			}
			throw new NoSuchMethodException(manager.getClass().getName() + "." + m_name);
		}
	}

	private static class ManagerMetadata implements IManagerMetadata
	{
		private final IMethodMetadata[] m_methods;
		private final String[] m_managedObjectClassNames;

		ManagerMetadata(IMethodMetadata[] methods, String[] managedObjectClassNames)
		{
			m_methods = methods;
			m_managedObjectClassNames = managedObjectClassNames;
		}

		public IMethodMetadata[] getMethods()
		{
			return m_methods;
		}

		public IBusinessObjectMetadata[] getManagedObjects()
		{
			IBusinessObjectMetadata[] objects = new IBusinessObjectMetadata[m_managedObjectClassNames.length];
			for (int i = 0; i < objects.length; i++)
				objects[i] = lookUp(m_managedObjectClassNames[i]);
			return objects;
		}
	}

	private static class MemberMetadata implements IPrimalMemberMetadata
	{
		private final String m_name;
		private final IPrimalObjectMetadata m_primalType;
		private final String m_boClassName;
		private final int m_maxOccurs;
		private final IMemberAccessor m_accessor;
		private final boolean m_attribute;

		MemberMetadata(String name, IPrimalObjectMetadata primalType, String boClassName, int maxOccurs,
			IMemberAccessor accessor, boolean attribute)
		{
			m_name = name;
			m_primalType = primalType;
			m_boClassName = boClassName;
			m_maxOccurs = maxOccurs;
			m_accessor = accessor;
			m_attribute = attribute;
		}

		public String getName()
		{
			return m_name;
		}

		public IObjectMetadata getType()
		{
			return m_boClassName == null ? m_primalType : lookUp(m_boClassName);
		}

		public int getCardinalityMax()
		{
			return m_maxOccurs;
		}

		public boolean isAttribute()
		{
			return m_attribute;
		}

		public boolean isReadOnly()
		{
			return false;
		}

		public Object getValue(BusinessObject bo)
		{
			return m_accessor.getValue(bo);
		}

		public void setValue(BusinessObject bo, Object value)
		{
			m_accessor.setValue(bo, value);
		}

		public void setValueFromString(BusinessObject bo, String value)
		{
			m_accessor.setValue(bo, toJava(m_primalType.getTypeName(), value));
		}

		public void setValueFromString(BusinessObject bo, String[] values)
		{
			if (values == null)
				return;
			Object[] converted = new Object[values.length];
			for (int i = 0; i < values.length; i++)
				converted[i] = toJava(m_primalType.getTypeName(), values[i]);
			m_accessor.setValue(bo, converted);
		}

		public Object getValueToString(BusinessObject bo)
		{
			Object value = m_accessor.getValue(bo);
			if (!(value instanceof Object[]))
				return toText(value);
			Object[] values = (Object[]) value;
			String[] texts = new String[values.length];
			for (int i = 0; i < values.length; i++)
				texts[i] = toText(values[i]);
			return texts;
		}
	}
}
