package com.garrarix.owimpl.b3.corbaconnector.wrappers;

/**
 * IDL interface Echo { string echo(in string text); }, mapped by hand.
 */
public interface Echo extends EchoOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
	String ID = "IDL:Echo:1.0";
}
