/*
 * GWPeriod models a Period element with two optional dateTime members, from and to, kept in the
 * BusinessObject superclass's member slots 0 and 1. The static block registers the class and
 * builds the tag-to-slot table before any instance exists, and the constructor hands those tables
 * to the superclass. retrieveMetadata builds a reflective description on its first call: a getter,
 * has-check and setter entry for each member, plus one entry per member. It then caches that
 * description. The typed accessors read and write the same slots directly, wrapping dates in
 * PrimalVal.
 */
package com.garrarix.owimpl.xmlconnector.process.netlist;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;

public class GWPeriod extends BusinessObject {
  /**
   * Holds no nested business-object classes, because Period has only primal children; it is
   * assigned in the static block.
   */
  private static final Class[] s_classElements;

  /**
   * Maps each child tag name to an int triple whose first entry is the member slot that tag is
   * stored in.
   */
  private static final Dictionary s_elementsByTagName;

  private static final String TAG_from = "from";

  private static final String TAG_to = "to";

  public static final String _TAG_NAME = "Period";

  /**
   * Slot index for from; every accessor, adapter and tag-table entry for from must use this same
   * value.
   */
  private static final int m_from = 0;

  private static final int m_to = 1;
  /**
   * The superclass sizes its storage from these: two primal members and no vector members.
   */
  private static final int s_memberCount = 2;

  private static final int s_vectorCount = 0;

  private static IBusinessObjectMetadata s_metadata;


  public GWPeriod() {
    super(GWPeriod._TAG_NAME, s_memberCount, s_vectorCount, s_classElements,
        s_elementsByTagName, false);
  }

  public static IBusinessObjectMetadata retrieveMetadata() {
    // Built only on the first call; later calls return the cached object unchanged.
    if (s_metadata == null) {
      // Create metadata representation.
      final IMethodMetadata[] s_methods = new IMethodMetadata[6];
      final IMemberMetadata[] s_members = new IMemberMetadata[2];
      IMetadataFactory metaFactory = BusinessObject.getMetadataFactory();
      IParameterMetadata getFromResult = null;
      IParameterMetadata[] fromNoParams = null;
      IPrimalObjectMetadata getFromResultType = null;
      IParameterMetadata hasResult = null;
      IParameterMetadata[] hasOrSetParams = null;
      IPrimalObjectMetadata booleanType = null;
      IParameterMetadata[] toNoParams = null;
      IPrimalObjectMetadata getToResultType = null;
      IParameterMetadata getToResult = null;
      IParameterMetadata[] getToParams = null;
      IPrimalObjectMetadata dateType = null;

      // Metadata for property: from, type: Primal
      // Method: from
      fromNoParams = new IParameterMetadata[] {};
      getFromResultType = metaFactory.createPrimalObjectMetadata("java.util.Date",
          "dateTime", null);
      getFromResult = metaFactory.createParameterMetadata(
          IParameterMetadata.SCOPE_OUT, "from", getFromResultType, null);
      // Passes the slot with code 7, the same pair getFrom uses when it reads the member directly.
      s_methods[0] = metaFactory.createMethodMetadata("getFrom", fromNoParams,
          getFromResult, BusinessObject.createBoMethodAdapter(GWPeriod.class,
              18,
              new int[] { GWPeriod.m_from, 7 }, null,
              null), null);
      // Method: has from
      fromNoParams = new IParameterMetadata[] {};
      // hasFrom takes no arguments, so it reuses an empty parameter array.
      hasOrSetParams = fromNoParams;
      booleanType = metaFactory.createPrimalObjectMetadata("boolean", "boolean",
          null);
      hasResult = metaFactory.createParameterMetadata(
          IParameterMetadata.SCOPE_OUT, "hasFrom", booleanType, null);
      s_methods[1] = metaFactory.createMethodMetadata("hasFrom", hasOrSetParams,
          hasResult, BusinessObject.createBoMethodAdapter(GWPeriod.class,
              19, new int[] { GWPeriod.m_from },
              null, null), null);
      // Method: set from
      hasOrSetParams = new IParameterMetadata[] {
          metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
              "from", metaFactory.createPrimalObjectMetadata("java.util.Date",
                  "dateTime", null), null) };
      // Unlike the getter, the result is null, and the adapter names its single IN argument "from"
      // to match the parameter metadata above.
      s_methods[2] = metaFactory.createMethodMetadata("setFrom", hasOrSetParams,
          null, BusinessObject.createBoMethodAdapter(GWPeriod.class,
              22,
              new int[] { GWPeriod.m_from, 7 },
              new String[] { "from" }, null), null);

      // Metadata for property: to, type: Primal
      // Method: to
      toNoParams = new IParameterMetadata[] {};
      getToParams = toNoParams;
      getToResultType = metaFactory.createPrimalObjectMetadata("java.util.Date",
          "dateTime", null);
      getToResult = metaFactory.createParameterMetadata(
          IParameterMetadata.SCOPE_OUT, "to", getToResultType, null);
      s_methods[3] = metaFactory.createMethodMetadata("getTo", getToParams,
          getToResult, BusinessObject.createBoMethodAdapter(GWPeriod.class,
              18, new int[] {
                  GWPeriod.m_to, 7 }, null, null),
          null);
      // Method: has to
      toNoParams = new IParameterMetadata[] {};
      hasOrSetParams = toNoParams;
      booleanType = metaFactory.createPrimalObjectMetadata("boolean", "boolean",
          null);
      hasResult = metaFactory.createParameterMetadata(
          IParameterMetadata.SCOPE_OUT, "hasTo", booleanType, null);
      // The literal 1 here equals m_to.
      s_methods[4] = metaFactory.createMethodMetadata("hasTo", hasOrSetParams,
          hasResult, BusinessObject.createBoMethodAdapter(GWPeriod.class,
              19, new int[] { 1 }, null, null),
          null);
      // Method: set to
      dateType = metaFactory.createPrimalObjectMetadata("java.util.Date",
          "dateTime", null);
      hasOrSetParams = new IParameterMetadata[] {
          metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
              "to", dateType, null) };
      // Literal 1 equals m_to, and 7 is the same code getTo reads with.
      s_methods[5] = metaFactory.createMethodMetadata("setTo", hasOrSetParams,
          null, BusinessObject.createBoMethodAdapter(GWPeriod.class,
              22, new int[] { 1,
                  7 }, new String[] { "to" }, null),
          null);

      // Metadata for member: from, type: Primal
      dateType = metaFactory.createPrimalObjectMetadata("java.util.Date",
          "dateTime", null);
      // The accessor pairs the from tag with slot m_from, so tag-based and slot-based access reach
      // the same storage.
      s_members[0] = metaFactory.createPrimalMemberMetadata(
          GWPeriod.TAG_from, dateType, 0,
          1,
          BusinessObject.createPrimalMemberAccessor(
              GWPeriod.class,
              dateType, 7, 0,
              1, GWPeriod.m_from, -1, GWPeriod.TAG_from),
          null,
          false,
          false
      );
      // Metadata for member: to, type: Primal
      dateType = metaFactory.createPrimalObjectMetadata("java.util.Date",
          "dateTime", null);
      s_members[1] = metaFactory.createPrimalMemberMetadata(
          GWPeriod.TAG_to, dateType, 0,
          1,
          BusinessObject.createPrimalMemberAccessor(
              GWPeriod.class,
              dateType, 7, 0,
              1, GWPeriod.m_to, -1, GWPeriod.TAG_to),
          null,
          false,
          false
      );

      // Combines the fully qualified class name, the tag name, six methods and two members;
      // assigning s_metadata ends the lazy build.
      s_metadata = metaFactory.createBusinessObjectMetadata(
          "com.garrarix.owimpl.xmlconnector.process.netlist.GWPeriod",
          GWPeriod._TAG_NAME, s_methods, s_members, null, false);
    }
    return s_metadata;
  }

  public Date getFrom() {
    // Reads slot 0 as a primal value and converts it to a Date; what happens for an unset member
    // is left to getMemberElementPrimal.
    return getMemberElementPrimal(m_from, 7).getDate();
  }

  public void setFrom(Date srcObject) {
    // Wraps the date in PrimalVal and stores it in slot 0, passing the tag name along as well.
    setMemberBusinessElementPrimal(m_from, PrimalVal.getInstance(srcObject), GWPeriod.TAG_from);
  }

  public Date getTo() {
    return getMemberElementPrimal(m_to, 7).getDate();
  }

  public void setTo(Date srcObject) {
    setMemberBusinessElementPrimal(m_to, PrimalVal.getInstance(srcObject), GWPeriod.TAG_to);
  }

  public boolean hasFrom() {
    // Asks the superclass about the from slot by its index.
    return super.hasMethod(GWPeriod.m_from);
  }

  public boolean hasTo() {
    return super.hasMethod(GWPeriod.m_to);
  }

  /**
   * The body is empty; calling any static method forces class initialization, which runs the
   * static block that registers this class.
   */
  public static void initializeClass() {
  }

  static {
    // Registers the class under its tag names with an empty child-class list before the lookup
    // tables below are filled.
    BusinessObject.putBusinessObjectInfo(
        GWPeriod.class,
        new String[] { "Period", "Period",
            "com.garrarix.owimpl.xmlconnector.process.netlist.GWPeriod" },
        new Class[] {});

    // initialize static members of business object info
    s_elementsByTagName = new Hashtable(2);
    s_classElements = new Class[] {};
    // These keys must match TAG_from and TAG_to so that lookups by tag name resolve to the slots
    // the accessors use.
    s_elementsByTagName.put("from", new int[] { m_from,
        -1, -1 });
    s_elementsByTagName.put("to", new int[] { m_to, -1, -1 });
    // initialize metadata
    s_metadata = null;
  }

}
