package com.garrarix.owimpl.xmlconnector.process;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.Iterator;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.owimpl.xmlconnector.exception.RecordNotFoundException;
import com.garrarix.owimpl.xmlconnector.exception.RecordRetrievalFailedException;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.IPreparedMetadata;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Process Handler class for NetChanges
 *  
 */
public class NetChangeExecution extends ProcessHandler {
    private static final String COPYRIGHT = "Copyright (c) 2001-2002 Acme Vendor";
    
    /**  
     * Returns instance of Response Document after executing the NetChanges specifc attributes
     * @param OW - the opened OW object
     * @param  paramList - request list
     * @param  preparedMetadata - the prepared metadata object
     * @return m_responseDocument
     */
    public Document invoke(BusinessObjectManager OW, NodeList paramList,
            IPreparedMetadata preparedMetadata) throws Exception {
        // The net-change convertor is used for both directions, and its convertObjectToXML takes an
        // extra third argument.
        ObjectXMLConvertorForNetChange convertor = new ObjectXMLConvertorForNetChange();
        try {
            processInitialization();
            IMethodMetadata iMethodMD = preparedMetadata.getMethodMetadata();
            m_parameterMD = iMethodMD.getParameters();
            Object[] baanParamList = new Object[m_parameterMD.length];

            // Only the first item of the request list is converted and invoked.
            m_returnObject = iMethodMD.invokeWithStrings(OW, convertor
                    .convertXMLToObject(paramList.item(0), m_parameterMD));

            // A null return is RecordRetrievalFailedException. A non-null return must be an
            // Iterator; any other type fails the cast and is logged and rethrown.
            if (m_returnObject != null) {
                IParameterMetadata returnTypeMD = iMethodMD.getReturnType();
                Iterator iter = (Iterator) m_returnObject;
                // Unlike the show-list handler, an empty result is an error here and raises
                // RecordNotFoundException.
                if (iter.hasMoreElements()) {
                    while (iter.hasMoreElements()) {
                        convertor.convertObjectToXML((BusinessObject) iter
                                .nextElement(), m_rootNode, "");
                    }
                } else {
                    throw new RecordNotFoundException(
                            "No Records found in the given Range of input");
                }
            } else {
                throw new RecordRetrievalFailedException(
                        "Record can not be retrieved");
            }

        } catch (Exception e) {
            // Only the class name is logged; the exception is rethrown unchanged.
            m_log.logMessage(getClass().getName());
            throw e;
        }
        return m_responseDocument;
    }

}
