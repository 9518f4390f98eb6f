package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;

/**
 * Test manager (test.rep "Search") with one DLL-based method, Search(Table, cursor), whose
 * result is the project's GWResult, so that its metadata has a response document.
 */
public class SearchManager extends BusinessObjectManager
{
	private static final String NETLIST = "com.garrarix.owimpl.xmlconnector.process.netlist.";

	public static IManagerMetadata retrieveMetadata()
	{
		IMetadataFactory factory = getMetadataFactory();
		IParameterMetadata[] parameters = {
			factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Table",
				factory.createPrimalObjectMetadata("java.lang.String", "string", null), null),
			factory.createParameterMetadata(IParameterMetadata.SCOPE_INOUT, "cursor", NETLIST + "GWCursor", null) };
		IMethodMetadata search = factory.createMethodMetadata("Search", parameters,
			factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "Result", NETLIST + "GWResult", null),
			null, null);
		return factory.createManagerMetadata(SearchManager.class.getName(), new IMethodMetadata[] { search },
			new String[0], null);
	}
}
