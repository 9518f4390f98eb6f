package com.garrarix.owimpl.xmlconnector.exception;

public class UnknownMethodException 
    extends Exception 
{

    /**
     * ExceptionHandler reports this message unchanged as a fatal infrastructure error.
     */
    public UnknownMethodException(String message)
    {
        super(message);
    } // public UnknownMethodException(String)
    
} // public class UnknownMethodException extends Exception
