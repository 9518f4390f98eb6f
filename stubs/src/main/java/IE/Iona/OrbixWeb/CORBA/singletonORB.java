// Stand-in for OrbixWeb's IE.Iona.OrbixWeb.CORBA.singletonORB (the singleton ORB class).
package IE.Iona.OrbixWeb.CORBA;

/**
 * The singleton ORB (type codes, anys) is JacORB's.
 */
public class singletonORB extends org.jacorb.orb.ORBSingleton
{
}
