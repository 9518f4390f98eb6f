/*
 * Contract shared by the request handlers: each takes an opened business object manager, the
 * request element list and prepared metadata, and returns a response document.
 */
package com.garrarix.owimpl.xmlconnector.process;

import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.owimpl.xmlconnector.preparedmetadata.IPreparedMetadata;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Process Handler interface
 *  
 */
public interface IProcessHandler {
    
    static final String COPYRIGHT = "Copyright (c) 2001-2002 Acme Vendor";

    public Document invoke(BusinessObjectManager OW, NodeList requestList,
            IPreparedMetadata preparedMetadata) throws Exception;

}
