package com.garrarix.owimpl.xmlconnector.process;

import com.garrarix.b3.boi1.IUserSession;
import com.garrarix.ow.xmlconnector.IRequestProcessor;
import com.garrarix.owimpl.xmlconnector.error.StatusHandler;
import com.garrarix.owimpl.xmlconnector.exception.LicenseFailedException;
import com.garrarix.owimpl.xmlconnector.log.DILLog;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.Definition;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.XMLConnectorObject;
import com.garrarix.owimpl.xmlconnector.util.Conversions;
import com.valmeren.services.licensing.ILicense;
import com.valmeren.services.licensing.LicenseFactory;
import com.valmeren.xml.dom.DocumentImpl;
import com.valmeren.xml.util.DOMWriter;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * RequestProcessorImpl is the default implementation of IRequestProcessor interface.
 * It handles and executes the Xml document that is sent by the client, and invoke 
 * its corresponding method on the manager and returns the DOM object represented as 
 * String containing the the respond XML document based on the running status of 
 * every method and reports any errors.
 *
 */

public class RequestProcessorImpl implements IRequestProcessor {
    private static final String COPYRIGHT =
        "Copyright (c) 2001-2002 Example Vendor" ;
    private Conversions m_conversion = new Conversions(); 
    private Vector m_ASMManagers = new Vector(); 
    private DILLog m_log = null; 
    private ILicense m_license = null; 
    private boolean m_licenseFlag = true; 
    private String m_licenseMessage = null; 
    private XMLConnectorObject gatewayObject = null; 

/**
 * Any resources allocated for this object will be released (close connection). 
 */
    public boolean close() 
	{
		try
		{			
			// If release throws, closeAll is not reached and false is returned.
			m_license.release();
			// gatewayObject is the one from the latest execute. Without any execute, only the
			// license is released.
			if(gatewayObject != null)
				return gatewayObject.closeAll (m_ASMManagers);
		}
		catch(Exception e)
		{
			m_log.logMessage(e.getLocalizedMessage());
			return false;
		}
		return true;
	}
/**
 * Main functionality of generating the output response document from the 
 * input request document is pushed into the XMLConnectorObject. This object 
 * checks the request type and sends it to the relevant class responsible for processing.
 *
 * @param in_usrSession User session the request runs in.
 * @param in_strInputXMLRequest Input XML document containing method invocation request.
 * @param out_sbOutputXMLResponse Output XML document containing the result of method execution.
 * @param out_sbOutputStatus Status of the Request.
 * @return boolean the status of the execution of the Xml document (true is success, false is failure).
 */
    public boolean execute(IUserSession in_usrSession, String in_strInputXMLRequest, StringBuffer out_sbOutputXMLResponse, StringBuffer out_sbOutputStatus)
	{
		Document appInitRequest, appStatus, appResponse, appInputRequest;
		StatusHandler stHandle = new StatusHandler();

		appInitRequest = null;
		appStatus = null;
		appResponse = null;
		appInputRequest = null;
		Node root;
		// The Response root is built before anything that can fail, so the failure path always has
		// a document to write.
		appResponse = new DocumentImpl();
		Document localAppResponse = null;
		root = appResponse.appendChild(appResponse.createElement("Response"));
		try
		{
			// A license failure recorded by the constructor makes every execute fail with the
			// stored message.
			if(m_licenseFlag == false)
				throw new LicenseFailedException(m_licenseMessage);

			appInputRequest = m_conversion.StringToDocument(in_strInputXMLRequest);
			m_log.logMessage("Input Request Document : ");
			m_log.logMessage(appInputRequest.getDocumentElement());
			// Each request gets a new XMLConnectorObject. The m_ASMManagers vector is shared
			// across requests so that close can shut them all.
			gatewayObject = new XMLConnectorObject(appInputRequest, in_usrSession, m_ASMManagers);
			out_sbOutputXMLResponse.append(gatewayObject.invoke(out_sbOutputStatus, appResponse));
			m_log.logMessage("Output Response Document : ");
			m_log.logMessage(out_sbOutputXMLResponse);
			m_log.logMessage("Request Status : ");
			m_log.logMessage(out_sbOutputStatus);
			appInputRequest = null;
			localAppResponse = null;
			return true;
		}
		catch(Exception e)
		{
			m_log.logMessage(this.getClass().getName());
			// On failure the output gets whatever the gateway had added to appResponse, and at
			// least the bare Response root.
			out_sbOutputXMLResponse.append(new DOMWriter(appResponse).toString());
			appStatus = stHandle.createFailureDoc(e);
			out_sbOutputStatus.append(new DOMWriter(appStatus).toString());
			m_log.logMessage("Error Document : ");
			m_log.logMessage(appStatus.getDocumentElement());
			appResponse = null;
			appStatus = null;
			return false;
		}
    }
/**
 * Creates a new RequestProcessorImpl object
 */
    protected RequestProcessorImpl() 
	{
		Definition.isOldInterface = false;
		try
		{
			m_log = DILLog.getDILLog();
			m_license = LicenseFactory.createXMLConnectorLicense();
			m_log.logMessage("License : License check successful");
		}
		catch (Exception ex)
		{
			// The constructor never throws on a license failure. It records the message for
			// execute to report.
			m_licenseFlag = false;
			m_licenseMessage = ex.getMessage();
		}
    }
}
