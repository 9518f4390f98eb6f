/*
 * Checks parsed request parameters against XML Schema metadata. checkValidity takes the namespaced
 * complexType elements from the metadata and records which declared elements have the DOM Node
 * type. It then runs checkValid on each parameter, logging the class name and rethrowing on the
 * first failure. checkValid finds the complexType named after the element plus "type", checks the
 * element's attributes and cardinality, and recurses into children that have element children of
 * their own. m_complexTagList and m_XMLNode are shared state set by checkValidity, so checkValid
 * depends on that call coming first.
 */
package com.garrarix.owimpl.xmlconnector.process;

import com.garrarix.owimpl.xmlconnector.exception.InvalidParameterException;
import com.garrarix.owimpl.xmlconnector.log.DILLog;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.IPreparedMetadata;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.SchemaStructure;
import com.garrarix.owimpl.xmlconnector.util.RequestParser;
import com.garrarix.owimpl.xmlconnector.util.XMLReader;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is reponsible to validate the Parameter
 */

public class Validator
{
	private static final String			COPYRIGHT		= "Copyright (c) 2001-2002 Acme Corp";
	/**
	 * Prefix of the schema namespace plus a colon. It is joined to local names such as complexType
	 * and attribute to match qualified tag names.
	 */
	protected static final String       NAMESPACE       = SchemaStructure.getNameSpace() + ":";
	private static final String         NAME            = "name";
	private static final String         TYPE            = "type";
	private static final String         MAX             = "maxOccurs";
	private static final String         INFINITY        = "unbounded";  
	private static final String         COMPLEX_TYPE    = "complexType";
	private static final String         ATTRIBUTE       = "attribute";
	private NodeList                    m_complexTagList= null;
	private XMLReader                   m_xmlReader     = new XMLReader();
	/**
	 * Names of elements whose declared type is the namespaced org.w3c.dom.Node. checkValid returns
	 * early for these names, so their children are not checked against the metadata.
	 */
	private Vector                      m_XMLNode       = new Vector();

	public Validator()
	{}

	/**
	 * This method is reponsible for validating a node with information in metadata.
	 * It collects the information from corresponding complexType Tag( if type present for node)
	 * @param usrData Node
	 *
	 */
	private void checkValid( Node usrData ) throws Exception
	{
		NodeList    elementTagList = null;
		NodeList    elementList = null;

		boolean     foundNodeAttribute = false;
		boolean     foundNodeChild = false;
		String      nodeAttrName;
		String      attrName = "", nodeName = "";
		RequestParser   requestParser = new RequestParser();
		// Names already seen under this parent, used by cardinalityCheck to reject a repeat unless
		// maxOccurs is unbounded. It is local, so counts start over on each recursive call.
		Vector      occurrenceCount = new Vector();

		for( int i = 0; i < m_complexTagList.getLength(); i++)
		{
			nodeAttrName = m_xmlReader.getAttributeValue( m_complexTagList.item( i ), NAME );
			nodeName = usrData.getNodeName();
			// A node matches the complexType whose name is its own name with "type" appended; for
			// example, element order matches complexType ordertype.
			if( !nodeAttrName.equals( nodeName + TYPE) )
				continue;
			else
			{
				try
				{
					if( usrData.getAttributes().getLength() != 0 )
					{
						checkAttributeValidity( usrData, m_complexTagList.item( i ).getChildNodes() );
					}
					cardinalityCheck( nodeAttrName, m_complexTagList.item( i ), occurrenceCount );
					requestParser.checkTextNode( usrData );
					occurrenceCount.addElement( nodeAttrName );
					elementList = usrData.getChildNodes();
					// The children of the complexType's first child are taken as the declarations
					// of the allowed child elements.
					elementTagList = m_complexTagList.item( i ).getFirstChild().getChildNodes();
					foundNodeAttribute = true;
				}
				catch( Exception ex)
				{
					throw ex;
				}
				break;
			}
		}
		// Elements declared with the DOM Node type are not checked beyond this point. If
		// m_complexTagList is empty, nodeName is still "" here.
		if( m_XMLNode.contains( nodeName ))
			return;
		if( foundNodeAttribute )
		{
			int childNodeLength = 0;
			childNodeLength = elementList.getLength();
			for( int i = 0; i < elementList.getLength(); i++ )
			{
				if( elementList.item( i ).getNodeType() == Node.ELEMENT_NODE )
				{
					foundNodeChild = false;
					for( int j = 0; j < elementTagList.getLength(); j++)
					{
						attrName = m_xmlReader.getAttributeValue( elementTagList.item( j ),  NAME );
						nodeName = elementList.item( i ).getNodeName();
						if( !(attrName.equals( nodeName )))
							continue;
						else
						{
							try
							{
								// With two item children under one parent, the second item finds
								// item already in occurrenceCount, so cardinalityCheck passes only
								// if its declaration has maxOccurs unbounded.
								cardinalityCheck( attrName, elementTagList.item( j ), occurrenceCount );
								occurrenceCount.addElement( nodeName );
								// Only children that contain element children are validated
								// recursively. A leaf child is accepted once its name and
								// cardinality pass.
								if( m_xmlReader.hasElement( elementList.item( i ))){
									checkValid( elementList.item( i ));
								}
								foundNodeChild = true;
							}
							catch( Exception ex )
							{
								throw ex;
							}
							break;
						}
					}
					// An element child with no matching declaration ends validation with
					// InvalidParameterException naming that child.
					if( !foundNodeChild )
					{
						throw new InvalidParameterException( "Invalid Parameter : " + nodeName );
					}
				}

			}
		}
		else
		{
			// No complexType matched this node's name, so the node itself is rejected.
			throw new InvalidParameterException( "Invalid Parameter : " + nodeName );
		}
	}

	/**
	 * calls a method that validates the
	 * passed metadata and sets the memeber variables.
	 * @param ws_params NodeList
	 * @param metadataElement IPreparedMetadata
	 */
	public void checkValidity( NodeList ws_params, IPreparedMetadata metadataElement ) throws Exception
	{
		// Must run before fillXMLNodeElement and checkValid, since both read m_complexTagList.
		m_complexTagList = ( (Element)metadataElement.getMethodParameterMetadata() ).getElementsByTagName( NAMESPACE + COMPLEX_TYPE );
		fillXMLNodeElement();

		DILLog log = DILLog.getDILLog();
		for( int i = 0; i < ws_params.getLength(); i++){
			try
			{
				checkValid( ws_params.item( i ) );
			}
			catch( Exception ex )
			{
				// The class name is logged before the exception propagates, so the first invalid
				// parameter stops the loop.
				log.logMessage( getClass().getName());
				throw ex;
			}
		}
	}

	/**
	 * this checks whether the attributes present in the
	 * request is compatible with the stored metadata.
	 * @param childNodes NodeList
	 * @exception InvalidParameterException
	 */
	private void checkAttributeValidity( Node node, NodeList childNodes ) throws InvalidParameterException
	{
		Element metaData = null;
		String  nodeName;
		String  expression;

		int nodeLength =  node.getAttributes().getLength();
		for( int i = 0; i < node.getAttributes().getLength(); i++ )
		{
			boolean foundNode = false;
			nodeName = node.getAttributes().item( i ).getNodeName();
			int l =  childNodes.getLength();
			for( int j = 0; j < childNodes.getLength(); j++ )
			{
				// Only namespaced attribute declarations among the complexType's children are
				// compared. Each request attribute must match the name of one of them, or the
				// exception names both the attribute and the element.
				if( childNodes.item( j ).getNodeName().equals( NAMESPACE + ATTRIBUTE ))
				{
					expression = m_xmlReader.getAttributeValue( childNodes.item( j ), NAME );
					if( nodeName.equals( expression ) ){
						foundNode = true;
						break;
					}
				}
			}
			if( !foundNode ){
				String message = "Invalid Attribute : " + nodeName +" for element : " + node.getNodeName();
				throw new InvalidParameterException( message );
			}
		}
	}

	private void cardinalityCheck( String name, Node childNode, Vector occurrenceCount ) throws InvalidParameterException
	{
		String maxValue = "";
		// A first occurrence always passes and only a repeat is checked. For a repeat, any
		// maxOccurs other than the literal unbounded makes it fail.
		if( occurrenceCount.contains( name ) )
		{
			maxValue = m_xmlReader.getAttributeValue( childNode, MAX );
			if( !maxValue.equals( INFINITY ) )
				throw new InvalidParameterException( "Invalid Parameter : " + name + " Only Single instance is allowed");
		}
	}

	private void fillXMLNodeElement()
	{
		Element metaData = null;
		String  attrName;
		for( int i = 0; i < m_complexTagList.getLength(); i++)
		{
			// The first child of each complexType holds its element declarations; complexTypes
			// with no children are skipped.
			Node elementTagList = m_complexTagList.item( i ).getFirstChild();
			if( elementTagList!= null )
			{
				NodeList elementNode = elementTagList.getChildNodes();
				for( int j = 0; j < elementNode.getLength(); j++)
				{
					attrName = m_xmlReader.getAttributeValue( elementNode.item( j ),  TYPE );
					if( attrName.equals( NAMESPACE + "org.w3c.dom.Node" ) )
					{
						m_XMLNode.addElement( m_xmlReader.getAttributeValue( elementNode.item(j), "name" ));
					}
				}
			}
		}
	}
}
