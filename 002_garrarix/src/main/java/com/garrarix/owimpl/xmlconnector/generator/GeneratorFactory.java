package com.garrarix.owimpl.xmlconnector.generator;

/**        
 * This class serves to be a factory that creates the Metadata object cast in either Schema or DTD
 * format.
 */
public class GeneratorFactory {

	/**
	 * Not read anywhere.
	 */
	private final static String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";
	
	/** This method creates the Metadata object cast in either Schema or DTD format the format determined by type*/
	public static IGenerator getGenerator (String type){

		// Any type other than "DTD", in any case, yields a schema generator. A new instance is
		// made per call because generators keep per-call state.
		if (type.equalsIgnoreCase("DTD")){
			return new DTDGenerator();
		}else{
                   return new SchemaGenerator();
		}
	}
}
