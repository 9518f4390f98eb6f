/*
 * Models a "Parameter" element that has three optional string children, FieldName, From and To, as
 * a business object whose values sit in base-class member slots 0, 1 and 2. Each getter, has-check
 * and setter passes its slot index to a BusinessObject helper, and each setter also passes the
 * child's tag name. A static initializer registers the class and builds a table mapping each child
 * tag to its slot; the constructor hands that table and the member count to the base class.
 * retrieveMetadata builds a reflective description of the same nine accessors and three members on
 * its first call and caches it in a static field.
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
 * Slot indexes 0 to 2 appear in four places that must agree: the accessor methods, the tag table,
 * the method adapters and the member accessors built in retrieveMetadata.
 */
public class GWParameter extends BusinessObject {

    /**
     * Maps each child tag name to an int[] whose first entry is the member slot. It is filled in
     * the static initializer, which runs before any constructor can use it.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Set to an empty array in the static initializer and passed to the base constructor together
     * with the tag table.
     */
    private static final Class[] s_classElements;
    /**
     * Used as the element name in the constructor, twice in the class registration in the static
     * initializer, and as the tag in the metadata.
     */
    public static final String _TAG_NAME = "Parameter";
    private static final String TAG_FieldName = "FieldName";
    private static final String TAG_From = "From";
    private static final String TAG_To = "To";
    private static final int m_FieldName = 0;
    private static final int m_From = 1;
    private static final int m_To = 2;
    private static final int s_memberCount = 3;
    private static final int s_vectorCount = 0;
    /**
     * Stays null until the first retrieveMetadata call fills it. Later calls return this cached
     * object.
     */
    private static IBusinessObjectMetadata s_metadata;

    public GWParameter() {
        // The 3 and 0 are the same values as s_memberCount and s_vectorCount. The two static
        // tables are already built here because the static initializer runs first.
        super(_TAG_NAME, 3, 0, s_classElements, s_elementsByTagName, false);
    }


    public boolean hasFieldName() {
        // The answer comes from the base hasMethod for slot 0. hasFrom and hasTo follow the same
        // pattern with slots 1 and 2.
        return hasMethod(0);
    }

    public String getFieldName() {
        // The code 7 is passed with every string slot in this class, including the adapters and
        // member accessors in retrieveMetadata, so all of them must use the same value.
        return getMemberElementPrimal(0, 7).getString();
    }

    public void setFieldName(String name) {
        // The string is wrapped by PrimalVal.getInstance before it is stored, and the tag
        // FieldName is passed with it. This slot and tag pair matches the table entry FieldName ->
        // {0,-1,-1}.
        setMemberBusinessElementPrimal(0, PrimalVal.getInstance(name), TAG_FieldName);
    }

    public boolean hasFrom() {
        return hasMethod(1);
    }

    public String getFrom() {
        // Reads slot 1, the From child, with the same code 7 as the other string getters.
        return getMemberElementPrimal(1, 7).getString();
    }

    public void setFrom(String name) {
        // Writes slot 1 under the tag From, matching the table entry From -> {1,-1,-1}.
        setMemberBusinessElementPrimal(1, PrimalVal.getInstance(name), TAG_From);
    }

    public boolean hasTo() {
        return hasMethod(2);
    }

    public String getTo() {
        // Reads slot 2, the To child.
        return getMemberElementPrimal(2, 7).getString();
    }

    public void setTo(String name) {
        // Writes slot 2 under the tag To, matching the table entry To -> {2,-1,-1}.
        setMemberBusinessElementPrimal(2, PrimalVal.getInstance(name), TAG_To);
    }

    public static void initializeClass() {
    }


    /**
     * The nine method descriptors are ordered get, has, set for FieldName, then for From, then for
     * To. Each descriptor's adapter repeats the slot used by the matching method above.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (s_metadata == null) {
            // Nine entries hold three accessors for each of the three members. Adding a member
            // means growing this array, the member array, the constructor count and the tag table
            // together.
            IMethodMetadata methods[] = new IMethodMetadata[9];
            // One descriptor per member, stored at the member's slot number.
            IMemberMetadata iMemberMetadata[] = new IMemberMetadata[3];
            IMetadataFactory metaFactory = getMetadataFactory();
            IPrimalObjectMetadata primalObjMField = null;
            IParameterMetadata setParams[] = null;
            IParameterMetadata returnParams = null;
            // Getters take no arguments, so their parameter array is empty.
            setParams = new IParameterMetadata[0];
            // Pairs the Java type java.lang.String with the name "string". A fresh descriptor like
            // this is created for every method and member rather than being shared.
            primalObjMField = metaFactory.createPrimalObjectMetadata("java.lang.String",
                        "string",
                        null);
                // The output parameter takes the member's name.
                returnParams = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,
                                                                   "FieldName"
                                                                   ,
                                                                   primalObjMField,
                                                                   null);
                // Adapter code 18 is used by every getter here. Its {0, 7} argument array matches
                // the getMemberElementPrimal(0, 7) call in getFieldName.
                methods[0] =
                        metaFactory.createMethodMetadata("getFieldName"
                                                         , setParams, returnParams,
                                                         createBoMethodAdapter(GWParameter.class,
                                        18, new int[] { 0, 7
                    },
                    null, null), null);
                setParams = new IParameterMetadata[0];
                // The has-checks return a boolean.
                primalObjMField = metaFactory.createPrimalObjectMetadata("boolean",
                        "boolean", null);
                returnParams =
                        metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,
                        "hasFieldName", primalObjMField, null);
                // Adapter code 19 is used by the has-checks, and their argument array holds only
                // the slot.
                methods[1] =
                        metaFactory.createMethodMetadata("hasFieldName"
                                                         , setParams, returnParams,
                                                         createBoMethodAdapter(GWParameter.class,
                                        19, new int[] { 0 }, null,
                                        null), null);
                // A new one-element array is allocated here, so writing setParams[0] next cannot
                // touch an array already handed to an earlier descriptor.
                setParams = new IParameterMetadata[1];
                primalObjMField = metaFactory.createPrimalObjectMetadata("java.lang.String",
                        "string",
                        null);
                // The setter's single input parameter, named after the member.
                setParams[0] =
                        metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
                        "FieldName"
                        , primalObjMField, null);
                // Setters get a null return descriptor and adapter code 22. The extra String[]
                // carries the same tag that setFieldName passes to the base class.
                methods[2] =
                        metaFactory.createMethodMetadata("setFieldName"
                                                         , setParams,
                                                         null,
                                                         createBoMethodAdapter(GWParameter.class,
                                        22, new int[] { 0, 7
                    },
                    new String[] { TAG_FieldName }, null), null);
                setParams = new IParameterMetadata[0];
                primalObjMField = metaFactory.createPrimalObjectMetadata("java.lang.String",
                        "string",
                        null);
                returnParams =
                        metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,
                        TAG_From
                        , primalObjMField, null);
                // Same shape as methods[0], but for slot 1.
                methods[3] =
                        metaFactory.createMethodMetadata("getFrom"
                                                         , setParams, returnParams,
                                                         createBoMethodAdapter(GWParameter.class,
                                        18, new int[] { 1, 7
                    },
                    null, null), null);
                setParams = new IParameterMetadata[0];
                primalObjMField = metaFactory.createPrimalObjectMetadata("boolean",
                        "boolean", null);
                returnParams =
                        metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,
                        "hasFrom", primalObjMField, null);
                // Has-check adapter for slot 1.
                methods[4] =
                        metaFactory.createMethodMetadata("hasFrom"
                                                         , setParams, returnParams,
                                                         createBoMethodAdapter(GWParameter.class,
                                        19, new int[] { 1 }, null,
                                        null), null);
                setParams = new IParameterMetadata[1];
                primalObjMField = metaFactory.createPrimalObjectMetadata("java.lang.String",
                        "string",
                        null);
                setParams[0] =
                        metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
                        TAG_From
                        , primalObjMField, null);
                // Setter adapter for slot 1, carrying the tag From.
                methods[5] =
                        metaFactory.createMethodMetadata("setFrom"
                                                         , setParams,
                                                         null,
                                                         createBoMethodAdapter(GWParameter.class,
                                        22, new int[] { 1, 7
                    },
                    new String[] { TAG_From }, null), null);
                setParams = new IParameterMetadata[0];
                primalObjMField = metaFactory.createPrimalObjectMetadata("java.lang.String",
                        "string",
                        null);
                returnParams =
                        metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,
                        TAG_To
                        , primalObjMField, null);
                // Getter adapter for slot 2.
                methods[6] =
                        metaFactory.createMethodMetadata("getTo"
                                                         , setParams, returnParams,
                                                         createBoMethodAdapter(GWParameter.class,
                                        18, new int[] { 2, 7
                    },
                    null, null), null);
                setParams = new IParameterMetadata[0];
                primalObjMField = metaFactory.createPrimalObjectMetadata("boolean",
                        "boolean", null);
                returnParams =
                        metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,
                        "hasTo", primalObjMField, null);
                // Has-check adapter for slot 2.
                methods[7] =
                        metaFactory.createMethodMetadata("hasTo"
                                                         , setParams, returnParams,
                                                         createBoMethodAdapter(GWParameter.class,
                                        19, new int[] { 2 }, null,
                                        null), null);
                setParams = new IParameterMetadata[1];
                primalObjMField = metaFactory.createPrimalObjectMetadata("java.lang.String",
                        "string",
                        null);
                setParams[0] =
                        metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
                        TAG_To
                        , primalObjMField, null);
                // Setter adapter for slot 2, carrying the tag To; this fills the last of the nine
                // entries.
                methods[8] =
                        metaFactory.createMethodMetadata("setTo"
                                                         , setParams,
                                                         null,
                                                         createBoMethodAdapter(GWParameter.class,
                                        22, new int[] { 2, 7
                    },
                    new String[] { TAG_To }, null), null);
                primalObjMField = metaFactory.createPrimalObjectMetadata("java.lang.String",
                        "string",
                        null);
                // The accessor receives the code 7, slot 0 and the tag FieldName, which are the
                // same values setFieldName uses. The 0, 1 pair before it is repeated unchanged for
                // all three members.
                iMemberMetadata[0]
                        = metaFactory.createPrimalMemberMetadata(TAG_FieldName
                                                                 , primalObjMField,
                                                                 0, 1,
                                                                 createPrimalMemberAccessor(GWParameter.class,
                                        primalObjMField, 7, 0, 1,
                                        0, -1, TAG_FieldName)
                                                                 , null,
                                                                 false, false);
                primalObjMField = metaFactory.createPrimalObjectMetadata("java.lang.String",
                        "string",
                        null);
                // Member descriptor for slot 1, From.
                iMemberMetadata[1]
                        = metaFactory.createPrimalMemberMetadata(TAG_From
                                                                 , primalObjMField,
                                                                 0, 1,
                                                                 createPrimalMemberAccessor(GWParameter.class,
                                        primalObjMField, 7, 0, 1,
                                        1, -1, TAG_From)
                                                                 , null,
                                                                 false, false);
                primalObjMField = metaFactory.createPrimalObjectMetadata("java.lang.String",
                        "string",
                        null);
                // Member descriptor for slot 2, To.
                iMemberMetadata[2]
                        = metaFactory.createPrimalMemberMetadata(TAG_To
                                                                 , primalObjMField,
                                                                 0, 1,
                                                                 createPrimalMemberAccessor(GWParameter.class,
                                        primalObjMField, 7, 0, 1,
                                        2, -1, TAG_To)
                                                                 , null,
                                                                 false, false);
                // Combines the class name, element name, methods and members. Only after this
                // assignment do later calls skip the build.
                s_metadata = metaFactory.createBusinessObjectMetadata(GWParameter.class.
                        getName()
                        , _TAG_NAME, methods, iMemberMetadata, null, false);
            }
            return s_metadata;
        }

        static {
            // Registers the class with the base class under the element name, given twice, plus
            // the class name and an empty array of classes.
            BusinessObject.putBusinessObjectInfo(GWParameter.class,
                    new String[] { _TAG_NAME, _TAG_NAME, GWParameter.class.
                    getName() }, new Class[0]);
            // The initial capacity of 3 matches the three tags put below.
            s_elementsByTagName = new Hashtable(3);
            s_classElements = new Class[0];
            // The first value in each entry is the slot, and the two -1 values are the same for
            // every tag here. For example, the tag From maps to {1,-1,-1}, which is slot 1, the
            // slot that getFrom reads.
            s_elementsByTagName.put(TAG_FieldName, new int[] { 0, -1, -1 });
            s_elementsByTagName.put(TAG_From, new int[] { 1, -1, -1 });
            s_elementsByTagName.put(TAG_To, new int[] { 2, -1, -1 });
            // Leaves the metadata cache empty, so the first retrieveMetadata call builds it.
            s_metadata = null;
        }
    }
