/*
 * Models a "RecordSet" element as a business object whose one repeating member holds GWRecord
 * children under the "tuple" tag. The static initializer registers the class with BusinessObject
 * and builds the tag map and class table that the constructor hands to the superclass. Each list
 * accessor forwards to a BusinessObject helper, passing fixed member, vector and code indices that
 * are all zero. retrieveMetadata builds, on first call, a description of eight accessor methods
 * and the one member, then reuses it.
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

/**
 * Instances hold an ordered list of GWRecord values; all storage and index checks live in
 * BusinessObject.
 */
public class GWRecordSet extends BusinessObject {

	/**
	 * Matches the element name given to the superclass constructor and to the metadata built in
	 * retrieveMetadata.
	 */
	public final static String _TAG_NAME = "RecordSet";
	
    //Member and vector counts.
    private static final int s_memberCount = 1;
	/**
	 * Both counts go to the superclass constructor, which sizes its member and vector storage from
	 * them.
	 */
	private static final int s_vectorCount = 1;

	//Vector names.
	private static final String TAG_GWRecord = "tuple";

	//Vector indices.
	private static final int m_GWRecord = 0;

	//Vector index variables.
	private static final int v_GWRecord = 0;

	//Code indices.
	private static final int c_GWRecord = 0;

	//Static component metadata.
	private static final Dictionary s_elementsByTagName;
	/**
	 * Indexed by code index, so the only slot (c_GWRecord, 0) holds GWRecord.class.
	 */
	private static final Class[] s_classElements;
	/**
	 * Left non-final because it starts as null and is filled lazily by retrieveMetadata.
	 */
	private static IBusinessObjectMetadata s_metadata;
	
	/**
	 * This static initializer initializes the class for execution.
	 */
	static
	{
		//Put custom mapping classes.
		GWRecord.initializeClass();
		// GWRecord is initialized first so its own registration has run before this class names it
		// as a child type.
		BusinessObject.putBusinessObjectInfo(GWRecordSet.class, new String[]{"RecordSet", "RecordSet", "com.garrarix.owimpl.xmlconnector.process.netlist.GWRecordSet"}, new Class[]{GWRecord.class});

		//Map all elements.
		s_elementsByTagName = new Hashtable(1);
		s_classElements = new Class[1];
		// The literal "tuple" equals TAG_GWRecord; the int triple carries the member index and
		// code index, both 0, after a leading 0.
		s_elementsByTagName.put("tuple", new int[]{0, m_GWRecord, c_GWRecord});
		// Must agree with the code index stored in the tag map, or the lookup for "tuple" would
		// resolve to the wrong class.
		s_classElements[c_GWRecord] = GWRecord.class;
		// Cleared here so the first retrieveMetadata call builds the metadata.
		s_metadata = null;
	}

	/**
	 * Places the record at position a_i and shifts later entries; an out-of-range a_i raises
	 * IndexOutOfBoundsException.
	 */
	public void insertGWRecordAt(GWRecord a_GWRecord, int a_i) throws IndexOutOfBoundsException {
		insertMemberBusinessElementAt(m_GWRecord, a_GWRecord, c_GWRecord, a_i);
	}

	public GWRecordSet() {
		// The tag map and class table passed here must already be filled, which the static
		// initializer guarantees before any instance exists.
		super("RecordSet", s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
	}

	/**
	 * Casts the stored element to GWRecord; the class table only lists GWRecord for this vector.
	 */
	public GWRecord getGWRecordAt(int a_i) throws IndexOutOfBoundsException {
		return(GWRecord) vectorElementsAt(v_GWRecord, a_i);
	}

	public int sizeGWRecord() {
		return sizeVectorElements(v_GWRecord);
	}

	public void setGWRecordAt(GWRecord a_GWRecord, int a_i) throws IndexOutOfBoundsException {
		setMemberBusinessElementAt(m_GWRecord, a_GWRecord, c_GWRecord, a_i);
	}

	public void removeAllGWRecord() {
		removeAllMemberBusinessElement(m_GWRecord, v_GWRecord);
	}

	/**
	 * Returns the superclass result, true or false, and names the vector field by string, as
	 * removeGWRecordAt does.
	 */
	public boolean removeGWRecord(GWRecord a_GWRecord) throws IndexOutOfBoundsException {
		return removeMemberBusinessElement(m_GWRecord, a_GWRecord, v_GWRecord, "v_GWRecord");
	}

	public static IBusinessObjectMetadata retrieveMetadata() {
		// Once built, the instance is cached, so every later call returns the same object.
		if(s_metadata == null) {
			// Holds eight entries, one for each list accessor, filled at indices 0 through 7
			// below.
			IMethodMetadata[] methods = new IMethodMetadata[8];
			IMemberMetadata[] members = new IMemberMetadata[1];
			IMetadataFactory metadataFactory = BusinessObject.getMetadataFactory();
			IPrimalObjectMetadata primalType = null;
			IParameterMetadata retValue = null;
			IParameterMetadata[] parameters;

			//Size method.
			parameters = new IParameterMetadata[0];
			// The count is described as an unsigned two-byte integer, so values above 65535 fall
			// outside the declared type.
			primalType = metadataFactory.createPrimalObjectMetadata("int", "ui2", new String[]{"Unsigned, 2 byte integer"});
			retValue = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", primalType, null);
			// Each createBoMethodAdapter call pairs a fixed integer with the member, vector and
			// code indices the matching Java method uses.
			methods[0] = metadataFactory.createMethodMetadata("sizeGWRecord", parameters, retValue, createBoMethodAdapter(GWRecordSet.class, 15, new int[]{m_GWRecord}, null, null), null);

			//Get method.
			parameters = new IParameterMetadata[1];
			primalType = metadataFactory.createPrimalObjectMetadata("int", "ui2", new String[]{"Unsigned, 2 byte integer"});
			parameters[0] = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalType, new String[]{"Array index"});
			// The return type is given as a class name string, not a primal type, because the
			// result is a GWRecord.
			retValue = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "tuple", "com.garrarix.owimpl.xmlconnector.process.netlist.GWRecord", null);
			methods[1] = metadataFactory.createMethodMetadata("getGWRecordAt", parameters, retValue, createBoMethodAdapter(GWRecordSet.class, 0, new int[]{m_GWRecord, v_GWRecord}, null, GWRecord.class), null);

			//Add method.
			parameters = new IParameterMetadata[1];
			parameters[0] = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "tuple", "com.garrarix.owimpl.xmlconnector.process.netlist.GWRecord", null);
			// The add entry takes only the record parameter and declares no return value, matching
			// addGWRecord.
			methods[2] = metadataFactory.createMethodMetadata("addGWRecord", parameters, null, createBoMethodAdapter(GWRecordSet.class, 3, new int[]{m_GWRecord, v_GWRecord, c_GWRecord}, null, GWRecord.class), null);

			//Set method.
			parameters = new IParameterMetadata[2];
			parameters[0] = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "tuple", "com.garrarix.owimpl.xmlconnector.process.netlist.GWRecord", null);
			primalType = metadataFactory.createPrimalObjectMetadata("int", "ui2", new String[]{"Unsigned, 2 byte integer"});
			parameters[1] = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalType, new String[]{"Array index"});
			methods[3] = metadataFactory.createMethodMetadata("setGWRecordAt", parameters, null, createBoMethodAdapter(GWRecordSet.class, 6, new int[]{m_GWRecord, v_GWRecord, c_GWRecord}, null, GWRecord.class), null);

			//Insert method.
			parameters = new IParameterMetadata[2];
			parameters[0] = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "tuple", "com.garrarix.owimpl.xmlconnector.process.netlist.GWRecord", null);
			primalType = metadataFactory.createPrimalObjectMetadata("int", "ui2", new String[]{"Unsigned, 2 byte integer"});
			parameters[1] = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalType, new String[]{"Array index"});
			methods[4] = metadataFactory.createMethodMetadata("insertGWRecordAt", parameters, null, createBoMethodAdapter(GWRecordSet.class, 9, new int[]{m_GWRecord, v_GWRecord, c_GWRecord}, null, GWRecord.class), null);

			//RemoveAll method.
			parameters = new IParameterMetadata[0];
			methods[5] = metadataFactory.createMethodMetadata("removeAllGWRecord", parameters, null, createBoMethodAdapter(GWRecordSet.class, 12, new int[]{m_GWRecord, v_GWRecord}, null, null), null);

			//Remove at method.
			parameters = new IParameterMetadata[1];
			primalType = metadataFactory.createPrimalObjectMetadata("int", "ui2", new String[]{"Unsigned, 2 byte integer"});
			parameters[0] = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalType, new String[]{"Array index"});
			// Passes "v_GWRecord" just as removeGWRecordAt passes it to
			// removeMemberBusinessElementAt.
			methods[6] = metadataFactory.createMethodMetadata("removeGWRecordAt", parameters, null, createBoMethodAdapter(GWRecordSet.class, 13, new int[]{m_GWRecord, v_GWRecord}, new String[]{"v_GWRecord"}, null), null);

			//Remove method.
			parameters = new IParameterMetadata[1];
			parameters[0] = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "tuple", "com.garrarix.owimpl.xmlconnector.process.netlist.GWRecord", null);
			primalType = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
			retValue = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "removed", primalType, null);
			methods[7] = metadataFactory.createMethodMetadata("removeGWRecord", parameters, retValue, createBoMethodAdapter(GWRecordSet.class, 14, new int[]{m_GWRecord, v_GWRecord}, new String[]{"v_GWRecord"}, null), null);

			//Members.
			members[m_GWRecord] = metadataFactory.createMemberMetadata("tuple", "com.garrarix.owimpl.xmlconnector.process.netlist.GWRecord", 0, -1, createBoMemberAccessor(GWRecordSet.class, "com.garrarix.owimpl.xmlconnector.process.netlist.GWRecord", m_GWRecord, -1, v_GWRecord, c_GWRecord, false), null, false);
			// Uses the same element name as _TAG_NAME and bundles the eight methods with the one
			// member.
			s_metadata = metadataFactory.createBusinessObjectMetadata("com.garrarix.owimpl.xmlconnector.process.netlist.GWRecordSet", "RecordSet", methods, members, null, false);
		}
		return s_metadata;
	}

	/**
	 * Removes the entry at a_i; an index outside the list raises IndexOutOfBoundsException.
	 */
	public void removeGWRecordAt(int a_i) throws IndexOutOfBoundsException {
		removeMemberBusinessElementAt(m_GWRecord, v_GWRecord, a_i, "v_GWRecord");
	}

	/**
	 * Appends at the end; unlike insert and set, no code index is passed.
	 */
	public void addGWRecord(GWRecord a_GWRecord) {
		addMemberBusinessElement(m_GWRecord, a_GWRecord, v_GWRecord);
	}

	/**
	 * Calling this method triggers the static initialization of the class.
	 */
	public static void initializeClass() {}

}
