/*
 * Holds an error record of three strings (field, code and mesg) as a business object whose values
 * live in the base class's member slots, not in Java fields. Each has/get/set trio reaches its
 * slot by a fixed index (0, 1 or 2). The same indices reappear in the tag-name table filled by the
 * static block and in the metadata built by retrieveMetadata, so all three places must stay in
 * step. The static block registers the class through putBusinessObjectInfo when the class is
 * initialized, and retrieveMetadata builds its descriptors once and caches them.
 */
package com.garrarix.owimpl.xmlconnector.process.netlist;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

public class GWNetListErrorDoc extends BusinessObject
{
	public static final String _TAG_NAME = "GWNetListErrorDoc";
	/**
	 * These tag names are repeated as literals in the setters, the static block and the metadata,
	 * so renaming one means changing every copy.
	 */
	private static final String TAG_field = "field";
	private static final String TAG_code = "code";
	private static final String TAG_mesg = "mesg";
	/**
	 * Slot indices used by the accessors, the tag-name table and the metadata adapters.
	 */
	private static final int m_field = 0;
	private static final int m_code = 1;
	private static final int m_mesg = 2;
	/**
	 * The constructor passes these counts as the literals 3 and 0, so a change here must be made
	 * there too.
	 */
	private static final int s_memberCount = 3;
	private static final int s_vectorCount = 0;
	/**
	 * Maps each tag name to an int array whose first entry is the slot index; the static block
	 * fills it.
	 */
	private static final Dictionary s_elementsByTagName;
	/**
	 * Handed to the base constructor and set to an empty array in the static block.
	 */
	private static final Class[] s_classElements;

	public GWNetListErrorDoc()
	{
		super("GWNetListErrorDoc", 3, 0, s_classElements, s_elementsByTagName, false);
	}

	
	public boolean hasField()
	{
		// Asks the base class about slot 0; the hasField metadata adapter carries the same index
		// {0}.
		return hasMethod( 0 );
	}
	
	public String getField()
	{
		// Reads slot 0 with the same second argument, 7, that every getter and metadata entry in
		// this class uses.
		return getMemberElementPrimal( 0, 7 ).getString();
	}
	
	public void setField( String i_newValue )
	{
		// The tag name passed here matches TAG_field and the key of slot 0 in s_elementsByTagName.
		setMemberBusinessElementPrimal( 0, PrimalVal.getInstance( i_newValue ), "field" );
	}
	
	public boolean hasCode()
	{
		return hasMethod( 1 );
	}
	
	public String getCode()
	{
		return getMemberElementPrimal( 1, 7 ).getString();
	}
	
	public void setCode( String i_newValue )
	{
		setMemberBusinessElementPrimal( 1, PrimalVal.getInstance( i_newValue ), "code" );
	}
	
	public boolean hasmesg()
	{
		return hasMethod( 2 );
	}
	
	public String getmesg()
	{
		return getMemberElementPrimal( 2, 7 ).getString();
	}
	
	public void setmesg( String i_newValue )
	{
		setMemberBusinessElementPrimal( 2, PrimalVal.getInstance( i_newValue ), "mesg" );
	}
	
	/**
	 * Null until the first call to retrieveMetadata, which stores the built descriptor here for
	 * later calls.
	 */
	private static IBusinessObjectMetadata s_metadata;
	
	public static IBusinessObjectMetadata retrieveMetadata()
	{
		if ( s_metadata == null )
		{
			// Nine entries hold get, has and set for each of the three members, in that order per
			// member.
			IMethodMetadata aIMethodMetadata[] = new IMethodMetadata[9];
			IMemberMetadata aIMemberMetadata[] = new IMemberMetadata[3];
			IMetadataFactory iMetadataFactory = getMetadataFactory();
			IPrimalObjectMetadata booleanType = null;
			IPrimalObjectMetadata stringType = null;
			IParameterMetadata[] getFieldParams = new IParameterMetadata[0];
			stringType = iMetadataFactory.createPrimalObjectMetadata( "java.lang.String", "string", null );
			IParameterMetadata getFieldResult = iMetadataFactory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "field", stringType, null );
			// The adapter's {0, 7} mirrors getMemberElementPrimal(0, 7) in getField.
			aIMethodMetadata[0] = iMetadataFactory.createMethodMetadata( "getField", getFieldParams, getFieldResult, createBoMethodAdapter( GWNetListErrorDoc.class, 18, new int[] {
				0, 7
			}, null, null ), null );
			IParameterMetadata[] hasFieldParams = new IParameterMetadata[0];
			booleanType = iMetadataFactory.createPrimalObjectMetadata( "boolean", "boolean", null );
			aIMethodMetadata[1] = iMetadataFactory.createMethodMetadata( "hasField", hasFieldParams, iMetadataFactory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "hasField", booleanType, null ), createBoMethodAdapter( GWNetListErrorDoc.class, 19, new int[] {
				0
			}, null, null ), null );
			IParameterMetadata setFieldParams[] = new IParameterMetadata[1];
			stringType = iMetadataFactory.createPrimalObjectMetadata( "java.lang.String", "string", null );
			setFieldParams[0] = iMetadataFactory.createParameterMetadata( IParameterMetadata.SCOPE_IN, "field", stringType, null );
			// Setter adapters also carry the parameter name, here "field", matching the name given
			// to setFieldParams[0].
			aIMethodMetadata[2] = iMetadataFactory.createMethodMetadata( "setField", setFieldParams, null, createBoMethodAdapter( GWNetListErrorDoc.class, 22, new int[] {
				0, 7
			}, new String[] {
				"field"
			}, null ), null );
			IParameterMetadata getCodeParams[] = new IParameterMetadata[0];
			stringType = iMetadataFactory.createPrimalObjectMetadata( "java.lang.String", "string", null );
			aIMethodMetadata[3] = iMetadataFactory.createMethodMetadata( "getCode", getCodeParams, iMetadataFactory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "code", stringType, null ), createBoMethodAdapter( GWNetListErrorDoc.class, 18, new int[] {
				1, 7
			}, null, null ), null );
			IParameterMetadata hasCodeParams[] = new IParameterMetadata[0];
			booleanType = iMetadataFactory.createPrimalObjectMetadata( "boolean", "boolean", null );
			aIMethodMetadata[4] = iMetadataFactory.createMethodMetadata( "hasCode", hasCodeParams, iMetadataFactory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "hasCode", booleanType, null ), createBoMethodAdapter( GWNetListErrorDoc.class, 19, new int[] {
				1
			}, null, null ), null );
			IParameterMetadata setCodeParams[] = new IParameterMetadata[1];
			stringType = iMetadataFactory.createPrimalObjectMetadata( "java.lang.String", "string", null );
			setCodeParams[0] = iMetadataFactory.createParameterMetadata( IParameterMetadata.SCOPE_IN, "code", stringType, null );
			aIMethodMetadata[5] = iMetadataFactory.createMethodMetadata( "setCode", setCodeParams, null, createBoMethodAdapter( GWNetListErrorDoc.class, 22, new int[] {
				1, 7
			}, new String[] {
				"code"
			}, null ), null );
			IParameterMetadata getmesgParams[] = new IParameterMetadata[0];
			stringType = iMetadataFactory.createPrimalObjectMetadata( "java.lang.String", "string", null );
			aIMethodMetadata[6] = iMetadataFactory.createMethodMetadata( "getmesg", getmesgParams, iMetadataFactory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "mesg", stringType, null ), createBoMethodAdapter( GWNetListErrorDoc.class, 18, new int[] {
				2, 7
			}, null, null ), null );
			IParameterMetadata hasmesgParams[] = new IParameterMetadata[0];
			booleanType = iMetadataFactory.createPrimalObjectMetadata( "boolean", "boolean", null );
			aIMethodMetadata[7] = iMetadataFactory.createMethodMetadata( "hasmesg", hasmesgParams, iMetadataFactory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "hasmesg", booleanType, null ), createBoMethodAdapter( GWNetListErrorDoc.class, 19, new int[] {
				2
			}, null, null ), null );
			IParameterMetadata setmesgParams[] = new IParameterMetadata[1];
			stringType = iMetadataFactory.createPrimalObjectMetadata( "java.lang.String", "string", null );
			setmesgParams[0] = iMetadataFactory.createParameterMetadata( IParameterMetadata.SCOPE_IN, "mesg", stringType, null );
			aIMethodMetadata[8] = iMetadataFactory.createMethodMetadata( "setmesg", setmesgParams, null, createBoMethodAdapter( GWNetListErrorDoc.class, 22, new int[] {
				2, 7
			}, new String[] {
				"mesg"
			}, null ), null );
			stringType = iMetadataFactory.createPrimalObjectMetadata( "java.lang.String", "string", null );
			// The accessor gets slot 0 and tag "field", which must agree with m_field and
			// TAG_field.
			aIMemberMetadata[0] = iMetadataFactory.createPrimalMemberMetadata( "field", stringType, 0, 1, createPrimalMemberAccessor( GWNetListErrorDoc.class, stringType, 7, 0, 1, 0, -1, "field" ), null, false, false );
			stringType = iMetadataFactory.createPrimalObjectMetadata( "java.lang.String", "string", null );
			aIMemberMetadata[1] = iMetadataFactory.createPrimalMemberMetadata( "code", stringType, 0, 1, createPrimalMemberAccessor( GWNetListErrorDoc.class, stringType, 7, 0, 1, 1, -1, "code" ), null, false, false );
			stringType = iMetadataFactory.createPrimalObjectMetadata( "java.lang.String", "string", null );
			aIMemberMetadata[2] = iMetadataFactory.createPrimalMemberMetadata( "mesg", stringType, 0, 1, createPrimalMemberAccessor( GWNetListErrorDoc.class, stringType, 7, 0, 1, 2, -1, "mesg" ), null, false, false );
			// The qualified name given here must match the one registered in the static block.
			s_metadata = iMetadataFactory.createBusinessObjectMetadata( "com.garrarix.owimpl.xmlconnector.process.netlist.GWNetListErrorDoc", "GWNetListErrorDoc", aIMethodMetadata, aIMemberMetadata, null, false );
		}
		return s_metadata;
	}

	/**
	 * Empty on purpose, because any call to a static method makes Java run the static block below
	 * first.
	 */
	public static void initializeClass()
	{
		
	}

	static
	{
		// Runs once at class initialization, registering the class before any instance is created.
		putBusinessObjectInfo( GWNetListErrorDoc.class, new String[] {
			"GWNetListErrorDoc", "GWNetListErrorDoc", "com.garrarix.owimpl.xmlconnector.process.netlist.GWNetListErrorDoc"
		}, new Class[0] );
		// Initial capacity 3, one entry per member.
		s_elementsByTagName = new Hashtable( 3 );
		s_classElements = new Class[] {};
		s_elementsByTagName.put( "field", new int[] {
			0, -1, -1
		} );
		s_elementsByTagName.put( "code", new int[] {
			1, -1, -1
		} );
		s_elementsByTagName.put( "mesg", new int[] {
			2, -1, -1
		} );
		// Ensures retrieveMetadata builds the metadata on its first call.
		s_metadata = null;
	}
	
}
