package com.garrarix.owimpl.xmlconnector.generator;

import com.garrarix.owimpl.xmlconnector.preparedmetadata.Definition;
import com.valmeren.xml.dom.DocumentImpl;
import com.valmeren.xml.util.DOMWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class generates the Metadata in Schema format. 
 */
class SchemaGenerator extends Definition
	implements IGenerator {

	/** This is the Document Object */
	Document m_doc = new DocumentImpl(); 

	/** Root element of the document */
	Element m_root = null;

    	private final static String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";
	
	/** This method changes the business objects */
	private  void process (Node node){
		
		// The caller's node is moved into this document, so the stripping below changes it in
		// place.
		m_doc = new DocumentImpl();
		m_doc.appendChild(m_doc.adoptNode(node));
		m_root = m_doc.getDocumentElement(); 

		// Only descendants of the root are stripped; the root's own attributes stay.
		setMetadata(m_root);
	}

	/** This method removes the xmlDataType and isReadOnly attributes of the node, if present.
	 */
	private  void setNode(Node node){

		NamedNodeMap map =  node.getAttributes();

		// Non-element nodes such as text have no attribute map and are skipped.
		if (node.getAttributes()!=null ){
			if (map.getNamedItem("xmlDataType") !=null ){
				// Each attribute is checked first because DOM removeNamedItem throws when the item
				// is absent.
				map.removeNamedItem("xmlDataType");
			}
			if (map.getNamedItem("isReadOnly") !=null ){
				map.removeNamedItem("isReadOnly");
			} 
		}

	}

	/** This method removes the xmlDataType and isReadOnly attributes from all descendants of the node.
	 */
	private  void setMetadata(Node node){

		// We have to iterate through all the embedded Nodes

		NodeList children =  node.getChildNodes();
		if (children != null) { 
			// Removing attributes leaves the child list unchanged, so index-based iteration stays
			// valid.
			for(int i=0;i < children.getLength();i++){  
				// To work with the current node
				setNode(children.item(i));

				// Then check if could have any child nodes
				if (children.item(i).hasChildNodes()){
					// There is child nodes then recursive call.
					setMetadata(children.item(i)); 
				}
			}
		}
	}

	/** This method generates the Metadata cast as a Schema document */
	public  String generateMetadata(Node node){
		process(node);
		// The whole document is serialized, including the root with its attributes untouched.
		return new DOMWriter(m_doc).toString();
	}
}
