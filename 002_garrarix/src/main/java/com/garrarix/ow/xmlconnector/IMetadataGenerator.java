package com.garrarix.ow.xmlconnector;

/**
	This is a public API class of XMLConnector.  It will fetch 
	the Metadata for methods and also will fetch the list of 
	supported methods by connector.
*/
public interface IMetadataGenerator
{
	static final String COPYRIGHT = "Copyright (c) 2001-2002 Sample Corp";

	/**
	This method will close the connections with the 
	Object Management subsystem of OpenWeb
	*/
	public abstract boolean close();

	/**
	This method will get the metadata for a given object
	@param request		The request xml.
	@param requestXIS	The request XIS will be appended to 
						this StringBuffer.
	@param responseXOS	The Method list will be appended to 
						this StringBuffer. 
	@param errorRED		This xml gives error, where the processing failed.
	@param requestStatus	The request status will be appended to 
						this StringBuffer
	*/
	public abstract boolean getMetadata(String request, 
			StringBuffer requestXIS, StringBuffer responseXOS, 
					StringBuffer errorRED, StringBuffer requestStatus);

	/**
	This method will get the method list for a given object
	@param request		The request xml.
	@param responseXOS	The Method list will be appended to 
						this StringBuffer. 
	@param errorRED		This xml gives error, where the processing failed.
	*/
	public abstract boolean getMethodList(String request, 
			StringBuffer responseXOS, StringBuffer errorRED);

}
