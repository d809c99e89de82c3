package net.privotra.starws2.providers.jms;

import org.apache.axis.message.SOAPBodyElement;

    /**
     * This serivice receives request from JMS Engine when client's request:
     * has the following style:
     * <parameterClass
     *             format = "SOAPBodyElement"
     *             value = "org.apache.axis.message.SOAPBodyElement }"
     *             mode = "In"
     *           >
     *             <java-attributes>
     *                 <getMethod name = "processSoapBodyElement" />
     *             </java-attributes>
     *           </parameterClass>
     */
    public class processSoapBodyElementMessageService {
        String exception;
        String s;
        SOAPJMSBridge sjbridge = new SOAPJMSBridge();

  public SOAPBodyElement[] processSoapBodyElement(SOAPBodyElement[] bodies)
      throws Exception{
      // Bodies are matched by namespace "username", "password" or "message". The result always
      // holds exactly one element, even when conversion fails.
      return sjbridge.invoke(bodies);
  }

}
