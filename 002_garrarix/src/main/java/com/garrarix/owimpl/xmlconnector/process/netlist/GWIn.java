/*
 * Models an XML element tagged "In" whose content is an ordered list of "Parameter" child
 * elements, each a GWParameter. The static block registers the tag and child class with
 * BusinessObject and builds the tag-to-slot map and class array that every constructor call passes
 * to the superclass. The public list methods delegate to inherited vector operations, all
 * addressed through the same slot numbers. retrieveMetadata builds, on first call, a description
 * of those eight list methods and the one member, then caches it in s_metadata.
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

public class GWIn extends BusinessObject
{
  public static final String _TAG_NAME = "In";
  private static final String TAG_GWParameter = "Parameter";
  /**
   * Slot numbers handed to the inherited list operations; all are 0 because the class has exactly
   * one member, one vector and one class entry.
   */
  private static final int m_GWParameter = 0;
  private static final int v_GWParameter = 0;
  private static final int c_GWParameter = 0;
  /**
   * These counts go to the superclass constructor and match the single entry in
   * s_elementsByTagName and s_classElements.
   */
  private static final int s_memberCount = 1;
  private static final int s_vectorCount = 1;
  /**
   * Maps a child tag name to an int triple ordered member, vector, class slot.
   */
  private static final Dictionary s_elementsByTagName;
  private static final Class[] s_classElements;
  /**
   * Stays null until retrieveMetadata first runs, then holds the built metadata for all later
   * calls.
   */
  private static IBusinessObjectMetadata s_metadata;

  static {
    // The tag name appears twice, followed by the fully qualified name of this class.
    String[] bizInfo =
      {GWIn._TAG_NAME, GWIn._TAG_NAME, "com.garrarix.owimpl.xmlconnector.process.netlist.GWIn"};


    Class[] bizClasses = {
      GWParameter.class
    };
    // Calling a static method forces GWParameter's static initializer to run. This makes sure
    // GWParameter is registered before GWIn registers itself with it.
    GWParameter.initializeClass();

    // Runs only after GWParameter.initializeClass above, so the child class is registered before
    // this one.
    BusinessObject.putBusinessObjectInfo(GWIn.class, bizInfo, bizClasses);

    // Register member elements

    // Initialize element maps


    s_elementsByTagName = new Hashtable(1);
    s_classElements = new Class[1];


    // The triple's order must follow m, v, c, since that is how the entry in s_elementsByTagName
    // is laid out.
    int[] parameterTag  = { m_GWParameter, v_GWParameter, c_GWParameter };

    s_elementsByTagName.put(TAG_GWParameter, parameterTag);
    // Because c_GWParameter is 0, this fills the only cell of the one-element array.
    s_classElements[c_GWParameter] = GWParameter.class;

    // Business object metadata

    s_metadata = null;
  }

  public void removeGWParameterAt(int index) throws IndexOutOfBoundsException
  {
    // The same "v_GWParameter" string is carried by the removeGWParameterAt adapter in
    // retrieveMetadata.
    removeMemberBusinessElementAt(v_GWParameter, m_GWParameter, index, "v_GWParameter");
  }

  public GWIn()
  {
    // Shares the static map and class array across instances, so each GWIn starts with the same
    // single Parameter list layout.
    super(GWIn._TAG_NAME, GWIn.s_memberCount, GWIn.s_vectorCount,
            GWIn.s_classElements, GWIn.s_elementsByTagName, false);
  }

  public int sizeGWParameter()
  {
    // Returns the element count of vector slot 0, which is 0 for a fresh instance.
    return sizeVectorElements(v_GWParameter);
  }

  public void removeAllGWParameter()
  {
    removeAllMemberBusinessElement(v_GWParameter, m_GWParameter);
  }

  public static IBusinessObjectMetadata retrieveMetadata()
  {
    if (s_metadata == null)
    {
      // Indexes 0 to 7 are each filled below, one per public list method. The name strings match
      // the method names in this class.
      IMethodMetadata[] methodArr = new IMethodMetadata[8];
      IMemberMetadata[] memberArr = new IMemberMetadata[1];

      IMetadataFactory factory = getMetadataFactory();

      IPrimalObjectMetadata primalObjMdt = null;
      IParameterMetadata parmMdt = null;
      IParameterMetadata parmMdtArr[] = null;
      parmMdtArr = new IParameterMetadata[0];
      // Index and size values are described as "ui2" although the Java type is int.
      primalObjMdt = factory.createPrimalObjectMetadata("int", "ui2", new String[]
      {
        "Unsigned, 2 byte integer"
      });
      parmMdt = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", primalObjMdt, null);
      methodArr[0] = factory.createMethodMetadata("sizeGWParameter", parmMdtArr, parmMdt, createBoMethodAdapter(GWIn.class, 15, new int[1], null, null), null);
      parmMdtArr = new IParameterMetadata[1];
      primalObjMdt = factory.createPrimalObjectMetadata("int", "ui2", new String[]
      {
        "Unsigned, 2 byte integer"
      });
      parmMdt = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjMdt, new String[]
      {
        "Array index"
      });
      parmMdtArr[0] = parmMdt;
      // Unlike the index parameters, object-typed parameters and results are given by class name
      // string rather than primal metadata.
      parmMdt = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "Parameter", "com.garrarix.owimpl.xmlconnector.process.netlist.GWParameter", null);
      // Only adapters for methods that take or return a GWParameter receive GWParameter.class as
      // their last argument; the rest pass null.
      methodArr[1] = factory.createMethodMetadata("getGWParameterAt", parmMdtArr, parmMdt, createBoMethodAdapter(GWIn.class, 0, new int[2], null, GWParameter.class), null);
      parmMdtArr = new IParameterMetadata[1];
      parmMdt = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Parameter", "com.garrarix.owimpl.xmlconnector.process.netlist.GWParameter", null);
      parmMdtArr[0] = parmMdt;
      methodArr[2] = factory.createMethodMetadata("addGWParameter", parmMdtArr, null, createBoMethodAdapter(GWIn.class, 3, new int[3], null, GWParameter.class), null);
      parmMdtArr = new IParameterMetadata[2];
      parmMdt = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Parameter", "com.garrarix.owimpl.xmlconnector.process.netlist.GWParameter", null);
      parmMdtArr[0] = parmMdt;
      primalObjMdt = factory.createPrimalObjectMetadata("int", "ui2", new String[]
      {
        "Unsigned, 2 byte integer"
      });
      parmMdt = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjMdt, new String[]
      {
        "Array index"
      });
      parmMdtArr[1] = parmMdt;
      methodArr[3] = factory.createMethodMetadata("setGWParameterAt", parmMdtArr, null, createBoMethodAdapter(GWIn.class, 6, new int[3], null, GWParameter.class), null);
      parmMdtArr = new IParameterMetadata[2];
      parmMdt = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Parameter", "com.garrarix.owimpl.xmlconnector.process.netlist.GWParameter", null);
      parmMdtArr[0] = parmMdt;
      primalObjMdt = factory.createPrimalObjectMetadata("int", "ui2", new String[]
      {
        "Unsigned, 2 byte integer"
      });
      parmMdt = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjMdt, new String[]
      {
        "Array index"
      });
      parmMdtArr[1] = parmMdt;
      methodArr[4] = factory.createMethodMetadata("insertGWParameterAt", parmMdtArr, null, createBoMethodAdapter(GWIn.class, 9, new int[3], null, GWParameter.class), null);
      parmMdtArr = new IParameterMetadata[0];
      // removeAllGWParameter takes no parameters and has no result, so it gets an empty parameter
      // array and a null result.
      methodArr[5] = factory.createMethodMetadata("removeAllGWParameter", parmMdtArr, null, createBoMethodAdapter(GWIn.class, 12, new int[2], null, null), null);
      parmMdtArr = new IParameterMetadata[1];
      primalObjMdt = factory.createPrimalObjectMetadata("int", "ui2", new String[]
      {
        "Unsigned, 2 byte integer"
      });
      parmMdt = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjMdt, new String[]
      {
        "Array index"
      });
      parmMdtArr[0] = parmMdt;
      // Both removal adapters get the vector name string that the matching methods pass to the
      // superclass.
      methodArr[6] = factory.createMethodMetadata("removeGWParameterAt", parmMdtArr, null, createBoMethodAdapter(GWIn.class, 13, new int[2], new String[]
      {
        "v_GWParameter"
      }, null), null);
      parmMdtArr = new IParameterMetadata[1];
      parmMdt = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Parameter", "com.garrarix.owimpl.xmlconnector.process.netlist.GWParameter", null);
      parmMdtArr[0] = parmMdt;
      primalObjMdt = factory.createPrimalObjectMetadata("boolean", "boolean", null);
      // Describes the boolean result of removeGWParameter.
      parmMdt = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "removed", primalObjMdt, null);
      methodArr[7] = factory.createMethodMetadata("removeGWParameter", parmMdtArr, parmMdt, createBoMethodAdapter(GWIn.class, 14, new int[2], new String[]
      {
        "v_GWParameter"
      }, null), null);

      // The single member entry uses the same slot constants as the static block, with -1 in the
      // two positions shown.
      memberArr[0] = factory.createMemberMetadata("Parameter", "com.garrarix.owimpl.xmlconnector.process.netlist.GWParameter", GWIn.c_GWParameter, -1, createBoMemberAccessor(GWIn.class, "com.garrarix.owimpl.xmlconnector.process.netlist.GWParameter", GWIn.v_GWParameter, -1, GWIn.m_GWParameter, GWIn.c_GWParameter, false), null, false);

      // Built once; later calls skip the whole block and return this cached object.
      s_metadata = factory.createBusinessObjectMetadata("com.garrarix.owimpl.xmlconnector.process.netlist.GWIn", "In", methodArr, memberArr, null, false);
    }

    return s_metadata;
  }

  public void insertGWParameterAt(GWParameter element, int index) throws IndexOutOfBoundsException
  {
    // Inserts at index, shifting later elements; the declared IndexOutOfBoundsException covers an
    // index outside the list.
    insertMemberBusinessElementAt(v_GWParameter, element, m_GWParameter, index);
  }

  public boolean removeGWParameter(GWParameter element) throws IndexOutOfBoundsException
  {
    // Returns the inherited result, which the metadata above describes as "removed".
    return removeMemberBusinessElement(v_GWParameter, element, m_GWParameter, "v_GWParameter");
  }

  public void addGWParameter(GWParameter element)
  {
    // Appends at the end of vector slot 0 with no index check.
    addMemberBusinessElement(v_GWParameter, element, m_GWParameter);
  }

  public GWParameter getGWParameterAt(int index) throws IndexOutOfBoundsException
  {
    // The cast holds as long as only GWParameter objects are stored through this class's methods.
    return (GWParameter) vectorElementsAt(v_GWParameter, index);
  }

  public void setGWParameterAt(GWParameter element, int index) throws IndexOutOfBoundsException
  {
    // Replaces the element at index rather than inserting, so the list size stays the same.
    setMemberBusinessElementAt(v_GWParameter, element, m_GWParameter, index);
  }

  /**
   * The body is empty on purpose. A call still forces this class's static initializer to run, the
   * same way the static block uses GWParameter.initializeClass.
   */
  public static void initializeClass()
  {

  }
}
