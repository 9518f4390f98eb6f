package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.IUserSession;
import com.garrarix.owimpl.xmlconnector.error.StatusHandler;
import com.garrarix.owimpl.xmlconnector.exception.DLLException;
import com.garrarix.owimpl.xmlconnector.exception.ExceptionHandler;
import com.garrarix.owimpl.xmlconnector.exception.GWNetListException;
import com.garrarix.owimpl.xmlconnector.exception.MethodNotFoundException;
import com.garrarix.owimpl.xmlconnector.generator.GeneratorFactory;
import com.garrarix.owimpl.xmlconnector.generator.IGenerator;
import com.garrarix.owimpl.xmlconnector.log.DILLog;
import com.garrarix.owimpl.xmlconnector.process.ProcessHandlerFactory;
import com.garrarix.owimpl.xmlconnector.process.Validator;
import com.garrarix.owimpl.xmlconnector.util.BusinessObjectLocator;
import com.garrarix.owimpl.xmlconnector.util.Conversions;
import com.garrarix.owimpl.xmlconnector.util.RequestParser;
import com.valmeren.xml.util.DOMWriter;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Wraps one manager method: it resolves the manager class and BOI version from the object name,
 * builds prepared metadata, and either generates schema documents or runs the call. The
 * constructor used decides whether "GWNetList" is accepted and whether a manager instance exists.
 */
public class XMLConnectorObject 
{
    private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";
    private static final String NETLIST_MANAGER_PATH = "com.garrarix.owimpl.xmlconnector."
                                                      +"process.netlist.GWNetlistManager";
    private String m_managerName = "";
    private String m_BOIVersion ="";
    private Node m_methodListNode = null;
    private IPreparedMetadata m_iPreparedMetadata = null;
    private IGenerator m_iGenerator = null;
    private StringBuffer m_methodName = new StringBuffer();
    private StringBuffer m_objectName = new StringBuffer();
    private StringBuffer m_componentName = new StringBuffer();
    private NodeList m_parameters = null;
    private Conversions m_conversion = new Conversions();
	private boolean validate = false;
	private BusinessObjectManager m_managerObject = null;
    private DILLog m_log = null;
    /**
     	Invokes the requested method on the manager and returns the response document. 
        
     */
    public String invoke(StringBuffer outputStatus, Document responseDocument) throws Exception
    {
        // outputStatus receives the status document, success or error; the return value is the
        // response. The responseDocument argument is overwritten, so its own content only comes back
        // when some other exception is thrown before the handler returns.
        m_log = DILLog.getDILLog();

        try 
        {
            StatusHandler status = new StatusHandler();
            responseDocument = ProcessHandlerFactory.getProcessHandler(m_methodName.toString(),
																	   m_iPreparedMetadata)
                           .invoke(m_managerObject,m_parameters, m_iPreparedMetadata);
            outputStatus.append(new DOMWriter(status.createSuccessDoc()).toString());
            status=null;
        }
        catch (DLLException dllException) 
        {
            m_log.logMessage (this.getClass().getName());
            ExceptionHandler exh = new ExceptionHandler();
            outputStatus.append(new DOMWriter(exh.getErrorDocument(dllException)));
            // DLL and netlist failures return the response carried by the exception instead of a
            // serialized responseDocument.
            return dllException.getResponse();
        }
        catch (GWNetListException gwException) 
        {
            m_log.logMessage (this.getClass().getName());
            ExceptionHandler exh = new ExceptionHandler();
            outputStatus.append(new DOMWriter(exh.getErrorDocument(gwException)));
            return gwException.getResponse();
        }
        catch (Exception e) 
        {
            m_log.logMessage (this.getClass().getName());
            ExceptionHandler exh = new ExceptionHandler();
            outputStatus.append(new DOMWriter(exh.getErrorDocument(e)));
        }

        return (new DOMWriter(responseDocument).toString());
    }

	/**
	 * Initializes Business Object Manager in DLL
	 *
	 */
	private void initialize(IUserSession UserSession, Vector bodObjectVector) throws Exception
    {
		try 
        {
			// Parameters are checked against the metadata before the manager class is loaded, so
			// an invalid request never creates a manager.
			m_iPreparedMetadata = new PreparedMetadataImpl(m_managerName, m_methodName.toString(), m_BOIVersion);
			new Validator().checkValidity(m_parameters, m_iPreparedMetadata);
			
            // The manager class is loaded by name and needs a public no-argument constructor.
            m_managerObject = (BusinessObjectManager)Class.forName(m_managerName).newInstance();

			// Only with a session is the manager registered and added to the vector that closeAll
			// later walks.
			if (UserSession != null) 
            {
				UserSession.addManager(m_managerObject);
				bodObjectVector.addElement(m_managerObject);
			}
			// Runs after registration, so a failure here still leaves the manager in the vector
			// for closeAll.
			m_managerObject.initialize(m_componentName.toString());
		}
        catch(Exception e)
		{
			throw e;
		}
	}
	 
    /** Creates an instance of XMLConnectorObject
    */
    public XMLConnectorObject(String managerName, String methodName) throws Exception
    {
        m_log = DILLog.getDILLog();
        try 
        {
            m_methodName.append(methodName);
            m_objectName.append(managerName);
            // This constructor maps "GWNetList" to the netlist manager instead of rejecting it.
            setManagerNameIncludingGWNetList();
			m_iPreparedMetadata = new PreparedMetadataImpl(m_managerName, methodName, m_BOIVersion);

			// An empty method name asks for the method list. No generator is created then, so
			// getRequestDocument, getResponseDocument and getErrorDocument cannot be used.
			if (methodName.equals("")) 
            {
				m_methodListNode = m_iPreparedMetadata.getMethodReturnValuesMetadata();
			}
			else
            {
                // DTD generator
                m_iGenerator = GeneratorFactory.getGenerator("DTD");
            }
        }
        catch (Exception e) 
        {
            m_log.logMessage (this.getClass().getName());
            throw e;
        }
    }

    /** Creates an instance of XMLConnectorObject
    */

    public XMLConnectorObject(String managerName, String methodName, String type) throws Exception
    {
        m_log = DILLog.getDILLog();
        try 
        { 
            m_methodName.append(methodName);
            m_objectName.append(managerName);
            // Unlike the two-argument constructor, this one rejects "GWNetList" with
            // MethodNotFoundException.
            setManagerName();
            m_iPreparedMetadata = new PreparedMetadataImpl(m_managerName, methodName, m_BOIVersion);
            if (methodName.equals("")) 
            {
                m_methodListNode = m_iPreparedMetadata.getMethodReturnValuesMetadata();
            }
            else
                m_iGenerator = GeneratorFactory.getGenerator(type);
        }
        catch (Exception e) 
        {
            m_log.logMessage (this.getClass().getName());
            throw e;
        }
    }

    /** Calls Parser object to retrieve fields from Request document.
    *	Gets manager name and Initialises Manager.
    */
    public XMLConnectorObject(Document requestDocument, IUserSession UserSession, Vector bodObjectVector) throws Exception
    {
        m_log = DILLog.getDILLog();
        // RequestParser fills m_methodName, m_objectName and m_componentName, so the manager can
        // only be resolved after parsing.
        try 
        {
            // To parse the request document. 
            m_parameters = new RequestParser().parseRequestDocument(requestDocument, 
                                m_methodName, m_objectName, m_componentName, m_parameters);

            // Get Manager
            setManagerName();

			initialize(UserSession, bodObjectVector);
		}
        catch (Exception e) 
        {
            m_log.logMessage (this.getClass().getName());
            throw e;
        }
    }

	/** Calls Parser object to retrieve fields from Request document.
	*	Gets manager name and Initialises Manager.
	*/
	public XMLConnectorObject(Document requestDocument, IUserSession UserSession, 
                              Vector bodObjectVector, boolean validate) throws Exception
	{
		m_log = DILLog.getDILLog();
        // Same as the previous constructor, except that "GWNetList" requests go to the netlist
        // manager.
        try 
        {
            // To parse the request document. 
            m_parameters = new RequestParser().parseRequestDocument(requestDocument, 
                m_methodName, m_objectName, m_componentName, m_parameters);

            // Get Manager
            setManagerNameIncludingGWNetList();

            initialize(UserSession, bodObjectVector);
        }
        catch (Exception e) 
        {
            m_log.logMessage (this.getClass().getName());
            throw e;
        }
	}

    public String getRequestDocument() 
    { 
        return m_iGenerator.generateMetadata(m_iPreparedMetadata.getMethodParameterMetadata());
    }

	/** Returns Manager name.
    */
    public String getManagerName()
    {
        return m_managerName;
    }

    /** Sets Manager Name.
     */
    private void setManagerName() throws Exception
    {
        try 
        {
            // "GWNetList" has its own manager, which only setManagerNameIncludingGWNetList
            // resolves.
            if (m_methodName.toString().equals("GWNetList")) 
            {
                throw new MethodNotFoundException();
            }
            setManagerAndVersion();
        }
        catch (Exception e) 
        {
            throw e;
        }
    }

	/** Sets Manager Name including GWNetList Method. Also sets BOI Manager Version
	 */
	private void setManagerNameIncludingGWNetList() throws Exception
	{
		try 
        {
			if (m_methodName.toString().equals("GWNetList")) 
            {
				// The netlist manager is not located through BusinessObjectLocator; its class name
				// and version are fixed here.
				m_managerName = NETLIST_MANAGER_PATH;
                m_BOIVersion = "B50c.1.w";
				return;
			}
			setManagerAndVersion();
		}
        catch (Exception e) 
        {
			throw e;
		}
	}

	/** Locates the Business Object based on the object name so as to get 
	 *  manager Name and BOI Manager Version
	 */
	private void setManagerAndVersion() throws Exception
	{
		try 
        {
			BusinessObjectLocator objectLocator = new BusinessObjectLocator();
			m_managerName = objectLocator.getBusinessObjectManager(m_objectName.toString());
            m_BOIVersion = objectLocator.getBOIManagerVersion(m_objectName.toString());
		}
        catch (Exception e) 
        {
			throw e;
		}
	}

    /** To get method list document
    */
    public Node getMethodList()
    {
        return m_methodListNode;
    }

    /** Returns the generated response metadata document.
    */
    public String getResponseDocument()
    {
        return (m_iGenerator.generateMetadata(m_iPreparedMetadata.getMethodReturnValuesMetadata()));
    }

    /** close() of BusinessObjectManager is used to kill the instance.
    *	This method returns boolean type.
    */
    public boolean closeAll(Vector bodObjectVector) throws Exception
    {
        // Closes managers in vector order; one that is already closed is passed over. Any other
        // exception ends the loop, leaving later managers as they are: a NullPointerException from
        // a null vector or element counts as success, anything else is rethrown.
        try 
        {
            for(int i = 0;i < bodObjectVector.size(); i++) 
            {
                BusinessObjectManager manager = (BusinessObjectManager)bodObjectVector.elementAt(i);
                try
                {
                    manager.close();
                }
                catch(Exception e)
                {
                    if(!"This manager is already closed".equals(e.getMessage()))
                        throw e;
                }
            }
        }
        catch(NullPointerException e) 
        {
			return true;
		}
        catch(Exception e) 
        {
			if("This manager is already closed".equals(e.getMessage())) 
            {
                return true;
            }
            else 
            {
                throw e;
            }
        }
        return true;
    }

    /** 
    *   Error document details for Method with parameters
     */
    public String getErrorDocument()
    {
        return (m_iGenerator.generateMetadata(m_iPreparedMetadata.getMethodErrorMetadata()));
    }
	public String getBOIVersion()
    {
        return (m_BOIVersion);
    }
}
