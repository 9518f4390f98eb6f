/*
 * Forwards messages to the server log behind a fixed prefix. An instance is handed to the native
 * initializer.
 */
package com.garrarix.owimpl.b3.COM;

import com.garrarix.b3.server.ServerLog;

public class LogWrap
{
   void logMessage(String msg)
   {
      ServerLog.message("COM SERVER IMPL: "+msg);

   }
}
