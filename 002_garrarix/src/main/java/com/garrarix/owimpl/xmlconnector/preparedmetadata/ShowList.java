package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;

import org.w3c.dom.Node;

/**
 * This class returns the
 * prepared Metadata Nodes for the method "ShowList"
 */
class ShowList extends Query
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Corp";

	/**Constructor
	* @param managerMd
	* @param methodMd
	*/
	public ShowList(IManagerMetadata managerMd, IMethodMetadata methodMd)  {
		super(managerMd,methodMd);
	}

	/**Generate Error Node
	* @return Node
	*/
	public Node generateError()
	{
		return genError();
	}

	/**Generate Request Node
	* @return Node
	*/
	public Node generateRequest()
	{
		// maxCardinality holds whatever value the last generateResponse left in it.
		return genRequest(m_methodMd.getParameters(),maxCardinality);
	}

	/**Generate Response Node
	* @return Node
	*/
	public Node generateResponse()
	{
		m_businessObjectVector.removeAllElements();
		// Names not starting with "SHOW" (ignoring case) set the field to "unbounded". The value
		// persists, so a later generateRequest then gives Parameters minOccurs 1 and maxOccurs
		// unbounded.
		if (!m_methodMd.getName().toUpperCase().startsWith("SHOW"))
		{
			maxCardinality ="unbounded";
		}
		return genResponse(m_methodMd,maxCardinality);
	}
}
