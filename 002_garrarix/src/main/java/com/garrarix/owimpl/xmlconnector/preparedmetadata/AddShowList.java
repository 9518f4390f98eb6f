package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.owimpl.xmlconnector.exception.MethodNotFoundException;
import com.garrarix.owimpl.xmlconnector.util.Conversions;

import org.w3c.dom.Node;

/** This class handles the Show method of the Manager id xml 1.0 specifications.
 *	the request and response structure is as per the XML 1.0 specifications
 */
class AddShowList extends Query
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";
	
	/** Creates the instance of AddShowList class  
	 * @param mr is the IManagerMetadata object which is taken from internal local connection.
	 * @param mdr is the IMethodMetadata which is taken from '1' method call of QueryManager
	 * @throws MethodNotFoundException if no manager method matches the name without its "add" prefix
	 */
	public AddShowList(IManagerMetadata mr, IMethodMetadata mdr) throws MethodNotFoundException
	{
		super(mr, mdr);		   
		boolean temp = false;
		IMethodMetadata[] actualMethods  = m_managerMd.getMethods();
		Conversions conv = new Conversions();
        // This drops the first three characters of the method name, so "addCustomer" is matched as
        // "Customer". A name shorter than three characters throws StringIndexOutOfBoundsException.
        String methodName = mdr.getName().substring(3);
		for(int i = 0; i < actualMethods.length; ++i) 
		{
			// The match trims and ignores case, and the first hit wins. From here on the schemas
			// describe the matched manager method, not mdr.
			if (actualMethods[i].getName().trim().equalsIgnoreCase(methodName.trim())) 
            {
				temp              = true;
				m_methodMd        = actualMethods[i];
				break;
			}  
        }    

		if (!temp)
			throw new MethodNotFoundException();
	}
    
	/** this method will call the parent class method for Generating the error node
     * <p><b>The format is as per the XML 1.0 specifications</b>
     * @return reference to the error node
	 */
	public Node generateError()
	{
		return genError();
	}
    
	/** this method will call the parent class method for Generating the request node
     * <p><b>The format is as per  the XML 1.0 specifications</b>
     * @return reference to the request node
	 */
	public Node generateRequest()
	{
        // This sets the shared maxCardinality field, which generateResponse also reads. A response
        // generated before any request therefore uses the default "1".
        maxCardinality = "unbounded";
        return genRequest(m_methodMd.getParameters(), maxCardinality);
	}
    
	/** this method will call the parent class method for Generating the response node
     * @return reference to the response root node
     * <p><b>The format is as per the XML 1.0 specifications</b>
	 */
	public Node generateResponse()
	{
		// The vector is cleared so that types recorded while building an earlier schema are
		// defined again in this one.
		m_businessObjectVector.removeAllElements();
		return genResponse(m_methodMd, maxCardinality);
	}
}
