package com.garrarix.owimpl.xmlconnector.process;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BoiSynchronizationException;
import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.dt.TransactionScope;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.owimpl.xmlconnector.exception.RequestParserException;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.IPreparedMetadata;
import com.garrarix.owimpl.xmlconnector.util.XMLReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * SynchronizeExecution class to handle Synchronize method in XML-data.
 * It Creates the Business Objects, Then calls the Synchronize with Changed
 *
 */

public class SynchronizeExecution extends ProcessHandler 
{
    private static final String COPYRIGHT =
        "Copyright (c) 2001-2002 Example Vendor" ;
	private static final String UNCONDITIONAL = "Unconditional"; 
	private static final String TRUE = "true"; 
	private static final String RECORD = "Record";
	private static final String OLD = "old";
	private static final String NEW = "new";
    private IBusinessObjectMetadata[] m_businessObjMD;
	private IManagerMetadata m_managerMd;
	private IMemberMetadata memberMetadata;
	private XMLReader xmlReader = new XMLReader();
/**
 * Executes the Synchronize request by overriding the method of super class. This
 * method Creates the instance of the Business Object and include 
 * it in the Manager, Then call the Synchronize with the changed instances
 * The changed Business Object instances retured to convertor class for 
 * XML conversion.
 *
 * @param in_manager Manager on which the call is made.
 * @param in_nodeListInValues List of Nodes having the XML representation of arguments of the method.
 * @param in_preparedMetadata Meta data of the Method.
 * @return Document XML document containing the response XML data.
 * @throws Exception Throws error occurred.
 */
    public Document invoke(BusinessObjectManager in_manager, NodeList in_nodeListInValues, IPreparedMetadata in_preparedMetadata) throws Exception 
	{
		BusinessObject[]  boObj = null;  
		BusinessObject[]  afterChangedBOs = null; 
		BusinessObject  beforeBOs = null; 
		BusinessObject  afterBOs = null; 
		try
		{
			processInitialization();
			m_managerMd = in_preparedMetadata.getManagerMetadata();
			m_businessObjMD = m_managerMd.getManagedObjects();
			// Only the Record children of the first input node are read.
			NodeList recordsList = xmlReader.getNodeList(in_nodeListInValues.item(0), RECORD );
			
			try
			{
				boObj = new BusinessObject[recordsList.getLength()];
				afterChangedBOs = new BusinessObject[recordsList.getLength()]; 
			}
			catch(Exception ex) 
			{
				// Any failure while sizing the arrays, such as a null recordsList, is reported as
				// a missing Record tag.
				throw new RequestParserException("Record Tag is not found"); 
			}
			// boObj and afterChangedBOs stay index-aligned with the records. Both slots start as
			// null on every pass.
			for(int iCount = 0; iCount < recordsList.getLength(); iCount++) 
			{
				beforeBOs = null;
				afterBOs = null;
				boObj[iCount] = beforeBOs;
				afterChangedBOs[iCount] = afterBOs;
				Node oldVal = xmlReader.getNode((Element)recordsList.item(iCount), OLD);
				if(oldVal != null)
				{
					beforeBOs = fillOldNew(in_manager, oldVal);
					boObj[iCount] = beforeBOs;
				}
				
				Node newVal = xmlReader.getNode((Element)recordsList.item(iCount), NEW);
				if(newVal!= null)
				{
					afterBOs = fillOldNew(in_manager, newVal);
					afterChangedBOs[iCount] = afterBOs;
				}

				// Either side may be null when its old or new element is missing. The pair is
				// passed exactly as read.
				in_manager.changeBusinessObject(beforeBOs, afterBOs);
			}

			String unconditional = "";
			try 
			{
				unconditional = xmlReader.getNodeValue(in_nodeListInValues.item(0), UNCONDITIONAL);
			}
			catch(Exception ex) 
			{
				unconditional = ""; 
			}
			try 
			{
				// Only the exact value "true" makes the sync unconditional. Any other value, or a
				// failed lookup, means conditional.
				if(unconditional.equals(TRUE))
				{
					in_manager.setUnconditional(true);
				}
				else
				{
					in_manager.setUnconditional( false);
				}
				// The scope is set on every call, just before synchronize.
				in_manager.setTransactionScope(TransactionScope.MANAGER);
				in_manager.synchronize();
			}
			catch (BoiSynchronizationException bse)
			{
				throw bse;
			}
			catch (BoiException be) 
			{
				throw be;
			}

			// Output is built only after synchronize succeeds. It prefers the new object and falls
			// back to the old one.
			for(int iCount = 0; iCount < recordsList.getLength(); iCount++) 
			{
				if(afterChangedBOs[iCount] != null)
				{
					m_convertor.convertObjectToXML(afterChangedBOs[iCount], m_rootNode);
				}
				else
				{
					m_convertor.convertObjectToXML(boObj[iCount], m_rootNode);
				}
			}
			
		}
		catch(Exception ex)
		{
			m_log.logMessage(this.getClass().getName());
			throw ex; 
		}
		in_nodeListInValues = null;
		return m_responseDocument;
	}

	/**
	 * Returns the first element child and skips text and whitespace nodes. Returns null when there
	 * is none.
	 */
	private Node getNode(Node in_parent)
	{
		NodeList children = in_parent.getChildNodes();
		for(int i = 0; i < children.getLength(); i++)
		{
			if(children.item(i).getNodeType()== Node.ELEMENT_NODE)
			{
				return children.item(i);
			}
		}
		return null;
	}

	/**
	 * Matches the node name against each managed type's XML data type. Returns null when nothing
	 * matches.
	 */
	private IBusinessObjectMetadata getObjectType(Node in_node, IBusinessObjectMetadata[] in_businessObjMD )
	{
		String strNamespace = "";
		for(int iCount = 0; iCount < in_businessObjMD.length; iCount++)
		{
			strNamespace = in_businessObjMD[iCount].getXmlDataType(); 

			if(in_businessObjMD[iCount].getXmlDataType().equals(in_node.getNodeName())) 
			{
				return in_businessObjMD[iCount];
			}
		}
		return null;
	}

	private BusinessObject fillOldNew(BusinessObjectManager in_manager, Node in_node) throws Exception
	{
		try
		{
			BusinessObject bo = null;
			Node newOld = getNode(in_node);
			// An old or new element with no element child yields a null object.
			if(newOld != null)
			{
				IBusinessObjectMetadata  mdBO = getObjectType(newOld, m_businessObjMD);
				if(mdBO == null)
					throw new RequestParserException(newOld.getNodeName() + " is not an object of this manager");
				bo = (BusinessObject)mdBO.newInstance();
				// The object is introduced to the manager before its fields are filled from XML.
				in_manager.introduce(bo);
				m_convertor.fillObjectFromXml(bo, mdBO, newOld);
			}
			return bo;
		}
		catch (Exception ex) 
		{
			throw ex;
		}
	}

}
