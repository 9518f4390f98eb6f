// Stand-in for OrbixWeb's IE.Iona.OrbixWeb.Features.LoaderClass (loaders of objects on demand).
package IE.Iona.OrbixWeb.Features;

import java.util.Vector;

/**
 * A loader makes the object for a request that names an object the server does not hold yet.
 * Subclasses override load. A loader made with register true is asked by the ORB's
 * impl_is_ready, in the order the loaders were made.
 */
public class LoaderClass
{
	private static Vector s_loaders = new Vector();

	public LoaderClass()
	{
		this(false);
	}

	public LoaderClass(boolean register)
	{
		if (register)
			s_loaders.addElement(this);
	}

	/**
	 * Makes and connects the object of the interface with the marker; null when this loader has
	 * none.
	 */
	public org.omg.CORBA.Object load(String interfaceName, String marker, boolean refresh)
	{
		return null;
	}

	/**
	 * The registered loaders, in the order they were made.
	 */
	public static LoaderClass[] registeredLoaders()
	{
		LoaderClass[] loaders = new LoaderClass[s_loaders.size()];
		s_loaders.copyInto(loaders);
		return loaders;
	}
}
