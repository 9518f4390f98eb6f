package com.garrarix.owimpl.b3.COM;

import com.garrarix.b3.server.IParameter;
import com.garrarix.b3.server.ServerException;

/** This is a wrapper around the native C++ implementation. It is used to load
    the native library that has the implementation of the native methods.
*/

public class CPPDispatch
{
   /**
    * Runs once, on first use of the class. If loading fails, that first caller receives the
    * UnsatisfiedLinkError.
    */
   static
   {
      System.loadLibrary("java2cpp_com");
   }

   public static native String dispatch(String m, String s,IParameter[] i, IParameter r) throws ServerException;
   public static native int initializeCOMImpl(LogWrap logwrap);
   public static native int closeCOMImpl();

   /**
    * Callers treat any nonzero result as a failed initialization.
    */
   public static int initializeCOMImplLocal() {
      LogWrap logwrap = new LogWrap();
      return (CPPDispatch.initializeCOMImpl(logwrap));
   }
}
