package com.garrarix.owimpl.xmlconnector.process.netlist;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalMemberAccessor;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

/**
 *
 * <p/>GWTable is a generic business object to handle a table of data
 * It declares all fields of GWOut as properties, of type "string". In this
 * manner, the outgoing data of a GWOut, dynamically determined by the
 * application/user, can be handled by the properties of GWTable.</p>
 *
 */
public class GWTable extends BusinessObject {

    /**
     * Mutable on purpose: setMetadata replaces it, and the constructor and retrieveMetadata read
     * it at call time, so objects built before setMetadata carry the earlier tag.
     */
    public static String _TAG_NAME = "GWTable";

    static {
        BusinessObject.putBusinessObjectInfo(
            GWTable.class,
            new String[]{ _TAG_NAME, _TAG_NAME, "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable" },
            new Class[0]);
    }

	public static void initializeClass() {
	}
	private IBusinessObjectMetadata ibo = null;

    private static String[] FieldNames = null;
    private static int[]    m_FieldNames = null;

    /**
     * Rebuilds the static layout shared by every GWTable, so it must run before retrieveMetadata
     * or the constructor. Both size their arrays from s_memberCount.
     */
    public static void setMetadata(Object[] props) throws Exception {
        try {
            for (int i = 0; i < props.length; i++) {
                if (props[i] instanceof String) {
                    // The tag is always taken from props[0], whichever element is the String.
                    _TAG_NAME = props[0].toString();
                    GWOldRecord.TAG_GWTable = _TAG_NAME;
                    GWNewRecord.TAG_GWTable = _TAG_NAME;
                    // Registers the GWTable element of both record types under the current tag so
                    // they can find it by name.
                    GWOldRecord.s_elementsByTagName.put(GWOldRecord.TAG_GWTable, new int[]{GWOldRecord.m_GWTable, GWOldRecord.v_GWTable, GWOldRecord.c_GWTable});
                    GWNewRecord.s_elementsByTagName.put(GWNewRecord.TAG_GWTable, new int[]{GWNewRecord.m_GWTable, GWNewRecord.v_GWTable, GWNewRecord.c_GWTable});
                }
                if (props[i] instanceof BusinessObject) {
                    if (props[i] instanceof GWSelectionCriteria) {
                        GWSelectionCriteria gwselectioncriteria = (GWSelectionCriteria) props[i];
                        GWOut gwout = gwselectioncriteria.getGWOut();
                        // One string member per GWOut field, with index f at position f and the
                        // field name as its tag. For fields {"A","B"}: s_memberCount is 2 and "A"
                        // maps to {0,-1,-1}. Each call replaces the previous table.
                        s_memberCount = gwout.sizeFieldName();
                        s_elementsByTagName = new Hashtable(s_memberCount);
                        FieldNames = new String[s_memberCount];
                        m_FieldNames = new int[s_memberCount];
                        for (int f = 0; f < gwout.sizeFieldName(); f++) {
                            String member = gwout.getFieldNameAt(f);
                            FieldNames[f] = member;
                            m_FieldNames[f] = f;
                            s_elementsByTagName.put(member, new int[]{f, -1, -1});
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Rethrown unchanged; the caller sees the original exception type.
            throw e;
        }
    }

	/**
	 * Index 0 in methodSequence for getFieldName, and also the member index getFieldName reads.
	 */
	private static final int m_FieldName = 0;

	private static int s_memberCount = 0;
	private static final int s_vectorCount = 0;

	private static Dictionary s_elementsByTagName = null;

	private static final Class[] s_classElements = {};

	private static IBusinessObjectMetadata s_metadata = null;

	/**
	 * Retrieve the meta-data information for this business object type
	 * @return IBusinessObjectMetadata
	 */
	public static IBusinessObjectMetadata retrieveMetadata() {

		// Create the method meta-data sequence
		IMethodMetadata methodSequence[] = new IMethodMetadata[1];

		/**********************************************************************
		 * ACCESSOR METHOD META-DATA FOR THE MEMBER VARIABLES
		 **********************************************************************/

		// Create the member meta-data sequence
		IMemberMetadata memberSequence[] = new IMemberMetadata[s_memberCount];

		// Obtain a meta-data factory instance
		IMetadataFactory metadataFactory = BusinessObject.getMetadataFactory();

		// Create the meta-data for the accessor methods
		// of the __FieldName member
		{
			// Name of the getter method
			String metaName = null;

			// Create the parameter meta-data sequence
			IParameterMetadata parameterSequence[] = new IParameterMetadata[0];

			// Create the return meta-data
			IParameterMetadata returnMetaData = null;
			{

				// Create the primal object meta-data
				IPrimalObjectMetadata primalMetaData
				= metadataFactory.createPrimalObjectMetadata(
					"java.lang.String", "string", null);

				// Create the parameter meta-data for the output value
				returnMetaData
				= metadataFactory.createParameterMetadata(
					IParameterMetadata.SCOPE_OUT, "FieldName",
					primalMetaData, null);

			}

			// Create the accessor method meta-data for the getter
			metaName = "get" + "FieldName";
			// This is the only entry; the array was sized 1 for it.
			methodSequence[m_FieldName] = metadataFactory.createMethodMetadata(
									metaName, parameterSequence, returnMetaData,
									BusinessObject.createBoMethodAdapter(GWTable.class, 18, new int[]{0, 7}, null, null),
									null);
		}

        // One accessor per field name, built from the arrays setMetadata filled. With no earlier
        // setMetadata the count is 0 and no members are declared.
        for (int i = 0; i < s_memberCount; i++) {
            String name = FieldNames[i];
            // Make sure the primalmetadata for the fieldname is of type string
            IPrimalObjectMetadata pmd = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            IPrimalMemberAccessor pma = BusinessObject.createPrimalMemberAccessor(GWTable.class,
                    pmd, 7, s_vectorCount, 1, m_FieldNames[i], -1, FieldNames[i]);  // set tagindex = -1 , fieldname as tag
            memberSequence[i] = metadataFactory.createPrimalMemberMetadata(name, pmd, s_vectorCount, 1, pma, null, false, false);
        }


		// Create the final business object meta-data
		s_metadata
		= metadataFactory.createBusinessObjectMetadata(
			"com.garrarix.owimpl.xmlconnector.process.netlist.GWTable",
			GWTable._TAG_NAME,
			methodSequence, memberSequence, null, false);

		// Rebuilt on every call, so it reflects the field names set most recently.
		return s_metadata;

	}

	public GWTable() {
		// Uses the static layout current at construction time.
		super (_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false );
	}

	/**
	 * Reads member index 0, which setMetadata assigns to the first GWOut field.
	 */
	public String getFieldName() {
		return getMemberElementPrimal( m_FieldName, 7 ).getString();
	}

}
