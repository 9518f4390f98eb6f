/*
 * Defines a business object with the tag cursor that holds one int member, Node, and describes it
 * through metadata. The static initializer registers the class and maps the Node tag to member
 * index m_Node. The constructor passes these tables and the member and vector counts to
 * BusinessObject. retrieveMetadata builds metadata for the getNode, hasNode and setNode accessors
 * and the Node member on its first call, then caches it in s_metadata.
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

public class GWCursor extends BusinessObject
{
	public static final String _TAG_NAME = "cursor";
	
	
	private static final String TAG_Node = "Node";
	
	public GWCursor()
	{
		super( _TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false );
	}
	
	//
	// Member: Node
	//
	
	public int getNode()
	{
		// Reads member slot m_Node through the base class and converts it to an int.
		return getMemberElementPrimal ( m_Node, 3 ).getInt ();
	}

	public boolean hasNode()
	{
		return hasMethod ( m_Node );
	}

	public void setNode( int value )
	{
		// Wraps the int in a PrimalVal and stores it in slot m_Node under the Node tag.
		setMemberBusinessElementPrimal ( m_Node, BusinessObject.PrimalVal.getInstance ( value ), TAG_Node );
	}
	
	
	//
	// Metadata
	//
	
	public static IBusinessObjectMetadata retrieveMetadata()
	{
		// Metadata is built only on the first call; later calls return the cached object.
		if ( s_metadata == null )
		{
			
			// Three entries, one for each accessor, filled at indexes 0 to 2 below.
			IMethodMetadata[] mtd_methodList			= new IMethodMetadata[3];
			// Sized to s_memberCount and indexed by m_Node, so adding a member means changing both
			// the count and this array.
			IMemberMetadata[] mtd_memberList			= new IMemberMetadata[1];
			IMetadataFactory metadataFactory   	= BusinessObject.getMetadataFactory ();
			
			IParameterMetadata[] mtd_listOfParameters	= null;
			IParameterMetadata mtd_retParameter			= null;
			
			IPrimalObjectMetadata mtd_returnType		= null;
			IPrimalObjectMetadata mtd_memberType		= null;
			
			
			// Method Metadata: getNode
			// Return Member Metadata: Node
			
			mtd_listOfParameters = new IParameterMetadata[0];
			mtd_returnType = metadataFactory.createPrimalObjectMetadata ( "int", "i4", null );
			// The getter's return is an out parameter named after the Node tag, with the int type
			// given the schema name i4.
			mtd_retParameter = metadataFactory.createParameterMetadata ( IParameterMetadata.SCOPE_OUT, TAG_Node, mtd_returnType, null );
			
			mtd_methodList[0] = metadataFactory.createMethodMetadata ( "getNode", mtd_listOfParameters, mtd_retParameter, createBoMethodAdapter ( GWCursor.class, 18, new int[] { 0, 3 }, null, null ), null );
			
			
			// Method Metadata: hasNode
			// Return Member Metadata: Node
			
			mtd_listOfParameters = new IParameterMetadata[0];
			mtd_returnType = metadataFactory.createPrimalObjectMetadata ( "boolean", "boolean", null );
			mtd_retParameter = metadataFactory.createParameterMetadata ( IParameterMetadata.SCOPE_OUT, "hasNode", mtd_returnType, null );
			
			mtd_methodList[1] = metadataFactory.createMethodMetadata ( "hasNode", mtd_listOfParameters, mtd_retParameter, createBoMethodAdapter ( GWCursor.class, 19, new int[] { 0 }, null, null ), null );
			
			
			// Method Metadata: setNode
			// Return Member Metadata: Node
			
			mtd_listOfParameters = new IParameterMetadata[1];
			mtd_returnType = metadataFactory.createPrimalObjectMetadata ( "int", "i4", null );
			mtd_listOfParameters[0] = metadataFactory.createParameterMetadata ( IParameterMetadata.SCOPE_IN, TAG_Node, mtd_returnType, null );
			
			// setNode has one in parameter and a null return parameter because it returns nothing.
			mtd_methodList[2] = metadataFactory.createMethodMetadata ( "setNode", mtd_listOfParameters, null, createBoMethodAdapter ( GWCursor.class, 22, new int[] { 0, 3 }, new String[] { "Node" }, null ), null );
			
			
			// Member Metadata: Node
			
			mtd_memberType = metadataFactory.createPrimalObjectMetadata ( "int", "i4", null );
			mtd_memberList[m_Node] = metadataFactory.createPrimalMemberMetadata ( TAG_Node, mtd_memberType, m_Node, s_memberCount, createPrimalMemberAccessor ( GWCursor.class, mtd_memberType, 3, 0, 1, 0, -1, TAG_Node ), null, false, false );
			
			
			// The class name constant and the cursor tag identify this object in its metadata.
			s_metadata = metadataFactory.createBusinessObjectMetadata ( ___b3_owimpl_xmlconnector_process_netlist_GWCursor_NAME, _TAG_NAME, mtd_methodList, mtd_memberList, null, false );
		}
		
		return s_metadata;
	}
	

	private static IBusinessObjectMetadata s_metadata = null;
	private static final String ___b3_owimpl_xmlconnector_process_netlist_GWCursor_NAME = "com.garrarix.owimpl.xmlconnector.process.netlist.GWCursor";
	
	private static final Class[] s_classElements;
	private static final Dictionary s_elementsByTagName;
	
	/**
	 * Index of the Node member in the member arrays and the tag table.
	 */
	private static final int m_Node = 0;
	
	// Number of Members
	private static final int s_memberCount = 1;
	// Number of Vectors
	private static final int s_vectorCount = 0;

	static
	{

		// Runs when the class is initialized, before any constructor, registering the cursor tag
		// and class name with the base class.
		putBusinessObjectInfo ( GWCursor.class , new String[] { _TAG_NAME, _TAG_NAME, ___b3_owimpl_xmlconnector_process_netlist_GWCursor_NAME }, new Class[] {} );
		
		
		s_elementsByTagName	= new Hashtable ( 1 );
		
		s_classElements = new Class[] {};
		
		
		
		// Lets the Node tag be looked up to member index m_Node.
		s_elementsByTagName.put ( TAG_Node, new int[] { m_Node, -1, -1 } );
		
	}


	/**
	 * Calling this empty static method forces the class to load and its static initializer to run.
	 */
	public static void initializeClass(){}
	
}
