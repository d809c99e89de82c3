/*
 * Axis provider that chooses a message-style handler object from the deployed service name and
 * makes sure a response envelope exists. It then copies the JNDI file, destination and message
 * type from the service options into JMSConstants. Finally it passes the request body to the
 * handler in the form that handler takes, and adds the results to the response body. invoke sets
 * the instance fields serviceName, serviceObj and methodType, and processMessage reads them, so
 * processMessage depends on invoke having run first on the same instance.
 */
package net.privotra.starws2.providers.jms;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.axis.AxisFault;
import org.apache.axis.Handler;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.description.ServiceDesc;
import org.apache.axis.handlers.BasicHandler;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.i18n.Messages;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.providers.BasicProvider;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class JMSProvider extends BasicProvider
{
    /**
     * Returns the option key, not the configured value; getJMSDestination, getJNDIPropertiesName
     * and getServiceClassNameOptionName follow the same pattern and can be overridden by
     * subclasses.
     */
    protected String getJMSMessageType() {
        return OPTION_JMS_MESSAGETYPE;
    }

    protected String getJMSDestination() {
        return OPTION_JMS_DESTINATIONNAME;
    }

  // service names selecting the message style of the service object
    public static final String MSG_METHOD_SOAPENVELOPE="processSoapEnvelopeMessageService" ;
    public static final String MSG_METHOD_BODYARRAY="processSoapBodyElementMessageService" ;
    public static final String MSG_METHOD_ELEMENTARRAY="processElementsMessageService"; 
    /**
     * invoke compares these names with equals against the service name, so each must match the
     * deployed name character for character.
     */
    public static final String MSG_METHOD_DOCUMENT="processDocumentMessageSerivce"; 

    public static final String OPTION_ALLOWEDMETHODS = "allowedMethods";
    public static final String OPTION_CLASSNAME = "className";
    /**
     * Read in processSOAPJMSInfo, where a missing or empty value falls back to a default.
     */
    public static final String OPTION_JMS_DESTINATIONNAME ="JMSDestinationName" ;
    public static final String OPTION_JMS_MESSAGETYPE = "JMSMessageType";
    public static final String OPTION_JNDI_PROPERTIES="jndiproperties";

    public String serviceName=null;
    public Object serviceObj=null;
    /**
     * Set to 2, 3 or 4 by invoke for the body-array, element and document styles; 1 marks the
     * envelope style, which processMessage recognises by name instead.
     */
    public int methodType;

    /**
     * Returns the allowedMethods option from a handler
     */
    private String getAllowedMethods(Handler service) {
        // The option is cast to String, so a non-string value throws ClassCastException.
        return (String)service.getOption(OPTION_ALLOWEDMETHODS);
    }

    protected String getJNDIPropertiesName() {
        return OPTION_JNDI_PROPERTIES;
    }
    protected String getServiceClassNameOptionName() {
        return OPTION_CLASSNAME;
    }

    /**
     * Init the service description for the service
     */
    public void initServiceDesc(SOAPService service, MessageContext msgContext)
        throws AxisFault
    {
      ServiceDesc serviceDescription = service.getServiceDescription();
      if ((serviceDescription.getAllowedMethods() == null)
              && (service != null))
      {
        //First look for allowed methods
        String allowedMethods = getAllowedMethods(service);
        // A missing option or "*" leaves the allowed methods unset. Otherwise the text is split on
        // spaces and commas, so "getQuote, ping" becomes [getQuote, ping]; StringTokenizer skips
        // empty tokens.
        if ((allowedMethods != null) && !("*".equals(allowedMethods))) {
          ArrayList methodList = new ArrayList();
          StringTokenizer st = new StringTokenizer(allowedMethods, " ,");
          while (st.hasMoreTokens()) {
            methodList.add(st.nextToken());
          }
          serviceDescription.setAllowedMethods(methodList);
        }
      }
    }
    /**
     * The implementation of invoke
     * @param msgContext
     * @throws org.apache.axis.AxisFault
     */
    public void invoke(MessageContext msgContext) throws AxisFault
    {
      try {
        serviceName = msgContext.getService().getName();

        //create the clientobjekt

        if (serviceName.equals(MSG_METHOD_SOAPENVELOPE)) {
          serviceObj=new processSoapEnvelopeMessageService();
          methodType=1;
        }
        else if (serviceName.equals(MSG_METHOD_BODYARRAY)) {
          serviceObj=new processSoapBodyElementMessageService();
          methodType=2;
        }
        else if (serviceName.equals(MSG_METHOD_ELEMENTARRAY)) {
          serviceObj=new processElementsMessageService();
          methodType=3;
        }
        else if (serviceName.equals(MSG_METHOD_DOCUMENT)) {
          serviceObj=new processDocumentMessageSerivce();
          methodType=4;
        }

        //create the response message
        Message resMsg = msgContext.getResponseMessage();
        SOAPEnvelope resEnv=null;
        // Reuses a response message created earlier in the chain; otherwise a new one is built
        // with the context's SOAP version constants and attached to the context.
        if (resMsg == null) {
          resEnv = new SOAPEnvelope(msgContext.getSOAPConstants());
          resMsg = new Message(resEnv);
          msgContext.setResponseMessage(resMsg);
        } else {
          resEnv = resMsg.getSOAPEnvelope();
        }
        Message reqMsg=msgContext.getRequestMessage();
        SOAPEnvelope reqEnv=reqMsg.getSOAPEnvelope();

        processMessage(msgContext,reqEnv,resEnv,serviceObj);

      } catch(Exception exp) {
        // Every failure, including the faults thrown by processMessage, leaves as an AxisFault.
        throw AxisFault.makeFault(exp);
      } finally {
        if (log.isInfoEnabled())
            log.info("Exit: JMSProvider::invoke ("+ this +")");
      }

    }

    public void processMessage(MessageContext msgContext, SOAPEnvelope reqEnv,
                               SOAPEnvelope resEnv, Object obj) throws Exception {


      // The JMS settings are stored before any handler runs.
      processSOAPJMSInfo(msgContext);

      SOAPBodyElement[] bodys=null;
      Element[] elems=null;
      Document doc=null;


      // The envelope style gets both whole envelopes and writes the response itself, so the body
      // is not unpacked.
      if (MSG_METHOD_SOAPENVELOPE.equals(serviceName)) {
        ((processSoapEnvelopeMessageService)serviceObj).processsoapEnvelope(reqEnv,resEnv);

      }
      else {
        SOAPBodyElement body=null;
        Vector bodies=reqEnv.getBodyElements();
        switch (methodType) {

          case 2: //SOAPBodyElement array
            // The body vector is copied into a typed array. Each returned element is added in
            // order, and a null result adds nothing.
            bodys = new SOAPBodyElement[bodies.size()];
            bodies.toArray(bodys);
            SOAPBodyElement[] bodyResult= ((processSoapBodyElementMessageService)serviceObj).processSoapBodyElement(bodys);

            if (bodyResult!=null) {
              for (int i = 0; i < bodyResult.length; i++) {
                body=bodyResult[i];
                resEnv.addBodyElement(body);
              }
            }
            break;
          case 3: //Elements
            elems = new Element[bodies.size()];
            for (int i = 0; i < elems.length; i++) {
              // The cast assumes every body entry is a SOAPBodyElement.
              body=(SOAPBodyElement)bodies.get(i);
              elems[i] = body.getAsDOM();
            }

            Element[] elemResult= ((processElementsMessageService)serviceObj).processElements(elems);

            if (elemResult!=null) {
              for (int i = 0; i < elemResult.length; i++) {
                // Null entries are skipped; each element that is kept gets wrapped in a new
                // SOAPBodyElement.
                if (elemResult[i]!=null)
                  resEnv.addBodyElement(new SOAPBodyElement(elemResult[i]));
              }
            }
            break;
          case 4: // Document
            // Only the first body element is used. An empty body throws here, and invoke turns
            // that into an AxisFault.
            doc = ( (SOAPBodyElement) bodies.get(0)).getAsDocument();
            Document resultDoc=((processDocumentMessageSerivce)serviceObj).processDocument(doc);

            if (resultDoc!=null)
              resEnv.addBodyElement(new SOAPBodyElement(resultDoc.getDocumentElement()));
            break;
          default:
            // Reached for any methodType outside 2 to 4, for example 0 when the service name
            // matched no style.
            throw new AxisFault(Messages.getMessage("badMsgMethodStyle"));
        }

      }

    }

    private void processSOAPJMSInfo(MessageContext msgContext) {

      /* The JNDI file name, the destination and the message type are read
         from the service options, with defaults where they are not set.
       */
      String jndiFileName =(String)msgContext.getService().getOption(OPTION_JNDI_PROPERTIES);

      // Null and empty values are treated alike here and for the destination and message type
      // below.
      if (jndiFileName==null||jndiFileName.length()==0) {
        jndiFileName = "jndi.properties";
      }
      JMSConstants.setJNDIFileName(jndiFileName);

      String JMSdestination=(String)msgContext.getService().getOption(OPTION_JMS_DESTINATIONNAME);
      if(JMSdestination==null||JMSdestination.length()==0){
           JMSdestination="MyQ";
    }
      JMSConstants.setDestinationName(JMSdestination);

      String JMSType=(String)msgContext.getService().getOption(OPTION_JMS_MESSAGETYPE);
      if(JMSType==null||JMSType.length()==0)
        JMSType="TextMessage";

      JMSConstants.setJMSConfigMessageType(JMSType);

    }

  }
