package com.garrarix.owimpl.xmlconnector.process;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.Iterator;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.IPreparedMetadata;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Process Handler class for Add logic using iterators of Show List of method
 *  
 */

class AddShowListExecution extends ProcessHandler {

    private static final String COPYRIGHT = "Copyright (c) 2001-2002 Acme Vendor";

    /**  
     * Returns instance of Response Document after executing the process specifc attributes
     * @param OW - the opened OW object
     * @param  paramList - request list
     * @param  preparedMetadata - the prepared metadata object
     * @return m_responseDocument
     */
    
    public Document invoke(BusinessObjectManager OW, NodeList paramList,
            IPreparedMetadata preparedMetadata) throws Exception {
        int Index;

        try {
            processInitialization();
            IMethodMetadata iMethodMD = preparedMetadata.getMethodMetadata();
            m_parameterMD = iMethodMD.getParameters();
            
            Object[] baanParamList = new Object[m_parameterMD.length];
            ObjectXMLConvertor convertor = new ObjectXMLConvertor();
    
            // Each request item is converted and invoked in turn. m_returnObject keeps only the
            // last result, and the response is built from the manager's iterator below, not from
            // these return values.
            for (Index = 0; Index < paramList.getLength(); Index++) {
                m_returnObject = iMethodMD.invokeWithStrings(OW, convertor
                        .convertXMLToObject(paramList.item(Index), m_parameterMD));
            }
            // An empty iterator is not an error here: the response is returned with no business
            // object elements added.
            Iterator iterator = OW.getIterator();
            if (iterator.hasMoreElements()) {
                while (iterator.hasMoreElements()) {
                    convertor.convertObjectToXML((BusinessObject) iterator
                            .nextElement(), m_rootNode);
                }
            } else {
                return m_responseDocument;
            }
        } catch (Exception e) {
            // Only the class name is logged; the exception is rethrown unchanged to the caller.
            m_log.logMessage(getClass().getName());
            throw e;
        }

        return m_responseDocument;
    }
}
