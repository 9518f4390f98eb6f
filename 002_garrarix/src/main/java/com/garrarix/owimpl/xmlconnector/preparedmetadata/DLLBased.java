package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IObjectMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;

import java.util.Vector;

import org.w3c.dom.Node;

/** This class handles the DLL based methods for Query, the request and response structure is generalised format
 *  of XML 1.0 specifications
 */
class DLLBased extends Query
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";
	
	/** Creates the instance of DLLBased class thereby calling the super class constructor
	 * @param mr is the IManagerMetadata from actual connection
	 * @param mdr is the IMethodMetadata for method for which Schema has to be generated
	 */
	public DLLBased(IManagerMetadata mr, IMethodMetadata mdr)
	{
		super(mr,mdr);		   
	}

	/** this method will call the required Parent class method to generates the Error node
     * <p><b>The format is as per the location of managedObject</b>
     * @return reference to the Error node
	 */ 
	public Node generateError()
	{
		m_businessObjectVector.removeAllElements();
		// The vector is cleared before the error schema so it does not inherit type names recorded
		// by the request or response schema.
		return genError(m_methodMd.getParameters(), m_businessObjectVector);
	}
	
	/** fetches additional information from error node
	 * @param parameters is the parameters for <code>IMethodMetadata</code>
	 * @param businessVector is the vector which holds the business objects in the method
     * @return true if parsing goes fine else false
	 */
	private boolean getAdditionalInfo(IParameterMetadata[] parameters, Vector businessVector) {

		Node node = null;
		Node errorInfoNode = null;
        boolean isError = false;
		// false marks that the error schema is being built; it is passed on to
		// parseBusinessObject.
		m_requestFlag = false;
		businessVector.removeAllElements();
		for (int i = 0; i < parameters.length; i++) {
			// Only "inout" parameters contribute error details. If there are none, no
			// errorAdditionalInfo element is added at all.
			if (parameters[i].getScope().equals("inout")) { // error node
				// The errorAdditionalInfo element and its type are created once, for the first
				// "inout" parameter. Later ones add their members to the same sequence.
				if (!isError) {
					isError = true;
					/* creates error node  <xsd:complexType> */
        			errorSchema.setElementTag("errorAdditionalInfo", 
                                                         "errorAdditionalInfotype", 
                                                         "0", "1", 
                                                         errorNode, 
                                                         errorRootElement);
        			errorInfoNode = errorSchema.setComplexTag("errorAdditionalInfotype", 
                                                             errorRootElement,
                                                             "sequence");
				} 
                
            	IObjectMetadata errorMd = parameters[i].getType();
        		/* checks if object is of IBusinessObjectMetadata type */
        		if (errorMd instanceof IBusinessObjectMetadata) {
					/* fetches the members of errorObject */
        			IBusinessObjectMetadata errorObject = (IBusinessObjectMetadata) errorMd;
        			IMemberMetadata[] members = errorObject.getMembers(); 		
        			for (int j = 0; j < members.length; ++j) 
        			{
    					/*  checks if member is of IBusinessObjectMetadata type */
            			IObjectMetadata type = members[j].getType();
						// Only business-object members are emitted here; primal members of the
						// error object are skipped.
						if (type instanceof IBusinessObjectMetadata) 
						{
							IBusinessObjectMetadata bemr = (IBusinessObjectMetadata) type;
							/* creates a error member <xsd:element> */
							errorSchema.setElementTag(members[j].getName(), 
            						 				 members[j].getName() + "type", 
                                                     "0", "1", 
                                                     errorInfoNode,
                                                     errorRootElement);
							// Each member type is defined only once per schema, tracked by name in
							// m_businessObjectVector.
							parseBusinessObject(members[j].getName(), 
                                                bemr, errorSchema, 
                                                errorRootElement,
                                                m_requestFlag);
						}
        			}
				}
			}
		}
		return true;
	}
		
	/** this method will call the parent class method for Generating the request node
     * @return reference to the request root node
     * <p><b>The format is as per the location of managedObject</b>
	 */
	public Node generateRequest()
	{
        return genRequest(m_methodMd.getParameters(), maxCardinality);
	}

	/** this method will call the parent class method for Generating the response node
     * @return reference to the response root node
     * <p><b>The format is as per the location of managedObject</b>
	 */
	public Node generateResponse()
	{
		m_businessObjectVector.removeAllElements();
		return genResponse(m_methodMd, maxCardinality);
	}

	/* @param IParameterMetadata 
	* @param Vector
	* @return Node
	*/
	private Node genError(IParameterMetadata[] paraMr,  Vector busObjVector)
	{
		// The header must come first because it sets errorNode and errorRootElement, and the
		// additional info is attached under them.
		genErrorHeader(); 	/* generic structure is common for all the methods */
        // isPropertySet is set in genResponseHeader when errors travel in the response. In that
        // case the error schema gets only a plain string errorAdditionalInfo instead of the
        // parameter structure.
        if (!isPropertySet) {
            if (!getAdditionalInfo(paraMr, busObjVector))
                return null;
        } else {
		    /* <xsd:element> for errorAdditionalInfo */
            errorSchema.setElementTag("errorAdditionalInfo",NAMESPACE + "string",
                                     "0","1",errorNode,
                                     errorRootElement);
        }
		return errorRootElement;
	}
}
