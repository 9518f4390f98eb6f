/*
 * Defines the Item business object that the test managers create and the connector describes. The
 * constructor with values fills three element members by index and sets the ActionType attribute
 * only when one is given. retrieveMetadata describes the same members for the metadata factory,
 * with the same indexes the constructor uses.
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
 * Test business object managed by ItemManager: element members Code, Descr and Qty, and the
 * net-change attribute ActionType.
 */
public class Item extends BusinessObject
{
	/**
	 * The first number of each array is the member index that the setters and getters use: 0 for
	 * Code, 1 for Descr, 2 for Qty.
	 */
	private static final Hashtable s_elementsByTagName = new Hashtable();

	static
	{
		s_elementsByTagName.put("Code", new int[] { 0, -1, -1 });
		s_elementsByTagName.put("Descr", new int[] { 1, -1, -1 });
		s_elementsByTagName.put("Qty", new int[] { 2, -1, -1 });
	}

	public Item()
	{
		// The count 3 matches the three element entries in the tag map, and the empty class array
		// means no nested business objects.
		super("Item", 3, 0, new Class[0], s_elementsByTagName, false);
	}

	public Item(String code, String descr, int qty, String actionType)
	{
		this();
		setMemberBusinessElementPrimal(0, PrimalVal.getInstance(code), "Code");
		setMemberBusinessElementPrimal(1, PrimalVal.getInstance(descr), "Descr");
		setMemberBusinessElementPrimal(2, PrimalVal.getInstance(qty), "Qty");
		// A null action type leaves the attribute unset, so items from listItems and addItem carry
		// no ActionType.
		if (actionType != null)
			primalValToAttribute(PrimalVal.getInstance(actionType), "ActionType");
	}

	public String getDescr()
	{
		// Reads member 1 (Descr) with type code 7, the same code the metadata uses for the text
		// members, while Qty uses 3.
		return getMemberElementPrimal(1, 7).getString();
	}

	public static IBusinessObjectMetadata retrieveMetadata()
	{
		IMetadataFactory factory = getMetadataFactory();
		IPrimalObjectMetadata text = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
		IPrimalObjectMetadata number = factory.createPrimalObjectMetadata("int", "i4", null);
		// Only ActionType uses an attribute accessor and has its last flag true, which matches the
		// primalValToAttribute call in the constructor. Code is the only member with a minimum of
		// 1.
		IMemberMetadata[] members = {
			factory.createPrimalMemberMetadata("Code", text, 1, 1,
				createPrimalMemberAccessor(Item.class, text, 7, 1, 1, 0, -1, "Code"), null, true, false),
			factory.createPrimalMemberMetadata("Descr", text, 0, 1,
				createPrimalMemberAccessor(Item.class, text, 7, 0, 1, 1, -1, "Descr"), null, false, false),
			factory.createPrimalMemberMetadata("Qty", number, 0, 1,
				createPrimalMemberAccessor(Item.class, number, 3, 0, 1, 2, -1, "Qty"), null, false, false),
			factory.createPrimalMemberMetadata("ActionType", text, 0, 1,
				createAttributeMemberAccessor(Item.class, text, 7, 0, 1, "ActionType"), null, false, true) };
		return factory.createBusinessObjectMetadata(Item.class.getName(), "Item", new IMethodMetadata[0], members,
			null, false);
	}
}
