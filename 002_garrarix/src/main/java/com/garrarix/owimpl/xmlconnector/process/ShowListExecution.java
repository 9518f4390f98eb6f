/*
 * Runs a list or show method on the manager and builds the response. The first request node
 * becomes the string arguments, the method is invoked, and each returned business object is
 * appended as XML under the Response element. A null result or an empty iterator leaves that
 * element empty.
 */
package com.garrarix.owimpl.xmlconnector.process;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.Iterator;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IIteratorMetadata;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.IPreparedMetadata;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

class ShowListExecution extends ProcessHandler 
{
    private static final String COPYRIGHT =
        "Copyright (c) 2001-2002 Example Vendor" ;

    public Document invoke(BusinessObjectManager in_manager, NodeList in_nodeListInValues, IPreparedMetadata in_preparedMetadata) throws Exception {
        try
        {
            // Creates m_rootNode, which the conversions below append to, so it must run before
            // them.
            processInitialization();
            IMethodMetadata methodMetadata = in_preparedMetadata.getMethodMetadata();
            m_parameterMD = methodMetadata.getParameters();
            Object inputParams[] = new Object[m_parameterMD.length];
            // Only the first node of the input list supplies arguments; any further nodes are
            // ignored.
            m_returnObject = methodMetadata.invokeWithStrings(in_manager, m_convertor.convertXMLToObject(in_nodeListInValues.item(0), m_parameterMD));
            if(m_returnObject == null)
                return m_responseDocument;
            IParameterMetadata returnMetaData = methodMetadata.getReturnType();
            // A single business object is converted once. An iterator has each of its elements
            // converted in iteration order. Any other return type adds nothing to the response.
            if(returnMetaData.getType() instanceof IBusinessObjectMetadata)
            {
                m_convertor.convertObjectToXML((BusinessObject)m_returnObject, m_rootNode);
            } else
            if(returnMetaData.getType() instanceof IIteratorMetadata)
            {
                Iterator itr = (Iterator)m_returnObject;
                if(!itr.hasMoreElements())
                    return m_responseDocument;
                // The conversion sits in the loop's update clause, so each element is fetched and
                // converted before hasMoreElements is checked again.
                for(; itr.hasMoreElements(); m_convertor.convertObjectToXML((BusinessObject)itr.nextElement(), m_rootNode));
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
}
