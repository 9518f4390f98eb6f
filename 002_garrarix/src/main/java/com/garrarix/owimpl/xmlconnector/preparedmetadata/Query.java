package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IIteratorMetadata;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IObjectMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import org.w3c.dom.Node;

/**
 * 
 * This class acts as the base for all the query based methods
 */
abstract class Query extends MethodHandler
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Corp";

	/**Constructor
	* @param managerMd
	* @param methodMd
	*/
	public Query(IManagerMetadata managerMd,IMethodMetadata methodMd)
	{
		super(managerMd,methodMd);
	}

	/**Generates Request Nodes
	* @param prms - Method Paramters
	* @param maxOccurs
	* @return Node
	*/
	protected Node genRequest(IParameterMetadata[] prms, String maxOccurs)
	{
		IBusinessObjectMetadata itm;
		IObjectMetadata ov;
		IPrimalObjectMetadata pp;
		// The true flag tells parseBusinessObject that it is building the request schema.
		m_requestFlag= true;

		genRequestHeader();
		requestRootElement = requestSchemaDocument.getDocumentElement();
		// Only the value "unbounded" gives Parameters minOccurs 1 and maxOccurs unbounded. Any
		// other maxOccurs gives an element with just a name and a type.
		if(maxOccurs.equals("unbounded"))
			requestSchema.setElementTag("Parameters","Parameterstype","1",maxOccurs,requestNode,requestRootElement);
		else
			requestSchema.setElementTag("Parameters","Parameterstype",requestNode,requestRootElement);

		// Parameterstype is declared only while m_businessObjectVector lacks it. Repeated calls
		// without clearing the vector add the Parameters element again, but no further members.
		if(!m_businessObjectVector.contains("Parameterstype")){
			m_businessObjectVector.addElement("Parameterstype");
			Node parametersNode = requestSchema.setComplexTag("Parameterstype",requestRootElement, "sequence");
			for(int i=0;i<prms.length;++i)
			{
				// A parameter that is neither primal nor a business object is skipped, and so is a
				// business object with no members.
				ov = prms[i].getType();
				if (ov instanceof IPrimalObjectMetadata)
				{
					pp = (IPrimalObjectMetadata)ov;
					elementName=prms[i].getName();
					elementType = prms[i].getType().getTypeName();
					if(pp.isReadOnly())
						isReadOnly = "true";
					else
						isReadOnly = "false";

					xmlDataType = pp.getXmlDataType();

					// set the Request tag and type tag
					requestSchema.setElementTag(elementName,(Definition.NAMESPACE+elementType),"0","1",
						isReadOnly,xmlDataType,parametersNode,requestRootElement);
				}
				if (ov instanceof IBusinessObjectMetadata)
				{
					itm = (IBusinessObjectMetadata)ov;
					if (itm.getMembers().length > 0)
					{
						elementName=prms[i].getName();
						// For example, parameter "Order" is typed "Ordertype".
						elementType= elementName+"type";
						if(itm.isReadOnly())
							isReadOnly="true";
						else
							isReadOnly="false";

						xmlDataType = itm.getXmlDataType();
						requestSchema.setElementTag(elementName,elementType,"0",
							maxOccurs,isReadOnly,xmlDataType,parametersNode,requestRootElement);
						parseBusinessObject(elementName,itm,requestSchema,requestRootElement,m_requestFlag);
					}
				}
			}
		}
		return requestRootElement;
	}

	/**Generates Response Nodes
	* @param methodMd
	* @param maxOccurs
	* @return Node
	*/
	protected Node genResponse(IMethodMetadata methodMd, String maxOccurs)
	{
		String ParameterName;
		IBusinessObjectMetadata itm;
		m_requestFlag= false;

		genResponseHeader();
		// Clearing the vector lets types already recorded while building the request be written
		// again into the response schema.
		m_businessObjectVector.removeAllElements();
		itm = null;
		// An iterator return type is replaced by its business object type. Any other
		// non-business-object type leaves itm null for parseBusinessObject.
		IObjectMetadata ov = methodMd.getReturnType().getType();
		if (ov instanceof IBusinessObjectMetadata)
		{
			itm = (IBusinessObjectMetadata)ov;
		}
		if(ov instanceof IIteratorMetadata)
		{
			itm = ((IIteratorMetadata)ov).getBusinessObjectType();	
		}	
		ParameterName = methodMd.getReturnType().getName();
		String parameterType = (ParameterName+"type");
		responseSchema.setElementTag(ParameterName,parameterType,"0",maxOccurs,responseNode,responseRootElement);
		parseBusinessObject(ParameterName,itm,responseSchema,responseRootElement,m_requestFlag);
		return responseRootElement;
	}

	/** Generates the regular Error Node
	*	@return     a reference to the Node.
	*/
	protected Node genError()
	{
		genErrorHeader();
		errorRootElement = errorSchemaDocument.getDocumentElement();
		return errorRootElement;
	}
}
