/*
 * Manages Item objects for the test repository. It introduces them into the manager and hands them
 * back through the manager's iterator. retrieveMetadata declares four methods over two parameter
 * lists: Code and Count for the two list methods, and Code, Descr and Qty for addItem and Item.
 * The list methods return their items as an iterator of Item.
 */
package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.Iterator;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

/**
 * Test manager of Items (test.rep "Items"): listItems and netChangeItems make Count items from
 * the request (net changes alternate ActionType U and D), addItem introduces one, and Item is
 * the show method that addItem's requests are checked against.
 */
public class ItemManager extends BusinessObjectManager
{
	public static IManagerMetadata retrieveMetadata()
	{
		IMetadataFactory factory = getMetadataFactory();
		IPrimalObjectMetadata text = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
		IPrimalObjectMetadata number = factory.createPrimalObjectMetadata("int", "i4", null);
		IParameterMetadata[] range = {
			factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Code", text, null),
			factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Count", number, null) };
		IParameterMetadata[] item = {
			factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Code", text, null),
			factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Descr", text, null),
			factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Qty", number, null) };
		// The single output parameter is shared by listItems, netChangeItems and Item, and
		// describes an iterator over Item objects.
		IParameterMetadata items = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "Items",
			factory.createIteratorMetadata(Item.class.getName()), null);
		IMethodMetadata[] methods = {
			factory.createMethodMetadata("listItems", range, items, null, null),
			factory.createMethodMetadata("netChangeItems", range, items, null, null),
			factory.createMethodMetadata("addItem", item, null, null, null),
			factory.createMethodMetadata("Item", item, items, null, null) };
		return factory.createManagerMetadata(ItemManager.class.getName(), methods,
			new String[] { Item.class.getName() }, null);
	}

	/**
	 * For code "A" and count 3 it introduces A-1/"item 1"/1, A-2/"item 2"/2 and A-3/"item 3"/3. A
	 * count of 0 or less introduces nothing, yet still returns the iterator.
	 */
	public Iterator listItems(String code, int count) throws BoiException
	{
		for (int i = 1; i <= count; i++)
			introduce(new Item(code + "-" + i, "item " + i, i, null));
		return getIterator();
	}

	/**
	 * Odd positions get "U" and even positions get "D", so count 3 gives A-1 U, A-2 D and A-3 U.
	 */
	public Iterator netChangeItems(String code, int count) throws BoiException
	{
		for (int i = 1; i <= count; i++)
			introduce(new Item(code + "-" + i, "item " + i, i, i % 2 == 1 ? "U" : "D"));
		return getIterator();
	}

	/**
	 * Introduces exactly one item without an ActionType and returns nothing.
	 */
	public void addItem(String code, String descr, int qty) throws BoiException
	{
		introduce(new Item(code, descr, qty, null));
	}
}
