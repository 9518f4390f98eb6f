// Stand-in for OrbixWeb's IE.Iona.OrbixWeb._OrbixWeb (access to the OrbixWeb members of an ORB).
package IE.Iona.OrbixWeb;

/**
 * Gives the OrbixWeb view of an ORB that ORB.init made.
 */
public class _OrbixWeb
{
	/**
	 * @throws ClassCastException when the ORB is not an OrbixWeb ORB
	 */
	public static IE.Iona.OrbixWeb.CORBA.ORB ORB(org.omg.CORBA.ORB orb)
	{
		return (IE.Iona.OrbixWeb.CORBA.ORB)orb;
	}
}
