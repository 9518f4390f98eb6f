// Stand-in for the host platform's business object metadata (com.garrarix.b3.boi1.metadata).
package com.garrarix.b3.boi1.metadata;

/**
 * Finds the metadata of a manager or business object class: its static retrieveMetadata(),
 * called on each look-up (a class may rebuild its metadata between calls).
 */
public class MetadataUtil
{
	public static IManagerMetadata getManagerMetadata(String managerClassName) throws Exception
	{
		return (IManagerMetadata) retrieveMetadata(managerClassName);
	}

	public static IBusinessObjectMetadata getBusinessObjectMetadata(String boClassName) throws Exception
	{
		return (IBusinessObjectMetadata) retrieveMetadata(boClassName);
	}

	private static Object retrieveMetadata(String className) throws Exception
	{
		return Class.forName(className).getMethod("retrieveMetadata").invoke(null);
	}
}
