// Stand-in for OrbixWeb's IE.Iona.OrbixWeb._CORBA (the static entry point to the process's ORB).
package IE.Iona.OrbixWeb;

/**
 * Holds the process's OrbixWeb ORB. It is set when ORB.init makes an
 * IE.Iona.OrbixWeb.CORBA.ORB.
 */
public class _CORBA
{
	public static IE.Iona.OrbixWeb.CORBA.ORB Orbix = null;
}
