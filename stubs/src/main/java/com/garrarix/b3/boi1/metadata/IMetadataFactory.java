// Stand-in for the host platform's business object metadata (com.garrarix.b3.boi1.metadata).
package com.garrarix.b3.boi1.metadata;

/**
 * Makes metadata objects; each holds what it is given. Business object types named by class are
 * looked up through MetadataUtil each time they are asked for.
 */
public interface IMetadataFactory
{
	IPrimalObjectMetadata createPrimalObjectMetadata(String javaType, String xmlType, String[] description);

	IParameterMetadata createParameterMetadata(String scope, String name, IPrimalObjectMetadata type, String[] description);

	IParameterMetadata createParameterMetadata(String scope, String name, String boClassName, String[] description);

	IParameterMetadata createParameterMetadata(String scope, String name, IIteratorMetadata type, String[] description);

	/** the type of a result that iterates over business objects of a class */
	IIteratorMetadata createIteratorMetadata(String boClassName);

	IMethodMetadata createMethodMetadata(String name, IParameterMetadata[] parameters, IParameterMetadata returnType,
		IMethodAdapter adapter, String[] description);

	IManagerMetadata createManagerMetadata(String managerClassName, IMethodMetadata[] methods,
		String[] managedObjectClassNames, String[] description);

	IMemberMetadata createMemberMetadata(String name, String boClassName, int minOccurs, int maxOccurs,
		IMemberAccessor accessor, String[] description, boolean isKey);

	IMemberMetadata createPrimalMemberMetadata(String name, IPrimalObjectMetadata type, int minOccurs, int maxOccurs,
		IPrimalMemberAccessor accessor, String[] description, boolean isKey, boolean isXmlAttribute);

	IBusinessObjectMetadata createBusinessObjectMetadata(String className, String xmlTag, IMethodMetadata[] methods,
		IMemberMetadata[] members, String[] description, boolean isOptionalDefaultObject);
}
