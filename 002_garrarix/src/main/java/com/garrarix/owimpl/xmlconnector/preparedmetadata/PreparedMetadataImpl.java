package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.MetadataUtil;
import com.garrarix.owimpl.xmlconnector.exception.EmptyBOIVersionException;
import com.garrarix.owimpl.xmlconnector.exception.ManagerNotFoundException;
import com.garrarix.owimpl.xmlconnector.exception.MethodNotFoundException;
import com.garrarix.owimpl.xmlconnector.exception.UnManagedObjectException;
import com.garrarix.owimpl.xmlconnector.util.Conversions;

import org.w3c.dom.Node;

/**
 * This class will return the (metadata of the) Parameters, Response and Error Nodes
 */
class PreparedMetadataImpl  implements IPreparedMetadata
{
	private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Corp";
	
	/**Holds the reference to the MethodHandler*/
	private MethodHandler m_method = null;
	
	/**Reference to the method metadta*/
	private IMethodMetadata m_methodMd = null;
	
	/**Reference to the manager metadata*/
	private IManagerMetadata m_managerMd = null;
	
	/**Returns the generate Error node*/
	public Node getMethodErrorMetadata() {
		return m_method.generateError();
    }
	
	/**Constructor
	* @param managerName of type java.lang.string
	* @param methodName of type java.lang.string
	* @param BOIVersion of type java.lang.string which decides whether
	* the synchronize handling is used
	**/
	public PreparedMetadataImpl(String managerName,String methodName,String BOIVersion) throws ManagerNotFoundException,Exception
	{
		boolean synchronizeFlag;	

		// Synchronize is only supported when the BOI version allows it
		try{
			// The flag is worked out before the manager lookup, so an empty BOI version fails with
			// EmptyBOIVersionException first. Only Synchronize, MultipleManager and an empty
			// method name can get true.
			synchronizeFlag = getSynchronizeFlag(methodName, BOIVersion);
			// Synchronize is rejected here, before any metadata is loaded, when the BOI version
			// does not allow it.
			if(methodName.equalsIgnoreCase("Synchronize")&&synchronizeFlag==false){
					throw new UnManagedObjectException("Synchronize method is not supported");
			}
		}catch(Exception e){
			throw e;
		}

		try{
			m_managerMd = MetadataUtil.getManagerMetadata(managerName);
		}catch(Exception e){
			// Any failure from the lookup is reported as ManagerNotFoundException, and the
			// original exception is not passed on.
			throw new ManagerNotFoundException("Business Object Manager, "+managerName+" not found in the CLASSPATH");
		}
		// For Synchronize and for an empty method name no method is looked up. m_methodMd then
		// stays null and reaches the factory as null.
		if(!methodName.equals("") &&!methodName.equalsIgnoreCase("Synchronize")){
			IMethodMetadata[] methods = m_managerMd.getMethods();
			m_methodMd = new Conversions().getMethodMd(methodName,methods);
			
			if (m_methodMd == null)
			{
				throw new MethodNotFoundException();
			}
		}


		m_method = MethodHandlerFactory.getHandler(
		m_managerMd,m_methodMd,synchronizeFlag,methodName);
	}

	/**Returns true when the second character of the BOI version is a number above 4
	* and the version ends with "w", for Synchronize, MultipleManager or an empty method name
	*/
	private boolean getSynchronizeFlag(String methodName,String BOIVersion)throws EmptyBOIVersionException,NumberFormatException{
		if(methodName.equalsIgnoreCase("Synchronize")|| methodName.toUpperCase().equalsIgnoreCase("MultipleManager") || methodName.equals("") ){
			// The trim applies only to the empty check. The parse and endsWith below use the
			// untrimmed string, so a version with trailing spaces gives false.
			if(BOIVersion.trim().equals(""))
				throw new EmptyBOIVersionException();
			try{	
				// Only the character at index 1 is read. For example "a5w" gives 5 > 4 and ends
				// with "w", so it is true, while "a4w" and "a5" are false. A version shorter than
				// two characters, or one with a non-digit there, throws, and the catch turns that
				// into false.
				if(Integer.parseInt(BOIVersion.substring(1,2)) > 4 && BOIVersion.endsWith("w"))
					return true;
			}catch(Exception e){
				return false;
			}
		}
		return false;
	}

	/**
	* Gets the Method Parameters metdata
	* @return 	a reference to the Node
	*/
    public Node getMethodParameterMetadata(){
        return m_method.generateRequest();
    }
    
    /**
    * Gets the Method Return Values metdata
    * @return 	a reference to the Node
    */
    public Node getMethodReturnValuesMetadata(){
        return m_method.generateResponse();
    }
    
    /**
    * Gets the ManagerMetadata object
    * @return 	reference to the ManagerMetadata object
    */
    public IManagerMetadata getManagerMetadata()
    {
        return m_managerMd;
    }
    
    /**
    * Gets the MethodMetadata object
    * @return 	reference to the MethodMetadata object
    */
    public IMethodMetadata getMethodMetadata()
    {
        return m_methodMd;
    }
}
