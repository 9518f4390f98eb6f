/*
 * Exposes one remote call, GWNetList, which forwards a table name, selection criteria, a set size
 * and a cursor to a Baan DLL function and returns the reply as a GWResult. The call is described
 * twice: as a BaanDllCallSpec whose parameter list the static block fills in, and as manager
 * metadata built lazily by retrieveMetadata, which binds that same spec through a method adapter.
 * GWNetList splits its arguments into plain values passed as strings and business objects passed
 * as objects, in the order the spec lists them.
 */
package com.garrarix.owimpl.xmlconnector.process.netlist;

import com.garrarix.b3.boi1.BoiApplicationException;
import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

public class GWNetlistManager extends BusinessObjectManager
{
	/**
	 * This spec is built before the static block at the end adds its parameter specs.
	 */
	private static final BaanDllCallSpec s_bdc_GWNetList = new BaanDllCallSpec( "ottstpaudread", "search.audited.records.for.gw", "ui1", null, GWResult.class );

	/**
	 * Calling a static method of GWResult makes Java initialize that class before its Class object
	 * is handed out.
	 */
	protected final Class[] getBusinessObjectClasses()
	{
		GWResult.initializeClass();
		return s_businessObjectClasses;
	}

	private static final Class[] s_businessObjectClasses = {
		GWResult.class
	};
	private static IManagerMetadata s_metadata;

	public static IManagerMetadata retrieveMetadata()
	{
		// Built on the first call and cached in s_metadata.
		if ( s_metadata == null )
		{
			IMethodMetadata aIMethodMetadata[] = new IMethodMetadata[1];
			String[] aString = new String[0];
			IMetadataFactory iMetadataFactory = getMetadataFactory();
			IPrimalObjectMetadata setSizeType = null;
			IPrimalObjectMetadata tableType = null;
			// The four parameters follow GWNetList's argument order; the spec's RecordSet and
			// GWNetListErrorDoc outputs have no entry here, and the result is described as
			// GWResult.
			IParameterMetadata gwNetListParams[] = new IParameterMetadata[4];
			tableType = iMetadataFactory.createPrimalObjectMetadata( "java.lang.String", "string", null );
			gwNetListParams[0] = iMetadataFactory.createParameterMetadata( IParameterMetadata.SCOPE_IN, "Table", tableType, null );
			gwNetListParams[1] = iMetadataFactory.createParameterMetadata( IParameterMetadata.SCOPE_IN, "SelectionCriteria", "com.garrarix.owimpl.xmlconnector.process.netlist.GWSelectionCriteria", null );
			setSizeType = iMetadataFactory.createPrimalObjectMetadata( "int", "i4", null );
			gwNetListParams[2] = iMetadataFactory.createParameterMetadata( IParameterMetadata.SCOPE_IN, "SetSize", setSizeType, null );
			// INOUT, matching the cursor's BDCP_SCOPE_INOUT entry in the static block.
			gwNetListParams[3] = iMetadataFactory.createParameterMetadata( IParameterMetadata.SCOPE_INOUT, "cursor", "com.garrarix.owimpl.xmlconnector.process.netlist.GWCursor", null );
			IParameterMetadata gwNetListResult = null;
			gwNetListResult = iMetadataFactory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "Result", "com.garrarix.owimpl.xmlconnector.process.netlist.GWResult", null );
			// The adapter binds this metadata to s_bdc_GWNetList, the same spec GWNetList uses.
			aIMethodMetadata[0] = iMetadataFactory.createMethodMetadata( "GWNetList", gwNetListParams, gwNetListResult, createBdcMethodAdapter( 0, s_bdc_GWNetList, GWNetlistManager.class, gwNetListParams, gwNetListResult, 2, 2 ), null );
			s_metadata = iMetadataFactory.createManagerMetadata( "com.garrarix.owimpl.xmlconnector.process.netlist.GWNetlistManager", aIMethodMetadata, aString, null );
		}
		return s_metadata;
	}

	/**
	 * Nothing in this class assigns these, so the getters return their initial values.
	 */
	private static int s_DomainProductId = 0;
	private static String s_DomainName = "";
	

	public static int getDomainProductId()
	{
		return s_DomainProductId;
	}

	public static String getDomainName()
	{
		return s_DomainName;
	}

	/**
	 * Implicitly calls the base no-argument constructor.
	 */
	public GWNetlistManager() throws BoiException
	{
		
	}

	public GWNetlistManager( String i_userName, String i_password ) throws BoiException
	{
		super( i_userName, i_password );
	}

	public com.garrarix.owimpl.xmlconnector.process.netlist.GWResult GWNetList( String i_Table, com.garrarix.owimpl.xmlconnector.process.netlist.GWSelectionCriteria i_SelectionCriteria, int i_SetSize, com.garrarix.owimpl.xmlconnector.process.netlist.GWCursor i_cursor ) throws BoiException, BoiApplicationException
	{
		// String.valueOf turns a null i_Table into the text "null"; the cast relies on the reply
		// being the GWResult class named in the spec.
		return (com.garrarix.owimpl.xmlconnector.process.netlist.GWResult) baanDllCallBusinessObject( s_bdc_GWNetList, new String[] {
			String.valueOf( i_Table ), String.valueOf( i_SetSize )
		}, new BusinessObject[] {
			i_SelectionCriteria, i_cursor
		} );
	}

	static
	{
		// Six specs: four inputs in argument order, then two outputs; the entries passed as
		// strings (Table, SetSize) have false as their first argument and the object-typed ones
		// have true.
		s_bdc_GWNetList.setParameters( new BaanDllCallParameterSpec[] {
			new BaanDllCallParameterSpec( false, BaanDllCallParameterSpec.BDCP_SCOPE_IN, "Table", "string", "6" ), new BaanDllCallParameterSpec( true, BaanDllCallParameterSpec.BDCP_SCOPE_IN, "SelectionCriteria", "SelectionCriteria", null ), new BaanDllCallParameterSpec( false, BaanDllCallParameterSpec.BDCP_SCOPE_IN, "SetSize", "i4", null ), new BaanDllCallParameterSpec( true, BaanDllCallParameterSpec.BDCP_SCOPE_INOUT, "cursor", "cursor", null ), new BaanDllCallParameterSpec( true, BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "RecordSet", "RecordSet", null ), new BaanDllCallParameterSpec( true, BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "GWNetListErrorDoc", "GWNetListErrorDoc", null )
		} );
	}
}
