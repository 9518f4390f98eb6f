/*
 * Models an XML element tagged "SelectionCriteria" as a business object with up to three child
 * elements: Period, In and Out. Each child is stored in its own member slot of the BusinessObject
 * base class. The static initializer fills a class table and a tag-name lookup table, initializes
 * the three child classes and then registers this class. The constructor hands those tables to the
 * superclass. Typed get, has and set methods reach the slots by member index, and retrieveMetadata
 * builds the same nine methods and three members as factory metadata once, then caches it.
 */
package com.garrarix.owimpl.xmlconnector.process.netlist;

import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

/**
 * All state lives in the superclass slots; this class only fixes slot indexes, child types and tag
 * names.
 */
public class GWSelectionCriteria extends com.garrarix.b3.boi1.BusinessObject { 

   /**
    * Used as the element tag and as both tag names passed to putBusinessObjectInfo.
    */
   public static final String _TAG_NAME = "SelectionCriteria";

   /**
    * Each child tag is the key in s_elementsByTagName and the member name in the metadata, so
    * renaming one must change both uses through this constant.
    */
   private static final String TAG_GWPeriod = "Period";
   private static final String TAG_GWIn = "In";
   private static final String TAG_GWOut = "Out";

   /**
    * The m_ constants index member slots and the c_ constants index s_classElements; each pair
    * holds the same value, 0 to 2, in declaration order.
    */
   private static final int m_GWPeriod = 0;
   private static final int c_GWPeriod = 0;
   private static final int m_GWIn = 1;
   private static final int c_GWIn = 1;
   private static final int m_GWOut = 2;
   private static final int c_GWOut = 2;

   /**
    * Sizes the lookup table and the class array, and must match the three entries filled in the
    * static block and in the metadata members array.
    */
   private static final int s_memberCount = 3;
   private static final int s_vectorCount = 0;

   /**
    * Maps each child tag to an int array of class index, -1 and member index.
    */
   private static final java.util.Dictionary s_elementsByTagName;
   /**
    * Indexed by the c_ constants, giving the Java class for each child slot.
    */
   private static final java.lang.Class[] s_classElements;

   /**
    * Null until retrieveMetadata first runs; after that it holds the built description.
    */
   private static com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata s_metadata = null;

   /**
    * Empty body; a parent class may call it, as this class calls GWPeriod.initializeClass, and by
    * then the static block has already run.
    */
   public static void initializeClass() {
   }

   /**
    * Passes the shared static tables and three slots with no vector members, so every instance
    * reads the same tag-to-slot mapping.
    */
   public GWSelectionCriteria() {
      super(
         _TAG_NAME,
         s_memberCount,
         s_vectorCount,
         s_classElements,
         s_elementsByTagName,
         false
      );
   }

   /**
    * Passes the member index m_GWPeriod to hasMethod; the In and Out variants differ only in the
    * index.
    */
   public boolean hasGWPeriod() {
      return hasMethod(m_GWPeriod);
   }

   public boolean hasGWIn() {
      return hasMethod(m_GWIn);
   }

   public boolean hasGWOut() {
      return hasMethod(m_GWOut);
   }

   /**
    * The cast assumes the slot holds a GWPeriod, which the set methods keep true for code that
    * writes through them.
    */
   public GWPeriod getGWPeriod() {
      return(GWPeriod)getMemberElement(m_GWPeriod);
   }

   public GWIn getGWIn() {
      return(GWIn)getMemberElement(m_GWIn);
   }

   public GWOut getGWOut() {
      return(GWOut)getMemberElement(m_GWOut);
   }

   /**
    * Writes through the same slot index that getGWPeriod and hasGWPeriod read, so the three stay
    * consistent.
    */
   public void setGWPeriod(GWPeriod value) {
      setMemberBusinessElement(m_GWPeriod, value);
   }

   public void setGWIn(GWIn value) {
      setMemberBusinessElement(m_GWIn, value);
   }

   public void setGWOut(GWOut value) {
      setMemberBusinessElement(m_GWOut, value);
   }

   /**
    * Builds metadata on the first call only and returns the cached s_metadata after that.
    */
   public static IBusinessObjectMetadata retrieveMetadata() {

      if(s_metadata == null) {

      // Nine method entries, three accessors (get, has, set) for each of the three members, filled
      // in member order by j.
      IMethodMetadata[] methods = new IMethodMetadata[9];
      IMemberMetadata[] members = new IMemberMetadata[3];
      IParameterMetadata[] parameters;
      IMetadataFactory metadataFactory = getMetadataFactory();
      IPrimalObjectMetadata dataType;

      // Within each kind of accessor, all three members pass the same adapter code and differ only
      // in member index and child class. A new member must copy the codes of its siblings.
      int j = 0;
      parameters = new IParameterMetadata[0];
      // The getter adapter gets the index pair {0, 0} for Period, {1, 0} for In and {2, 0} for
      // Out.
      methods[j++] = metadataFactory.createMethodMetadata(
            "getGWPeriod",
            parameters,
            metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_GWPeriod, "com.garrarix.owimpl.xmlconnector.process.netlist.GWPeriod", null),
            createBoMethodAdapter(
               GWSelectionCriteria.class,
               16,
               new int[] {0, 0},
               null,
               GWPeriod.class),
            null);

      // Each has-method gets a fresh primitive boolean data type as its return description.
      parameters = new IParameterMetadata[0];
      dataType = metadataFactory.createPrimalObjectMetadata(
         "boolean", 
         "boolean", 
         null);

      // The has adapter carries only the member index and no child class.
      methods[j++] = metadataFactory.createMethodMetadata(
            "hasGWPeriod",
            parameters,
            metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasGWPeriod", dataType, null),
            createBoMethodAdapter(
               GWSelectionCriteria.class,
               19,
               new int[] {m_GWPeriod},
               null,
               null),
            null);

      // Setters take one IN parameter named by the child tag and declare no return.
      parameters = new IParameterMetadata[1];
      parameters[0] = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_GWPeriod, "com.garrarix.owimpl.xmlconnector.process.netlist.GWPeriod", null);

      methods[j++] = metadataFactory.createMethodMetadata(
            "setGWPeriod",
            parameters,
            null,
            createBoMethodAdapter(
               GWSelectionCriteria.class,
               20,
               new int[] {0, 0},
               null,
               GWPeriod.class),
            null);

      // The In entries repeat the Period pattern, with member index 1 and class GWIn.
      parameters = new IParameterMetadata[0];

      methods[j++] = metadataFactory.createMethodMetadata(
            "getGWIn",
            parameters,
            metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_GWIn, "com.garrarix.owimpl.xmlconnector.process.netlist.GWIn", null),
            createBoMethodAdapter(
               GWSelectionCriteria.class,
               16,
               new int[] {1, 0},
               null,
               GWIn.class),
            null);

      parameters = new IParameterMetadata[0];
      dataType = metadataFactory.createPrimalObjectMetadata(
         "boolean", 
         "boolean", 
         null);

      methods[j++] = metadataFactory.createMethodMetadata(
            "hasGWIn",
            parameters,
            metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasGWIn", dataType, null),
            createBoMethodAdapter(
               GWSelectionCriteria.class,
               19,
               new int[] {m_GWIn},
               null,
               null),
            null);

      parameters = new IParameterMetadata[1];
      parameters[0] = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_GWIn, "com.garrarix.owimpl.xmlconnector.process.netlist.GWIn", null);

      methods[j++] = metadataFactory.createMethodMetadata(
            "setGWIn",
            parameters,
            null,
            createBoMethodAdapter(
               GWSelectionCriteria.class,
               20,
               new int[] {1, 0},
               null,
               GWIn.class),
            null);

      parameters = new IParameterMetadata[0];

      methods[j++] = metadataFactory.createMethodMetadata(
            "getGWOut",
            parameters,
            metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_GWOut, "com.garrarix.owimpl.xmlconnector.process.netlist.GWOut", null),
            createBoMethodAdapter(
               GWSelectionCriteria.class,
               16,
               new int[] {2, 0},
               null,
               GWOut.class),
            null);

      parameters = new IParameterMetadata[0];
      dataType = metadataFactory.createPrimalObjectMetadata(
         "boolean", 
         "boolean", 
         null);

      methods[j++] = metadataFactory.createMethodMetadata(
            "hasGWOut",
            parameters,
            metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasGWOut", dataType, null),
            createBoMethodAdapter(
               GWSelectionCriteria.class,
               19,
               new int[] {m_GWOut},
               null,
               null),
            null);

      parameters = new IParameterMetadata[1];
      parameters[0] = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_GWOut, "com.garrarix.owimpl.xmlconnector.process.netlist.GWOut", null);

      methods[j++] = metadataFactory.createMethodMetadata(
            "setGWOut",
            parameters,
            null,
            createBoMethodAdapter(
               GWSelectionCriteria.class,
               20,
               new int[] {2, 0},
               null,
               GWOut.class),
            null);

      // j is reset because the members array is filled with its own index from zero.
      j = 0;
      // The third value passed to the accessor matches the member index: 0 here, then 1 for In and
      // 2 for Out.
      members[j++] = metadataFactory.createMemberMetadata(
            TAG_GWPeriod,
            "com.garrarix.owimpl.xmlconnector.process.netlist.GWPeriod",
            0,
            1,
            createBoMemberAccessor(
               GWSelectionCriteria.class,
               "com.garrarix.owimpl.xmlconnector.process.netlist.GWPeriod",
               0,
               1,
               0,
               -1,
               false),
            null,
            false);

      members[j++] = metadataFactory.createMemberMetadata(
            TAG_GWIn,
            "com.garrarix.owimpl.xmlconnector.process.netlist.GWIn",
            0,
            1,
            createBoMemberAccessor(
               GWSelectionCriteria.class,
               "com.garrarix.owimpl.xmlconnector.process.netlist.GWIn",
               0,
               1,
               1,
               -1,
               false),
            null,
            false);

      members[j++] = metadataFactory.createMemberMetadata(
            TAG_GWOut,
            "com.garrarix.owimpl.xmlconnector.process.netlist.GWOut",
            0,
            1,
            createBoMemberAccessor(
               GWSelectionCriteria.class,
               "com.garrarix.owimpl.xmlconnector.process.netlist.GWOut",
               0,
               1,
               2,
               -1,
               false),
            null,
            false);

      // The class name and tag given here must match this class and _TAG_NAME so the description
      // lines up with instances.
      s_metadata = metadataFactory.createBusinessObjectMetadata(
            "com.garrarix.owimpl.xmlconnector.process.netlist.GWSelectionCriteria",
            _TAG_NAME, 
            methods,
            members,
            null,
            false); 
      }

      // Later calls skip the build above and return the same object.
      return s_metadata;
   }

   static {

      // Initial capacity equals the member count; the table gets exactly three keys.
      s_elementsByTagName = new java.util.Hashtable(s_memberCount);
      s_classElements = new java.lang.Class[s_memberCount];

      // Class slot, tag entry and member index for a child all come from the same constant pair,
      // so they cannot drift apart.
      s_classElements[c_GWPeriod] = GWPeriod.class;
      // The -1 middle value is the same for all three children.
      s_elementsByTagName.put(TAG_GWPeriod, new int[] {c_GWPeriod, -1, m_GWPeriod});
      // Each child class is initialized right after its entry is recorded and before
      // putBusinessObjectInfo runs.
      GWPeriod.initializeClass();

      s_classElements[c_GWIn] = GWIn.class;
      s_elementsByTagName.put(TAG_GWIn, new int[] {c_GWIn, -1, m_GWIn});
      GWIn.initializeClass();

      s_classElements[c_GWOut] = GWOut.class;
      s_elementsByTagName.put(TAG_GWOut, new int[] {c_GWOut, -1, m_GWOut});
      GWOut.initializeClass();

      // Comes last, after the three child classes above have been initialized.
      putBusinessObjectInfo(
         GWSelectionCriteria.class,
         new String[] {_TAG_NAME, _TAG_NAME, "com.garrarix.owimpl.xmlconnector.process.netlist.GWSelectionCriteria"},
         new java.lang.Class[] {
            GWPeriod.class,
            GWIn.class,
            GWOut.class });
   }
}
