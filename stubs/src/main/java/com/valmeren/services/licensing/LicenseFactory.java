// Stand-in for the licence server client (com.valmeren.services.licensing).
package com.valmeren.services.licensing;

/**
 * Asks the licence server for a licence. No licence server can be had here: every request is
 * refused with a LicenseException.
 */
public class LicenseFactory
{
	public static ILicense createStudioLicense() throws LicenseException
	{
		throw refuse("Studio");
	}

	public static ILicense createXMLConnectorLicense() throws LicenseException
	{
		throw refuse("XML Connector");
	}

	/**
	 * The licence of a server runtime's product (7063 COM, 7064 .NET, 60815 CORBA).
	 */
	public static ILicense createServerLicense(int productId) throws LicenseException
	{
		throw refuse("product " + productId);
	}

	/**
	 * The refusal for a product, by name or by product id.
	 */
	public static LicenseException refuse(Object product)
	{
		return new LicenseException("No license available for " + product
			+ ": the license server refused the request");
	}
}
