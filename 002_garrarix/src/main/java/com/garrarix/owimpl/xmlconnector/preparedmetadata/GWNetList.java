package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;

import org.w3c.dom.Node;

/**
 * Handles the GWNETLIST method. The error schema comes from the common header only, and no
 * response schema is produced.
 */
public class GWNetList extends Query
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";
    
    /** Creates the instance of GWNetList class thereby calling the super class constructor
     * @param mr is the IManagerMetadata from actual connection
     * @param mdr is the IMethodMetadata for method for which Schema has to be generated
     */
    public GWNetList(IManagerMetadata mr, IMethodMetadata mdr)
    {
        super(mr, mdr);
    }

    /** this method will call the required Parent class method to generates the Error node
     * <p><b>The format is as per XML 1.0 specifications</b>
     * @return reference to the error node
     */
    public Node generateError()
    {
        return genError();
    }

    /** this method will call the required Parent class method to generates the Request node
     * <p><b>The format is as per XML 1.0 specifications</b>
     * @return reference to the request node
     */
    public Node generateRequest()
    {
        // maxCardinality is the inherited default "1" here, since this class never changes it.
        return genRequest(m_methodMd.getParameters(), maxCardinality);
    }

    /** no response schema is generated for this method
     * @return null always
     */
    public Node generateResponse()
    {
        return null;
    }


}
