package net.privotra.starws2.providers.jms;

/**
 * JMSConstants - the JMS settings of the service being called: the JNDI
 * properties file, the destination name and the JMS message type.
 * JMSProvider sets them from the service options before SOAPJMSBridge sends.
 */
public class JMSConstants {

    static String jndiFileName = "jndi.properties";
    static String destinationName = "MyQ";
    static String jmsConfigMessageType = "TextMessage";

    public static String getJNDIFileName() {
        return jndiFileName;
    }

    public static void setJNDIFileName(String name) {
        jndiFileName = name;
    }

    public static String getDestinationName() {
        return destinationName;
    }

    public static void setDestinationName(String name) {
        destinationName = name;
    }

    public static String getJMSConfigMessageType() {
        return jmsConfigMessageType;
    }

    public static void setJMSConfigMessageType(String type) {
        jmsConfigMessageType = type;
    }
}
