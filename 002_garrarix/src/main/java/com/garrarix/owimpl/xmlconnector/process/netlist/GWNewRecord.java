/*
 * Models the "new" element as a business object whose only content is an ordered list of GWTable
 * children. The static block registers the class with BusinessObject and fills shared lookup
 * tables, which the constructor hands to the superclass for every instance. Each list method
 * forwards to a superclass member or vector operation using fixed slot indices. retrieveMetadata
 * builds a description of eight list methods and the single member on its first call, then reuses
 * it.
 */
package com.garrarix.owimpl.xmlconnector.process.netlist;

// ----------------------------------------------------------------------------
/**
 * Class GWNewRecord.java
 * Container class for GWTable elements,
 * bound to the "new" tag.
 * Holds a vector of GWTable.
 */
public class GWNewRecord extends com.garrarix.b3.boi1.BusinessObject {

	// ------------------------------------------------------------------------
	// Tag Constants
	public static final String _TAG_NAME = "new";

	// ------------------------------------------------------------------------
	// Variable Declarations
	protected static String TAG_GWTable;
	/**
	 * Slot index passed as the first argument of the member calls below; it is set to 0 in the
	 * static block because GWTable is the only child type.
	 */
	protected static int m_GWTable;
	/**
	 * Slot index naming the vector that holds GWTable children; every list method, including
	 * sizeGWTable and getGWTableAt, passes it.
	 */
	protected static int v_GWTable;
	/**
	 * Position of GWTable.class in s_classElements; it must stay 0 to fit that one-element array.
	 */
	protected static int c_GWTable;
	/**
	 * Passed to the superclass constructor; it matches the single member slot used here.
	 */
	private static final int s_memberCount = 1;
	/**
	 * Passed to the superclass constructor; it matches the single vector slot used here.
	 */
	private static final int s_vectorCount = 1;
	/**
	 * Maps a child tag name to its three slot indices, so a tag such as GWTable._TAG_NAME resolves
	 * to {0, 0, 0}.
	 */
	protected static java.util.Dictionary s_elementsByTagName;
	/**
	 * Child classes indexed by c_GWTable, shared by every instance through the constructor.
	 */
	private static final Class[] s_classElements;
	/**
	 * Null until retrieveMetadata first builds it.
	 */
	private static com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata s_metadata;

	//-------------------------------------------------------------------------
	// Static Initialization Block
	// This block will execute when this class is loaded into memory
	static
	{
		// Holds the tag name twice, followed by the fully qualified class name, for registration
		// with BusinessObject.
		String[] att = {"new", "new", "com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord"};
		Class[] cla = {GWTable.class};
		// Calling a static method of GWTable forces its class initialization, so its static block
		// has run before this class registers it as a child type.
		GWTable.initializeClass();
		// Registers this class's tag data and child classes with the shared BusinessObject
		// registry.
		com.garrarix.b3.boi1.BusinessObject.putBusinessObjectInfo(GWNewRecord.class, att, cla);
		TAG_GWTable = GWTable._TAG_NAME;
		m_GWTable = 0;
		v_GWTable = 0;
		c_GWTable = 0;
		// Capacity 1 because exactly one tag is stored.
		s_elementsByTagName = new java.util.Hashtable(1);
		s_classElements = new Class[1];
		s_classElements[c_GWTable] = GWTable.class;
		// The stored array keeps the slot order of the superclass calls: member index, vector
		// index, class index.
		s_elementsByTagName.put(TAG_GWTable, new int[] { m_GWTable, v_GWTable, c_GWTable });
		s_metadata = null;
	}

	/**
	 * Empty body; a call from another class only serves to trigger this class's static block, as
	 * the GWTable call in that block does for GWTable.
	 */
	public static void initializeClass() { }

	// ------------------------------------------------------------------------
	// Constructor
	public GWNewRecord() {
		// Every instance shares the static tables filled in the static block, so those tables must
		// be built before any instance exists.
		super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
	}

	// ------------------------------------------------------------------------
	// Vector Methods
	// GWTable
	public void addGWTable( GWTable o ) {
		// Appends to the vector slot and records the child under the member slot, so both indices
		// must agree with s_elementsByTagName.
		this.addMemberBusinessElement( m_GWTable, o, v_GWTable);
	}
	public void removeAllGWTable() {
		this.removeAllMemberBusinessElement( m_GWTable, v_GWTable );
	}
	public int sizeGWTable() {
		// Reads only the vector slot, so it reflects every add, insert and remove made through
		// these methods.
		return this.sizeVectorElements( v_GWTable );
	}
	public GWTable getGWTableAt( int i) throws IndexOutOfBoundsException {
		// The cast holds because only GWTable values enter this vector through these methods; an
		// index outside 0 to size minus 1 throws.
		return (GWTable) this.vectorElementsAt( v_GWTable, i);
	}
	public void setGWTableAt( GWTable o, int i) throws IndexOutOfBoundsException {
		this.setMemberBusinessElementAt( m_GWTable, o, v_GWTable, i);
	}
	public void insertGWTableAt( GWTable o,  int i) throws IndexOutOfBoundsException {
		this.insertMemberBusinessElementAt( m_GWTable, o, v_GWTable, i);
	}
	public boolean removeGWTable( GWTable o ) throws IndexOutOfBoundsException {
		// Returns the superclass result, described as "removed" in the metadata; the vector's
		// field name is passed as a string alongside its index.
		return this.removeMemberBusinessElement( m_GWTable, o, v_GWTable, "v_GWTable");
	}
	public void removeGWTableAt( int i) throws IndexOutOfBoundsException {
		// Uses the same field-name string as removeGWTable, so both removal paths report the same
		// vector.
		this.removeMemberBusinessElementAt( m_GWTable, v_GWTable, i, "v_GWTable");
	}

	// ------------------------------------------------------------------------
	// Metadata Methods
	public static com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata retrieveMetadata() {
		// The metadata is built only on the first call; later calls return the cached object.
		if ( s_metadata == null ) {
			// Sized for exactly the eight method entries filled below, at indices 0 through 7.
			com.garrarix.b3.boi1.metadata.IMethodMetadata methods[] = new com.garrarix.b3.boi1.metadata.IMethodMetadata[8];
			com.garrarix.b3.boi1.metadata.IMemberMetadata members[] = new com.garrarix.b3.boi1.metadata.IMemberMetadata[1];
			com.garrarix.b3.boi1.metadata.IMetadataFactory factory = com.garrarix.b3.boi1.BusinessObject.getMetadataFactory();
			com.garrarix.b3.boi1.metadata.IParameterMetadata inparams[] = null;
			com.garrarix.b3.boi1.metadata.IParameterMetadata outparams[] = null;
			com.garrarix.b3.boi1.metadata.IParameterMetadata prevparams[] = null;
			com.garrarix.b3.boi1.metadata.IParameterMetadata postparams[] = null;
			com.garrarix.b3.boi1.metadata.IParameterMetadata retparam = null;
			com.garrarix.b3.boi1.metadata.IParameterMetadata params[] = null;
			com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata primaltype = null;
			com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata classtype = null;

			// The numeric codes passed to createBoMethodAdapter select the vector operation
			params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
			// The size result is declared as an unsigned 2-byte integer, although the Java method
			// returns int.
			primaltype = factory.createPrimalObjectMetadata( "int", "ui2", new String[] {"Unsigned, 2 byte integer"} );
			retparam = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "size", primaltype, null);
			methods[0] = factory.createMethodMetadata("sizeGWTable", params, retparam, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(GWNewRecord.class, 15, new int[] { v_GWTable }, null, null), null);
			params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
			primaltype = factory.createPrimalObjectMetadata( "int", "ui2", new String[] {"Unsigned, 2 byte integer"} );
			params[0] = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "i", primaltype, new String[] {"Array index"});
			retparam = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "GWTable", "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable", null);
			// The adapter receives the vector slot and GWTable.class, so the element it returns
			// carries the child type.
			methods[1] = factory.createMethodMetadata("getGWTableAt", params, retparam, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(GWNewRecord.class, 0, new int[] { v_GWTable, 0 }, null, GWTable.class), null);
			params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
			params[0] = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "GWTable", "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable", null);
			// Add, set and insert adapters receive the member slot, the vector slot and a trailing
			// 0, which differs from the remove adapters.
			methods[2] = factory.createMethodMetadata("addGWTable", params, null, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(GWNewRecord.class, 3, new int[] { m_GWTable, v_GWTable, 0 }, null, GWTable.class), null);
			params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[2];
			params[0] = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "GWTable", "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable", null);
			primaltype = factory.createPrimalObjectMetadata( "int", "ui2", new String[] {"Unsigned, 2 byte integer"} );
			params[1] = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "i", primaltype, new String[] {"Array index"});
			methods[3] = factory.createMethodMetadata("setGWTableAt", params, null, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(GWNewRecord.class, 6, new int[] { m_GWTable, v_GWTable, 0 }, null, GWTable.class), null);
			params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[2];
			params[0] = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "GWTable", "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable", null);
			primaltype = factory.createPrimalObjectMetadata( "int", "ui2", new String[] {"Unsigned, 2 byte integer"} );
			params[1] = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "i", primaltype, new String[] {"Array index"});
			methods[4] = factory.createMethodMetadata("insertGWTableAt", params, null, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(GWNewRecord.class, 9, new int[] { m_GWTable, v_GWTable, 0 }, null, GWTable.class), null);
			params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
			methods[5] = factory.createMethodMetadata("removeAllGWTable", params, null, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(GWNewRecord.class, 12, new int[] { m_GWTable, v_GWTable }, null, null), null);
			params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
			primaltype = factory.createPrimalObjectMetadata( "int", "ui2", new String[] {"Unsigned, 2 byte integer"} );
			params[0] = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "i", primaltype, new String[] {"Array index"});
			// Both removal adapters also carry the vector's field name, matching the string the
			// instance removal methods pass.
			methods[6] = factory.createMethodMetadata("removeGWTableAt", params, null, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(GWNewRecord.class, 13, new int[] { m_GWTable, v_GWTable }, new String[] {"v_GWTable"}, null), null);
			params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
			params[0] = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "GWTable", "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable", null);
			primaltype = factory.createPrimalObjectMetadata( "boolean", "boolean", null);
			retparam = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "removed", primaltype, null);
			methods[7] = factory.createMethodMetadata("removeGWTable", params, retparam, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(GWNewRecord.class, 14, new int[] { m_GWTable, v_GWTable }, new String[] {"v_GWTable"}, null), null);

			// The only member entry; its accessor is bound to the same member and vector slots as
			// the instance methods, so metadata access and direct calls reach the same list.
			members[0] = factory.createMemberMetadata( "GWTable", "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable", 0, -1, com.garrarix.b3.boi1.BusinessObject.createBoMemberAccessor(GWNewRecord.class, "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable", 0, -1, m_GWTable, v_GWTable, false), null, false);
			// Combines the class name, the tag constant, the eight methods and the single member
			// into the cached description.
			s_metadata = factory.createBusinessObjectMetadata("com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord", com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord._TAG_NAME, methods, members, null, false);
		}
		// Returns the same object on every call once it is built.
		return s_metadata;
	}
} // end GWNewRecord
