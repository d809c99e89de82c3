package net.privotra.starws2.providers.jms;

import java.util.HashMap;
import java.util.Hashtable;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * JMSConnector - one JMS connection, made with the user name and password
 * from the connection factory that the JNDI environment in cfMap names
 * under transport.jms.ConnectionFactoryJNDIName. It works on topics or on
 * queues as the connector map says.
 */
public class JMSConnector {

    static final String CF_JNDINAME = "transport.jms.ConnectionFactoryJNDIName";

    Connection connection;
    Session session;
    boolean isTopic;
    JMSSendConnection sendConnection;

    JMSConnector(HashMap connectorMap, HashMap cfMap, String username, String password)
        throws Exception {
        isTopic = Boolean.TRUE.equals(connectorMap.get(SimpleJMSListener.IS_TOPIC));
        // the environment is given, so the container's own JNDI is not used
        Context ctx = new InitialContext(new Hashtable(cfMap));
        ConnectionFactory cf = (ConnectionFactory)ctx.lookup((String)cfMap.get(CF_JNDINAME));
        ctx.close();
        connection = cf.createConnection(username, password);
        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        sendConnection = new JMSSendConnection(connection);
    }

    public JMSSendConnection getSendConnection() {
        return sendConnection;
    }

    JMSEndpoint createEndpoint(String name) throws JMSException {
        Destination destination;
        if (isTopic)
            destination = session.createTopic(name);
        else
            destination = session.createQueue(name);
        return new JMSEndpoint(destination);
    }

    void subscribe(JMSEndpoint endpoint, MessageListener listener) throws JMSException {
        session.createConsumer(endpoint.destination).setMessageListener(listener);
    }

    void start() throws JMSException {
        connection.start();
    }

    void stop() throws JMSException {
        connection.close();
    }
}
