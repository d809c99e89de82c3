package net.privotra.starws2.providers.jms;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.jms.ConnectionFactory;
import javax.jms.QueueConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPEnvelope;

import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * SOAPJMSBridge - The bridge between SOAP and JMS. 
 * This is the major class deals with JMS Message. When user want to invoke a SOAP 
 * request to a Client JMS application, instead of point the url to the Client
 * application directly, the server should can learn which kinds of destination 
 * it wants to send and occur as a JMS Message to the Client. Here comes SOAPJMSBridge.
 *
 * This version of the SOAPJMSBridge can only
 * send message to one specified destination.
 */

public class SOAPJMSBridge {


   /**
    * These defaults apply only when exactly one element arrives, and they overwrite any username
    * and password kept from an earlier call on this instance.
    */
   String DEFAULT_USERNAME = "anonymous"; 
   String DEFAULT_PASSWORD = "anonymous";


   String username;
   String password;
   Object payload;
   Object object;
   /**
    * Key into cfMap. Its value is the JNDI name of the connection factory, and the looked-up
    * factory's type decides topic or queue.
    */
   String CF_JNDINAME = "transport.jms.ConnectionFactoryJNDIName";
   SimpleJMSListener listener;    
   String info;
   HashMap connectorMap;
   HashMap cfMap;
   /**
    * Static, so every instance shares it, and each isTopic call replaces it.
    */
   static Context ictx = null; 

  /**
   * These keys are compared with each element's namespace URI exactly. A message element must
   * carry namespace "message", not "urn:message".
   */
  String USERNAME = "username";
  String PASSWORD = "password";
  String MESSAGE = "message";


   /**
    * Constructor
    */
   public SOAPJMSBridge(){
   }


/**
 * SOAPBodyElement2Element- Translate the received SOAPBodyElement[ ]
 * into org.w3c.dom.Element[ ].
 * Element[ ] is mainly received when wsdl2java generated SOAP stub used
 * SOAPBodyElement[ ]  is received when User calls the deployed service on his own.
 * @Param SOAPBodyElement[ ] bodies
 * @return Element[ ]  */


 private Element [] SOAPBodyElement2Element(SOAPBodyElement [] bodies) throws Exception{
   
   // There is one output slot per body, in the same order. Only bodies in the three known
   // namespaces fill their slot.
   Element [] elems = new Element[bodies.length];
   
   for(int i=0; i<bodies.length; i++){
     // Every body must carry a namespace URI; a null URI throws NullPointerException here.
     if( bodies[i].getNamespaceURI().equals(USERNAME)){
       // Rebuilt from the body's text value as element e1 in the same namespace, which invoke reads.
       elems[i] = XMLUtils.StringToElement(USERNAME, "e1", bodies[i].getValue() );
     }
     else if( bodies[i].getNamespaceURI().equals(PASSWORD)){
      elems[i] = XMLUtils.StringToElement(PASSWORD, "e1", bodies[i].getValue() );
     }
     else{
       if( bodies[i].getNamespaceURI().equals(MESSAGE)){
       // The message body is passed on as its DOM form, keeping its namespace.
       elems[i] = bodies[i].getAsDOM();
     }}
   }

   return elems;

 }

 /**
  * In case the Client application would realize the the destination in a local 
  * server, we can create an invoke() method here, it should have a parameter 
  * other than the SOAP stuff.
  *
  */
  public String invoke(Object message){
    // Any failure from JNDI or the send is returned as its message text instead of being thrown,
    // so callers see it as the reply.
    try{
      //get Map which includes JNDI file properties in the JNDI file.
      cfMap = SimpleJMSListener.createCFMap(JMSConstants.getJNDIFileName());
      //get the JMS type of your destination  
      boolean isTopic = isTopic((String)cfMap.get(CF_JNDINAME));
      // The topic or queue choice comes from the factory type that isTopic looks up.
      sendJMSMessage(JMSConstants.getJNDIFileName(), JMSConstants.getJMSConfigMessageType(),
                   message, JMSConstants.getDestinationName(),isTopic, username,password);
    }
    catch(Exception e){
      info = e.getMessage();
      return info;
    }

    // This only means the send call returned without an exception.
    info = "your message have been accepted";
    return info;

  }



  

   /**
    * invoke() - start SOAPJMSBridge and make invocation
    * This method will be called when User get the SOAPMessage of his request and use
    * SOAPEnvelope to call this service. In the case of doc type service and rpc type
    * service with doc encode, you only need SOAPEnvelope as the parameter of this
    * service. To make things simple, either in the call() method of SOAPJMSTransport
    * or in the stub, SOAPEnvelope should always be an inputtype.  
    * The SOAPMessage which is received here is already been change into SOAPEnvelope
    * at the Message Context. So the way to deal with this input is
    *  invoke((SOAPEnvelope)mc.getRequestMessage().getSOAPPart().getEnvelope(),
            (SOAPEnvelope)mc.getResponseMessage().getSOAPPart().getEnvelope()) at the
             call of JWS service or the stub.
    *
    * In the case of rpc type service, if user want to use SOAPEnvelope, he need change
    * deploy.wsdd and set the rpc-encoding type to be false.
    * @Param SOAPEnvelope req
    * @Param SOAPEnvelope resp, which receives the result body elements */

   public void invoke(SOAPEnvelope req, SOAPEnvelope resp)throws Exception {

    // Every body child must be a SOAPBodyElement, or the cast below throws ClassCastException.
    SOAPBody body = req.getBody();
    Iterator it = body.getChildElements();
    Vector els = new Vector();
    while(it.hasNext()== true){
      els.add((SOAPBodyElement)it.next());
    }
    SOAPBodyElement [] elems = new SOAPBodyElement[els.size()];
    els.toArray(elems);

    // Results are appended after any children resp's body already holds.
    SOAPBodyElement [] reselems = invoke(elems);
    for(int i=0;i<reselems.length;i++){
      resp.getBody().addChildElement(reselems[i]);
    }

   }

   /**
    * invoke() - start SOAPJMSBridge and make invocation
    * This method will be called when User get the SOAPMessage of his request and use
    * Document to call this service. In the case of doc type service and rpc type
    * service with doc encode, User may choose to use Document as the parameter of this
    * service. To make things simple, either in the call() method of SOAPJMSTransport
    * or in the stub, Document should always be an inputtype.  
    * The SOAPMessage which is received here is already been change into Document
    * at the Message Context. So the way to deal with this input is
    *  invoke(mc.getRequestMessage().getSOAPPart()).
    *
    * @Param Document
    * @return Document    */

   public Document invoke(Document doc)throws Exception {

    // Only the root element is used. Its namespace must equal MESSAGE, and a null namespace throws
    // NullPointerException.
    Element ele = doc.getDocumentElement();
    Vector els = new Vector();
    if(ele.getNamespaceURI().equals(MESSAGE)){
       els.add(ele);
    }else{
         throw new Exception("Document Must Hold Nothing Except the Message");
    }

    Element [] elements = new Element[els.size()];
    els.toArray(elements);
    // One element takes the single-element branch, so the default credentials are used.
    Element [] reselems =  invoke(elements);
    // invoke(Element[]) always returns exactly one element, so s holds a single root.
    String s = "";
    for(int i =0; i<reselems.length; i++){
      s = s + XMLUtils.ElementToString( reselems[i]);
    }
    StringBufferInputStream  stringStream = new StringBufferInputStream(s);
    return XMLUtils.newDocument(stringStream);

   }




   
   /**
    * invoke() - start SOAPJMSBridge and make invocation
    * This method will be called when User get the SOAPMessage of his request and use
    * SOAPBodyElement[] to call this service. In the case of doc type service and rpc type
    * service with doc encode, you only need SOAPBodyElement[]  as the parameter of this
    * service. To make things simple, either in the call() method of SOAPJMSTransport
    * or in the stub, SOAPBodyElement[]  should always be an inputtype.  
    * The SOAPMessage which is received here is already been change into SOAPBodyElement[]  
    * at the Message Context. So the way to deal with this input is
    *  invoke((SOAPBodyElement[] )
    *      mc.getRequestMessage().getSOAPPart().getEnvelope().getBody().getChildElements()) at the
    *         call of JWS service or the stub.
    *
    * In the case of rpc type service, if user want to use SOAPBodyElement[], he need change
    * deploy.wsdd and set the rpc-encoding type to be false.
    * @Param SOAPBodyElement[]
    * @return SOAPBodyElement[]    */

   public SOAPBodyElement[]invoke(SOAPBodyElement[]bodies )throws Exception {

       // Always exactly one element comes back, so returnArray has length 1.
       Element [] dataElem = invoke( SOAPBodyElement2Element(bodies ) );
       SOAPBodyElement[] returnArray =new SOAPBodyElement[dataElem.length];
      
       for(int i=0; i<dataElem.length; i++){
           try{
              // If any conversion fails, the whole result is replaced by one body parsed from the
              // exception message bytes.
              returnArray[i] = new SOAPBodyElement(dataElem[i]);
           }catch(Exception e){
               String wrongmsg =e.getMessage();
               InputStream input = new ByteArrayInputStream(wrongmsg.getBytes());
               SOAPBodyElement[] wrongSBElement = new SOAPBodyElement[1];
               wrongSBElement[0] = new SOAPBodyElement(input);

               return wrongSBElement;
           }
       }

       return returnArray;
   }
      
   /**
    * invoke() - start SOAPJMSBridge and make invocation
    * This method will be called when User get the SOAPMessage of his request and use
    * Element[] to call this service. In the case of doc type service and rpc type
    * service with doc encode, you only need SOAPBodyElement  as the parameter of this
    * service. To make things simple, either in the call() method of SOAPJMSTransport
    * or in the stub, Element[]  should always be an inputtype.  
    * The SOAPMessage which is received here is already been change into Element[]  
    * at the Message Context. So the way to deal with this input is
    *  invoke( mc.getRequestMessage().getSOAPPart().getEnvelope().getBody().getChildElements().toArray() )
    *             at the call of JWS service or the stub.
    *
    * In the case of rpc type service, if user want to use Element, he need change
    * deploy.wsdd and set the rpc-encoding type to be false.
    * @Param Element
    * @return Element    */
  
  public Element [] invoke(Element [] elems){
       // Only ParserConfigurationException is caught here; other exceptions reach the caller.
       try{
           DocumentBuilderFactory  dbf    = DocumentBuilderFactory.newInstance();
           DocumentBuilder builder = dbf.newDocumentBuilder();
           Document doc = builder.newDocument();
           // Every reply is one e1 element in "urn:message" whose only child is a CDATA section.
           Element dataElem = doc.createElementNS("urn:message", "e1");
           
           // Empty input sends nothing and returns fixed error text.
           if( elems.length ==0){
               CDATASection data = doc.createCDATASection( "Text with\n\tImportant  <b> What your input is wrong </b> and tags! " );
               dataElem.appendChild( data );
               Element[] returnArray = new Element[1];
               returnArray[0] = dataElem ;
               return returnArray;
           }
           
           else if(elems.length ==1){
               //Set the username to be "anonymous" temporarily.
               username = DEFAULT_USERNAME;
               //Set the password to be "anonymous" temporarily.
               password = DEFAULT_PASSWORD;
               //Set the message to be the value of the last child
               payload =  elems[0].getLastChild().getNodeValue();
               // The reply text is either the acceptance message or the send's exception message.
               // The element must have a last child, or NullPointerException is thrown.
               CDATASection data = doc.createCDATASection( invoke(payload) );
               dataElem.appendChild( data );
               Element[] returnArray = new Element[1];
               returnArray[0] = dataElem;
               return returnArray;
           }
           
           else if(elems.length ==2){
               // Exactly two elements are always rejected without sending, whatever they hold.
               CDATASection data = doc.createCDATASection( "What your input is wrong");
               dataElem.appendChild( data );
               Element[] returnArray = new Element[1];
               returnArray[0] = dataElem ;
               return returnArray; 
           }  
           
           else if(elems.length >2){
            // A later element overrides an earlier one with the same namespace. Fields not set
            // here keep the values from the previous call on this instance.
            for(int i=0; i<elems.length; i++){
               if( elems[i].getNamespaceURI().equals(USERNAME)){
                 username = XMLUtils.getInnerXMLString(elems[i]);
               }
               else if( elems[i].getNamespaceURI().equals(PASSWORD)){
                 password = XMLUtils.getInnerXMLString(elems[i]);
               }
               else{
                 if( elems[i].getNamespaceURI().equals(MESSAGE)){
                   payload = elems[i].getLastChild().getNodeValue();
                 }
               }
            }
            // The message is sent once, after all elements are read.
            CDATASection data = doc.createCDATASection( invoke(payload) );
            dataElem.appendChild( data );
            Element[] returnArray = new Element[1];
            returnArray[0] = dataElem ;
            return returnArray; 
           }
       } catch (ParserConfigurationException e) {
           // Parser setup failure is reported as an e1 element in "urn:wrongmessage".
           Element[] returnArray = new Element[1];
           returnArray[0] = XMLUtils.StringToElement("urn:wrongmessage", "e1", e.getMessage()) ;
           return returnArray;
       }
       
       Element[] returnArray = new Element[1];
       returnArray[0] = XMLUtils.StringToElement("urn:wrongmessage", "e1", "please send your message again") ;
       return returnArray;
       
   }






    /**
     * cfMap must already be loaded. A factory that is not a QueueConnectionFactory counts as a
     * topic.
     */
    public boolean isTopic(String connectionFactory)throws Exception{

    Hashtable environment = new Hashtable (cfMap);
    //perform JNDI Lookup
    ictx = new InitialContext(environment);
    ConnectionFactory cf = (ConnectionFactory )(ictx.lookup(connectionFactory));
    if(cf instanceof QueueConnectionFactory){
      return false;
    }else{
      return true;
      }


  
   }




   
   /**
    * Each send starts a fresh listener, sends one message and shuts the listener down. The
    * connectorMap and listener fields are replaced on every call.
    */
   private void sendJMSMessage(String JNDIPropertiesFileName, String JMSMessageType, Object payload,
                  String destination, boolean isTopic, String username, String password)
                  throws Exception, IOException {

       

    // Uses the cfMap field that invoke(Object) loaded just before.
    connectorMap = SimpleJMSListener.createConnectorMap(isTopic);
    listener = new SimpleJMSListener(connectorMap,cfMap,
                   destination,username,password,true);
    try{
      listener.start();
      listener.getConnector().getSendConnection()
           .send(listener.getEndpoint(), JMSMessageType, payload, null);
    }
    finally{
      listener.shutdown();
    }

   }

  



   /**
    * Always uses a topic connector. The started listener is left running in the listener field,
    * and "ok" means only that start returned.
    */
   public String subscribe(String username, String password, String url,String JNDIPropertiesFileName, String JMSMessageType,
                  String destinationName)
                  throws Exception, IOException {

       

    // These locals shadow the fields, so state used by invoke and isTopic is untouched.
    HashMap connectorMap = SimpleJMSListener.createConnectorMap(true);
    HashMap cfMap = SimpleJMSListener.createCFMap(JNDIPropertiesFileName);
    listener = new SimpleJMSListener(connectorMap,cfMap,
                   destinationName,username,password,true);
    listener.start();
    return "ok";
   }





}
