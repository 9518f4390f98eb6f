package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.owimpl.xmlconnector.exception.UnManagedObjectException;

import java.util.Vector;

import org.w3c.dom.Node;

/**
 * 
 * This class returns the
 * Metadata Nodes for the method "Synchronize"
 */
class Synchronize extends Transaction
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Corp";

	/**Vector to hold the current Manager's ManagedObjects*/
	Vector m_mangedObjects = new Vector();

	/**Properties of the business Object*/
	IMemberMetadata m_membersMD[] = null;

	/**Name of the Business Object*/
	String m_objectName = null;

	/**Node Properties*/
	Node m_returnNode = null;


	/**Collects the managed objects of the manager that are not read-only
	* @throws UnManagedObjectException if none of them can be synchronized
	*/ 
	public Synchronize(IManagerMetadata m_managerMd) throws UnManagedObjectException
	{
		IBusinessObjectMetadata temp[] = m_managerMd.getManagedObjects();

		for(int i=0;i<temp.length;++i)
		{
			// Read-only objects are left out, and the rest keep the manager's order.
			if(!temp[i].isReadOnly())
			{
				m_mangedObjects.addElement(temp[i]);
			}
		}
		// A manager with no managed objects, or with only read-only ones, fails at construction.
		// The loops below therefore always run at least once.
		if(m_mangedObjects.size()<1)
			throw new UnManagedObjectException(
				"None of the managed objects is Synchronizable");
	}

	/**Generate Error Node
	*	@return     a reference to the Node.
	*/
	public Node generateError() {
		// Clearing the vector lets types written by an earlier generate call be written again.
		m_businessObjectVector.removeAllElements();
		errorNode = genErrorHeaderWithAdditionalInfo();	
			
		// if request properties have been set, skip the loop over the managed objects
		if(isPropertySet){
			return errorNode;
		}

		for (int i = 0; i < m_mangedObjects.size(); i++)
		{
			IBusinessObjectMetadata bom = (IBusinessObjectMetadata)m_mangedObjects.elementAt(i);
			m_membersMD = bom.getMembers();  
			m_objectName = bom.getTypeName();
			// Only the part after the last dot is kept, for example "a.b.Order" gives "Order". A
			// name without a dot is kept whole, since -1+1 is 0.
			m_objectName = m_objectName.substring(m_objectName.lastIndexOf(".")+1);

			// Each managed object gets an optional element named after it and typed name+"type".
			errorSchema.setElementTag(m_objectName,m_objectName+"type",
				"0","1",
				errorNode,
				errorRootElement);
		}
		m_returnNode = genError();
		return m_returnNode;
	}


	/**Generate Request Node
	* @return Node
	*/
	public Node generateRequest()
	{
		m_businessObjectVector.removeAllElements();

		genRequestHeaderForSync();

		for (int i = 0; i < m_mangedObjects.size(); i++)
		{
			IBusinessObjectMetadata bom = (IBusinessObjectMetadata)m_mangedObjects.elementAt(i);
			m_membersMD = bom.getMembers();  
			m_objectName = bom.getTypeName();
			m_objectName = m_objectName.substring(m_objectName.lastIndexOf(".")+1);

			// Every call returns the same request root element, so keeping the last result is
			// enough.
			m_returnNode = genRequest(m_membersMD, m_objectName);
		}
		return m_returnNode;
	}

	/**Generate Response Node
	* @return Node
	*/
	public Node generateResponse()
	{
		m_businessObjectVector.removeAllElements();

		genResponseHeader();

		for (int i = 0; i < m_mangedObjects.size(); i++)
		{
			IBusinessObjectMetadata bom = (IBusinessObjectMetadata)m_mangedObjects.elementAt(i);
			m_membersMD = bom.getMembers();  
			m_objectName = bom.getTypeName();
			m_objectName = m_objectName.substring(m_objectName.lastIndexOf(".")+1);

			// Only the result of the last managed object is returned.
			m_returnNode = genResponse(m_membersMD, m_objectName);
		}
		return m_returnNode;
	}

	/**Generate New Request Node header
	*/
	private void genRequestHeaderForSync(){
		genRequestHeader();
		

		// add the Parameters tag
		requestSchema.setElementTag("Parameters","Parameterstype",requestNode,requestRootElement);
		Node parent = requestSchema.setComplexTag("Parameterstype",requestRootElement, "sequence");
		// Each Parameters entry is 1..unbounded Record elements, and each Record holds optional
		// old and new parts.
		requestSchema.setElementTag("Record","Recordtype","1","unbounded",parent,requestRootElement);
		// Unconditional is an optional string element after the records (read there on execution).
		requestSchema.setElementTag("Unconditional",NAMESPACE+"string","0","1",parent,requestRootElement);

		parent = requestSchema.setComplexTag("Recordtype",requestRootElement, "sequence");
		requestSchema.setElementTag("old","oldtype","0","1",parent,requestRootElement);
		requestSchema.setElementTag("new","newtype","0","1",parent,requestRootElement);
		// The sequences of oldtype and newtype are kept in fields rather than returned.
		oldNode = requestSchema.setComplexTag("oldtype",requestRootElement, "sequence");
		newNode = requestSchema.setComplexTag("newtype",requestRootElement, "sequence");
	}
}
