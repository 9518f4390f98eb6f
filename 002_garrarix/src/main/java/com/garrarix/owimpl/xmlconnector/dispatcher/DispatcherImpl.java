package com.garrarix.owimpl.xmlconnector.dispatcher;

import com.garrarix.b3.boi1.IUserSession;
import com.garrarix.ow.xmlconnector.dispatcher.AuthenticationException;
import com.garrarix.ow.xmlconnector.dispatcher.IDispatcher;
import com.garrarix.ow.xmlconnector.dispatcher.IRequest;
import com.garrarix.owimpl.fw.log.ILogger;
import com.garrarix.owimpl.fw.log.ILoggerImpl;
import com.garrarix.owimpl.fw.log.LoggerFactory;
import com.garrarix.owimpl.xmlconnector.util.dom2.DispatcherValidator;
import com.garrarix.owimpl.xmlconnector.util.dom2.XMLHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Dispatcher implementation.
 */
public class DispatcherImpl implements IDispatcher {
    
    /**
     * Set only by the four-argument constructor; otherwise it stays "". Every Request built from
     * an element receives this value.
     */
    private String              m_componentname = "";
    private IUserSession        m_userSession = null;
    private int                 m_timeOut = 0;
    private Request             m_req = null;
    private static final ILogger   s_logger     = LoggerFactory.createLogger("com.garrarix.owimpl.xmlconnector.dispatcher", "XMLConnectorDispatcher");

    /**
     * Constructor called by client.
     *
     * @param p_backendType The backend type (e.g. none).
     * @param p_componentName The BOI Component name (e.g. dummy).
     * @param p_userName The BOI user name.
     * @param p_userPassword The BOI password.
     * @exception GenericRequestException
     * @exception AuthenticationException
     */

    public DispatcherImpl(String p_backendType, String p_componentName, String p_userName, String p_userPassword)
            throws GenericRequestException {
        ((ILoggerImpl) s_logger).flowMessage("Dispatcher-IDiaptcher: Initializing IDispatcher");
        ((ILoggerImpl) s_logger).message("Dispatcher-IDiaptcher: Backend Type : " + p_backendType +
                                  ", ComponentName : " + p_componentName);

        m_componentname = p_componentName;
        try {
            // Authenticates and returns the session. Both exceptions propagate unchanged, so no
            // dispatcher exists after a failed login. Both are unchecked: newRequest throws
            // GenericRequestException without declaring it.
            m_userSession = new DispatcherValidator().checkBackend(p_componentName, p_userName, p_userPassword);
        }
        catch(GenericRequestException eReq) {
            throw eReq;
        }
        catch(AuthenticationException eAuth) {
            throw eAuth;
        }

        return;
    }

    /**
     * Constructor called by client.
     *
     * @param p_backendType The backend type (e.g. none).
     * @param p_userName The BOI user name.
     * @param p_userPassword The BOI password.
     * @exception GenericRequestException
     * @exception AuthenticationException
     */

    public DispatcherImpl(String p_backendType, String p_userName, String p_userPassword)
            throws GenericRequestException {
        ((ILoggerImpl) s_logger).flowMessage("Dispatcher-IDiaptcher: Initializing IDispatcher");
        ((ILoggerImpl) s_logger).message("Dispatcher-IDiaptcher: Backend Type : " + p_backendType);

        try {
            // No component name is given here, so requests built from an element get an empty
            // component name.
            m_userSession = new DispatcherValidator().checkBackend2(p_userName, p_userPassword);
        }
        catch(GenericRequestException eReq) {
            throw eReq;
        }
        catch(AuthenticationException eAuth) {
            throw eAuth;
        }

      return;
    }



    /**
     * Create a new request with the standard namespace.
     *
     * <b><p>Example of usage:</b>
     * <pre><code>
     *      IRequest myRequest = dispatcher.newRequest();
     *
     *      // place the query inside the request
     *      myRequest.setInputParams(query);
     * </code></pre>
     *
     * @return A new IRequest
     */

    public IRequest newRequest() {
      try {
         ((ILoggerImpl) s_logger).flowMessage("Dispatcher-IDiaptcher: In newRequest()");

         // Builds a new owner document whose only content is an empty disp:Request root.
         Document dummyDoc = new XMLHelper().createDocument();
         // A namespace-aware element with the "disp" prefix in the dispatcher namespace.
         Element elemRequest = dummyDoc.createElementNS("http://www.garrarix.com/basis/bac/disp", "disp:Request");
         dummyDoc.appendChild(elemRequest);

         // Unlike newRequest(Element), this Request gets no component name or user session. Each
         // call replaces m_req, so close() reaches only the most recently created request.
         m_req = new Request(elemRequest);
         return m_req;
      }
      catch(Exception e) {
          // Any failure while building the document comes out as GenericRequestException with the
          // original message and an empty second argument.
          throw new GenericRequestException(e.getMessage(), "");
      }
    }


    /**
     * Create a new request.
     *
     * <b><p>Example of usage:</b>
     * <pre><code>
     *      // Retrieve the Request DOM element
     *      Document doc;
     *      Element request = doc.getElementsByTagNameNS( XMLHelper.DISPNAMESPACE , XMLHelper.TAGNMREQUEST ).item(0);
     *
     *      // Create a dispatcher request object
     *      IRequest myRequest = dispatcher.newRequest(request);
     *
     *      // place the query to the Request
     *      myRequest.setInputParams(query);
     * </code></pre>
     *
     * @param p_requestElement The request element (disp:Request).
     * @return A new IRequest for the supplied request element.
     */
    public IRequest newRequest(Element p_requestElement) {
        ((ILoggerImpl) s_logger).flowMessage("Dispatcher-IDiaptcher: In newRequest( Element p_requestElement )");

        // Passes the component name and the session obtained at construction.
        m_req = new Request(p_requestElement, m_componentname, m_userSession);
        return m_req;
    }

    /**
     * Closes the dispatcher.
     *
     * <b><p>Example of usage:</b>
     * <pre>
     * <code>
     *
     *     DispatcherImpl dispatcher = new DispatcherImpl(m_backendtype, m_userId, m_password);
     *     dispatcher.close();
     *
     * </code>
     * </pre>
     */
    public void close() {
        ((ILoggerImpl) s_logger).flowMessage("Dispatcher-IDiaptcher: Closing Dispatcher instance");
        // Null before any request is created and after an earlier close, so a second close only
        // logs.
        if (m_req != null) {
            m_req.close();
        }
        m_req = null;

        return;
    }

    /**
     * Sets a time-out for the dispatcher instance.
     *
     * <b><p>Example of usage:</b>
     * <pre>
     * <code>
     *
     *    DispatcherImpl dispatcher = new DispatcherImpl(m_backendtype, m_userId, m_password);
     *    dispatcher.setTimeout(60);
     *
     * </code>
     * </pre>
     *
     * @param p_timeout The timeout.
     */
    public void setTimeout(int p_timeout) {
        ((ILoggerImpl) s_logger).flowMessage("Dispatcher-IDiaptcher: Setting adapter time out");
        m_timeOut = p_timeout;

        return;
    }
}
