// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1).
package com.garrarix.b3.boi1;

import com.garrarix.b3.boi1.metadata.IMemberAccessor;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodAdapter;
import com.garrarix.b3.boi1.metadata.IPrimalMemberAccessor;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;
import com.garrarix.b3.boi1.metadata.MetadataFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.SimpleTimeZone;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Base of the generated business objects. An object keeps one slot per member (a business
 * object or a PrimalVal), one list per vector member, and its XML attributes by name. The
 * generated subclasses reach the storage by member index m and vector index v; metadata reaches
 * it through the accessors made by the create... methods.
 */
public abstract class BusinessObject
{
	/** class -> {xmlTag, shortName, className}, and class -> child element classes */
	private static final Hashtable s_infoByClass = new Hashtable();
	private static final Hashtable s_childClasses = new Hashtable();

	private final String m_xmlTag;
	private final Object[] m_members;
	private final Vector[] m_vectors;
	private final Hashtable m_attributes = new Hashtable();
	private final Class[] m_classElements;
	private final Dictionary m_elementsByTagName;

	/**
	 * @param elementsByTagName	tag -> {member index, vector index (-1: single), class index
	 *							(-1: primal)}; kept by reference
	 */
	protected BusinessObject(String xmlTag, int memberCount, int vectorCount, Class[] classElements,
		Dictionary elementsByTagName, boolean unused)
	{
		m_xmlTag = xmlTag;
		m_members = new Object[memberCount];
		m_vectors = new Vector[vectorCount];
		for (int i = 0; i < vectorCount; i++)
			m_vectors[i] = new Vector();
		m_classElements = classElements;
		m_elementsByTagName = elementsByTagName;
	}

	/**
	 * Registers a business object class: info is {xmlTag, shortName, className}.
	 */
	public static void putBusinessObjectInfo(Class boClass, String[] info, Class[] childElementClasses)
	{
		s_infoByClass.put(boClass, info);
		s_childClasses.put(boClass, childElementClasses);
	}

	public static IMetadataFactory getMetadataFactory()
	{
		return MetadataFactory.getFactory();
	}

	/**
	 * Business object methods are described by metadata but not called through it; the adapter
	 * keeps what it is given.
	 */
	public static IMethodAdapter createBoMethodAdapter(Class boClass, int code, int[] indices, Object[] names,
		Class elementClass)
	{
		return new BoMethodAdapter(boClass, code);
	}

	/**
	 * A member holding business objects: a single one when vectorIndex is -1, else the list.
	 */
	public static IMemberAccessor createBoMemberAccessor(Class boClass, String memberClassName, int minOccurs,
		int maxOccurs, int memberIndex, int vectorIndex, boolean unused)
	{
		return new MemberAccessor(memberIndex, vectorIndex, false);
	}

	/**
	 * A member holding primal values: a single one when vectorIndex is -1, else the list.
	 */
	public static IPrimalMemberAccessor createPrimalMemberAccessor(Class boClass, IPrimalObjectMetadata type,
		int locator, int minOccurs, int maxOccurs, int memberIndex, int vectorIndex, String tagName)
	{
		return new MemberAccessor(memberIndex, vectorIndex, true);
	}

	public static IPrimalMemberAccessor createAttributeMemberAccessor(Class boClass, IPrimalObjectMetadata type,
		int locator, int minOccurs, int maxOccurs, String attributeName)
	{
		return new AttributeAccessor(attributeName);
	}

	// single members

	protected Object getMemberElement(int m)
	{
		return m_members[m];
	}

	protected void setMemberBusinessElement(int m, BusinessObject value)
	{
		m_members[m] = value;
	}

	/** an unset member gives an empty PrimalVal */
	protected PrimalVal getMemberElementPrimal(int m, int locator)
	{
		return m_members[m] == null ? new PrimalVal(null) : (PrimalVal) m_members[m];
	}

	protected void setMemberBusinessElementPrimal(int m, PrimalVal value, String tag)
	{
		m_members[m] = value;
	}

	/** true when the member is set */
	protected boolean hasMethod(int m)
	{
		return m_members[m] != null;
	}

	// vector members of business objects

	protected void addMemberBusinessElement(int m, BusinessObject value, int v)
	{
		m_vectors[v].addElement(value);
	}

	protected void insertMemberBusinessElementAt(int m, BusinessObject value, int v, int index)
	{
		m_vectors[v].insertElementAt(value, index);
	}

	protected void setMemberBusinessElementAt(int m, BusinessObject value, int v, int index)
	{
		m_vectors[v].setElementAt(value, index);
	}

	protected boolean removeMemberBusinessElement(int m, BusinessObject value, int v, String vectorName)
	{
		return m_vectors[v].removeElement(value);
	}

	protected void removeMemberBusinessElementAt(int m, int v, int index, String vectorName)
	{
		m_vectors[v].removeElementAt(index);
	}

	protected void removeAllMemberBusinessElement(int m, int v)
	{
		m_vectors[v].removeAllElements();
	}

	protected Object vectorElementsAt(int v, int index)
	{
		return m_vectors[v].elementAt(index);
	}

	protected int sizeVectorElements(int v)
	{
		return m_vectors[v].size();
	}

	// vector members of primal values

	protected void addMemberBusinessElementPrimal(int m, PrimalVal value, String tag, int v)
	{
		m_vectors[v].addElement(value);
	}

	protected void insertMemberBusinessElementAtPrimal(int m, PrimalVal value, String tag, int v, int index)
	{
		m_vectors[v].insertElementAt(value, index);
	}

	protected void setMemberBusinessElementAtPrimal(int m, PrimalVal value, String tag, int v, int index)
	{
		m_vectors[v].setElementAt(value, index);
	}

	protected PrimalVal vectorElementsAtPrimal(int v, int index, int locator)
	{
		return (PrimalVal) m_vectors[v].elementAt(index);
	}

	// XML

	/** a new object of a business object class, through its public no-argument constructor */
	static BusinessObject newInstance(Class boClass) throws BoiException
	{
		try
		{
			return (BusinessObject) boClass.getConstructor().newInstance();
		}
		catch (Exception e)
		{
			throw new BoiException("Cannot create a " + boClass.getName() + ": " + e);
		}
	}

	/**
	 * Fills the object from an element of its XML form: attributes go to the attributes, each child
	 * element to the member its tag names in the tag map (a business object of the class the map
	 * names, else a PrimalVal of its text), into the vector when the map names one.
	 */
	void readXml(Element element) throws BoiException
	{
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
			m_attributes.put(attributes.item(i).getNodeName(), new PrimalVal(attributes.item(i).getNodeValue()));
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child.getNodeType() != Node.ELEMENT_NODE)
				continue;
			int[] entry = (int[]) m_elementsByTagName.get(child.getNodeName());
			if (entry == null)
				throw new BoiException("Element " + child.getNodeName() + " is not part of " + m_xmlTag);
			Object value;
			if (entry[2] >= 0)
			{
				BusinessObject bo = newInstance(m_classElements[entry[2]]);
				bo.readXml((Element) child);
				value = bo;
			}
			else
				value = new PrimalVal(child.getTextContent());
			if (entry[1] >= 0)
				m_vectors[entry[1]].addElement(value);
			else
				m_members[entry[0]] = value;
		}
	}

	// attributes

	/** an unset attribute gives an empty PrimalVal */
	protected PrimalVal attributeToPrimalVal(String attributeName, int locator)
	{
		PrimalVal value = (PrimalVal) m_attributes.get(attributeName);
		return value == null ? new PrimalVal(null) : value;
	}

	protected void primalValToAttribute(PrimalVal value, String attributeName)
	{
		m_attributes.put(attributeName, value);
	}

	/**
	 * A primal value: a String, an Integer or a Date, or none.
	 */
	public static class PrimalVal
	{
		private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

		private final Object m_value;

		PrimalVal(Object value)
		{
			m_value = value;
		}

		public static PrimalVal getInstance(String value)
		{
			return new PrimalVal(value);
		}

		public static PrimalVal getInstance(int value)
		{
			return new PrimalVal(Integer.valueOf(value));
		}

		public static PrimalVal getInstance(Date value)
		{
			return new PrimalVal(value);
		}

		/** the value as text; a Date as yyyy-MM-dd'T'HH:mm:ss (UTC); null when none */
		public String getString()
		{
			if (m_value instanceof Date)
				return dateFormat().format((Date) m_value);
			return m_value == null ? null : m_value.toString();
		}

		/** 0 when none */
		public int getInt()
		{
			if (m_value instanceof Number)
				return ((Number) m_value).intValue();
			return m_value == null ? 0 : Integer.parseInt(m_value.toString().trim());
		}

		/** a Date, or text in yyyy-MM-dd'T'HH:mm:ss (UTC) read as one; null when none */
		public Date getDate()
		{
			if (m_value == null || m_value instanceof Date)
				return (Date) m_value;
			try
			{
				return dateFormat().parse(m_value.toString());
			}
			catch (java.text.ParseException e)
			{
				throw new IllegalArgumentException("Not a date: " + m_value);
			}
		}

		Object getValue()
		{
			return m_value;
		}

		private static SimpleDateFormat dateFormat()
		{
			SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
			format.setTimeZone(new SimpleTimeZone(0, "UTC"));
			return format;
		}
	}

	/**
	 * Reads and writes a member slot (vectorIndex -1) or a vector; primal members hold PrimalVals
	 * and give their Java values.
	 */
	private static class MemberAccessor implements IPrimalMemberAccessor
	{
		private final int m_member;
		private final int m_vector;
		private final boolean m_primal;

		MemberAccessor(int member, int vector, boolean primal)
		{
			m_member = member;
			m_vector = vector;
			m_primal = primal;
		}

		public Object getValue(BusinessObject bo)
		{
			if (m_vector == -1)
				return m_primal ? unwrap(bo.m_members[m_member]) : bo.m_members[m_member];
			Vector list = bo.m_vectors[m_vector];
			Object[] values = m_primal ? new Object[list.size()] : new BusinessObject[list.size()];
			for (int i = 0; i < values.length; i++)
				values[i] = m_primal ? unwrap(list.elementAt(i)) : list.elementAt(i);
			return values;
		}

		/** a single value, or an array that replaces the vector */
		public void setValue(BusinessObject bo, Object value)
		{
			if (m_vector == -1)
			{
				bo.m_members[m_member] = m_primal && value != null ? new PrimalVal(value) : value;
				return;
			}
			Vector list = bo.m_vectors[m_vector];
			list.removeAllElements();
			Object[] values = value instanceof Object[] ? (Object[]) value : new Object[] { value };
			for (int i = 0; i < values.length; i++)
				list.addElement(m_primal ? new PrimalVal(values[i]) : values[i]);
		}

		private static Object unwrap(Object slot)
		{
			return slot == null ? null : ((PrimalVal) slot).getValue();
		}
	}

	/** Reads and writes an XML attribute of the business object. */
	private static class AttributeAccessor implements IPrimalMemberAccessor
	{
		private final String m_name;

		AttributeAccessor(String name)
		{
			m_name = name;
		}

		public Object getValue(BusinessObject bo)
		{
			PrimalVal value = (PrimalVal) bo.m_attributes.get(m_name);
			return value == null ? null : value.getValue();
		}

		public void setValue(BusinessObject bo, Object value)
		{
			if (value == null)
				bo.m_attributes.remove(m_name);
			else
				bo.m_attributes.put(m_name, new PrimalVal(value));
		}
	}

	/** Business object methods are not called through metadata. */
	private static class BoMethodAdapter implements IMethodAdapter
	{
		private final Class m_boClass;
		private final int m_code;

		BoMethodAdapter(Class boClass, int code)
		{
			m_boClass = boClass;
			m_code = code;
		}

		public Object invoke(Object target, Object[] args)
		{
			throw new UnsupportedOperationException("Method " + m_code + " of " + m_boClass.getName()
				+ " is not called through metadata");
		}
	}
}
