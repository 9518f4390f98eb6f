/*
 * Defines the Order business object for the convertor tests. It holds a Code element, one nested
 * Item, and two attributes, ActionType and Origin. The static tag map and the constructor cover
 * only the element members. retrieveMetadata describes all four members, using attribute accessors
 * for ActionType and Origin.
 */
package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Hashtable;

/**
 * Test business object for the convertors: element member Code, a nested Item (which has a Code
 * of its own), and the attributes ActionType and Origin.
 */
public class Order extends BusinessObject
{
	private static final Hashtable s_elementsByTagName = new Hashtable();

	static
	{
		s_elementsByTagName.put("Code", new int[] { 0, -1, -1 });
		// Item is the only tag with a third value other than -1, and it is the only tag backed by
		// a class, the single Item.class in the constructor's class array.
		s_elementsByTagName.put("Item", new int[] { 1, -1, 0 });
	}

	public Order()
	{
		// The count 2 matches the two element tags, and Item.class is the nested business object
		// type.
		super("Order", 2, 0, new Class[] { Item.class }, s_elementsByTagName, false);
	}

	public static IBusinessObjectMetadata retrieveMetadata()
	{
		IMetadataFactory factory = getMetadataFactory();
		IPrimalObjectMetadata text = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
		// Code is required (minimum 1). Item is built with a business-object accessor naming
		// Item's class, and the two attributes have no entry in the tag map.
		IMemberMetadata[] members = {
			factory.createPrimalMemberMetadata("Code", text, 1, 1,
				createPrimalMemberAccessor(Order.class, text, 7, 1, 1, 0, -1, "Code"), null, true, false),
			factory.createMemberMetadata("Item", Item.class.getName(), 0, 1,
				createBoMemberAccessor(Order.class, Item.class.getName(), 0, 1, 1, -1, false), null, false),
			factory.createPrimalMemberMetadata("ActionType", text, 0, 1,
				createAttributeMemberAccessor(Order.class, text, 7, 0, 1, "ActionType"), null, false, true),
			factory.createPrimalMemberMetadata("Origin", text, 0, 1,
				createAttributeMemberAccessor(Order.class, text, 7, 0, 1, "Origin"), null, false, true) };
		return factory.createBusinessObjectMetadata(Order.class.getName(), "Order", new IMethodMetadata[0], members,
			null, false);
	}
}
