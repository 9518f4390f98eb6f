/*
 * Models the XML element tagged "old" as a business object holding one repeating child collection
 * of GWTable objects. A static initializer registers the class and its child type with
 * BusinessObject, fills a tag-to-index table and an element-class array, and every constructor
 * call hands these shared tables to the superclass. The typed accessors pass the same member and
 * vector index, both 0, to inherited collection helpers. retrieveMetadata builds, on first call, a
 * description of eight methods and one member, each bound to an adapter number and those indices,
 * and caches it for later calls.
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
 * All instances share the static layout tables below, so per-instance state lives only in what the
 * superclass keeps for the one GWTable vector.
 */
public class GWOldRecord extends BusinessObject {
    /**
     * Used both as the element tag handed to the superclass and as the second entry of the
     * registration info in the static initializer.
     */
    public static final String _TAG_NAME = "old";

    protected static String TAG_GWTable;
    /**
     * Member, vector and class-slot indices of the GWTable child; all are set to 0 in the static
     * initializer, and every accessor and adapter refers to the child only through them.
     */
    protected static int m_GWTable;
    protected static int v_GWTable;
    protected static int c_GWTable;
    /**
     * Passed to the superclass and used as the initial capacity of s_elementsByTagName; it matches
     * the single entry put there.
     */
    private static final int s_memberCount = 1;

    /**
     * Sizes s_classElements, so c_GWTable must stay below it or the store into that array fails
     * during class initialization.
     */
    private static final int s_vectorCount = 1;

    /**
     * Maps a child tag to an int array of member, vector and class indices, for example the
     * GWTable tag to {0, 0, 0}.
     */
    protected static Dictionary s_elementsByTagName;

    private static final Class[] s_classElements;
    
    /**
     * Stays null until retrieveMetadata first runs; the null check there is not synchronized.
     */
    private static IBusinessObjectMetadata s_metadata = null;

// ****** Constructors ************************
    
    public GWOldRecord ()
    {
        // Class initialization finishes before any instance exists, so the static tables passed
        // here are already filled.
        super (_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }

    /**
     * Each method description pairs a name and parameters with an adapter made by
     * createBoMethodAdapter from an adapter number and an index array; method names and index
     * choices mirror the instance methods further down.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (s_metadata == null) {
            int position = 0;
            // Exactly eight entries are stored through position below; adding a method description
            // without enlarging this array raises ArrayIndexOutOfBoundsException.
            IMethodMetadata methods[] = new IMethodMetadata[8];
            IMemberMetadata members[] = new IMemberMetadata[1];

            // create metadata factory
            IMetadataFactory metadataFactory = BusinessObject.getMetadataFactory();
            IMethodMetadata method = null;
            IMemberMetadata member = null;
            // Shared by the two descriptions that take no input, sizeGWTable and removeAllGWTable.
            IParameterMetadata emptyParameterArr[] = {};

            // sizeGWTable
            // create input parameters
            IParameterMetadata sizeGWTableInParam[] = emptyParameterArr;

            // create output parameters
            IPrimalObjectMetadata sizeGWTableOutType = metadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" });
            // The size result is described as an unsigned two-byte integer, although sizeGWTable
            // itself returns a Java int.
            IParameterMetadata sizeGWTableOutParam = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", sizeGWTableOutType, null);

            // create method metadata with its adapter (adapter kind 15: vector size)
            method = metadataFactory.createMethodMetadata("sizeGWTable", sizeGWTableInParam, sizeGWTableOutParam,
                BusinessObject.createBoMethodAdapter(
                    GWOldRecord.class,
                    15,
                    new int[] {
                        v_GWTable
                    },
                    null, null),
                null);
            // After this first store position is 1; each later block stores at the next slot,
            // ending at 8.
            methods[position++] = method;

            // getGWTableAt
            // create input parameters
            IParameterMetadata getGWTableAtInParam[] = {
                metadataFactory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "i",
                    metadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" }),
                    new String[] { "Array index" })
            };

            // create output parameters
            IParameterMetadata getGWTableAtOutParam = 
                metadataFactory.createParameterMetadata(
                    IParameterMetadata.SCOPE_OUT,
                    "GWTable",
                    "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable",
                    null);

            // create method metadata with its adapter (adapter kind 0: get vector element)
            method = metadataFactory.createMethodMetadata("getGWTableAt", getGWTableAtInParam, getGWTableAtOutParam,
                BusinessObject.createBoMethodAdapter(
                    GWOldRecord.class,
                    0,
                    new int[] {
                        v_GWTable,
                        0
                    },
                    null,
                    GWTable.class),
                null);
            // The read adapter gets only the vector index plus 0, while the adapters that change
            // the collection also receive m_GWTable.
            methods[position++] = method;

            // addGWTable
            // create input parameters
            IParameterMetadata addGWTableInParam[] = {
                metadataFactory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "GWTable",
                    "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable",
                    null)
            };

            // create output parameters
            IParameterMetadata addGWTableOutParam = null;

            // create method metadata with its adapter (adapter kind 3: add vector element)
            method = metadataFactory.createMethodMetadata("addGWTable", addGWTableInParam, addGWTableOutParam,
                BusinessObject.createBoMethodAdapter(
                    GWOldRecord.class,
                    3,
                    new int[] {
                        m_GWTable,
                        v_GWTable,
                        0
                    },
                    null,
                    GWTable.class),
                null);
            methods[position++] = method;

            // setGWTableAt
            // create input parameters
            IParameterMetadata setGWTableAtInParam[] = {
                metadataFactory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "GWTable",
                    "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable",
                    null),
                metadataFactory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "i",
                    metadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" }),
                    new String[] { "Array index" })
            };

            // create output parameters
            IParameterMetadata setGWTableAtOutParam = null;

            // create method metadata with its adapter (adapter kind 6: set vector element)
            method = metadataFactory.createMethodMetadata("setGWTableAt", setGWTableAtInParam, setGWTableAtOutParam,
                BusinessObject.createBoMethodAdapter(
                    GWOldRecord.class,
                    6,
                    new int[] {
                        m_GWTable,
                        v_GWTable,
                        0
                    },
                    null,
                    GWTable.class),
                null);
            methods[position++] = method;

            // insertGWTableAt
            // create input parameters
            IParameterMetadata insertAtGWTableInParam[] = {
                metadataFactory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "GWTable",
                    "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable",
                    null),
                metadataFactory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "i",
                    metadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" }),
                    new String[] { "Array index" })
            };

            // create output parameters
            IParameterMetadata insertAtGWTableOutParam = null;

            // create method metadata with its adapter (adapter kind 9: insert vector element)
            method = metadataFactory.createMethodMetadata("insertGWTableAt", insertAtGWTableInParam, insertAtGWTableOutParam,
                BusinessObject.createBoMethodAdapter(
                    GWOldRecord.class,
                    9,
                    new int[] {
                        m_GWTable,
                        v_GWTable,
                        0
                    },
                    null,
                    GWTable.class),
                null);
            methods[position++] = method;

            // removeAllGWTable
            // create input parameters
            IParameterMetadata removeAllGWTableInParam[] = emptyParameterArr;

            // create method metadata with its adapter (adapter kind 12: remove all elements)
            method = metadataFactory.createMethodMetadata("removeAllGWTable", removeAllGWTableInParam, null,
                BusinessObject.createBoMethodAdapter(
                    GWOldRecord.class,
                    12,
                    new int[] {
                        m_GWTable,
                        v_GWTable
                    },
                    null, null),
                null);
            methods[position++] = method;

            // removeGWTableAt
            // create input parameters
            IParameterMetadata removeAtGWTableInParam[] = {
                metadataFactory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "i",
                    metadataFactory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" }),
                    new String[] { "Array index" })
            };

            // create method metadata with its adapter (adapter kind 13: remove element at index)
            method = metadataFactory.createMethodMetadata("removeGWTableAt", removeAtGWTableInParam, null,
                BusinessObject.createBoMethodAdapter(
                    GWOldRecord.class,
                    13,
                    new int[] {
                        m_GWTable,
                        v_GWTable
                    },
                    new String []{ "v_GWTable"}, null),
                null);
            // The field name "v_GWTable" given here is the same string removeGWTableAt passes to
            // its helper, keeping the adapter and the direct call consistent.
            methods[position++] = method;

            // removeGWTable
            // create input parameters
            IParameterMetadata removeGWTableInParam[] = {
                metadataFactory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "GWTable",
                    "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable",
                    null)
            };

            // create output parameters
            IParameterMetadata removeGWTableOutParam =
                metadataFactory.createParameterMetadata(
                    IParameterMetadata.SCOPE_OUT,
                    "removed",
                    metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null),
                    null);

            // create method metadata with its adapter (adapter kind 14: remove element)
            method = metadataFactory.createMethodMetadata("removeGWTable", removeGWTableInParam, removeGWTableOutParam,
                BusinessObject.createBoMethodAdapter(
                    GWOldRecord.class,
                    14,
                    new int[] {
                        m_GWTable,
                        v_GWTable
                    },
                    new String [] { "v_GWTable" }, null),
                null);
            methods[position++] = method;

            // Resetting to 0 reuses the counter for the one-slot members array; without it the
            // member would be written at index 8 and fail.
            position = 0;
            // create member metadata with its accessor
            member = metadataFactory.createMemberMetadata(
                "GWTable",
                "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable",
                0,
                -1,
                BusinessObject.createBoMemberAccessor(
                    GWOldRecord.class,
                    "com.garrarix.owimpl.xmlconnector.process.netlist.GWTable",
                    0,
                    -1,
                    m_GWTable,
                    v_GWTable,
                    false),
                null, false);

            // add member metadata
            members[position++] = member;

            // finally create business object metadata
            s_metadata = metadataFactory.createBusinessObjectMetadata("com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord", "old", methods, members, null, false);
        }
        // Later calls return this cached object without rebuilding, so metadata changes take
        // effect only while s_metadata is still null.
        return s_metadata;
    }
// Attribute Methods

    public void addGWTable (GWTable table)
    {
        // Passes the member index and the vector index so the helper can file the table under the
        // right child slot.
        this.addMemberBusinessElement (m_GWTable, table, v_GWTable);
    }

    public GWTable getGWTableAt (int i) throws IndexOutOfBoundsException
    {
        // The cast relies on vector 0 holding only GWTable objects, which s_classElements and the
        // typed add, insert and set methods keep.
        return ((GWTable) vectorElementsAt (v_GWTable, i));
    }

    public void insertGWTableAt (GWTable table, int i) throws IndexOutOfBoundsException
    {
        this.insertMemberBusinessElementAt (m_GWTable, table, v_GWTable, i);
    }

    public boolean removeGWTable (GWTable table) throws IndexOutOfBoundsException
    {
        // Returns the helper's result; the retrieveMetadata description names this result
        // "removed".
        return this.removeMemberBusinessElement (m_GWTable, table, v_GWTable, "v_GWTable");
    }

    public void removeAllGWTable ()
    {
        this.removeAllMemberBusinessElement (m_GWTable, v_GWTable);
    }

    public void removeGWTableAt (int i) throws IndexOutOfBoundsException
    {
        // The field name string matches the one given to the adapter for removeGWTableAt in
        // retrieveMetadata.
        this.removeMemberBusinessElementAt (m_GWTable, v_GWTable, i, "v_GWTable");
    }

    public void setGWTableAt (GWTable table, int i) throws IndexOutOfBoundsException
    {
        this.setMemberBusinessElementAt (m_GWTable, table, v_GWTable, i);
    }

    public int sizeGWTable ()
    {
        // Counts only vector 0, the GWTable collection.
        return this.sizeVectorElements (v_GWTable);
    }

    /**
     * Empty on purpose: calling any static method makes the JVM run this class's static
     * initializer first, which is how GWOldRecord itself prepares GWTable.
     */
    public static void initializeClass ()
    {
    }

    /***** static initialization *******************************/

    static
    {
        Class classInfo[];
        String strInfo[];
        
        // Registration info holds the element name, the tag and the fully qualified class name, in
        // that order.
        strInfo = new String[3];
        strInfo[0] = "old";
        strInfo[1] = _TAG_NAME;
        strInfo[2] = "com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord";
        // Lists the child classes this object can contain; here only GWTable.
        classInfo = new Class[1];
        classInfo[0] = GWTable.class;
        // Runs GWTable's static initializer before registration, since reading a constant such as
        // its _TAG_NAME alone may not initialize that class.
        GWTable.initializeClass();
        // Registers the class before the layout tables are filled, so the tables must not be
        // needed by this call.
        BusinessObject.putBusinessObjectInfo(
            GWOldRecord.class,
            strInfo, classInfo);

        // Child elements are recognised by GWTable's own tag, so changing that tag changes the key
        // stored in s_elementsByTagName below.
        TAG_GWTable = GWTable._TAG_NAME;
        // All three indices are 0 because GWTable is the only child and fills the single member,
        // vector and class slot.
        m_GWTable = 0;
        v_GWTable = 0;
        c_GWTable = 0;

        // Both structures are built here rather than at their declarations because s_classElements
        // is a final field assigned only in this block.
        s_elementsByTagName = new Hashtable (s_memberCount);
        s_classElements = new Class[s_vectorCount];

        // A parser lookup of the GWTable tag yields {0, 0, 0}, the same indices the accessors use.
        s_elementsByTagName.put (TAG_GWTable, new int[] {m_GWTable, v_GWTable, c_GWTable});
        // Places GWTable in class slot 0, matching the class index stored in the table entry
        // above.
        s_classElements[c_GWTable] = GWTable.class;
    }
}
