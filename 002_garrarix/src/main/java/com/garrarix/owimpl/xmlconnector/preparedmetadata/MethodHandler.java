package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IObjectMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;
import com.garrarix.owimpl.xmlconnector.configimpl.XMLConnectorProperty;
import com.valmeren.xml.dom.DocumentImpl;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 	This class provides commn methods & varialbles declarations to be used by its subclasses
 *  @see       com.garrarix.owimpl.xmlconnector.preparedmetadata.QueryManager
 *  @see	   com.garrarix.owimpl.xmlconnector.preparedmetadata.Query
 *  @see	   com.garrarix.owimpl.xmlconnector.preparedmetadata.MethodHandler
 */
abstract class  MethodHandler extends Definition
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";
		
	/**
	 * Set to true in genResponseHeader when "dil.error.in.response" is "1". It decides whether
	 * BaanErrorDoc appears in schemas and how DLLBased builds its error schema.
	 */
	protected boolean isPropertySet = false;

	// instance of IMethodMetadata class which holds the metadata of method
	protected IMethodMetadata m_methodMd  = null;
	
	// instance of IManagerMetadata class which holds the metadata of BOI manager
	protected IManagerMetadata m_managerMd = null;
	
	//Node object
	protected Node oldNode = null;
	//Node object
	protected Node newNode = null;
	
	// Holds the request root node 
	protected Node requestNode  = null;
	
	// Hold the response root node
    protected Node responseNode = null;
	
    // Hold the error root node
	protected Node errorNode    = null;

	// holds the requestRootElement element  
	protected Element requestRootElement  = null;

	//  holds the response responseRootElement element
	protected Element responseRootElement = null;	

	// holds the errorRootElement element
	protected Element errorRootElement    = null;	

	// instance of SchemaStructure class which holds the request XML-Schema
	protected SchemaStructure requestSchema  = new SchemaStructure();

	// instance of SchemaStructure class which holds the response XML-Schema
	protected SchemaStructure responseSchema = new SchemaStructure();

	// instance of SchemaStructure class which holds the error XML-Schema
	protected SchemaStructure errorSchema    = new SchemaStructure();

	// document which holds the request XML-Schema
	protected Document requestSchemaDocument	 = new DocumentImpl();

	// document which holds the response XML-Schema
	protected Document responseSchemaDocument	 = new DocumentImpl();

	// document which holds the error XML-Schema
	protected Document errorSchemaDocument    	 = new DocumentImpl();

	// holds the name of the <xsd:element>
	protected String elementName        = null;
	
	// holds the type  of the <xsd:element>
	protected String elementType        = null; /* <xsd:element name="name" type="type"> */ 
	
	//flag to check if read only
	protected String isReadOnly   	      	= null;

	//flag to check if xml data type
	protected String xmlDataType		   	= null;
	
	// holds the maximum occurance of <xsd:element>
	protected String maxCardinality     = "1";
	
	// holds the minimum occurance of <xsd:element>
	protected String minCardinality     = "0";
	
	// holds the business object vector, used to minimize repetation of elements in xml
	protected Vector m_businessObjectVector  = new Vector();
	protected boolean m_requestFlag = true;      // false while the error schema is being built
	
	// property variable
	protected static XMLConnectorProperty s_XMLConnectorProperty = null;
	
	/** 
 	* generates the root or the outermost node and returns the node
	* <br><code>generateErrorHeader();</code> 
	*/
	protected void genErrorHeader()
	{
		// Each call starts a new document and replaces any earlier error schema. errorNode is
		// moved inward as each complex type opens: RequestStatus, then Errors (0..1), then error
		// (1..unbounded), then its fields.
		errorSchemaDocument = errorSchema.setRootTag();
		errorRootElement = errorSchemaDocument.getDocumentElement();
		errorSchema.setElementTag("RequestStatus", "RequestStatustype", errorRootElement);
		errorNode = errorSchema.setComplexTag("RequestStatustype", errorRootElement, "sequence");
		errorSchema.setElementTag("result", Definition.NAMESPACE + "string", errorNode, errorRootElement);

		errorSchema.setElementTag("Errors", "Errorstype", "0", "1", errorNode, errorRootElement);
		errorNode = errorSchema.setComplexTag("Errorstype", errorRootElement, "sequence");
		errorSchema.setElementTag("error", "errortype", "1", "unbounded", errorNode, errorRootElement);
		errorNode = errorSchema.setComplexTag("errortype", errorRootElement, "sequence");
		errorSchema.setElementTag("errorLevel", Definition.NAMESPACE + "string", "0", "1", errorNode, errorRootElement);
		errorSchema.setElementTag("errorCode", Definition.NAMESPACE + "string", "0", "1", errorNode, errorRootElement);
		errorSchema.setElementTag("errorSeverity", Definition.NAMESPACE + "string", "0", "1", errorNode, errorRootElement);
		errorSchema.setElementTag("errorText", Definition.NAMESPACE + "string", "0", "1", errorNode, errorRootElement);
		errorSchema.setElementTag("errorDateTime", Definition.NAMESPACE + "dateTime", "0", "1", errorNode, errorRootElement);
		// The flag is read on every call, so it must be set before the error schema is generated.
		if (Definition.isOldInterface)	errorSchema.setElementTag("Field", Definition.NAMESPACE + "string", "0", "1", errorNode, errorRootElement);
		else								errorSchema.setElementTag("errorFieldName", Definition.NAMESPACE + "string", "0", "1", errorNode, errorRootElement);

	}

    /** 
 	* generates the root or the outermost node and returns the node
	* <br><code>generateResponseHeader();</code> 
	*/
	protected void genResponseHeader()
	{
		responseSchemaDocument = responseSchema.setRootTag(); 
		responseRootElement = responseSchemaDocument.getDocumentElement();
		responseSchema.setElementTag("Response", "Responsetype", responseRootElement);
		responseNode = responseSchema.setComplexTag("Responsetype", responseRootElement, "sequence");
        try 
        {
			s_XMLConnectorProperty = XMLConnectorProperty.getXMLConnectorProperty();
			// Only a value that trims to exactly "1" sets the flag. Other values leave it
			// unchanged, and a failure reading the properties clears it.
			String temp = s_XMLConnectorProperty.getPropertyValue("dil.error.in.response");
			if (temp != null && temp.trim().equals("1")) {
				isPropertySet = true;
			}
		} 
		catch (Exception ex) 
		{
			isPropertySet = false;
		}
	}

	/** 
	 * generates the root or the outermost node and returns the node
	 * <br><code>generateRequestHeader();</code> 
	 */
	protected void genRequestHeader()
	 {
		// ObjectName, ComponentName and MethodName always come first in the request, ahead of any
		// parameters.
		requestSchemaDocument = requestSchema.setRootTag();
		requestRootElement = requestSchemaDocument.getDocumentElement();
		requestSchema.setElementTag("Request", "Requesttype", requestRootElement);
		requestNode = requestSchema.setComplexTag("Requesttype", requestRootElement, "sequence");
		requestSchema.setElementTag("ObjectName", NAMESPACE + "string", requestNode, requestRootElement);
		requestSchema.setElementTag("ComponentName", NAMESPACE + "string", requestNode, requestRootElement);
		requestSchema.setElementTag("MethodName", NAMESPACE + "string", requestNode, requestRootElement);
	}

	/**
	 *  parses the businessobject, create tag for each primary object and calls itself for
	 *  complex type provided calls  IDRED element if element is duplicated.
 	 * @param name is the elements name 
     * @param object is the businessobject to be parsed
     * @param schema is the instance reference to the schema to be created
     * @param rootElement is the root element of the schema
     * @param requestFlag is true if it is request else false (used in error handling)
 	 */
	protected void parseBusinessObject(String name,
                                       IBusinessObjectMetadata object, 
                                       SchemaStructure schema, 
                                       Element rootElement,
                                       boolean requestFlag) {
                                        	
		// A negative maximum cardinality in the metadata means unbounded. Any other value becomes
		// "1"; a maximum of 5, for example, is still emitted as "1".
		String unbounded = "unbounded"; 
			
		IMemberMetadata[] members = object.getMembers();
		Node node = null;
		elementName = name;
		// Names are recorded so that each type is defined once per schema and self-referencing
		// types do not recurse forever. Callers clear the vector before each schema. The key is
		// the member name, so two types reached under the same name share one definition.
		if(!m_businessObjectVector.contains(elementName))			
		{
			m_businessObjectVector.addElement(elementName);
			node = schema.setComplexTag(elementName + "type", rootElement, "sequence");
			for( int i=0; i< members.length; i++ ) 
			{
				IObjectMetadata type = members[i].getType();
				String memberMaxCardinality;
				if((members[i].getCardinalityMax() < 0))
					memberMaxCardinality = unbounded;
				else
					memberMaxCardinality = "1";
				if(type instanceof IPrimalObjectMetadata)
				{   
					elementName = members[i].getName();  //property name
					elementType = members[i].getType().getTypeName();
					
					if (members[i].isAttribute()) { // isAttribute()
						// Attributes go on the parent of the node returned by setComplexTag. They
						// carry no cardinality, read-only or XML data type.
						schema.setAttributeTag(elementName,NAMESPACE + elementType, 
                                               node.getParentNode(),rootElement);
					} else {
						IPrimalObjectMetadata internalType = (IPrimalObjectMetadata)type;
						isReadOnly = members[i].isReadOnly() ? "true" : "false";
						xmlDataType = internalType.getXmlDataType();
						// minCardinality is the shared field, "0" unless a subclass changes it, so
						// members are emitted as optional.
						schema.setElementTag(elementName ,NAMESPACE + elementType, minCardinality, 
                                             memberMaxCardinality, 
                                             isReadOnly, xmlDataType, 
                                             node, rootElement);
					
					}
				} 
				else if (type instanceof IBusinessObjectMetadata)
				{
					IBusinessObjectMetadata internalType = (IBusinessObjectMetadata) type;
					elementName  = members[i].getName(); //property name
					// A business member with no members of its own is left out of the schema
					// entirely.
					if(internalType.getMembers().length > 0) {
                        // the error document is only included when errors are part of the response
                        if (!"BaanErrorDoc".equals(elementName) || 
                            (isPropertySet && elementName.equals("BaanErrorDoc"))) {
          		        	elementType = elementName + "type";
							isReadOnly  = members[i].isReadOnly() ? "true" : "false";
							xmlDataType = internalType.getXmlDataType();
                
                        	schema.setElementTag(elementName, elementType, minCardinality,
                                                 memberMaxCardinality, isReadOnly, 
                                                 xmlDataType, node, rootElement);
                            // The recursion writes into the same schema and root, so nested types
                            // become sibling type definitions in one document.
                            parseBusinessObject(members[i].getName(), internalType, schema,
                                                rootElement, requestFlag);
                		}
                            
                    }
				}
			}
		}
	}

    /**
     * the MethodHandler constructor
     */
    protected MethodHandler() {}

	/** the MethodHandler constructor
	 * 
	 * @param mr is the IManagerMetadata from actual connection
	 * @param mdr is the IMethodMetadata for method for which Schema has to be generated
	 */
	protected MethodHandler(IManagerMetadata mr, IMethodMetadata mdr)
	{
		// Both are stored as given; subclasses dereference them when they build the schemas.
		m_managerMd = mr;
		m_methodMd  = mdr;
	}

	/**
	 * abstract method for QueryClasses which returns errorNode
	 * @return error node reference 	
	 */
	abstract public Node  generateError();
    
	/**
	 * abstract method for QueryClasses which returns responseRootElement
	 * @return responseRootElement node reference 	
	 */
	abstract public Node  generateResponse();

	/**
	 * abstract method for QueryClasses which returns requestNode
	 * @return requestNode node reference 	
	 */
    abstract public Node  generateRequest();

}
