// Stand-in for the host platform's business object interface (com.garrarix.b3.boi1).
package com.garrarix.b3.boi1;

import com.garrarix.b3.boi1.dt.TransactionScope;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodAdapter;
import com.garrarix.b3.boi1.metadata.IObjectMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;
import com.garrarix.b3.boi1.metadata.MetadataFactory;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A manager of business objects, initialized for a bus component and closed once. It holds the
 * objects introduced to it (a manager's add methods introduce what they make) and the changes
 * recorded for its next synchronize(); its DLL calls go to the ERP stand-in (reply files).
 */
public abstract class BusinessObjectManager
{
	/** the system property naming the folder of the ERP's reply files */
	public static final String REPLY_FOLDER = "erp.reply.dir";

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
	 * Calls a function of an application DLL in the ERP. The ERP is a host program that cannot be
	 * had here: its stand-in answers the call with the reply file &lt;function&gt;.xml, in the ERP's XML
	 * result format, from the folder that the system property erp.reply.dir names. The reply is read
	 * into a new object of the spec's result class through the business objects' tag maps; no reply
	 * file gives an empty result. Without the property no ERP answers, and the call fails.
	 */
	protected Object baanDllCallBusinessObject(BaanDllCallSpec spec, String[] primalArgs, BusinessObject[] boArgs)
		throws BoiException
	{
		String folder = System.getProperty(REPLY_FOLDER);
		if (folder == null)
			throw new BoiException("Function " + spec.m_function + " of DLL " + spec.m_dll
				+ " cannot be called: no application server (" + REPLY_FOLDER + " is not set)");
		BusinessObject result = BusinessObject.newInstance(spec.m_resultClass);
		File reply = new File(folder, spec.m_function + ".xml");
		if (!reply.isFile())
			return result;
		try
		{
			result.readXml(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(reply).getDocumentElement());
		}
		catch (BoiException e)
		{
			throw new BoiException("Reply " + reply + ": " + e.getMessage());
		}
		catch (Exception e)
		{
			throw new BoiException("Reply " + reply + " cannot be read: " + e);
		}
		return result;
	}

	public void introduce(BusinessObject bo) throws BoiException
	{
		m_introduced.addElement(bo);
	}

	/** the objects the manager holds */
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

	/**
	 * Applies the recorded changes to the objects the manager holds: the object before a change
	 * leaves them and the object after it joins them.
	 */
	public void synchronize() throws BoiException
	{
		for (int i = 0; i < m_changes.size(); i++)
		{
			BusinessObject[] change = (BusinessObject[]) m_changes.elementAt(i);
			if (change[0] != null)
				m_introduced.removeElement(change[0]);
			if (change[1] != null && !m_introduced.contains(change[1]))
				m_introduced.addElement(change[1]);
		}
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
