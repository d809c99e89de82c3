package net.privotra.starws2.providers.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.activemq.jndi.ActiveMQInitialContextFactory;
import org.apache.activemq.jndi.ReadOnlyContext;
import org.apache.activemq.security.AuthenticationUser;
import org.apache.activemq.security.SimpleAuthenticationPlugin;
import org.apache.activemq.broker.BrokerPlugin;
import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.server.AxisServer;
import org.apache.axis.utils.XMLUtils;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

import net.privotra.starws2.LocalEngine;

/**
 * SOAP messages forwarded to JMS: the four message services through the engine with the war's
 * server-config.wsdd, and the bridge's rules, against an ActiveMQ broker started here.
 */
public class SOAPJMSBridgeTest {

    static final String ACCEPTED = "your message have been accepted";
    static final String REFUSED = "What your input is wrong";

    static BrokerService broker;
    static String url;
    static File jndiFile;
    static AxisServer server;

    @BeforeClass
    public static void startBroker() throws Exception {
        File dir = File.createTempFile("jms", "");
        dir.delete();
        broker = new BrokerService();
        broker.setBrokerName("jmstest");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.setDataDirectoryFile(dir);
        broker.setPopulateJMSXUserID(true);
        List users = new ArrayList();
        users.add(new AuthenticationUser("anonymous", "anonymous", "users"));
        users.add(new AuthenticationUser("alice", "secret", "users"));
        broker.setPlugins(new BrokerPlugin[] { new SimpleAuthenticationPlugin(users) });
        broker.addConnector("tcp://localhost:0");
        broker.start();
        url = broker.getTransportConnectors().get(0).getPublishableConnectString();
        // the war's jndi.properties, pointed at this broker
        jndiFile = jndi(url, null);
        server = LocalEngine.server();
        String[] services = { JMSProvider.MSG_METHOD_SOAPENVELOPE, JMSProvider.MSG_METHOD_BODYARRAY,
                              JMSProvider.MSG_METHOD_ELEMENTARRAY, JMSProvider.MSG_METHOD_DOCUMENT };
        for (int i = 0; i < services.length; i++) {
            server.getService(services[i]).setOption(JMSProvider.OPTION_JNDI_PROPERTIES, jndiFile.getPath());
        }
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        broker.stop();
    }

    @Before
    public void settings() {
        JMSConstants.setJNDIFileName(jndiFile.getPath());
        JMSConstants.setDestinationName("MyQ");
        JMSConstants.setJMSConfigMessageType("TextMessage");
    }

    static File jndi(String providerUrl, String factoryName) throws Exception {
        Properties props = new Properties();
        props.load(SOAPJMSBridgeTest.class.getResourceAsStream("/jndi.properties"));
        props.setProperty(Context.PROVIDER_URL, providerUrl);
        if (factoryName != null) {
            props.setProperty(Context.INITIAL_CONTEXT_FACTORY, TopicOnlyContextFactory.class.getName());
            props.setProperty(JMSConnector.CF_JNDINAME, factoryName);
        }
        File file = File.createTempFile("jndi", ".properties");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        props.store(out, null);
        out.close();
        return file;
    }

    /** Calls a deployed service with the given body and returns the reply envelope's text. */
    static String call(String service, String body) throws Exception {
        String env = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
            + "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>";
        SOAPEnvelope req = new SOAPEnvelope(new ByteArrayInputStream(env.getBytes("UTF-8")));
        return LocalEngine.call(server, service).invoke(req).toString();
    }

    static Connection connect() throws Exception {
        Connection connection = new ActiveMQConnectionFactory(url).createConnection("alice", "secret");
        connection.start();
        return connection;
    }

    /** The next message on the queue, or null when none comes within the wait. */
    static Message receive(String queue, long wait) throws Exception {
        Connection connection = connect();
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            return session.createConsumer(session.createQueue(queue)).receive(wait);
        } finally {
            connection.close();
        }
    }

    static String text(Message message) throws Exception {
        return ((TextMessage)message).getText();
    }

    static Element element(String ns, String value) throws Exception {
        return XMLUtils.StringToElement(ns, ns, value);
    }

    @Test
    public void envelopeStyleSendsTheMessageText() throws Exception {
        String reply = call("processSoapEnvelopeMessageService",
                            "<m:message xmlns:m=\"message\"><![CDATA[hello <b>envelope</b>]]></m:message>");
        assertTrue(reply, reply.indexOf(ACCEPTED) >= 0);
        assertEquals("hello <b>envelope</b>", text(receive("MyQ", 5000)));
    }

    @Test
    public void bodyElementStyleSendsTheMessageTypeTheOptionNames() throws Exception {
        SOAPService service = server.getService(JMSProvider.MSG_METHOD_BODYARRAY);
        service.setOption(JMSProvider.OPTION_JMS_MESSAGETPYE, "BytesMessage");
        try {
            String reply = call(JMSProvider.MSG_METHOD_BODYARRAY,
                                "<m:message xmlns:m=\"message\">hello bodies</m:message>");
            assertTrue(reply, reply.indexOf(ACCEPTED) >= 0);
        } finally {
            service.setOption(JMSProvider.OPTION_JMS_MESSAGETPYE, "TextMessage");
        }
        BytesMessage message = (BytesMessage)receive("MyQ", 5000);
        byte[] bytes = new byte[(int)message.getBodyLength()];
        message.readBytes(bytes);
        assertEquals("hello bodies", new String(bytes, "UTF-8"));
    }

    @Test
    public void elementStyleSendsTheMessageText() throws Exception {
        String reply = call(JMSProvider.MSG_METHOD_ELEMENTARRAY,
                            "<m:message xmlns:m=\"message\">hello elements</m:message>");
        assertTrue(reply, reply.indexOf(ACCEPTED) >= 0);
        assertEquals("hello elements", text(receive("MyQ", 5000)));
    }

    @Test
    public void documentStyleSendsTheMessageTextAndRefusesOtherRoots() throws Exception {
        String reply = call(JMSProvider.MSG_METHOD_DOCUMENT,
                            "<m:message xmlns:m=\"message\">hello document</m:message>");
        assertTrue(reply, reply.indexOf(ACCEPTED) >= 0);
        assertEquals("hello document", text(receive("MyQ", 5000)));
        try {
            call(JMSProvider.MSG_METHOD_DOCUMENT, "<m:message xmlns:m=\"urn:message\">lost</m:message>");
            fail("a root outside the message namespace was accepted");
        } catch (AxisFault fault) {
            assertTrue(fault.getFaultString(), fault.getFaultString().indexOf("Nothing Except the Message") >= 0);
        }
        assertNull(receive("MyQ", 500));
    }

    @Test
    public void credentialsComeFromTheElementsWhenThreeOrMoreArrive() throws Exception {
        SOAPJMSBridge bridge = new SOAPJMSBridge();
        Element[] reply = bridge.invoke(new Element[] {
            element("username", "alice"), element("password", "secret"), element("message", "for alice") });
        assertEquals(ACCEPTED, reply[0].getFirstChild().getNodeValue());
        Message message = receive("MyQ", 5000);
        assertEquals("for alice", text(message));
        assertEquals("alice", message.getStringProperty("JMSXUserID"));

        reply = bridge.invoke(new Element[] {
            element("username", "alice"), element("password", "wrong"), element("message", "refused") });
        assertTrue(reply[0].getFirstChild().getNodeValue().indexOf("password is invalid") >= 0);
        assertNull(receive("MyQ", 500));
    }

    @Test
    public void twoElementsOrNoneAreRefusedWithoutSending() throws Exception {
        SOAPJMSBridge bridge = new SOAPJMSBridge();
        Element[] reply = bridge.invoke(new Element[] { element("username", "alice"), element("message", "two") });
        assertEquals(REFUSED, reply[0].getFirstChild().getNodeValue());
        reply = bridge.invoke(new Element[0]);
        assertTrue(reply[0].getFirstChild().getNodeValue().indexOf(REFUSED) >= 0);
        assertNull(receive("MyQ", 500));
    }

    @Test
    public void anUnreachableBrokerIsReportedInTheReply() throws Exception {
        JMSConstants.setJNDIFileName(jndi("tcp://localhost:1", null).getPath());
        Element[] reply = new SOAPJMSBridge().invoke(new Element[] { element("message", "nowhere") });
        String text = reply[0].getFirstChild().getNodeValue();
        assertTrue(text, text.indexOf("Could not connect") >= 0);
    }

    @Test
    public void aTopicFactorySendsToTheTopicAndSubscribeListensOnATopic() throws Exception {
        JMSConstants.setJNDIFileName(jndi(url, "TopicConnectionFactory").getPath());
        JMSConstants.setDestinationName("MyT");
        Connection connection = connect();
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageConsumer topic = session.createConsumer(session.createTopic("MyT"));
            Element[] reply = new SOAPJMSBridge().invoke(new Element[] { element("message", "to the topic") });
            assertEquals(ACCEPTED, reply[0].getFirstChild().getNodeValue());
            assertEquals("to the topic", text(topic.receive(5000)));
            assertNull(receive("MyT", 500));
        } finally {
            connection.close();
        }

        SOAPJMSBridge bridge = new SOAPJMSBridge();
        assertEquals("ok", bridge.subscribe("alice", "secret", null, jndiFile.getPath(), "TextMessage", "MyT"));
        try {
            assertEquals(1, broker.getDestination(new ActiveMQTopic("MyT")).getConsumers().size());
        } finally {
            bridge.listener.shutdown();
        }
    }

    @Test
    public void anUnknownServiceNameIsAFault() throws Exception {
        SOAPService service = new SOAPService(new JMSProvider());
        service.setName("processUnknownMessageService");
        service.setOption(JMSProvider.OPTION_JNDI_PROPERTIES, jndiFile.getPath());
        MessageContext context = new MessageContext(server);
        context.setService(service);
        context.setRequestMessage(new org.apache.axis.Message(
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
            + "<m:message xmlns:m=\"message\">unknown</m:message></soapenv:Body></soapenv:Envelope>"));
        try {
            new JMSProvider().invoke(context);
            fail("an unknown service name was served");
        } catch (AxisFault fault) {
            assertTrue(fault.getFaultString(), fault.getFaultString().indexOf("recognized") >= 0);
        }
        assertNull(receive("MyQ", 500));
    }

    /**
     * JNDI whose TopicConnectionFactory is a topic factory only, as some JMS providers hand out
     * (ActiveMQ's factories are queue and topic factories at once).
     */
    public static class TopicOnlyContextFactory extends ActiveMQInitialContextFactory {
        protected ReadOnlyContext createContext(java.util.Hashtable environment, Map data) {
            data.put("TopicConnectionFactory", new TopicOnly((ActiveMQConnectionFactory)data.get("TopicConnectionFactory")));
            return super.createContext(environment, data);
        }
    }

    public static class TopicOnly implements TopicConnectionFactory {
        ActiveMQConnectionFactory cf;
        TopicOnly(ActiveMQConnectionFactory cf) { this.cf = cf; }
        public TopicConnection createTopicConnection() throws javax.jms.JMSException { return cf.createTopicConnection(); }
        public TopicConnection createTopicConnection(String u, String p) throws javax.jms.JMSException { return cf.createTopicConnection(u, p); }
        public Connection createConnection() throws javax.jms.JMSException { return cf.createConnection(); }
        public Connection createConnection(String u, String p) throws javax.jms.JMSException { return cf.createConnection(u, p); }
        public javax.jms.JMSContext createContext() { return cf.createContext(); }
        public javax.jms.JMSContext createContext(String u, String p) { return cf.createContext(u, p); }
        public javax.jms.JMSContext createContext(String u, String p, int mode) { return cf.createContext(u, p, mode); }
        public javax.jms.JMSContext createContext(int mode) { return cf.createContext(mode); }
    }
}
