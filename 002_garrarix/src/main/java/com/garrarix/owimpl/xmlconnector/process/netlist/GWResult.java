/*
 * Maps the XML element search.audited.records.for.gw onto a business object with three child
 * slots: a record set, an error document and a cursor. Two static blocks run in textual order. The
 * first forces the three child types to initialize and registers this class under its tag, the
 * short name "Result" and its full class name. The second builds the tag-to-slot table and the
 * slot-class array that the constructor hands to BusinessObject. The getters, presence checks and
 * setters all address a slot by its m_ index, and retrieveMetadata lazily describes those nine
 * methods and three members through the metadata factory.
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
 *
 * Model GWResult, with tag name search.audited.records.for.gw. Contains 3 elements
 * <ol>
 * <li>RecordSet</li>
 * <li>optional GWNetListErrorDoc</li>
 * <li>optional cursor</li>
 * </ol>
 *
 * for example
 * <search.audited.records.for.gw>
 *	<RecordSet>	</RecordSet>
 *	<GWNetListErrorDoc> </GWNetListErrorDoc>
 * </search.audited.records.for.gw>
 *
 *
 */

public class GWResult extends BusinessObject
{
    public GWResult()
    {
        // Every instance shares the same static tables. Java finishes static initialization before
        // the first constructor runs, so both tables are complete by the time they are passed
        // here.
        super(_TAG_NAME,s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }


    /**
     * Tag name for GW_Result
     */
    public static final String _TAG_NAME = "search.audited.records.for.gw";

    /**
     * These child element names are the keys of s_elementsByTagName and must match exactly.
     * retrieveMetadata repeats the first two as literals for the getter and setter parameters, so
     * renaming one means changing both places.
     */
    private static final String TAG_GWRecordSet = "RecordSet";
    private static final String TAG_GWNetListErrorDoc = "GWNetListErrorDoc";
    private static final String TAG_GWCursor ="cursor";


    /**
     * These are slot positions 0 to s_memberCount-1. The member accessors in retrieveMetadata
     * hard-code the same positions as literals, so any renumbering here must be mirrored there.
     */
    private static final int m_GWRecordSet = 0;
    private static final int m_GWNetListErrorDoc = 1;
    private static final int m_GWCursor = 2;

    /**
     * Each c_ value equals the matching m_ index, so the class for slot n sits at
     * s_classElements[n].
     */
    private static final int c_GWRecordSet = 0;
    private static final int c_GWNetListErrorDoc = 1;
    private static final int c_GWCursor = 2;

    /**
     * s_memberCount sizes the tag table, the class array and the members array in
     * retrieveMetadata. Adding a child means raising it and also the literal 9 in
     * retrieveMetadata, since each child has three methods.
     */
    private static final int s_memberCount = 3;
	private static final int s_vectorCount = 0;
	private static final Class [] s_classElements;
	private static final Dictionary s_elementsByTagName;

    /**
     * Calling initializeClass on each nested type forces its static setup to run before this type
     * is registered.
     */
    static
    {

        GWRecordSet.initializeClass();
        GWNetListErrorDoc.initializeClass();
        GWCursor.initializeClass();
        putBusinessObjectInfo(GWResult.class, new String[] { _TAG_NAME, "Result","com.garrarix.owimpl.xmlconnector.process.netlist.GWResult" }, new Class[] { GWRecordSet.class, GWNetListErrorDoc.class, GWCursor.class });

    }



	static
	{
		// Each tag maps to a triple {member index, -1, class index}; for RecordSet that is {0, -1,
		// 0}. A second put with the same tag would silently replace the earlier triple, because
		// Hashtable keeps one value per key.
		s_elementsByTagName = new Hashtable( s_memberCount );
		s_classElements = new Class[ s_memberCount ];
		s_elementsByTagName.put( TAG_GWRecordSet, new int[]{ m_GWRecordSet, -1, c_GWRecordSet } ); s_classElements[c_GWRecordSet] = GWRecordSet.class ;
	    s_elementsByTagName.put( TAG_GWNetListErrorDoc, new int[]{ m_GWNetListErrorDoc, -1, c_GWNetListErrorDoc } ); s_classElements[c_GWNetListErrorDoc] = GWNetListErrorDoc.class ;
	    s_elementsByTagName.put( TAG_GWCursor, new int[]{ m_GWCursor, -1, c_GWCursor } ); s_classElements[c_GWCursor] = GWCursor.class ;

	}

    /**
     *
     * @return GWRecordset
     */
    public GWRecordSet getGWRecordSet()
    {
        // Reads slot 0 through the base class and narrows the result to the child type. Check
        // hasGWRecordSet first when the element may be absent.
        return (GWRecordSet)getMemberElement( m_GWRecordSet );
    }

    /**
     *
     * @return true if GWRecordSet exists
     */
    public boolean hasGWRecordSet()
    {
        // The presence check takes the same slot index that the getter and setter use.
        return hasMethod( m_GWRecordSet );
    }

    /**
     *
     * @return GWNetListErrorDoc
     */
    public GWNetListErrorDoc getGWNetListErrorDoc()
    {
        return (GWNetListErrorDoc)getMemberElement( m_GWNetListErrorDoc);
    }

    /**
     * return true if GWNetListErrorDoc exists
     * @return
     */
    public boolean hasGWNetListErrorDoc()
    {
        return hasMethod( m_GWNetListErrorDoc);
    }

    /**
     *
     * @return cursor
     */
    public GWCursor getGWCursor()
    {
        return (GWCursor)getMemberElement( m_GWCursor );
    }

    /**
     *
     * @return true if cursor exists
     */
    public boolean hasGWCursor()
    {
        return hasMethod(m_GWCursor);
    }

    /**
     * Sets the GWRecordset for Class GWResult
     * @param GWRecordSet the record set
     */
    public void setGWRecordSet( GWRecordSet GWRecordSet )
    {
        // Inside this method the parameter name shadows the type name, so GWRecordSet refers to
        // the argument.
        setMemberBusinessElement( m_GWRecordSet, GWRecordSet );
    }

    /**
     * Sets the GWNetListErrorDoc for Class GWResult
     * @param gwDoc the error document
     */
    public void setGWNetListErrorDoc( GWNetListErrorDoc gwDoc )
    {
        setMemberBusinessElement( m_GWNetListErrorDoc, gwDoc );
    }

    /**
     * Sets the Cursor for Class GWResult
     * @param GWCursor
     */
    public void setGWCursor( GWCursor GWCursor )
    {
        // As in setGWRecordSet, the parameter name shadows the type name here.
        setMemberBusinessElement( m_GWCursor, GWCursor );
    }

    public static IBusinessObjectMetadata retrieveMetadata()
    {
    	// The metadata is built once, on the first call, and cached in s_metadata. Later calls
    	// return the same object.
    	if( s_metadata == null )
    	{
        IMetadataFactory factory = getMetadataFactory();

        // There are nine entries: a getter, a presence check and a setter for each of the three
        // slots, filled slot by slot at indexes 0 to 8.
        IMethodMetadata [] methods = new IMethodMetadata[ 9 ];
        IMemberMetadata [] members = new IMemberMetadata[ s_memberCount ];

        // Place holder for method meta data
        IParameterMetadata [] parameters;
        Class [] exceptions;
        IParameterMetadata result; IPrimalObjectMetadata type;

        // parameters, exceptions, result and type are reused by every block below, so each block
        // reassigns what it needs before use.
        parameters = new IParameterMetadata[0];
        exceptions = null;

        result = factory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "RecordSet", "com.garrarix.owimpl.xmlconnector.process.netlist.GWRecordSet", null );
        // Getter adapters pass {slot, 0} and the child class. The presence adapters below pass
        // only {slot} and no class.
        methods[0] = factory.createMethodMetadata("getGWRecordSet", parameters,result, createBoMethodAdapter( GWResult.class , 16, new int[] { m_GWRecordSet, 0 } , exceptions, GWRecordSet.class ), null );

        //-- Present method meta data
        parameters = new IParameterMetadata[0];
        exceptions = null;
        type = factory.createPrimalObjectMetadata( "boolean","boolean", null );
        result = factory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "hasGWRecordSet", type, null );
        methods[1] = factory.createMethodMetadata( "hasGWRecordSet",parameters,result, createBoMethodAdapter( GWResult.class , 19, new int[] { m_GWRecordSet }, exceptions, null ), null );

         //-- Setter method meta data
        parameters = new IParameterMetadata[1];
        result = factory.createParameterMetadata( IParameterMetadata.SCOPE_IN, "RecordSet", "com.garrarix.owimpl.xmlconnector.process.netlist.GWRecordSet", null );
        parameters[0] = result;
        // result was built only to fill parameters[0]. It is then cleared so that the setter is
        // described with no return value.
        exceptions = null;	result = null;
        methods[2] = factory.createMethodMetadata( "setGWRecordSet",	parameters,result, createBoMethodAdapter( GWResult.class , 20, new int[] { m_GWRecordSet, 0 }, exceptions, GWRecordSet.class ), null );


        //-- Errordoc method meta data
        parameters = new IParameterMetadata[0];
        result = factory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "GWNetListErrorDoc", "com.garrarix.owimpl.xmlconnector.process.netlist.GWNetListErrorDoc", null );
        methods[3] = factory.createMethodMetadata("getGWNetListErrorDoc", parameters,result, createBoMethodAdapter( GWResult.class , 16, new int[] { m_GWNetListErrorDoc, 0 }, exceptions, GWNetListErrorDoc.class ), null );

        //-- Present method meta data
        parameters = new IParameterMetadata[0];
        type = factory.createPrimalObjectMetadata( "boolean","boolean", null );
        result = factory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "hasGWNetListErrorDoc", type, null );
        methods[4] = factory.createMethodMetadata( "hasGWNetListErrorDoc",parameters,result, createBoMethodAdapter( GWResult.class , 19, new int[] { m_GWNetListErrorDoc }, exceptions, null ), null );

         //-- Setter method meta data
        parameters = new IParameterMetadata[1];
        result = factory.createParameterMetadata( IParameterMetadata.SCOPE_IN, "GWNetListErrorDoc", "com.garrarix.owimpl.xmlconnector.process.netlist.GWNetListErrorDoc", null );
        parameters[0] = result;
        exceptions = null;	result = null;
        methods[5] = factory.createMethodMetadata( "setGWNetListErrorDoc",	parameters,result, createBoMethodAdapter( GWResult.class , 20, new int[] { m_GWNetListErrorDoc, 0 }, exceptions, GWNetListErrorDoc.class ), null );

        //-- Cursor method meta data
        parameters = new IParameterMetadata[0];
        // The cursor uses TAG_GWCursor, so its getter result is named "cursor" in lowercase,
        // unlike the capitalised names of the other two getters.
        result = factory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, TAG_GWCursor, "com.garrarix.owimpl.xmlconnector.process.netlist.GWCursor", null );
        methods[6] = factory.createMethodMetadata("getGWCursor", parameters,result, createBoMethodAdapter( GWResult.class , 16, new int[] { m_GWCursor, 0 }, exceptions, GWCursor.class ), null );

        //-- Present method meta data
        parameters = new IParameterMetadata[0];
        type = factory.createPrimalObjectMetadata( "boolean","boolean", null );
        result = factory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "hasGWCursor", type, null );
        methods[7] = factory.createMethodMetadata( "hasGWCursor",parameters,result, createBoMethodAdapter( GWResult.class , 19, new int[] { m_GWCursor }, exceptions, null ), null );

         //-- Setter method meta data
        parameters = new IParameterMetadata[1];
        result = factory.createParameterMetadata( IParameterMetadata.SCOPE_IN, TAG_GWCursor, "com.garrarix.owimpl.xmlconnector.process.netlist.GWCursor", null );
        parameters[0] = result;
        exceptions = null;	result = null;
        methods[8] = factory.createMethodMetadata( "setGWCursor",	parameters,result, createBoMethodAdapter( GWResult.class , 20, new int[] { m_GWCursor, 0 }, exceptions, GWCursor.class ), null );

        // The literal fifth accessor argument (0, 1, 2) matches m_GWRecordSet, m_GWNetListErrorDoc
        // and m_GWCursor in turn. Each member takes its TAG_ constant as its name.
        members[0] =  factory.createMemberMetadata( TAG_GWRecordSet, "com.garrarix.owimpl.xmlconnector.process.netlist.GWRecordSet", 0, 1,  createBoMemberAccessor( GWResult.class , "com.garrarix.owimpl.xmlconnector.process.netlist.GWRecordSet", 0,1,0,-1, false ), null, false );
        members[1] =  factory.createMemberMetadata( TAG_GWNetListErrorDoc, "com.garrarix.owimpl.xmlconnector.process.netlist.GWNetListErrorDoc", 0, 1,  createBoMemberAccessor( GWResult.class , "com.garrarix.owimpl.xmlconnector.process.netlist.GWNetListErrorDoc", 0,1,1,-1, false ), null, false );
        members[2] =  factory.createMemberMetadata( TAG_GWCursor, "com.garrarix.owimpl.xmlconnector.process.netlist.GWCursor", 0, 1,  createBoMemberAccessor( GWResult.class , "com.garrarix.owimpl.xmlconnector.process.netlist.GWCursor", 0,1,2,-1, false ), null, false );

        // The object is registered under the full class name and the short name "Result", the same
        // pair passed to putBusinessObjectInfo.
        s_metadata = factory.createBusinessObjectMetadata( "com.garrarix.owimpl.xmlconnector.process.netlist.GWResult","Result",methods, members, null, false );
        }

    	return s_metadata;
    }




    /**
     * Field initializers and static blocks run in textual order, so this null is set after both
     * static blocks; neither of them reads s_metadata.
     */
    private static IBusinessObjectMetadata s_metadata = null;

	/**
	 * The body is empty, but a call from outside still makes the JVM run this class's static
	 * initializers first if they have not yet run, which triggers the registration above.
	 */
	public static void initializeClass()
	{

	}
}
