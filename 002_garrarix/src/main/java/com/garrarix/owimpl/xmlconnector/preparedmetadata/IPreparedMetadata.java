package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;

import org.w3c.dom.Node;

/**
 *
 * This interface has been implemented by ReadonlyMetadata class(s) in preparedmetadata package, which 
 *  provides generic methods to access ReadonlyMetadata information
 */
public interface IPreparedMetadata
{
	/**
	 * Fields of an interface are implicitly public static final, so every implementer shares this
	 * constant. The three Node getters return XML-Schema roots for the request, response and error
	 * parts.
	 */
	String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";
	/**
	 * Returns the IMethodMetadata of a given method 
	 * @return IMethodMetadata of a given method 
	 */
	IMethodMetadata getMethodMetadata();
	/** returns Register object metadata for all the user defined Register methods in the request part of IDRED 
	 * @return DOM Element is the root of XML-Schema
	 */
	Node getMethodParameterMetadata();
	/** returns Register object metadata for all the user defined methods in the response part of IDRED 
	 * @return DOM Element is the root of XML-Schema
	 */
	Node getMethodReturnValuesMetadata();
	/** returns Register object metadata for all the user defined Register methods in the error part of IDRED 
	 * @return DOM Element is the root of XML-Schema
	 */
	Node getMethodErrorMetadata();

	/**
	 * Returns the IManagerMetadata of business object for which PreparedMetadata is created 
	 * @return IManagerMetadata of business object for which PreparedMetadata is created 
	 */
	IManagerMetadata getManagerMetadata() ;
}
