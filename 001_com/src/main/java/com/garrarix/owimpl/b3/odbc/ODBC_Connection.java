/*
 * Creates ODBC database connections by mapping an ODBC connection id to the last argument of
 * Connection.createConnection, logging each request before the id is checked.
 */
package com.garrarix.owimpl.b3.odbc;

import com.garrarix.ow.b3.database.DatabaseException;
import com.garrarix.ow.b3.database.IConnection;
import com.garrarix.owimpl.b3.database.Connection;

public class ODBC_Connection {

	public ODBC_Connection() {
	}

	/**
	 * Only connectionId 2 and 3 are accepted: 2 passes 0 and 3 passes 1 as the last argument; any
	 * other value, such as 0 or 4, throws a DatabaseException with state "08001".
	 */
	public static IConnection create(String busComponent, String userId, String password, String applAdditionalBackendArgs,
        int connectionId)
        throws DatabaseException
    {    	
        LogUtil.infoMessage("Create new ODBC connection, BusComponent='" + busComponent +
        		"', user=" + userId + "', aditionalbackendargs='" + applAdditionalBackendArgs + "'");    
        
        // ODBC low level connection
        if (connectionId == 2)
        {
            return Connection.createConnection(busComponent, userId, password, applAdditionalBackendArgs, 0);
        }
        // ODBC high level connection
        if (connectionId == 3)
        {
            return Connection.createConnection(busComponent, userId, password, applAdditionalBackendArgs, 1);
        } 
        throw new DatabaseException("Wrong ODBC type specified (" + connectionId + ")", "08001", 0);
    }
    
    /**
     * Returns the exception rather than throwing it, with an empty message.
     */
    public static DatabaseException createException()
    {
        return new DatabaseException("");
    }

}
