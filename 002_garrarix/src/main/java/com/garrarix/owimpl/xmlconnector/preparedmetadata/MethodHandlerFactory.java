/*
 * Picks the MethodHandler subclass that builds the request, response and error schemas for one
 * named method. The name is upper-cased, so "Synchronize", an empty name and "GWNetList" match
 * case-insensitively and give Synchronize, MethodList and GWNetList. Any other method is routed by
 * its return type: no return type is accepted only for names starting with "add", which gives
 * AddShowList. An iterator or a managed object type gives ShowList, and anything else gives
 * DLLBased. Failures while building Synchronize or AddShowList are logged through the shared
 * DILLog and then rethrown.
 */
package com.garrarix.owimpl.xmlconnector.preparedmetadata;

import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IIteratorMetadata;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.owimpl.xmlconnector.exception.NullReturnTypeException;
import com.garrarix.owimpl.xmlconnector.log.DILLog;

import java.util.Locale;

class MethodHandlerFactory
{
  private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";
  static public MethodHandler getHandler(IManagerMetadata mr, IMethodMetadata mdr, boolean genSyncro, String mdrName) throws Exception
	{
        // The English locale keeps upper-casing the same under every default locale, so an "i" in
        // the name always becomes "I".
        String methodName = mdrName.toUpperCase(Locale.ENGLISH);
		DILLog dilLog = DILLog.getDILLog();
        try 
		{
		    if (methodName.equals("SYNCHRONIZE"))
            {
                try {
                    return new Synchronize(mr);
                } catch(Exception ex) {
     		         dilLog.logMessage("com.garrarix.owimpl.xmlconnector.preparedmetadata");
    				 throw ex;
                }
            } 
            else if(methodName.equals("")) // GET DTD
            {       
                return new MethodList(mr, genSyncro);   // prepared metadata of business object
            } 
			else if(methodName.equals("GWNETLIST")) {
		    	return new GWNetList(mr, mdr);
			} 
            else 
            {
            	// The "add" test uses the name as given, so it is case-sensitive: "addShowList"
            	// reaches AddShowList, while "AddShowList" raises NullReturnTypeException.
            	if (mdr.getReturnType() == null) { // specific for addshowlist
            		if (mdrName.startsWith("add")) {
            			try 
						{
							return new AddShowList(mr, mdr);
	            		} catch(Exception ex) {
        		             dilLog.logMessage("com.garrarix.owimpl.xmlconnector.preparedmetadata");
    						 throw ex;
                		}
            		} else {
						throw new NullReturnTypeException("Method: " + mdrName + ", must return a value");
					}
            	}
                if (mdr.getReturnType().getType() instanceof IIteratorMetadata)    		                                            
                    return new ShowList(mr, mdr);             
                else if(mdr.getReturnType().getType() instanceof IBusinessObjectMetadata) 
                {   
                    // a returned managed object is handled as a show list
                    IBusinessObjectMetadata[] managedObjects = mr.getManagedObjects();       
                    // Matching is by type name, so a return type named like any managed object
                    // gives ShowList; if no name matches, the method falls through to DLLBased.
                    for(int index = 0; index < managedObjects.length; ++index) 
                    {
                        if (managedObjects[index].getTypeName().equals
                                (mdr.getReturnType().getType().getTypeName())) 
                        {
                            return new ShowList(mr, mdr);
                        }
                    }
                    return new DLLBased(mr, mdr); // it is a DLL.
    		   } // end of IBusinessObjectMetadata
    		   else {
                   return new DLLBased(mr, mdr);
               }
			}
		} 
		catch (Exception ex) 
         {
		     throw ex;
	    	}	                                    
        }
}
