package com.garrarix.ow.xmlconnector;

import com.garrarix.owimpl.xmlconnector.generator.MetadataGeneratorFactory;
import com.garrarix.owimpl.xmlconnector.process.RequestProcessorFactory;

/**
	This is a public API class for XMLConnector and used to create 
	supporting classes.
*/
public class XMLConnectorFactory
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Corp";

	public static IMetadataGenerator getMetadataGenerator()
	{
		// A new factory is created on each call, and nothing is cached in this class.
		return new MetadataGeneratorFactory().getMetadataGenerator();
	}

	public static IRequestProcessor getProcessor()
	{
		// Same as above: each call goes through a fresh RequestProcessorFactory.
		return new RequestProcessorFactory().getRequestProcessor();
	}
}
