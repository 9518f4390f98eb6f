/*
 * Picks which ProcessHandler subclass runs a requested method. It checks the method name first,
 * then the return type from the prepared metadata. The checks run in a fixed order and the first
 * match wins. Names that are case-insensitively SYNCHRONIZE or GWNETLIST are routed before any
 * metadata is read. Any method that no rule claims gets DLLExecution.
 */
package com.garrarix.owimpl.xmlconnector.process;

import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IIteratorMetadata;
import com.garrarix.owimpl.xmlconnector.exception.NullReturnTypeException;
import com.garrarix.owimpl.xmlconnector.exception.UnknownMethodException;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.IPreparedMetadata;

import java.util.Locale;

/**
 * ProcessHandlerFactory factory class  to return a subclass of ProcessHandler
 * based on the specified method to execute.
 *
 */

public class ProcessHandlerFactory 
{
    private static final String COPYRIGHT =
        "Copyright (c) 2001-2002 Example Vendor" ;

/**
 * Return the appropriate ProcessHandler based on the specified method.
 *
 * @param  in_strMethodName   The method that corresponds
 * @param  in_preparedMetadata   Meta data of the prepared Object
 * @return ProcessHandler  subclass of ProcessHandler
 * @throws Exception  Exception occurred.
 */
    public static ProcessHandler getProcessHandler(String in_strMethodName, IPreparedMetadata in_preparedMetadata) throws Exception
	{
		// Upper-casing with an English locale keeps the name tests below independent of the
		// default locale. The "add" test further down still uses the name as given.
		String strMethodName = in_strMethodName.toUpperCase(Locale.ENGLISH);

		try
		{
			if(strMethodName.equals("SYNCHRONIZE"))
			{
				return new SynchronizeExecution();
                        }
			else
			if(strMethodName.equals("GWNETLIST")) 
			{
				return new GWNetListExecution();
			}
			else if(in_preparedMetadata.getMethodMetadata().getReturnType() == null)
			{
				// A missing return type is accepted only for names beginning with lowercase "add";
				// every other such method is rejected.
				if(in_strMethodName.startsWith("add"))
					return new AddShowListExecution();
				else
					throw new NullReturnTypeException("Method: " + in_strMethodName + ", must return a value");
			}
			else if(in_preparedMetadata.getMethodMetadata().getReturnType().getType() instanceof IIteratorMetadata)
			{
				// "LIST" is tested before "NETCHANGE", so a name containing both goes to the list
				// handler. For example, "getNetChangeList" becomes GETNETCHANGELIST, which
				// contains LIST and so yields ShowListExecution.
				if((strMethodName.indexOf("LIST") >= 0) || (strMethodName.indexOf("NETLIST") >= 0))
				{
					return new ShowListExecution();
				}
				else if(strMethodName.indexOf("NETCHANGE") >= 0)
				{
					return new NetChangeExecution();
				}
				else
					throw new UnknownMethodException("Method: " + in_strMethodName + ", is not a valid method name.");
			}
			else if(in_preparedMetadata.getMethodMetadata().getReturnType().getType() instanceof IBusinessObjectMetadata)
			{
				IBusinessObjectMetadata[] managedObjects = in_preparedMetadata.getManagerMetadata().getManagedObjects();
			        
				// A single-object return type counts as a list request only when its type name
				// equals one of the manager's managed object types.
				for(int i = 0; i < managedObjects.length; i++)
				{
					if(managedObjects[i].getTypeName().equals(in_preparedMetadata.getMethodMetadata().getReturnType().getType().getTypeName()))
					{
						return new ShowListExecution();
					}
				}
			}
		}
		catch(Exception ex)
		{
			throw ex;
		}

		// Reached when a business-object return type matches no managed object, or when the return
		// type is neither an iterator nor a business object.
		return new DLLExecution();
	}
}
