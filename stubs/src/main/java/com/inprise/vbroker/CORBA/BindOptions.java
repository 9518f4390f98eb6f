// Stand-in for VisiBroker's com.inprise.vbroker.CORBA.BindOptions (the bind options of a generated Helper's bind).
package com.inprise.vbroker.CORBA;

/**
 * Options of a bind. The CORBA connector always passes none (null); only the class is needed,
 * as the parameter type of the Helper's bind method.
 */
public class BindOptions
{
}
