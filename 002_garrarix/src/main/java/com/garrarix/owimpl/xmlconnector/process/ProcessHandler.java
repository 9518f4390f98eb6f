package com.garrarix.owimpl.xmlconnector.process;

import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.owimpl.xmlconnector.log.DILLog;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.IPreparedMetadata;
import com.valmeren.xml.dom.DocumentImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is an abstract class to execute requests of Methods in XML-data.
 * It makes the call and returns the result in response tags.
 * The operations are achieved in subclass of ProcessHandler, that handle these operations.
 *
 */
  public abstract class ProcessHandler {

    private static final String COPYRIGHT =
        "Copyright (c) 2001-2002 Example Vendor" ;


    /**
     * The factory creates a new handler on every call, so these fields hold the state of one
     * request only.
     */
    protected Document m_responseDocument = new DocumentImpl(); 
    protected ObjectXMLConvertor m_convertor = new ObjectXMLConvertor(); 
    protected Node m_rootNode = null; 
    protected Object m_returnObject = null; 
    protected IParameterMetadata[] m_parameterMD = null; 
    protected DILLog m_log = DILLog.getDILLog(); 

/**
 * Initialize the response XML document to handle other operations.
 *
 * @throws Exception Throws error occurred.
 */
    protected void processInitialization() throws Exception 
	{
		// Subclasses must call this first in invoke, because m_rootNode stays null until this
		// runs.
		try
		{
			m_rootNode = m_responseDocument.createElement("Response");
			m_responseDocument.appendChild(m_rootNode);
		}
		catch(Exception ex)
		{
			// Only the class name is logged. The exception is rethrown unchanged.
			m_log.logMessage(this.getClass().getName());
			throw ex;
		}
	}
/**
 * Executes the Methods specified in request document.
 * This method is abstract and subclasses must define the implementation.
 *
 * @param   in_managerOBI        Manager instance on which the operation is invoked.
 * @param   in_nodeListInValues  List of Nodes having the XML representation of arguments of the method.
 * @param   in_preparedMetadata  Meta data of the Method.
 * @return Document An XML document having the response XML data.
 * @throws Exception Throws error occurred.
 */
    public abstract Document invoke(BusinessObjectManager in_managerOBI, NodeList in_nodeListInValues, IPreparedMetadata in_preparedMetadata) throws Exception;
}
