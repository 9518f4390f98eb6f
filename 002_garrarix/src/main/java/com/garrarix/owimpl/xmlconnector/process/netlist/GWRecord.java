/*
 * Maps one XML "tuple" element onto a business object that holds two repeatable child lists, "old"
 * and "new" entries, plus a RecordStatus string kept as an XML attribute. When the class loads,
 * its static initializer forces both element classes to initialize, registers the tag names and
 * element classes, and builds the shared tag-to-index table and element-class array that every
 * constructor hands to BusinessObject. Each accessor forwards to an inherited BusinessObject
 * helper, choosing the member or vector index constant that belongs to its list. retrieveMetadata
 * builds, on its first call only, a cached description of eighteen methods and three members, each
 * linked to its index constants.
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
  * Java Class definition :
  *     GWRecord
  */

public class GWRecord extends BusinessObject {

  // XML Tag name.
  public static final String _TAG_NAME = "tuple";

  // Member XML tag names.
  private static final String TAG_GWOldRecord = "old";
  /**
   * These tag strings are the keys of s_elementsByTagName; "old" and "new" also reappear as the
   * parameter and result names in the metadata, and TAG_RecordStatus is reused as the XML
   * attribute name of the RecordStatus member.
   */
  private static final String TAG_GWNewRecord = "new";
  private static final String TAG_RecordStatus = "RecordStatus";

  // Member index constants.
  private static final int
    m_GWOldRecord = 0,
    v_GWOldRecord = 0,
    c_GWOldRecord = 0,
    m_GWNewRecord = 1,
    v_GWNewRecord = 1,
    c_GWNewRecord = 1,
    m_RecordStatus = 2,
    s_memberCount = 3, // total # of members, vectors, attributes
    s_vectorCount = 2; // total # of vectors

  // Static maps for implementation.
  private static final Dictionary s_elementsByTagName;
  /**
   * Holds the element class for each list, indexed by vector index (0 for old, 1 for new); every
   * instance receives this same array through the constructor.
   */
  private static final Class [] s_classElements;

  /**
   * Stays null until the first call to retrieveMetadata, which then fills it and returns the same
   * object on every later call.
   */
  private static IBusinessObjectMetadata s_metadata;

  // Class Initializer
  static {
    // Register business object info.
    Class [] classes = new Class[s_vectorCount];
    // The array has three entries: the element tag appears twice and the fully qualified class
    // name is last; it goes to putBusinessObjectInfo together with the two element classes.
    String[] tagNames = new String[3];

    tagNames[0] = _TAG_NAME;
    tagNames[1] = _TAG_NAME;
    tagNames[2] = "com.garrarix.owimpl.xmlconnector.process.netlist.GWRecord";
    classes[0] = GWOldRecord.class;
    GWOldRecord.initializeClass();
    classes[1] = GWNewRecord.class;
    GWNewRecord.initializeClass();

    // Both element classes are initialized above before GWRecord registers itself with them.
    putBusinessObjectInfo(
      GWRecord.class,
      tagNames, classes);

    // Initialize implementation.
    s_elementsByTagName = new Hashtable(s_memberCount);
    // The array length is s_vectorCount (2), which matches the two vector indices 0 and 1 assigned
    // just below; a third list would need a larger count.
    s_classElements = new Class[s_vectorCount];
    // Each table entry is a triple {member index, vector index, class index}; for the old list all
    // three are 0, so old elements go to member slot 0, vector 0 and class s_classElements[0].
    s_elementsByTagName.put(TAG_GWOldRecord, new int [] { m_GWOldRecord, v_GWOldRecord, c_GWOldRecord });
    s_classElements[v_GWOldRecord] = GWOldRecord.class;
    s_elementsByTagName.put(TAG_GWNewRecord, new int [] { m_GWNewRecord, v_GWNewRecord, c_GWNewRecord });
    s_classElements[v_GWNewRecord] = GWNewRecord.class;
    // RecordStatus is a single attribute rather than a list, so its vector and class positions are
    // -1 and only its member index 2 is meaningful.
    s_elementsByTagName.put(TAG_RecordStatus, new int [] { m_RecordStatus, -1 /* vectorIndex*/, -1 /* classIndex*/ });

    // Metadata is built lazily by retrieveMetadata().
    s_metadata = null;
  }

  /**
    * Returns the value of member RecordStatus
    * Description :
    *      wraps java.lang.String
    */

  public String getRecordStatus() {
    // Reads the attribute through locator 7 and the RecordStatus tag; the metadata accessor and
    // the two method adapters for RecordStatus use the same 7, so a change here has to be made
    // there as well.
    PrimalVal pv = attributeToPrimalVal(TAG_RecordStatus, 7);
    return pv.getString();
  }

  /**
    * Changes the value of member RecordStatus
    * Description :
    *      wraps java.lang.String
    * @param aString : wraps java.lang.String
    */

  public void setRecordStatus(final String aString) {
    // The string is first wrapped in a PrimalVal and then stored under the RecordStatus tag, which
    // is the key the getter reads.
    primalValToAttribute(PrimalVal.getInstance(aString), TAG_RecordStatus);
  }

  /**
    * Inserts an object into the GWOldRecord vector
    * Description :
    *      wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord
    * @param aGWOldRecord : wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord
    * @param index Location to insert
    * @exception IndexOutOfBoundsException Index not valid
    */

  public void insertGWOldRecordAt(final GWOldRecord aGWOldRecord, final int index) throws IndexOutOfBoundsException {
    // Forwards the member index together with the vector index, so the element is placed at
    // position index within the old list.
    insertMemberBusinessElementAt(m_GWOldRecord, aGWOldRecord, v_GWOldRecord, index);
  }

  // Default constructor.
  public GWRecord() {
    // Passes the shared static count values, element-class array and tag table, so every instance
    // is laid out the same way and looks up child tags through the same index triples.
    super(_TAG_NAME, s_memberCount, s_vectorCount,
          s_classElements, s_elementsByTagName, false);
  }

  /**
    * Returns the object in the GWOldRecord vector at index i
    * Description :
    *      wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord
    * @param i Index to grab
    * @return  wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord
    * @exception IndexOutOfBoundsException Index not valid
    */

  public GWOldRecord getGWOldRecordAt(final int i) throws IndexOutOfBoundsException {
    // The inherited lookup returns a general element found by member index, and the cast narrows
    // it to the list's element type; s_classElements[0] registers GWOldRecord as the class for
    // this list.
    return (GWOldRecord)vectorElementsAt(m_GWOldRecord, i);
  }

  /**
    * Method returns the number of GWOldRecord objects contained in this vector
    * @return Number of objects
    */

  public int sizeGWOldRecord() {
    // Counts by member index, whereas the metadata entry for sizeGWOldRecord passes the vector
    // index; the two agree only because both indices are 0 for the old list.
    return sizeVectorElements(m_GWOldRecord);
  }

  /**
    * Replaces the object in the GWOldRecord vector at the given index
    * Description :
    *      wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord
    * @param aGWOldRecord : wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord
    * @param index Array index
    * @exception IndexOutOfBoundsException Index not valid
    */

  public void setGWOldRecordAt(final GWOldRecord aGWOldRecord, final int index) throws IndexOutOfBoundsException {
    // Replaces the element at an existing position in the old list, with the same index pair that
    // insertGWOldRecordAt uses.
    setMemberBusinessElementAt(m_GWOldRecord, aGWOldRecord, v_GWOldRecord, index);
  }

  /**
    * Remove all the objects from the GWOldRecord vector
    */

  public void removeAllGWOldRecord() {
    // Empties the whole old list, addressed by its member index and vector index (both 0).
    removeAllMemberBusinessElement(m_GWOldRecord, v_GWOldRecord);
  }

  /**
    * Inserts an object into the GWNewRecord vector
    * Description :
    *      wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord
    * @param aGWNewRecord : wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord
    * @param index Location to insert
    * @exception IndexOutOfBoundsException Index not valid
    */

  public void insertGWNewRecordAt(final GWNewRecord aGWNewRecord, final int index) throws IndexOutOfBoundsException {
    // Same path as insertGWOldRecordAt, but with index 1 for member and vector, so the element
    // goes into the new list.
    insertMemberBusinessElementAt(m_GWNewRecord, aGWNewRecord, v_GWNewRecord, index);
  }

  /**
    * Remove the object aGWOldRecord from the GWOldRecord vector
    * @param aGWOldRecord : wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord
    */

  public boolean removeGWOldRecord(final GWOldRecord aGWOldRecord) throws IndexOutOfBoundsException {
    // The string "v_GWOldRecord" handed to the helper is the same one listed as the tag name for
    // the removeGWOldRecord and removeGWOldRecordAt metadata adapters, so the two must stay
    // identical.
    return removeMemberBusinessElement(m_GWOldRecord, aGWOldRecord, v_GWOldRecord, "v_GWOldRecord");
  }

  /**
    * Method returns the number of GWNewRecord objects contained in this vector
    * @return Number of objects
    */

  public int sizeGWNewRecord() {
    // Counts elements under member index 1; for the new list this is the same value as
    // v_GWNewRecord, which the metadata size entry passes.
    return sizeVectorElements(m_GWNewRecord);
  }

  /**
    * Remove all the objects from the GWNewRecord vector
    */

  public void removeAllGWNewRecord() {
    // Clears the new list by its index pair (1, 1); elements held in the old list are untouched.
    removeAllMemberBusinessElement(m_GWNewRecord, v_GWNewRecord);
  }

  /**
    * Builds and caches the metadata describing this business object.
    * @return Business object metadata
    */

  public static IBusinessObjectMetadata retrieveMetadata() {
    // The check runs on every call and builds the metadata only on the first one; later calls go
    // straight to the return with the cached object.
    if(s_metadata == null) {
      // Slots 0–7 describe the old-list operations, 8–15 the matching new-list operations in the
      // same order, and 16–17 the RecordStatus getter and setter; the array size must equal the
      // number of entries filled.
      IMethodMetadata methods[] = new IMethodMetadata[18];
      IMemberMetadata members[] = new IMemberMetadata[3];
      // All method, parameter, member and type descriptors below come from this one factory.
      IMetadataFactory mdf = getMetadataFactory();
      // Methods:
    Dictionary description = null;
    Dictionary lowerBound = null;
    Dictionary upperBound = null;
    Dictionary fractionDigits = null;
    Dictionary totalDigits = null;
    Dictionary minLength = null;
    Dictionary maxLength = null;
      // The pars array is reassigned before every entry instead of being cleared, so each method
      // descriptor gets an array of its own with the right length.
      IParameterMetadata pars[] = new IParameterMetadata[0];
      // The adapter code used here (15) is used again for sizeGWNewRecord; entries for the same
      // operation on the two lists always share a code and differ only in their index arrays and
      // element class.
      methods[0] =
          mdf.createMethodMetadata("sizeGWOldRecord", // name
                                   pars, // parameters
                                   mdf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size",
                                                               mdf.createPrimalObjectMetadata("int", "ui2",
                                                                                              new String[] {"Unsigned, 2 byte integer"}),
                                                               null),
                                   createBoMethodAdapter(GWRecord.class,
                                                         15, new int [] { v_GWOldRecord } /* indices */, null /* tagNames */, null /* elementClasses */),
                                   null // description
                                   );
      // Index parameters are described as Java int with the "ui2" schema type; that same
      // descriptor is repeated for every "i" parameter below.
      pars = new IParameterMetadata[1];
      pars[0] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i",
                                            mdf.createPrimalObjectMetadata("int", "ui2",
                                                                           new String[] {"Unsigned, 2 byte integer"}),
                                            new String[] {"Array index"});
      // Lookup adapters receive the member and vector indices together with the element class,
      // which tells them what type to return for "old".
      methods[1] =
          mdf.createMethodMetadata("getGWOldRecordAt", // name
                                   pars, // parameters
                                   mdf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "old",
                                                               "com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord",
                                                               null),
                                   createBoMethodAdapter(GWRecord.class,
                                                         0, new int [] { m_GWOldRecord, v_GWOldRecord } /* indices */, null /* tagNames */,
                                                         GWOldRecord.class),
                                   null // description
                                   );
      pars = new IParameterMetadata[1];
      pars[0] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "old",
                                            "com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord",
                                            null);
      // The add, set and insert adapters take the full triple {m, v, c}, matching the table
      // entries built in the static initializer, because they create or place typed elements.
      methods[2] =
          mdf.createMethodMetadata("addGWOldRecord", // name
                                   pars, // parameters
                                   null,
                                   createBoMethodAdapter(GWRecord.class,
                                                         3, new int [] { m_GWOldRecord, v_GWOldRecord, c_GWOldRecord } /* indices */, null /* tagNames */,
                                                         GWOldRecord.class),
                                   null // description
                                   );
      pars = new IParameterMetadata[2];
      pars[0] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "old",
                                            "com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord",
                                            null);
      pars[1] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i",
                                            mdf.createPrimalObjectMetadata("int", "ui2",
                                                                           new String[] {"Unsigned, 2 byte integer"}),
                                            new String[] {"Array index"});
      methods[3] =
          mdf.createMethodMetadata("setGWOldRecordAt", // name
                                   pars, // parameters
                                   null,
                                   createBoMethodAdapter(GWRecord.class,
                                                         6, new int [] { m_GWOldRecord, v_GWOldRecord, c_GWOldRecord } /* indices */, null /* tagNames */,
                                                         GWOldRecord.class),
                                   null // description
                                   );
      pars = new IParameterMetadata[2];
      pars[0] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "old",
                                            "com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord",
                                            null);
      pars[1] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i",
                                            mdf.createPrimalObjectMetadata("int", "ui2",
                                                                           new String[] {"Unsigned, 2 byte integer"}),
                                            new String[] {"Array index"});
      methods[4] =
          mdf.createMethodMetadata("insertGWOldRecordAt", // name
                                   pars, // parameters
                                   null,
                                   createBoMethodAdapter(GWRecord.class,
                                                         9, new int [] { m_GWOldRecord, v_GWOldRecord, c_GWOldRecord } /* indices */, null /* tagNames */,
                                                         GWOldRecord.class),
                                   null // description
                                   );
      pars = new IParameterMetadata[0];
      // Clearing needs no parameters and no element class, so only the member and vector indices
      // are passed.
      methods[5] =
          mdf.createMethodMetadata("removeAllGWOldRecord", // name
                                   pars, // parameters
                                   null,
                                   createBoMethodAdapter(GWRecord.class,
                                                         12, new int [] { m_GWOldRecord, v_GWOldRecord } /* indices */, null /* tagNames */, null /* elementClasses */),
                                   null // description
                                   );
      pars = new IParameterMetadata[1];
      pars[0] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i",
                                            mdf.createPrimalObjectMetadata("int", "ui2",
                                                                           new String[] {"Unsigned, 2 byte integer"}),
                                            new String[] {"Array index"});
      // The adapter receives the "v_GWOldRecord" label that removeGWOldRecordAt itself passes to
      // the removal helper, so the name appears in both places.
      methods[6] =
          mdf.createMethodMetadata("removeGWOldRecordAt", // name
                                   pars, // parameters
                                   null,
                                   createBoMethodAdapter(GWRecord.class,
                                                         13, new int [] { m_GWOldRecord, v_GWOldRecord } /* indices */, new String [] { "v_GWOldRecord" } /* tagNames */, null /* elementClasses */),
                                   null // description
                                   );
      pars = new IParameterMetadata[1];
      pars[0] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "old",
                                            "com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord",
                                            null);
      // Removal by value reports its outcome through a boolean "removed" result, which matches
      // removeGWOldRecord returning whether the element was found.
      methods[7] =
          mdf.createMethodMetadata("removeGWOldRecord", // name
                                   pars, // parameters
                                   mdf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "removed",
                                                               mdf.createPrimalObjectMetadata("boolean", "boolean",
                                                                                              null),
                                                               null),
                                   createBoMethodAdapter(GWRecord.class,
                                                         14, new int [] { m_GWOldRecord, v_GWOldRecord } /* indices */, new String [] { "v_GWOldRecord" } /* tagNames */, null /* elementClasses */),
                                   null // description
                                   );
      pars = new IParameterMetadata[0];
      // From here the new-list entries repeat the old-list block with index 1 and the GWNewRecord
      // class, in the same order of operations.
      methods[8] =
          mdf.createMethodMetadata("sizeGWNewRecord", // name
                                   pars, // parameters
                                   mdf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size",
                                                               mdf.createPrimalObjectMetadata("int", "ui2",
                                                                                              new String[] {"Unsigned, 2 byte integer"}),
                                                               null),
                                   createBoMethodAdapter(GWRecord.class,
                                                         15, new int [] { v_GWNewRecord } /* indices */, null /* tagNames */, null /* elementClasses */),
                                   null // description
                                   );
      pars = new IParameterMetadata[1];
      pars[0] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i",
                                            mdf.createPrimalObjectMetadata("int", "ui2",
                                                                           new String[] {"Unsigned, 2 byte integer"}),
                                            new String[] {"Array index"});
      methods[9] =
          mdf.createMethodMetadata("getGWNewRecordAt", // name
                                   pars, // parameters
                                   mdf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "new",
                                                               "com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord",
                                                               null),
                                   createBoMethodAdapter(GWRecord.class,
                                                         0, new int [] { m_GWNewRecord, v_GWNewRecord } /* indices */, null /* tagNames */,
                                                         GWNewRecord.class),
                                   null // description
                                   );
      pars = new IParameterMetadata[1];
      pars[0] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "new",
                                            "com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord",
                                            null);
      methods[10] =
          mdf.createMethodMetadata("addGWNewRecord", // name
                                   pars, // parameters
                                   null,
                                   createBoMethodAdapter(GWRecord.class,
                                                         3, new int [] { m_GWNewRecord, v_GWNewRecord, c_GWNewRecord } /* indices */, null /* tagNames */,
                                                         GWNewRecord.class),
                                   null // description
                                   );
      pars = new IParameterMetadata[2];
      pars[0] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "new",
                                            "com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord",
                                            null);
      pars[1] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i",
                                            mdf.createPrimalObjectMetadata("int", "ui2",
                                                                           new String[] {"Unsigned, 2 byte integer"}),
                                            new String[] {"Array index"});
      methods[11] =
          mdf.createMethodMetadata("setGWNewRecordAt", // name
                                   pars, // parameters
                                   null,
                                   createBoMethodAdapter(GWRecord.class,
                                                         6, new int [] { m_GWNewRecord, v_GWNewRecord, c_GWNewRecord } /* indices */, null /* tagNames */,
                                                         GWNewRecord.class),
                                   null // description
                                   );
      pars = new IParameterMetadata[2];
      pars[0] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "new",
                                            "com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord",
                                            null);
      pars[1] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i",
                                            mdf.createPrimalObjectMetadata("int", "ui2",
                                                                           new String[] {"Unsigned, 2 byte integer"}),
                                            new String[] {"Array index"});
      methods[12] =
          mdf.createMethodMetadata("insertGWNewRecordAt", // name
                                   pars, // parameters
                                   null,
                                   createBoMethodAdapter(GWRecord.class,
                                                         9, new int [] { m_GWNewRecord, v_GWNewRecord, c_GWNewRecord } /* indices */, null /* tagNames */,
                                                         GWNewRecord.class),
                                   null // description
                                   );
      pars = new IParameterMetadata[0];
      // The index array starts with c_GWNewRecord here, while the old-list entry starts with the
      // member index; both equal 1, so the adapter receives {1, 1} either way.
      methods[13] =
          mdf.createMethodMetadata("removeAllGWNewRecord", // name
                                   pars, // parameters
                                   null,
                                   createBoMethodAdapter(GWRecord.class,
                                                         12, new int [] { c_GWNewRecord, v_GWNewRecord } /* indices */, null /* tagNames */, null /* elementClasses */),
                                   null // description
                                   );
      pars = new IParameterMetadata[1];
      pars[0] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i",
                                            mdf.createPrimalObjectMetadata("int", "ui2",
                                                                           new String[] {"Unsigned, 2 byte integer"}),
                                            new String[] {"Array index"});
      methods[14] =
          mdf.createMethodMetadata("removeGWNewRecordAt", // name
                                   pars, // parameters
                                   null,
                                   createBoMethodAdapter(GWRecord.class,
                                                         13, new int [] { c_GWNewRecord, v_GWNewRecord } /* indices */, new String [] { "v_GWNewRecord" } /* tagNames */, null /* elementClasses */),
                                   null // description
                                   );
      pars = new IParameterMetadata[1];
      pars[0] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "new",
                                            "com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord",
                                            null);
      methods[15] =
          mdf.createMethodMetadata("removeGWNewRecord", // name
                                   pars, // parameters
                                   mdf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "removed",
                                                               mdf.createPrimalObjectMetadata("boolean", "boolean",
                                                                                              null),
                                                               null),
                                   createBoMethodAdapter(GWRecord.class,
                                                         14, new int [] { c_GWNewRecord, v_GWNewRecord } /* indices */, new String [] { "v_GWNewRecord" } /* tagNames */, null /* elementClasses */),
                                   null // description
                                   );
      pars = new IParameterMetadata[0];
      // The RecordStatus adapters carry locator 7 and the tag name, rather than an index triple,
      // because this member is an attribute and not a list.
      methods[16] =
          mdf.createMethodMetadata("getRecordStatus", // name
                                   pars, // parameters
                                   mdf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "RecordStatus",
                                                               mdf.createPrimalObjectMetadata("java.lang.String", "string",
                                                                                              null),
                                                               null),
                                   createBoMethodAdapter(GWRecord.class,
                                                         23, new int [] { 7 } /* indices */, new String [] { "RecordStatus" } /* tagNames */, null /* elementClasses */),
                                   null // description
                                   );
      pars = new IParameterMetadata[1];
      pars[0] = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "RecordStatus",
                                            mdf.createPrimalObjectMetadata("java.lang.String", "string",
                                                                           null),
                                            null);
      // The setter takes one string parameter named after the attribute and returns nothing,
      // mirroring setRecordStatus.
      methods[17] =
          mdf.createMethodMetadata("setRecordStatus", // name
                                   pars, // parameters
                                   null,
                                   createBoMethodAdapter(GWRecord.class,
                                                         24, new int [] { 7 } /* indices */, new String [] { "RecordStatus" } /* tagNames */, null /* elementClasses */),
                                   null // description
                                   );
      // Members:
      members[0] =
        mdf.createMemberMetadata(TAG_GWOldRecord, // name
                                 "com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord", // className
                                 0, -1,
                                 createBoMemberAccessor(GWRecord.class,
                                                        "com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord",
                                                        0, -1, m_GWOldRecord, v_GWOldRecord, false),
                                 null, // description
                                 false // isKeyMember
                                 );
      // Each list member is described by its XML tag and element class name, and its accessor is
      // tied to the list's member and vector indices (1 and 1 for the new list).
      members[1] =
        mdf.createMemberMetadata(TAG_GWNewRecord, // name
                                 "com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord", // className
                                 0, -1,
                                 createBoMemberAccessor(GWRecord.class,
                                                        "com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord",
                                                        0, -1, m_GWNewRecord, v_GWNewRecord, false),
                                 null, // description
                                 false // isKeyMember
                                 );
      IPrimalObjectMetadata recordStatusType = mdf.createPrimalObjectMetadata("java.lang.String", "string",
                                                                              null);
      // One recordStatusType object is given both to the member descriptor and to its accessor, so
      // both describe the same string type; minOccurs and maxOccurs of 1 make the attribute
      // exactly single-valued.
      members[2] =
        mdf.createPrimalMemberMetadata(TAG_RecordStatus, // name
                                       recordStatusType,
                                       1, // minOccurs
                                       1, // maxOccurs
                                       createAttributeMemberAccessor(GWRecord.class,
                                                                     recordStatusType,
                                                                     7 /* attributeLocator */, 1,
                                                                     1,
                                                     // attributeName
                                                     TAG_RecordStatus),
                                       null, // description
                                       false, // isKeyMember
                                       true // isXMLAttribute
                                       );
      // Bundles the class name, the "tuple" tag and both arrays into the cached descriptor;
      // because it is assigned only after every entry is built, an exception while building leaves
      // the field null.
      s_metadata =
          mdf.createBusinessObjectMetadata("com.garrarix.owimpl.xmlconnector.process.netlist.GWRecord", // className
                                           _TAG_NAME, // xmlTagName
                                           methods,
                                           members,
                                           null, // description
                                           false // isOptionalDefaultObject
                                           );
    }
    // Returns the cached instance, which is the same object on every call after the first.
    return s_metadata;
  }

  /**
    * Remove the object from the GWOldRecord vector at index i
    * @param i Array index
    * @exception IndexOutOfBoundsException Index not valid
    */

  public void removeGWOldRecordAt(final int i) throws IndexOutOfBoundsException {
    // Removes by position and passes the same "v_GWOldRecord" label as removeGWOldRecord, so
    // removal by index and removal by value reach the old list through the same helper arguments.
    removeMemberBusinessElementAt(m_GWOldRecord, v_GWOldRecord, i, "v_GWOldRecord");
  }

  /**
    * Returns the object in the GWNewRecord vector at index i
    * Description :
    *      wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord
    * @param i Index to grab
    * @return  wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord
    * @exception IndexOutOfBoundsException Index not valid
    */

  public GWNewRecord getGWNewRecordAt(final int i) throws IndexOutOfBoundsException {
    // Mirrors getGWOldRecordAt with member index 1 and a cast to GWNewRecord, which
    // s_classElements[1] registers as this list's class.
    return (GWNewRecord)vectorElementsAt(m_GWNewRecord, i);
  }

  /**
    * Replaces the object in the GWNewRecord vector at the given index
    * Description :
    *      wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord
    * @param aGWNewRecord : wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord
    * @param index Array index
    * @exception IndexOutOfBoundsException Index not valid
    */

  public void setGWNewRecordAt(final GWNewRecord aGWNewRecord, final int index) throws IndexOutOfBoundsException {
    // Overwrites an existing slot in the new list; for appending, use addGWNewRecord or
    // insertGWNewRecordAt instead.
    setMemberBusinessElementAt(m_GWNewRecord, aGWNewRecord, v_GWNewRecord, index);
  }

  /**
    * Adds another object to the GWOldRecord vector
    * @param aGWOldRecord : wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWOldRecord
    */

  public void addGWOldRecord(final GWOldRecord aGWOldRecord) {
    // Appends using the class index instead of the vector index; for the old list both are 0, so
    // the triple from the tag table applies unchanged.
    addMemberBusinessElement(m_GWOldRecord, aGWOldRecord, c_GWOldRecord);
  }

  /**
    * Remove the object aGWNewRecord from the GWNewRecord vector
    * @param aGWNewRecord : wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord
    */

  public boolean removeGWNewRecord(final GWNewRecord aGWNewRecord) throws IndexOutOfBoundsException {
    // Returns the helper's boolean, which the metadata describes as the "removed" result.
    return removeMemberBusinessElement(m_GWNewRecord, aGWNewRecord, v_GWNewRecord, "v_GWNewRecord");
  }

  // = Implementation ========================================================

  /**
    * Remove the object from the GWNewRecord vector at index i
    * @param i Array index
    * @exception IndexOutOfBoundsException Index not valid
    */

  public void removeGWNewRecordAt(final int i) throws IndexOutOfBoundsException {
    // Positional removal from the new list, with the label "v_GWNewRecord" that the
    // removeGWNewRecordAt metadata adapter also carries.
    removeMemberBusinessElementAt(m_GWNewRecord, v_GWNewRecord, i, "v_GWNewRecord");
  }

  /**
    * Calling this forces the class to be initialized; the method itself does nothing.
    */

  public static void initializeClass() {
  } // initializeClass

  /**
    * Adds another object to the GWNewRecord vector
    * @param aGWNewRecord : wraps com.garrarix.owimpl.xmlconnector.process.netlist.GWNewRecord
    */

  public void addGWNewRecord(final GWNewRecord aGWNewRecord) {
    // Appends to the new list through class index 1, which selects GWNewRecord from
    // s_classElements.
    addMemberBusinessElement(m_GWNewRecord, aGWNewRecord, c_GWNewRecord);
  }

} // GWRecord
