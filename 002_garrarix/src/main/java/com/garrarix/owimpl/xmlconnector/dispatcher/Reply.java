package com.garrarix.owimpl.xmlconnector.dispatcher;

import com.garrarix.ow.xmlconnector.dispatcher.IReply;
import com.garrarix.owimpl.fw.log.ILogger;
import com.garrarix.owimpl.fw.log.ILoggerImpl;
import com.garrarix.owimpl.fw.log.LoggerFactory;
import com.valmeren.xml.util.NiceW3CDOMWriter;

import org.w3c.dom.Element;

/**
 *  Class Reply provides access to the Dispatcher's response.
 *
 */

public class Reply implements IReply {

    /**
     * Holds the element that was passed in, not a copy.
     */
    Element                   m_response = null;
    private static final ILogger   s_logger     = LoggerFactory.createLogger("com.garrarix.owimpl.xmlconnector.dispatcher", "XMLConnectorDispatcher");

  /**
   * Constructor reply object
   * @param p_response Element containing the response from the Dispatcher
   */
   public Reply (Element p_response) {
      ((ILoggerImpl) s_logger).flowMessage("Closing Dispatcher");
      m_response = p_response;

      return;
   }
   /**
    * Provides access to the Dispatchers response.
    *
    * <b><p>Example of usage:</b>
    * <pre>
    *<code>
    * <br>
    * Element response = reply.getResponseMsg();
    * NodeList errorList = response.getElementsByTagNameNS(XMLHelper.BASENAMESPACE, "Error");
    * </code>
    * </pre>
    * @return The response from the Dispatcher in XML format.
    *
    */
   public Element getResponseMsg() {
      ((ILoggerImpl) s_logger).message("In getResponseMsg() of IReply");

      // Serialises the whole response on every call, only so it can be logged.
      String sResponse = null;
      NiceW3CDOMWriter nW3Cw = new NiceW3CDOMWriter(m_response);
      sResponse = nW3Cw.toString();
      ((ILoggerImpl) s_logger).message("Response : " + sResponse);

      // Returns the stored element itself, so changes made by the caller are also seen by later
      // calls on this reply.
      return  m_response;
   }
}
