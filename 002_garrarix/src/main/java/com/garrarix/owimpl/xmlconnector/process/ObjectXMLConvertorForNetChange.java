package com.garrarix.owimpl.xmlconnector.process;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalMemberMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * ObjectXMLConvertorForNetChange is an extended class of ObjectXMLConvertor. 
 * This class (Object) handles the conversion from prepared meta data to 
 * XML for invoking the NetChange interface method.
 *
 */
public class ObjectXMLConvertorForNetChange extends ObjectXMLConvertor
{
    private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";


/**
 * Set the value (object) of all members of a Business Object to an XML document.
 *
 * @param in_memberMD   Meta data of the member.
 * @param in_strValue   String value of the member.
 * @param in_doc         XML document.
 * @param in_node       Current node of the XML document.
 * @exception Exception Error while converting to XML.
 */

    private void setMemberValue(IMemberMetadata in_memberMD, String in_strValue, Document in_doc, Element in_node, String in_strCheckStatus) throws Exception
    {
        try
        {
            IPrimalMemberMetadata pmMetaData = null;
            Element el = null;
            // Attribute members are always written, even when the value is null. Element members
            // are written only when the value is non-null.
            if(in_memberMD.isAttribute())
            {
                in_node.setAttribute(in_memberMD.getName(), in_strValue);
            }
            else
            {
				// A null value adds no child element. An empty string still adds an empty element.
				if(in_strValue == null)
					return;
					
				Node node = in_doc.createElement(in_memberMD.getName());
				node.appendChild(in_doc.createTextNode(in_strValue));
				in_node.appendChild(node);
            }
        }
		catch(Exception ex)
		{
			throw ex;
		}
    }

/**
 * Process the Business Object.
 *
 * @param in_memberMD    Business Object Meta data.
 * @param in_BOI         Business Object Instance.
 * @param in_node        Node.
 * @exception Exception  Error while processing Business Object.
 */

    private void processBusinessObject(IMemberMetadata in_memberMD, BusinessObject in_BOI, Element in_node, String in_strCheckStatus) throws Exception
    {
        try
		{
			BusinessObject boi = null;
			// A maximum cardinality of 1 means the member holds one object. Any other maximum
			// means it holds an array. A null object or null array writes nothing.
			if(in_memberMD.getCardinalityMax() == 1)
			{
				boi = (BusinessObject) in_memberMD.getValue(in_BOI);
				if(boi != null)
				{
					convertObjectToXML(boi, in_node, in_strCheckStatus);
				}
			}
			else
			{
				BusinessObject[] bo = (BusinessObject[]) in_memberMD.getValue(in_BOI);
				if(bo != null)
				for(int i = 0; i < bo.length; i++)
				{
					convertObjectToXML(bo[i], in_node, in_strCheckStatus);
				}
			}
		}
		catch(Exception ex)
		{
			m_log.logMessage(this.getClass().getName());
			throw ex;
		}
    }

/**
 * Get the Value of Business Object Member used for NetChange method.
 *
 * @param in_strXMLDataType     XML Data Type of the member.
 * @param in_memberMD           Meta data of member.
 * @param in_BOI                Business Object.
 */

    protected String getMemberValueNet(String in_strXMLDataType, IMemberMetadata in_memberMD, BusinessObject in_BOI)
    {
        Object memberValue = null;
        
		// These three XML types are read through getValueToString. All other types use toString of
		// the raw value, and a null value becomes "".
		if( (in_strXMLDataType.equals("dateTime"))
		      || (in_strXMLDataType.equals("xml.node")) 
		      || (in_strXMLDataType.equals("bin.base64")))
		{
			memberValue = (String) ((IPrimalMemberMetadata)in_memberMD).getValueToString(in_BOI);
		} 
		else
		{
			memberValue = in_memberMD.getValue(in_BOI);

      if(memberValue != null)
      {
        memberValue = memberValue.toString();
      } else
      {
        memberValue = "";
      }
		 }
        
        return ((String)memberValue);
    }

/**
 * Set the xml value of the Business Object Member.
 *
 * @param in_strXMLCurrentValue   Current Value.
 * @param in_strXMLPreviousValue  Previous Value.
 * @return String                 Resultant String
 */

	private String setPreviousValue(String in_strXMLCurrentValue, String in_strXMLPreviousValue)
	{
		// A parent status of D, I, U or X is inherited only when the object's own ActionType is
		// empty. Otherwise the object's own value wins. For example, parent "I" with own "" gives
		// "I", and parent "I" with own "U" gives "U". Neither argument may be null.
		if(((in_strXMLPreviousValue.equals("D"))
			   || (in_strXMLPreviousValue.equals("I"))
			   || (in_strXMLPreviousValue.equals("U"))
			   || (in_strXMLPreviousValue.equals("X")))
			&& (in_strXMLCurrentValue.equals("")))
		{
		}
		else
		{
			in_strXMLPreviousValue = in_strXMLCurrentValue;
		}
		
		return in_strXMLPreviousValue;
	}

/**
 * Convert the Business object instances in XML document.
 *
 * @param in_BOI             Business Object root instance.
 * @param in_docReturn       Node the converted XML is appended to.
 * @param in_strCheckStatus  Action type of the parent object.
 * @exception Exception    Error while conversing into XML document
 *
 */
  public void convertObjectToXML(BusinessObject in_BOI, Node in_docReturn, String in_strCheckStatus) throws Exception
	{
		Document                    doc                     = in_docReturn.getOwnerDocument();
		IBusinessObjectMetadata[]   childNodesMetadata      = null;
		String                      strXMLPreviousValue     = in_strCheckStatus;
		IBusinessObjectMetadata     boMetadata              = null;
		String                      strXMLCurrentValue      = "";
		IMemberMetadata[]           memberMetadata          = null;
		String                      strXMLDataType          = "";
		int                         iMemberCount            = 0;
		Object                      errorDetail             = null;
		String                      strMemberValue          = "";
		BusinessObject              boChild                 = null;      
		// stays true when there are no members at all
		boolean                     blnFound                = true;
		try
		{			
			boMetadata = createBusinessObjectMDInstance(in_BOI);
			memberMetadata = boMetadata.getMembers();
			iMemberCount = memberMetadata.length;
			// After this loop blnFound is true only if an ActionType attribute exists. If there
			// are members but none of them is ActionType, it ends false.
			for(int iCount = 0; iCount < memberMetadata.length; iCount++)
			{
				if(memberMetadata[iCount].isAttribute()
					&& memberMetadata[iCount].getName().equalsIgnoreCase("ActionType"))
				{
					Object objTemp = null;
					objTemp = memberMetadata[iCount].getValue(in_BOI);

          if(objTemp != null)
					{
						// A null ActionType leaves strXMLCurrentValue as "".
						strXMLCurrentValue = objTemp.toString();
					}
					blnFound = true;
					break;
				}
				blnFound = false;
			}
			// Without an ActionType member, strXMLPreviousValue keeps the parent's
			// in_strCheckStatus.
			if(blnFound)
			{
				strXMLPreviousValue = setPreviousValue(strXMLCurrentValue, in_strCheckStatus);
			}
			strXMLDataType = boMetadata.getXmlDataType(); 
			Element elementDocRequest = doc.createElement(strXMLDataType);
			// The element is appended before its members are written. Objects skipped below
			// therefore still leave an empty element in the output.
			in_docReturn.appendChild(elementDocRequest);

			// For a deleted object, only child business objects and attributes are written, and
			// non-attribute primal members are left out. ActionType is written from the value read
			// above.
			if(strXMLCurrentValue.equals("D"))
			{
				for(int iCount = 0; iCount < iMemberCount; iCount++)
				{
					if((memberMetadata[iCount].getType()) instanceof IBusinessObjectMetadata)
					{
						// Children of a deleted object get the resolved status, so they see it as
						// their parent status.
						processBusinessObject(memberMetadata[iCount], in_BOI, elementDocRequest, strXMLPreviousValue);
					}
					if(memberMetadata[iCount].isAttribute()) 
					{
						if( memberMetadata[iCount].getName().equalsIgnoreCase("ActionType"))
							elementDocRequest.setAttribute(memberMetadata[iCount].getName(), strXMLCurrentValue);	
						else if(memberMetadata[iCount].getValue(in_BOI) == null)
							elementDocRequest.setAttribute(memberMetadata[iCount].getName(), "");
						else	
							elementDocRequest.setAttribute(memberMetadata[iCount].getName(), memberMetadata[iCount].getValue(in_BOI).toString());	
					}
				}
			}
			else if(((strXMLPreviousValue.equals("I"))
					|| (strXMLPreviousValue.equals("X")))
					&& (strXMLCurrentValue.equals(""))
					&& blnFound)
			{
			}
			else
			{   
				for(int iCount = 0; iCount < iMemberCount; iCount++)
				{
					if((memberMetadata[iCount].getType()) instanceof IPrimalObjectMetadata)
					{
						strMemberValue = getMemberValueNet(((IPrimalObjectMetadata)(memberMetadata[iCount].getType())).getXmlDataType(), memberMetadata[iCount], in_BOI);						
						setMemberValue(memberMetadata[iCount], strMemberValue, doc, elementDocRequest, strXMLPreviousValue);
					}
					else
					{
						processBusinessObject(memberMetadata[iCount], in_BOI, elementDocRequest, strXMLPreviousValue);
					}
				}				
			}		
		}
		catch(Exception ex)
		{
			m_log.logMessage(this.getClass().getName());
			throw ex;
		}
	}
}
