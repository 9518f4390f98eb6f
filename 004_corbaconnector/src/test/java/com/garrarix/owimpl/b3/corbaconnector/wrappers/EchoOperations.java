package com.garrarix.owimpl.b3.corbaconnector.wrappers;

/**
 * Operations of Echo.
 */
public interface EchoOperations
{
	String echo(String text);
}
