package com.garrarix.owimpl.xmlconnector.generator;

import org.w3c.dom.Node;

/**  
 * This interface specifies the generateMetaData method to be implemented.
 */

public interface IGenerator  {

	/**
	 * Interface fields are implicitly public static final, so implementers inherit this constant.
	 */
	String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";
	
	/** @return String the Metadata object cast as either a Schema or a DTD object
	 * @param node The Node that contains the business objects on which the metadata should be generated
	 */
	public String generateMetadata(Node node);
	
}
