package com.garrarix.owimpl.xmlconnector.generator;

import com.garrarix.ow.xmlconnector.IMetadataGenerator;
import com.garrarix.owimpl.xmlconnector.error.StatusHandler;
import com.garrarix.owimpl.xmlconnector.exception.LicenseFailedException;
import com.garrarix.owimpl.xmlconnector.log.DILLog;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.Definition;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.XMLConnectorObject;
import com.garrarix.owimpl.xmlconnector.util.Conversions;
import com.garrarix.owimpl.xmlconnector.util.RequestParser;
import com.valmeren.services.licensing.ILicense;
import com.valmeren.services.licensing.LicenseFactory;
import com.valmeren.xml.util.DOMWriter;

import org.w3c.dom.Document;

/**
 * This class implements the IMetadataGenerator. It contains 
 * the methods to generate, retrieve and view the Metadata objects The Metadata objects are cast 
 * in an XML format represented by a Document Type Definition(DTD) or Schema object.
 */
public class MetadataGeneratorImpl implements IMetadataGenerator{

	private final static String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";

	/** Referenced Data Dictionary of VBSEDM */
	private Document m_RED = null;

	/** Reference to DILlog */
	private DILLog m_log = null;

	/** License object */
	private ILicense m_license = null;

	/** License failed message */
	private String m_licenseMessage = null;

	/** Flag to check if license failed or not */
	private boolean m_licenseFlag = true;

	/**
	 * This method releases the license. 
	 */
	public boolean close(){
		// A failed release, including when no license was obtained, is logged and reported as
		// false rather than thrown.
		try{
			m_license.release();
			return true;
		}catch(Exception e){
			m_log.logMessage(e.getLocalizedMessage());
			return false;
		}
	}

	/**
	 * A failed license check does not stop construction. Its message is kept and every later
	 * request fails with it.
	 */
	protected MetadataGeneratorImpl(){
		super();

		// The flag is static and so applies to every Definition user in the process, not just this
		// instance.
		Definition.isOldInterface = false;

		try{
			m_log = DILLog.getDILLog(); 

			/* Call for the license check */
			m_log.logMessage("License : Checking License");
			m_license = LicenseFactory.createXMLConnectorLicense();
			m_log.logMessage("License : License check successful");

		}catch(Exception e){
			/* The license check failed: keep the message and
			 * set the license flag to false
			 */
			m_log.logMessage("License : License check Failed");
			m_licenseMessage=e.getMessage();
			m_licenseFlag=false;
		}		
	}



	/** This method retrieves the Metadata objects for the passed request document.
	 * The metadata objects are in the format as specified in the version of XMLConnector to be used.
	 */
	public boolean getMetadata(String requestDocument, StringBuffer requestOutput, StringBuffer responseOutput, StringBuffer errorOutput, StringBuffer failureOutput){

		Conversions conversions = new Conversions();
		RequestParser reqParser = new RequestParser();
		StringBuffer formatName = new StringBuffer();
		StringBuffer objectName = new StringBuffer();
		StringBuffer methodName = new StringBuffer();

		try{
			if(!m_licenseFlag){
				throw new LicenseFailedException(m_licenseMessage);
			}


			// The parser fills the three buffers as out-parameters. Parsing runs before the input
			// is logged, so an unparseable request is not logged as input.
			reqParser.parseRequestDocument(conversions.StringToDocument(requestDocument),methodName,objectName,formatName);

			m_log.logMessage("Input Request Document : ");
			m_log.logMessage(requestDocument);

			XMLConnectorObject xmlCo = new XMLConnectorObject(objectName.toString(),methodName.toString(), formatName.toString());

			// GWNetList produces no response document; responseOutput is left unchanged.
			if(methodName.toString().equals("GWNetList")){

				// Request Document
				requestOutput.append((xmlCo.getRequestDocument()));
				m_log.logMessage("Output Request Document : ");
				m_log.logMessage(requestOutput.toString());

				// Error Document 
				errorOutput.append(xmlCo.getErrorDocument());
				m_log.logMessage("Output Error Document : ");
				m_log.logMessage(errorOutput.toString());
				

			}else{
				// Request Document
				requestOutput.append((xmlCo.getRequestDocument()));
				m_log.logMessage("Output Request Document : ");
				m_log.logMessage(requestOutput.toString());

				// Response Document 
				responseOutput.append(xmlCo.getResponseDocument());
				m_log.logMessage("Output Response Document : ");
				m_log.logMessage(responseOutput.toString());

				// Error Document 
				errorOutput.append(xmlCo.getErrorDocument());
				m_log.logMessage("Output Error Document : ");
				m_log.logMessage(errorOutput.toString());
	
			}

		}catch(Exception e){
			m_log.logMessage(this.getClass().getName());
			StatusHandler statushandler = new StatusHandler();
			String failureDocument = new DOMWriter(statushandler.createFailureDoc(e)).toString();
			failureOutput.append(failureDocument);
			m_log.logMessage("Error Document : ");
			m_log.logMessage(failureDocument);
			return false;
		}
		return true;
	}

	/**
	 * This method returns a list of methods that this component supports. 
	 */
	public boolean getMethodList (String methodListDocument, StringBuffer methodListString, StringBuffer errorDocument){


		try{

			Document methodList = null;
			XMLConnectorObject xmlCo;
			String methodName = "";
			String formatName="";
			if(!m_licenseFlag){
				throw new LicenseFailedException(m_licenseMessage);
			}	

			m_log.logMessage("Input Request Document : "+methodListDocument);
			// The request document is passed where getMetadata passes the object name, with an empty
			// method name and format name.
			xmlCo = new XMLConnectorObject(methodListDocument,methodName, formatName);
			methodList = (Document) xmlCo.getMethodList();
                        methodListString.append(new DOMWriter(methodList).toString());

			m_log.logMessage("The supported Methods are: ");
			m_log.logMessage(methodListString.toString());

		}catch(Exception e){
			m_log.logMessage(this.getClass().getName());
			StatusHandler statushandler = new StatusHandler();
			// This method has no separate failure buffer, so the failure document goes to
			// errorDocument.
			String errorStr = new DOMWriter(statushandler.createFailureDoc(e)).toString();
			errorDocument.append(errorStr);
			m_log.logMessage("Error Document : "+errorStr);

			return false;
		}
		return true;
	}

}
