/*
 * Describes a manager with one method, Search, which is served by a DLL call spec rather than Java
 * code. Its metadata takes an input Table string and an in-out cursor, and returns a GWResult as
 * Result. The adapter ties the method to the static call spec and to these same parameter and
 * result objects.
 */
package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.owimpl.xmlconnector.process.netlist.GWResult;

/**
 * Test manager (test.rep "Search") with one DLL-based method, Search(Table, cursor): a DLL call
 * of function search.cursor whose result is the project's GWResult, so that its metadata has a
 * response document.
 */
public class SearchManager extends BusinessObjectManager
{
	/**
	 * Package prefix for the netlist classes, which the metadata names as strings instead of class
	 * literals.
	 */
	private static final String NETLIST = "com.garrarix.owimpl.xmlconnector.process.netlist.";

	/**
	 * Built once per class, and only used by the method adapter inside retrieveMetadata.
	 */
	private static final BaanDllCallSpec s_search = new BaanDllCallSpec("ottstpaudread", "search.cursor", "ui1",
		null, GWResult.class);

	public static IManagerMetadata retrieveMetadata()
	{
		IMetadataFactory factory = getMetadataFactory();
		// Table is an input string, and cursor is an in-out parameter typed by the GWCursor class
		// name.
		IParameterMetadata[] parameters = {
			factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Table",
				factory.createPrimalObjectMetadata("java.lang.String", "string", null), null),
			factory.createParameterMetadata(IParameterMetadata.SCOPE_INOUT, "cursor", NETLIST + "GWCursor", null) };
		IParameterMetadata result = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "Result",
			NETLIST + "GWResult", null);
		// The same parameters and result passed to the method metadata are handed to the adapter.
		IMethodMetadata search = factory.createMethodMetadata("Search", parameters, result,
			createBdcMethodAdapter(0, s_search, SearchManager.class, parameters, result, 1, 1), null);
		return factory.createManagerMetadata(SearchManager.class.getName(), new IMethodMetadata[] { search },
			new String[0], null);
	}
}
