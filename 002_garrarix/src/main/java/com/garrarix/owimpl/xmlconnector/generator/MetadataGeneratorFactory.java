package com.garrarix.owimpl.xmlconnector.generator;

import com.garrarix.ow.xmlconnector.IMetadataGenerator;

/**
 * This class serves to be a factory that creates the metadata generator of the XMLConnector.
 */
public class MetadataGeneratorFactory {

	private final static String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";

	/** This method creates a new MetadataGeneratorImpl, which checks the license when it is made */
	public IMetadataGenerator getMetadataGenerator(){
		return new MetadataGeneratorImpl();
	}
}
