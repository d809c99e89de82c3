/*
 * Sends one message per call over a connection that JMSConnector creates and passes in. Each send
 * opens its own non-transacted, auto-acknowledged session, builds the message from the payload by
 * type name, copies the optional properties onto it, sends it and closes the session even when a
 * step fails.
 */
package net.privotra.starws2.providers.jms;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

/**
 * JMSSendConnection - sends messages over the connection of a JMSConnector.
 */
public class JMSSendConnection {

    Connection connection;

    JMSSendConnection(Connection connection) {
        this.connection = connection;
    }

    /**
     * Sends the payload to the endpoint as a message of the given type
     * (TextMessage, BytesMessage or ObjectMessage); the properties, when
     * given, become message properties.
     */
    public void send(JMSEndpoint endpoint, String messageType, Object payload,
                     HashMap properties) throws Exception {
        // A session per send keeps concurrent callers from sharing one Session, which JMS does not
        // let several threads use at once.
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        try {
            Message message;
            if ("TextMessage".equals(messageType)) {
                // A null payload becomes the text "null".
                message = session.createTextMessage(String.valueOf(payload));
            }
            else if ("BytesMessage".equals(messageType)) {
                BytesMessage bytes = session.createBytesMessage();
                // The receiver must decode these bytes as UTF-8.
                bytes.writeBytes(String.valueOf(payload).getBytes("UTF-8"));
                message = bytes;
            }
            else if ("ObjectMessage".equals(messageType)) {
                // A payload that is not Serializable fails here with a ClassCastException.
                message = session.createObjectMessage((Serializable)payload);
            }
            else {
                // Any other type name, null included, fails before a message is built; the finally
                // still closes the session.
                throw new JMSException("Unknown JMS message type " + messageType);
            }
            if (properties != null) {
                Iterator it = properties.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry)it.next();
                    // Keys must be Strings, and JMS accepts only primitive wrappers and Strings as
                    // property values.
                    message.setObjectProperty((String)entry.getKey(), entry.getValue());
                }
            }
            session.createProducer(endpoint.destination).send(message);
        } finally {
            // Closing the session also closes the producer made above.
            session.close();
        }
    }
}
