package net.privotra.starws2.providers.jms;

import org.apache.axis.message.SOAPEnvelope;

 /**
  * This serivice receives request from JMS Engine when client's request:
  * has the following style:
  * <parameterClass
  *             format = "SOAPEnvelope"
  *             value = "org.apache.axis.message.SOAPEnvelope"
  *             mode = "In/Out"
  *           >
  *             <java-attributes>
  *                 <getMethod name = "processsoap" />
  *             </java-attributes>
  *           </parameterClass>
  */
  public class processSoapEnvelopeMessageService {


   String exception;
   String s;
   SOAPJMSBridge sjbridge = new SOAPJMSBridge();

  public void processsoapEnvelope(SOAPEnvelope req, SOAPEnvelope resp)
      throws Exception {

          // Every child of req's body must be a SOAPBodyElement. The single reply element is
          // appended to resp's body.
          sjbridge.invoke(req, resp);

  }
 }
