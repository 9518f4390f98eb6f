// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1).
package com.garrarix.b3.boi1;

import com.garrarix.b3.boi1.dt.TransactionScope;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodAdapter;
import com.garrarix.b3.boi1.metadata.IObjectMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;
import com.garrarix.b3.boi1.metadata.MetadataFactory;

import java.util.Vector;

/**
 * A manager of business objects, initialized for a bus component and closed once. It keeps the
 * objects introduced to it and the changes recorded for its next synchronize().
 */
public abstract class BusinessObjectManager
{
	private String m_componentName;
	private boolean m_closed;
	private String m_userName;
	private final Vector m_introduced = new Vector();
	private final Vector m_changes = new Vector();
	private boolean m_unconditional;
	private TransactionScope m_transactionScope;

	public BusinessObjectManager()
	{
	}

	public BusinessObjectManager(String userName, String password) throws BoiException
	{
		m_userName = userName;
	}

	public void initialize(String componentName) throws BoiException
	{
		m_componentName = componentName;
	}

	public String getComponentName()
	{
		return m_componentName;
	}

	public void close() throws BoiException
	{
		if (m_closed)
			throw new BoiException("This manager is already closed");
		m_closed = true;
	}

	/** the business object classes of the manager; none unless a manager says so */
	protected Class[] getBusinessObjectClasses()
	{
		return new Class[0];
	}

	public static IMetadataFactory getMetadataFactory()
	{
		return MetadataFactory.getFactory();
	}

	/**
	 * The adapter of a method carried out by a DLL call: the primal arguments go as text and the
	 * business objects as they are, each in parameter order, to baanDllCallBusinessObject.
	 */
	public static IMethodAdapter createBdcMethodAdapter(int code, BaanDllCallSpec spec, Class managerClass,
		IParameterMetadata[] parameters, IParameterMetadata returnType, int primalCount, int boCount)
	{
		return new BdcMethodAdapter(spec, parameters, primalCount, boCount);
	}

	/**
	 * Calls a function of an application DLL. No application server can be had here, so every
	 * call fails with a BoiException.
	 */
	protected Object baanDllCallBusinessObject(BaanDllCallSpec spec, String[] primalArgs, BusinessObject[] boArgs)
		throws BoiException
	{
		throw new BoiException("Function " + spec.m_function + " of DLL " + spec.m_dll
			+ " cannot be called: no application server");
	}

	public void introduce(BusinessObject bo) throws BoiException
	{
		m_introduced.addElement(bo);
	}

	/** the objects introduced so far */
	public Iterator getIterator() throws BoiException
	{
		final java.util.Iterator objects = new Vector(m_introduced).iterator();
		return new Iterator()
		{
			public boolean hasMoreElements()
			{
				return objects.hasNext();
			}

			public Object nextElement()
			{
				return objects.next();
			}
		};
	}

	/** records a change (either object may be null) for the next synchronize() */
	public void changeBusinessObject(BusinessObject before, BusinessObject after) throws BoiException
	{
		m_changes.addElement(new BusinessObject[] { before, after });
	}

	public void setUnconditional(boolean unconditional)
	{
		m_unconditional = unconditional;
	}

	public void setTransactionScope(TransactionScope scope)
	{
		m_transactionScope = scope;
	}

	/** applies the recorded changes; with no application store behind it, it only clears them */
	public void synchronize() throws BoiException
	{
		m_changes.removeAllElements();
	}

	/**
	 * A DLL function and its parameters.
	 */
	public static class BaanDllCallSpec
	{
		private final String m_dll;
		private final String m_function;
		private final String m_returnType;
		private final Class m_resultClass;
		private BaanDllCallParameterSpec[] m_parameters = new BaanDllCallParameterSpec[0];

		public BaanDllCallSpec(String dll, String function, String returnType, Object unused, Class resultClass)
		{
			m_dll = dll;
			m_function = function;
			m_returnType = returnType;
			m_resultClass = resultClass;
		}

		public void setParameters(BaanDllCallParameterSpec[] parameters)
		{
			m_parameters = parameters;
		}
	}

	/**
	 * A parameter of a DLL function: a business object or a primal value, its scope, name, type
	 * and length.
	 */
	public static class BaanDllCallParameterSpec
	{
		public static final int BDCP_SCOPE_IN = 0;
		public static final int BDCP_SCOPE_OUT = 1;
		public static final int BDCP_SCOPE_INOUT = 2;

		private final boolean m_businessObject;
		private final int m_scope;
		private final String m_name;
		private final String m_type;
		private final String m_length;

		public BaanDllCallParameterSpec(boolean businessObject, int scope, String name, String type, String length)
		{
			m_businessObject = businessObject;
			m_scope = scope;
			m_name = name;
			m_type = type;
			m_length = length;
		}
	}

	private static class BdcMethodAdapter implements IMethodAdapter
	{
		private final BaanDllCallSpec m_spec;
		private final IParameterMetadata[] m_parameters;
		private final int m_primalCount;
		private final int m_boCount;

		BdcMethodAdapter(BaanDllCallSpec spec, IParameterMetadata[] parameters, int primalCount, int boCount)
		{
			m_spec = spec;
			m_parameters = parameters;
			m_primalCount = primalCount;
			m_boCount = boCount;
		}

		public Object invoke(Object target, Object[] args) throws Exception
		{
			String[] primalArgs = new String[m_primalCount];
			BusinessObject[] boArgs = new BusinessObject[m_boCount];
			int p = 0;
			int b = 0;
			for (int i = 0; i < args.length; i++)
			{
				IObjectMetadata type = m_parameters[i].getType();
				if (type instanceof IPrimalObjectMetadata)
					primalArgs[p++] = MetadataFactory.toText(args[i]);
				else
					boArgs[b++] = (BusinessObject) args[i];
			}
			return ((BusinessObjectManager) target).baanDllCallBusinessObject(m_spec, primalArgs, boArgs);
		}
	}
}
