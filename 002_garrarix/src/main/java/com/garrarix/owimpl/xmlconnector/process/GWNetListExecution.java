/*
 * Runs a prepared business method for a listing request and returns the response document. The
 * first request element is converted into arguments, which are passed to GWTable.setMetadata and
 * then used for the invocation. The declared return type picks how the result is written: one
 * business object, or each element of a returned iterator, under m_rootNode. StatusHandler then
 * scans the response, and an error node found there turns into a GWNetListException carrying both
 * the response and an error document.
 */
package com.garrarix.owimpl.xmlconnector.process;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.Iterator;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IIteratorMetadata;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.owimpl.xmlconnector.error.ErrorDocumentForGWNetList;
import com.garrarix.owimpl.xmlconnector.error.StatusHandler;
import com.garrarix.owimpl.xmlconnector.exception.GWNetListException;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.IPreparedMetadata;
import com.garrarix.owimpl.xmlconnector.process.netlist.GWTable;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Process Handler class for GWNetListing
 *  
 */
public class GWNetListExecution extends ProcessHandler {

    private static final String COPYRIGHT = "Copyright (c) 2001-2002 Acme Vendor";

    
    /**  
     * Returns instance of Response Document after executing the NetList specifc attributes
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
            Object[] inparams = convertor.convertXMLToObject(paramList.item(0), m_parameterMD);
            
            // GWTable receives the converted argument array before the method runs; the same array
            // is then passed to invokeWithStrings.
            GWTable.setMetadata(inparams);
            
            m_returnObject = iMethodMD.invokeWithStrings(OW, inparams);

            IParameterMetadata returnTypeMD = iMethodMD.getReturnType();

            // Output is chosen by the declared return type, not the runtime object. A return type
            // that is neither a business object nor an iterator writes nothing, but the error
            // check below still runs.
            if (returnTypeMD.getType() instanceof IBusinessObjectMetadata) {
                // Output goes through the inherited m_convertor field, not the local convertor
                // that read the input.
                m_convertor.convertObjectToXML((BusinessObject) m_returnObject,
                        m_rootNode);

            } else if (returnTypeMD.getType() instanceof IIteratorMetadata) {
                IIteratorMetadata iteratorMD = (IIteratorMetadata) returnTypeMD
                        .getType();
                IBusinessObjectMetadata boMD = iteratorMD
                        .getBusinessObjectType();

                Iterator iter = (Iterator) m_returnObject;

                // Elements are appended in iterator order; an empty iterator leaves m_rootNode
                // without new children and raises no exception.
                while (iter.hasMoreElements()) {
                    m_convertor.convertObjectToXML((BusinessObject) iter
                            .nextElement(), m_rootNode);
                }
            }

            StatusHandler statusHandler = new StatusHandler();
            // The check runs on the response after the results are appended, so it sees what they
            // added.
            Node errorNode = statusHandler
                    .getErrorDocumentNode(m_responseDocument);

            if (errorNode != null) {
                ErrorDocumentForGWNetList errorDoc = new ErrorDocumentForGWNetList();
                Document errorResponseDocument = errorDoc.createErrorDocument(
                        m_responseDocument, errorNode);
                throw new GWNetListException(m_responseDocument,
                        errorResponseDocument);
            }

        } catch (Exception e) {
            // Logged with the class name and rethrown unchanged, including the GWNetListException
            // above.
            m_log.logMessage(getClass().getName());
            throw e;
        }
        return m_responseDocument;
    }

}
