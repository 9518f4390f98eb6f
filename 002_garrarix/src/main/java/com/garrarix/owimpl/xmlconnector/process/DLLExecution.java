/*
 * Runs one prepared business method for a request and returns the response document holding its
 * result. The first request element is converted into method arguments, the method is invoked, and
 * the returned business object is written under m_rootNode of m_responseDocument. StatusHandler
 * then scans that response for an error node; if one is found, the response and an error document
 * built from it are thrown together in a DLLException. A null return raises
 * RecordRetrievalFailedException instead.
 */
package com.garrarix.owimpl.xmlconnector.process;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.owimpl.xmlconnector.error.ErrorDocumentForDLL;
import com.garrarix.owimpl.xmlconnector.error.StatusHandler;
import com.garrarix.owimpl.xmlconnector.exception.DLLException;
import com.garrarix.owimpl.xmlconnector.exception.RecordRetrievalFailedException;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.IPreparedMetadata;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Process Handler class for DLL
 *  
 */
class DLLExecution extends ProcessHandler {
    private static final String COPYRIGHT = "Copyright (c) 2001-2002 Acme Vendor";

    /**  
     * Returns instance of Response Document after executing the DLL specifc attributes
     * @param OW - the opened OW object
     * @param  paramList - request list
     * @param  preparedMetadata - the prepared metadata object
     * @return m_responseDocument
     */
    public Document invoke(BusinessObjectManager OW, NodeList paramList,
            IPreparedMetadata preparedMetadata) throws Exception {
        try {
            processInitialization();
            IMethodMetadata iMethodMD = preparedMetadata.getMethodMetadata();
            m_parameterMD = iMethodMD.getParameters();
            Object[] baanParamList = new Object[m_parameterMD.length];
            ObjectXMLConvertor convertor = new ObjectXMLConvertor();
            // Only paramList.item(0) is read; it becomes one argument per entry of m_parameterMD,
            // in the same order.
            m_returnObject = iMethodMD.invokeWithStrings(OW, convertor
                    .convertXMLToObject(paramList.item(0), m_parameterMD));

            // A null return means nothing was retrieved, so no response is built and the else
            // branch throws.
            if (m_returnObject != null) {
                convertor
                        .convertObjectToXML((BusinessObject) m_returnObject, m_rootNode);
                StatusHandler statusHandler = new StatusHandler();
                // The error check must follow the conversion, because it searches the response
                // document that now includes the returned object.
                Node errorNode = statusHandler
                        .getErrorDocumentNode(m_responseDocument);
                if (errorNode != null) {
                    ErrorDocumentForDLL errorDoc = new ErrorDocumentForDLL();
                    Document errorResponseDocument = errorDoc
                            .createErrorDocument(m_responseDocument, errorNode);
                    throw new DLLException(m_responseDocument,
                            errorResponseDocument);
                }

            } else {
                throw new RecordRetrievalFailedException(
                        "Record can not be retrieved");
            }
        } catch (Exception e) {
            // Every exception, including the DLLException and RecordRetrievalFailedException
            // thrown above, is logged with the class name and rethrown unchanged.
            m_log.logMessage(getClass().getName());
            throw e;
        }

        return m_responseDocument;

    }

}
