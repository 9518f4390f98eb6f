/*
 * Turns any exception into an XML error document. getErrorDocument tests the exception against a
 * chain of instanceof checks, and the first matching branch picks a message, an error level and a
 * severity. Those three values are then passed to ErrorDocument.createErrorDocument. DLLException,
 * GWNetListException and BoiSynchronizationException skip that step and return a document that is
 * already built or built elsewhere. Because the first match wins, a type that is a subtype of two
 * listed types takes the earlier branch.
 */
package com.garrarix.owimpl.xmlconnector.exception;

import com.garrarix.b3.boi1.BoiApplicationException;
import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BoiSynchronizationException;
import com.garrarix.b3.boi1.IExceptionDescriptor;
import com.garrarix.owimpl.xmlconnector.error.ErrorDocument;
import com.garrarix.owimpl.xmlconnector.error.ErrorDocumentForSync;
import com.valmeren.exception.ProgrammingRException;
import com.valmeren.services.licensing.LicenseException;

import java.lang.reflect.InvocationTargetException;

import org.w3c.dom.Document;

public class ExceptionHandler
{

	private static final String COPYRIGHT =
		"Copyright (c) 2001-2002 Sample Vendor";

	/**
	 * These constants are the only values written to errorLevel and severity, apart from empty
	 * strings.
	 */
	private static final String INFRASTRUCTURE = "infrastructure";
	private static final String APPLICATIONFAILURE = "applicationFailure";
	private static final String SYNTAX = "syntax";
	private static final String FATAL = "fatal";
	private static final String WARNING = "warning";

	public Document getErrorDocument(Exception exception)
	{
	    // Every branch that falls through to the final call overwrites all three values.
	    String message = "";
		String severity = "";
		String errorLevel = "";

	    if (exception instanceof BOINotFoundException)
	    {
	      	// A fixed text is used here instead of the exception's own message.
	      	message   = "Business Object not found in Repositories";
			errorLevel  = INFRASTRUCTURE;
			severity = FATAL;
	    }
	    else if (exception instanceof FileException)
	    {
	      	message   = exception.getMessage();
			errorLevel  = INFRASTRUCTURE;
			severity = FATAL;
	    }
	    else if(exception instanceof CorruptRepositoryException)
		{
			message = exception.getMessage();	
			errorLevel = INFRASTRUCTURE;
			severity = FATAL;						
		}	
		else if (exception instanceof PropertiesUndefinedException)		
		{
			message = exception.getMessage();
			errorLevel = INFRASTRUCTURE;
			severity = FATAL;
		}
		else if (exception instanceof InvalidParameterException)		
		{
			message = exception.getMessage();
			errorLevel = SYNTAX;
			severity = WARNING;
		}
		else if (exception instanceof EmptyBOIVersionException)		
		{
			message = exception.getMessage();
			errorLevel = INFRASTRUCTURE;
			severity = FATAL;
		}
		else if (exception instanceof IllegalArgumentException) 
		{
			// A null or empty message is replaced by a default text, so the document never carries
			// an empty message for this type.
			if(exception.getMessage() == null || exception.getMessage().equals(""))				
				message = "Illegal Argument is passed as an input";
			else
				message = exception.getMessage();
				
			errorLevel = SYNTAX;
			severity = WARNING;
		}			
	    else if(exception instanceof LicenseFailedException)
	    {
	    	message = exception.getMessage();
	    	errorLevel = INFRASTRUCTURE;
	    	severity = FATAL;
	    }
	    else if(exception instanceof com.valmeren.services.licensing.LicenseException)
	    {
	    	message = exception.getMessage();
	    	errorLevel = INFRASTRUCTURE;
	    	severity = FATAL;
	    }
	    else if(exception instanceof ProgrammingRException)
	    {
	    	message = exception.getMessage();
	    	errorLevel = SYNTAX;
	    	severity = WARNING;
	    }
	    else if(exception instanceof MethodNotFoundException)
	    {
	    	message = exception.getMessage();
	    	errorLevel = INFRASTRUCTURE;
	    	severity = FATAL;
	    }
	    else if(exception instanceof ManagerNotFoundException)
	    {
	    	message = exception.getMessage();
	    	errorLevel = INFRASTRUCTURE;
	    	severity = FATAL;
	    }
	    else if(exception instanceof RequestParserException)
	    {
	    	message = exception.getMessage();
	    	errorLevel = SYNTAX;
	    	severity = WARNING;
	    }
	    else if(exception instanceof InvalidXMLDocumentException)
	    {
	    	message = exception.getMessage();
	    	errorLevel = SYNTAX;
	    	severity = WARNING;
	    	
	    }
	    else if(exception instanceof UnManagedObjectException)
	    {
	    	message = exception.getMessage();
	    	errorLevel = INFRASTRUCTURE;
	    	severity = FATAL;
	    	
	    }    
	    else if(exception instanceof RecordRetrievalFailedException)
	    {	// This is thrown when a record retrieval fails.	
	    	message = exception.getMessage();
	    	errorLevel = APPLICATIONFAILURE;
	    	severity = FATAL;
	    	
	    }
		else if(exception instanceof DLLException)
		{
			// The error document carried by the exception is returned unchanged; ErrorDocument is
			// not used.
			return ((DLLException)exception).getError();
		}
		
		else if(exception instanceof GWNetListException) 
		{
			return ((GWNetListException)exception).getError();			
		}
		else if (exception instanceof BoiSynchronizationException)
		{
			// ErrorDocumentForSync writes one error element per descriptor rather than the single
			// error built at the end.
			ErrorDocumentForSync syncErrorDocument = new ErrorDocumentForSync();
			
			return syncErrorDocument.createErrorDocument(exception);
		}
		else if (exception instanceof BoiApplicationException) 
		{
			// The message is the localized text, then "; " and each descriptor message in turn.
			// "Failed" with messages a and b gives "Failed; a; b".
			IExceptionDescriptor exDescs[] = 
				((BoiApplicationException) exception).getDescriptors();
				
			String text = "";
			String localdesc = exception.getLocalizedMessage();
				
			for (int i = 0; i < exDescs.length; i++) 
			{
				String exDescMessage[] = exDescs[i].getMessage();
				for (int j = 0; j < exDescMessage.length; j++) 
				{
					text += "; " + exDescMessage[j].toString();					
				}
			}

			message = localdesc + text;
			errorLevel = APPLICATIONFAILURE;
			severity = FATAL;
		}
		else if (exception instanceof BoiException)
        {
            message = exception.getMessage();
			errorLevel = INFRASTRUCTURE;
			// BoiException and RecordNotFoundException leave severity empty.
			severity = "";
		}
		else if (exception instanceof RecordNotFoundException)
		{
			message = exception.getMessage();
			errorLevel = INFRASTRUCTURE;
			severity = "";
		}
		else if (exception instanceof NegativePriorityException)
		{
			message = exception.getMessage();
			errorLevel = INFRASTRUCTURE;
			severity = FATAL;
		}

		else if (exception instanceof InvocationTargetException)
		{
			InvocationTargetException ite = (InvocationTargetException)exception;
			// The wrapped exception decides the text. Only a BoiException target contributes its
			// own messages.
			Throwable t = ite.getTargetException();
			
			if(t instanceof BoiException) {
				BoiException bex = (BoiException) t;
				IExceptionDescriptor[] exceptionDescriptors = bex.getDescriptors();
				
				if(exceptionDescriptors.length > 0) {
					int i, j;
					for(i = 0; i < exceptionDescriptors.length; i++) {
						String[] messages = exceptionDescriptors[i].getMessage();
						for(j = 0; j < messages.length; j++) {
							// Each message is followed by one space, so messages a and b give "a b
							// ".
							message = message + messages[j];
							if(j<messages.length) message = message + " ";
						}
					}
				}
				else {
					message = bex.getMessage();
				}
			}
			else {
		        // Any target that is not a BoiException gets this fixed text.
		        message = "Invocation Target Exception";
	        }
			errorLevel = INFRASTRUCTURE;
			severity = FATAL;
		}
		else if(exception instanceof NullReturnTypeException)
		{
			message = exception.getMessage();
			errorLevel = INFRASTRUCTURE;
			severity = FATAL;
		}
		else if (exception instanceof UnknownMethodException)
		{
		    message = exception.getMessage();
		    errorLevel = INFRASTRUCTURE;
		    severity = FATAL;
		}
		else 
	    {	// any other exception not handled above.
			// Class.toString gives text like "class java.lang.NullPointerException", and the error
			// level stays empty.
			message = exception.getClass().toString();
			errorLevel = "";
	    	severity = FATAL;
	    }

	    // Only branches that do not return early reach this call.
	    return new ErrorDocument().createErrorDocument(message, errorLevel, severity);
	}
}
