/*
 * Defines a business object registered under the tag "Out" that holds two repeating string
 * members, FieldName and IncludeOld, each kept as its own vector of primal values inside the
 * BusinessObject base. The static block registers the class and fills the tag-name lookup table
 * that the constructor hands to the base, so every instance shares those tables. Each public
 * accessor turns a field into a fixed member id and vector index and passes them to a base-class
 * primitive. retrieveMetadata builds a description of the fourteen accessors and two members on
 * first use, then caches it. It ties each entry to a method adapter or member accessor keyed by
 * the same ids and indices.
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
 * Holds no instance fields of its own; every value lives in base-class vectors, reached through
 * the fixed ids declared below.
 */
public class GWOut
    extends BusinessObject
{

    /**
     * The constructor, the registration array and retrieveMetadata each write "Out" as a literal
     * instead of using this constant, so renaming the tag means editing all of them.
     */
    public static final String _TAG_NAME = "Out";

    /**
     * Same spellings as the keys put into s_elementsByTagName and the names the add, set and
     * insert methods pass as literals.
     */
    private static final String TAG_FieldName = "FieldName";
    private static final String TAG_IncludeOld = "IncludeOld";

    /**
     * Member id and vector index are kept equal for each field (0 and 0, 1 and 1), so each member
     * owns exactly one vector. These pairs reappear as the leading entries of the adapter arrays
     * in retrieveMetadata.
     */
    private static final int m_FieldName = 0;
    private static final int v_FieldName = 0;

    private static final int m_IncludeOld = 1;
    private static final int v_IncludeOld = 1;

    /**
     * Both counts equal the highest id above plus one: ids 0 and 1 give 2 members and 2 vectors.
     * Adding a third field means raising both.
     */
    private static final int s_memberCount = 2;
    private static final int s_vectorCount = 2;
    /**
     * Maps each child tag name to {memberId, vectorIndex, -1}; filled once in the static block and
     * shared by every instance through the constructor.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Left empty because both members hold wrapped string values rather than nested business
     * objects.
     */
    private static final Class s_classElements[];
    /**
     * Cache for retrieveMetadata; null until its first call builds it.
     */
    private static IBusinessObjectMetadata s_metadata;

    /**
     * Runs once during class initialization, which the language completes before any constructor
     * or static method of this class can run.
     */
    static 
    {
        //Initialize the _businessObjects Dictionary
        String abject[] = {
            "Out","Out","com.garrarix.owimpl.xmlconnector.process.netlist.GWOut"
        };
        // Registers this class with the base, giving the tag twice followed by the fully qualified
        // class name; the empty Class array matches the empty s_classElements.
        BusinessObject.putBusinessObjectInfo(GWOut.class, abject, new Class[0]);

        //Initialize the elementsByTagName Dictionary
        //                            member field with:     memberId,v_fld, vectIdx
        s_elementsByTagName = new Hashtable(2);
        s_classElements = new Class[0];
        // A lookup of "FieldName" yields {0, 0, -1}: member 0, vector 0, and -1 in the third slot,
        // the same -1 the member accessors in retrieveMetadata receive.
        s_elementsByTagName.put("FieldName", new int[] { m_FieldName, v_FieldName, -1 });
        s_elementsByTagName.put("IncludeOld", new int[] { m_IncludeOld, v_IncludeOld, -1 });
        s_metadata = null;
    }

    public GWOut()
    {
        // Passes the tag, the two counts and the static tables built above. Because of class
        // initialization order, the tables are always filled before any instance is built.
        super("Out", s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }

    public void addFieldName(String s)
    {
        // Wraps the string through PrimalVal.getInstance and adds it to vector 0 under member 0,
        // passing the tag name along.
        addMemberBusinessElementPrimal(m_FieldName, BusinessObject.PrimalVal.getInstance(s), "FieldName", v_FieldName);
    }

    public void addIncludeOld(String s)
    {
        // Same path as addFieldName with member 1 and vector 1. The value stays a string; nothing
        // here parses it as a boolean.
        addMemberBusinessElementPrimal(m_IncludeOld, BusinessObject.PrimalVal.getInstance(s), "IncludeOld", v_IncludeOld);
    }

    /**
     * The empty body is enough: calling any static method forces class initialization, which runs
     * the static block above.
     */
    public static void initializeClass()
    {
    }

    public void insertFieldNameAt(String s, int i)
        throws IndexOutOfBoundsException
    {
        // Places the wrapped string at index i of vector 0; the declared IndexOutOfBoundsException
        // covers an i the base rejects.
        insertMemberBusinessElementAtPrimal(m_FieldName, BusinessObject.PrimalVal.getInstance(s), "FieldName", v_FieldName, i);
    }

    public void insertIncludeOldAt(String s, int i)
        throws IndexOutOfBoundsException
    {
        insertMemberBusinessElementAtPrimal(m_IncludeOld, BusinessObject.PrimalVal.getInstance(s), "IncludeOld", v_IncludeOld, i);
    }

    public void removeAllFieldName()
    {
        // Names only vector 0, so IncludeOld entries are untouched.
        removeAllMemberBusinessElement(m_FieldName, v_FieldName);
    }

    public void removeFieldNameAt(int i)
        throws IndexOutOfBoundsException
    {
        // The name argument is the vector label "v_FieldName", not the tag that add, set and
        // insert pass. The metadata entry at amethod[6] carries the same label.
        removeMemberBusinessElementAt(m_FieldName, v_FieldName, i, "v_FieldName");
    }

    public void removeAllIncludeOld()
    {
        // Clears vector 1 only, leaving FieldName entries in place.
        removeAllMemberBusinessElement(m_IncludeOld, v_IncludeOld);
    }

    public void removeIncludeOldAt(int i)
        throws IndexOutOfBoundsException
    {
        // Like removeFieldNameAt, passes the vector label "v_IncludeOld" rather than the tag.
        removeMemberBusinessElementAt(m_IncludeOld, v_IncludeOld, i, "v_IncludeOld");
    }

    public void setFieldNameAt(String s, int i)
        throws IndexOutOfBoundsException
    {
        // Overwrites index i of vector 0 with the wrapped string.
        setMemberBusinessElementAtPrimal(m_FieldName, BusinessObject.PrimalVal.getInstance(s), "FieldName", v_FieldName, i);
    }

    public void setIncludeOldAt(String s, int i)
        throws IndexOutOfBoundsException
    {
        setMemberBusinessElementAtPrimal(m_IncludeOld, BusinessObject.PrimalVal.getInstance(s), "IncludeOld", v_IncludeOld, i);
    }

    public int sizeFieldName()
    {
        // Counts entries in vector 0 only; valid indices for the FieldName At methods run from 0
        // to this value minus 1.
        return sizeVectorElements(v_FieldName);
    }

    public int sizeIncludeOld()
    {
        return sizeVectorElements(v_IncludeOld);
    }

    public String getFieldNameAt(int i)
        throws IndexOutOfBoundsException
    {
        // Fetches the primal at index i of vector 0 using type code 7 and unwraps it with
        // getString. The member accessors in retrieveMetadata give these string members the same
        // code 7.
        return vectorElementsAtPrimal(v_FieldName, i, 7).getString();
    }

    public String getIncludeOldAt(int i)
        throws IndexOutOfBoundsException
    {
        return vectorElementsAtPrimal(v_IncludeOld, i, 7).getString();
    }

    public static IBusinessObjectMetadata retrieveMetadata()
    {
        IBusinessObjectMetadata ibusinessobjectmetadata;
        // Later calls return the object stored on the first call instead of rebuilding it.
        if(s_metadata != null)
            ibusinessobjectmetadata = s_metadata;
        else
        {
            // Fourteen slots, seven per field in the same order: size, get, add, set, insert,
            // removeAll, removeAt. Indices 0 to 6 describe FieldName and 7 to 13 describe
            // IncludeOld.
            IMethodMetadata amethod[] = new IMethodMetadata[14];
            IMemberMetadata amember[] = new IMemberMetadata[2];
            IMetadataFactory imetadataFactory = BusinessObject.getMetadataFactory();
            IParameterMetadata sizeFieldNameParams[] = new IParameterMetadata[0];
            // Index and size values are described as unsigned two-byte integers, although the Java
            // methods take and return int.
            IPrimalObjectMetadata sizeFieldNameResultType = imetadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] {
                "Unsigned, 2 byte integer"
            });
            IParameterMetadata sizeFieldNameResult = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", sizeFieldNameResultType, null);
            // new int[1] is zero-filled, so this adapter receives {0}, the FieldName vector index.
            // The sizeIncludeOld adapter below gets {1} written out.
            amethod[0] = imetadataFactory.createMethodMetadata("sizeFieldName", sizeFieldNameParams, sizeFieldNameResult, BusinessObject.createBoMethodAdapter(GWOut.class, 15, new int[1], null, null), null);
            IParameterMetadata getFieldNameAtParams[] = new IParameterMetadata[1];
            IPrimalObjectMetadata getFieldNameAtIndexType = imetadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] {
                "Unsigned, 2 byte integer"
            });
            getFieldNameAtParams[0] = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", getFieldNameAtIndexType, new String[] {
                "Array index"
            });
            IPrimalObjectMetadata getFieldNameAtResultType = imetadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            IParameterMetadata getFieldNameAtResult = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "FieldName", getFieldNameAtResultType, null);
            // {0, 7} pairs vector 0 with the type code 7 that getFieldNameAt passes to
            // vectorElementsAtPrimal.
            amethod[1] = imetadataFactory.createMethodMetadata("getFieldNameAt", getFieldNameAtParams, getFieldNameAtResult, BusinessObject.createBoMethodAdapter(GWOut.class, 2, new int[] {
                0, 7
            }, null, null), null);
            IParameterMetadata addFieldNameParams[] = new IParameterMetadata[1];
            IPrimalObjectMetadata addFieldNameValueType = imetadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            addFieldNameParams[0] = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "FieldName", addFieldNameValueType, null);
            // {0, 0, 7} lists the member id and vector index (both 0 here) and the type code,
            // mirroring the arguments of addFieldName. The string array carries the tag name that
            // the method passes.
            amethod[2] = imetadataFactory.createMethodMetadata("addFieldName", addFieldNameParams, null, BusinessObject.createBoMethodAdapter(GWOut.class, 5, new int[] {
                0, 0, 7
            }, new String[] {
                "FieldName"
            }, null), null);
            IParameterMetadata setFieldNameAtParams[] = new IParameterMetadata[2];
            IPrimalObjectMetadata setFieldNameAtValueType = imetadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            setFieldNameAtParams[0] = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "FieldName", setFieldNameAtValueType, null);
            IPrimalObjectMetadata setFieldNameAtIndexType = imetadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] {
                "Unsigned, 2 byte integer"
            });
            setFieldNameAtParams[1] = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", setFieldNameAtIndexType, new String[] {
                "Array index"
            });
            // Set and insert use the same {0, 0, 7} array and tag as add; only the leading adapter
            // number differs (8 and 11 against 5).
            amethod[3] = imetadataFactory.createMethodMetadata("setFieldNameAt", setFieldNameAtParams, null, BusinessObject.createBoMethodAdapter(GWOut.class, 8, new int[] {
                0, 0, 7
            }, new String[] {
                "FieldName"
            }, null), null);
            IParameterMetadata insertFieldNameAtParams[] = new IParameterMetadata[2];
            IPrimalObjectMetadata insertFieldNameAtValueType = imetadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            insertFieldNameAtParams[0] = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "FieldName", insertFieldNameAtValueType, null);
            IPrimalObjectMetadata insertFieldNameAtIndexType = imetadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] {
                "Unsigned, 2 byte integer"
            });
            insertFieldNameAtParams[1] = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", insertFieldNameAtIndexType, new String[] {
                "Array index"
            });
            amethod[4] = imetadataFactory.createMethodMetadata("insertFieldNameAt", insertFieldNameAtParams, null, BusinessObject.createBoMethodAdapter(GWOut.class, 11, new int[] {
                0, 0, 7
            }, new String[] {
                "FieldName"
            }, null), null);
            IParameterMetadata removeAllFieldNameParams[] = new IParameterMetadata[0];
            // Remove adapters carry only the two ids, because no value is wrapped.
            amethod[5] = imetadataFactory.createMethodMetadata("removeAllFieldName", removeAllFieldNameParams, null, BusinessObject.createBoMethodAdapter(GWOut.class, 12, new int[] {
                0, 0
            }, null, null), null);
            IParameterMetadata removeFieldNameAtParams[] = new IParameterMetadata[1];
            IPrimalObjectMetadata removeFieldNameAtIndexType = imetadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] {
                "Unsigned, 2 byte integer"
            });
            removeFieldNameAtParams[0] = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", removeFieldNameAtIndexType, new String[] {
                "Array index"
            });
            // Carries "v_FieldName", matching the label removeFieldNameAt passes, not the tag used
            // by the add, set and insert entries.
            amethod[6] = imetadataFactory.createMethodMetadata("removeFieldNameAt", removeFieldNameAtParams, null, BusinessObject.createBoMethodAdapter(GWOut.class, 13, new int[] {
                0, 0
            }, new String[] {
                "v_FieldName"
            }, null), null);
            IParameterMetadata sizeIncludeOldParams[] = new IParameterMetadata[0];
            IPrimalObjectMetadata sizeIncludeOldResultType = imetadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] {
                "Unsigned, 2 byte integer"
            });
            IParameterMetadata sizeIncludeOldResult = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", sizeIncludeOldResultType, null);
            // From here on the entries repeat the FieldName pattern with 1 in place of 0, for
            // example {1} for size and {1, 1, 7} for add, set and insert.
            amethod[7] = imetadataFactory.createMethodMetadata("sizeIncludeOld", sizeIncludeOldParams, sizeIncludeOldResult, BusinessObject.createBoMethodAdapter(GWOut.class, 15, new int[] {
                1
            }, null, null), null);
            IParameterMetadata getIncludeOldAtParams[] = new IParameterMetadata[1];
            IPrimalObjectMetadata getIncludeOldAtIndexType = imetadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] {
                "Unsigned, 2 byte integer"
            });
            getIncludeOldAtParams[0] = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", getIncludeOldAtIndexType, new String[] {
                "Array index"
            });
            IPrimalObjectMetadata getIncludeOldAtResultType = imetadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            IParameterMetadata getIncludeOldAtResult = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "IncludeOld", getIncludeOldAtResultType, null);
            amethod[8] = imetadataFactory.createMethodMetadata("getIncludeOldAt", getIncludeOldAtParams, getIncludeOldAtResult, BusinessObject.createBoMethodAdapter(GWOut.class, 2, new int[] {
                1, 7
            }, null, null), null);
            IParameterMetadata addIncludeOldParams[] = new IParameterMetadata[1];
            IPrimalObjectMetadata addIncludeOldValueType = imetadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            addIncludeOldParams[0] = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "IncludeOld", addIncludeOldValueType, null);
            amethod[9] = imetadataFactory.createMethodMetadata("addIncludeOld", addIncludeOldParams, null, BusinessObject.createBoMethodAdapter(GWOut.class, 5, new int[] {
                1, 1, 7
            }, new String[] {
                "IncludeOld"
            }, null), null);
            IParameterMetadata setIncludeOldAtParams[] = new IParameterMetadata[2];
            IPrimalObjectMetadata setIncludeOldAtValueType = imetadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            setIncludeOldAtParams[0] = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "IncludeOld", setIncludeOldAtValueType, null);
            IPrimalObjectMetadata setIncludeOldAtIndexType = imetadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] {
                "Unsigned, 2 byte integer"
            });
            setIncludeOldAtParams[1] = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", setIncludeOldAtIndexType, new String[] {
                "Array index"
            });
            amethod[10] = imetadataFactory.createMethodMetadata("setIncludeOldAt", setIncludeOldAtParams, null, BusinessObject.createBoMethodAdapter(GWOut.class, 8, new int[] {
                1, 1, 7
            }, new String[] {
                "IncludeOld"
            }, null), null);
            IParameterMetadata insertIncludeOldAtParams[] = new IParameterMetadata[2];
            IPrimalObjectMetadata insertIncludeOldAtValueType = imetadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            insertIncludeOldAtParams[0] = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "IncludeOld", insertIncludeOldAtValueType, null);
            IPrimalObjectMetadata insertIncludeOldAtIndexType = imetadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] {
                "Unsigned, 2 byte integer"
            });
            insertIncludeOldAtParams[1] = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", insertIncludeOldAtIndexType, new String[] {
                "Array index"
            });
            amethod[11] = imetadataFactory.createMethodMetadata("insertIncludeOldAt", insertIncludeOldAtParams, null, BusinessObject.createBoMethodAdapter(GWOut.class, 11, new int[] {
                1, 1, 7
            }, new String[] {
                "IncludeOld"
            }, null), null);
            IParameterMetadata removeAllIncludeOldParams[] = new IParameterMetadata[0];
            amethod[12] = imetadataFactory.createMethodMetadata("removeAllIncludeOld", removeAllIncludeOldParams, null, BusinessObject.createBoMethodAdapter(GWOut.class, 12, new int[] {
                1, 1
            }, null, null), null);
            IParameterMetadata removeIncludeOldAtParams[] = new IParameterMetadata[1];
            IPrimalObjectMetadata removeIncludeOldAtIndexType = imetadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] {
                "Unsigned, 2 byte integer"
            });
            removeIncludeOldAtParams[0] = imetadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", removeIncludeOldAtIndexType, new String[] {
                "Array index"
            });
            amethod[13] = imetadataFactory.createMethodMetadata("removeIncludeOldAt", removeIncludeOldAtParams, null, BusinessObject.createBoMethodAdapter(GWOut.class, 13, new int[] {
                1, 1
            }, new String[] {
                "v_IncludeOld"
            }, null), null);
            IPrimalObjectMetadata fieldNameMemberType = imetadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            // Describes FieldName as a string member whose accessor is tied to type code 7, member
            // id 0 and vector index 0. The 0 and -1 arguments appear the same way for both
            // members.
            amember[0] = imetadataFactory.createPrimalMemberMetadata("FieldName", fieldNameMemberType, 0, -1, BusinessObject.createPrimalMemberAccessor(GWOut.class, fieldNameMemberType, 7, 0, -1, 0, 0, "FieldName"), null, false, false);
            IPrimalObjectMetadata includeOldMemberType = imetadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            // The IncludeOld accessor differs from the FieldName one only in the ids 1 and 1 and
            // the name.
            amember[1] = imetadataFactory.createPrimalMemberMetadata("IncludeOld", includeOldMemberType, 0, -1, BusinessObject.createPrimalMemberAccessor(GWOut.class, includeOldMemberType, 7, 0, -1, 1, 1, "IncludeOld"), null, false, false);
            // Storing the result in s_metadata lets later calls skip the whole construction. The
            // metadata repeats the class name and the "Out" tag used at registration.
            s_metadata = imetadataFactory.createBusinessObjectMetadata("com.garrarix.owimpl.xmlconnector.process.netlist.GWOut", "Out", amethod, amember, null, false);
            ibusinessobjectmetadata = s_metadata;
        }
        return ibusinessobjectmetadata;
    }

}
