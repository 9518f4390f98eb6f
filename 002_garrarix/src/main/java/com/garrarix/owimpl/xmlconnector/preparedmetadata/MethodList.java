package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.owimpl.xmlconnector.util.Conversions;
import com.valmeren.xml.dom.DocumentImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** This class is used only when an empty method name is passed to MethodHandlerFactory
 *  it will create a document listing the method names of the manager
 */
public class MethodList extends MethodHandler
{
  private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";
	private boolean m_gensynchronization = false;
	private IMethodMetadata[] methods = null;
	private Document m_respDoc = null;
	private Conversions m_conv = null;

    	/** generates the document for the method list
	 * @param methodMetadata is the IMethodMetadata from  given methods
	 */
	private Node DTDMethodList(IMethodMetadata[] methodMetadata)
	{
		Node root = null;
        
        // A fresh document is built on each call, so repeated responses do not share nodes.
        m_respDoc = new DocumentImpl();
		m_conv = new Conversions();
        root = m_respDoc.createElement("ObjectMethods");
        
		for (int i = 0; i < methodMetadata.length; i++)
		{
			Node mmn = m_respDoc.createElement("MethodName");
			mmn.appendChild(m_respDoc.createTextNode(methodMetadata[i].getName()));
			root.appendChild(mmn);
		}
		// "Synchronize" is listed last, after the manager's own methods.
		if (m_gensynchronization) {
			Node mmn = m_respDoc.createElement("MethodName");
			mmn.appendChild(m_respDoc.createTextNode("Synchronize"));
			root.appendChild(mmn);
		}
        m_respDoc.appendChild(root);
		// This returns the document itself; ObjectMethods is its document element.
		return m_respDoc;
	}
	
    	/** Creates an instance of MethodList which is used only for the method list so there is no parent class required
	 * @param mr is the IManagerMetadata whose methods are listed
	 * @param genSyncro is true if "Synchronize" has to be added to the list
	 */
	public MethodList(IManagerMetadata mr, boolean genSyncro )
	{
		m_gensynchronization = genSyncro;
		// The method array is fetched once here, and generateResponse lists exactly these methods.
		methods = mr.getMethods();
	}

    	/** no error node is generated for the method list
	 * @return null node 
	 */
	public Node generateError()
	{
		return null;  

	}
    
    	/** no request node is generated for the method list
	 * @return null object is returned
	 */
	public Node  generateRequest()
	{
		return null;
	}
    
    	/** Creates the document for the method list
	 * @return DOM node representing the root response node
	 */
	public Node generateResponse()
	{
		return DTDMethodList(methods);
	}
}
