/*
 * Drives SOAPJMSBridge end to end against one embedded Artemis broker and one Axis engine, both
 * started once and shared by every test. Some tests post SOAP envelopes through the deployed
 * message services and read what lands on queue MyQ. Others call the bridge's invoke directly with
 * hand-built elements to check credentials, refusals, error replies and connection cleanup. JMS
 * settings are static JMSConstants values and the server is shared, so each test starts from
 * settings() and restores any service option it changes. A short empty receive shows that a
 * refused call queued nothing.
 */
package net.privotra.starws2.providers.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.artemis.core.config.impl.SecurityConfiguration;
import org.apache.activemq.artemis.core.server.embedded.EmbeddedActiveMQ;
import org.apache.activemq.artemis.jms.client.ActiveMQConnectionFactory;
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
 * server-config.wsdd and the shipped JNDI files, and the bridge's rules, against the Artemis
 * broker of LocalBroker with two users.
 */
public class SOAPJMSBridgeTest {

    /**
     * Reply text once a message has been handed to JMS; tests search the reply envelope for it or
     * compare a reply element's text exactly.
     */
    static final String ACCEPTED = "your message have been accepted";
    /**
     * Reply text for a request with the wrong number of elements, matched verbatim.
     */
    static final String REFUSED = "What your input is wrong";

    static EmbeddedActiveMQ broker;
    static AxisServer server;

    @BeforeClass
    public static void startBroker() throws Exception {
        // Two accounts, both in role users; alice/secret is the pair the tests pass as credentials
        // and the one connect() logs in with.
        SecurityConfiguration users = new SecurityConfiguration();
        users.addUser("anonymous", "anonymous");
        users.addRole("anonymous", "users");
        users.addUser("alice", "secret");
        users.addRole("alice", "users");
        broker = LocalBroker.start(users);
        server = LocalEngine.server();
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        broker.stop();
    }

    @Before
    public void settings() {
        // Reset before every test because several tests repoint the JNDI file, destination or
        // message type, and these static settings would otherwise carry into the next test.
        JMSConstants.setJNDIFileName("jndi.properties");
        JMSConstants.setDestinationName("MyQ");
        JMSConstants.setJMSConfigMessageType("TextMessage");
    }

    /** Calls a deployed service with the given body and returns the reply envelope's text. */
    static String call(String service, String body) throws Exception {
        // The body is pasted in raw, so callers must give well-formed XML with its own namespace
        // declarations.
        String env = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
            + "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>";
        SOAPEnvelope req = new SOAPEnvelope(new ByteArrayInputStream(env.getBytes("UTF-8")));
        return LocalEngine.call(server, service).invoke(req).toString();
    }

    static Connection connect() throws Exception {
        // A fresh connection per call; start() is needed before any consumer gets messages.
        Connection connection = new ActiveMQConnectionFactory("tcp://localhost:61616").createConnection("alice", "secret");
        connection.start();
        return connection;
    }

    /** The next message on the queue, or null when none comes within the wait. */
    static Message receive(String queue, long wait) throws Exception {
        Connection connection = connect();
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // AUTO_ACKNOWLEDGE consumes what is received, so a message read here is gone for later
            // tests; receive returns null once the wait elapses.
            return session.createConsumer(session.createQueue(queue)).receive(wait);
        } finally {
            // Closing the connection also closes its session and consumer, so no consumer lingers
            // on the queue.
            connection.close();
        }
    }

    static String text(Message message) throws Exception {
        // A null from a timed-out receive fails here with NullPointerException, and a non-text
        // message with ClassCastException; either fails the test.
        return ((TextMessage)message).getText();
    }

    static Element element(String ns, String value) throws Exception {
        // Builds an element whose namespace and local name are both ns, holding value as text,
        // e.g. element("username", "alice").
        return XMLUtils.StringToElement(ns, ns, value);
    }

    @Test
    public void envelopeStyleSendsTheMessageText() throws Exception {
        // The CDATA section keeps the markup as text, so the queued text holds the literal <b>
        // tags.
        String reply = call("processSoapEnvelopeMessageService",
                            "<m:message xmlns:m=\"message\"><![CDATA[hello <b>envelope</b>]]></m:message>");
        assertTrue(reply, reply.indexOf(ACCEPTED) >= 0);
        assertEquals("hello <b>envelope</b>", text(receive("MyQ", 5000)));
    }

    @Test
    public void bodyElementStyleSendsTheMessageTypeTheOptionNames() throws Exception {
        SOAPService service = server.getService(JMSProvider.MSG_METHOD_BODYARRAY);
        // The option is set on the shared deployed service, so it is put back in finally even when
        // the call fails.
        service.setOption(JMSProvider.OPTION_JMS_MESSAGETYPE, "BytesMessage");
        try {
            String reply = call(JMSProvider.MSG_METHOD_BODYARRAY,
                                "<m:message xmlns:m=\"message\">hello bodies</m:message>");
            assertTrue(reply, reply.indexOf(ACCEPTED) >= 0);
        } finally {
            service.setOption(JMSProvider.OPTION_JMS_MESSAGETYPE, "TextMessage");
        }
        BytesMessage message = (BytesMessage)receive("MyQ", 5000);
        // The body length sizes the buffer, so one readBytes call takes the whole payload.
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
            // Same local name but namespace urn:message instead of message, which the document
            // service must fault on.
            call(JMSProvider.MSG_METHOD_DOCUMENT, "<m:message xmlns:m=\"urn:message\">lost</m:message>");
            fail("a root outside the message namespace was accepted");
        } catch (AxisFault fault) {
            assertTrue(fault.getFaultString(), fault.getFaultString().indexOf("Nothing Except the Message") >= 0);
        }
        // The accepted message was already consumed above, so anything here would come from the
        // refused call.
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
        // The broker is expected to record alice as sender, showing the element credentials were
        // used.
        assertEquals("alice", message.getStringProperty("JMSXUserID"));

        reply = bridge.invoke(new Element[] {
            element("username", "alice"), element("password", "wrong"), element("message", "refused") });
        assertTrue(reply[0].getFirstChild().getNodeValue().indexOf("Unable to validate user") >= 0);
        assertNull(receive("MyQ", 500));
    }

    @Test
    public void twoElementsOrNoneAreRefusedWithoutSending() throws Exception {
        SOAPJMSBridge bridge = new SOAPJMSBridge();
        // Two elements are wrong input; the reply equals REFUSED exactly, while for an empty array
        // it only has to contain it.
        Element[] reply = bridge.invoke(new Element[] { element("username", "alice"), element("message", "two") });
        assertEquals(REFUSED, reply[0].getFirstChild().getNodeValue());
        reply = bridge.invoke(new Element[0]);
        assertTrue(reply[0].getFirstChild().getNodeValue().indexOf(REFUSED) >= 0);
        assertNull(receive("MyQ", 500));
    }

    @Test
    public void anUnreachableBrokerIsReportedInTheReply() throws Exception {
        Properties props = new Properties();
        props.load(getClass().getResourceAsStream("/jndi.properties"));
        // Port 1 is one the test expects nothing to listen on, so creating the connection must
        // fail and the client's message must come back in the reply.
        props.setProperty("connectionFactory.QueueConnectionFactory", "tcp://localhost:1?type=QUEUE_CF");
        File file = File.createTempFile("jndi", ".properties");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        props.store(out, null);
        out.close();
        // A file path rather than a resource name; settings() restores the default for the next
        // test.
        JMSConstants.setJNDIFileName(file.getPath());
        Element[] reply = new SOAPJMSBridge().invoke(new Element[] { element("message", "nowhere") });
        String text = reply[0].getFirstChild().getNodeValue();
        assertTrue(text, text.indexOf("Failed to create session factory") >= 0);
    }

    @Test
    public void aFailedSendClosesItsConnection() throws Exception {
        // A message type the bridge does not know, so the send fails after its connection is
        // opened.
        JMSConstants.setJMSConfigMessageType("MapMessage");
        SOAPJMSBridge bridge = new SOAPJMSBridge();
        Element[] reply = bridge.invoke(new Element[] { element("message", "unsent") });
        assertTrue(reply[0].getFirstChild().getNodeValue().indexOf("Unknown JMS message type") >= 0);
        try {
            // Creating a session on a closed JMS connection throws IllegalStateException, so
            // success here would mean the failed send left its connection open.
            bridge.listener.getConnector().connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            fail("the connection of a failed send is still open");
        } catch (javax.jms.IllegalStateException closed) {
        }
    }

    @Test
    public void aTopicFactorySendsToTheTopicAndSubscribeListensOnATopic() throws Exception {
        JMSConstants.setJNDIFileName("jndi-topic.properties");
        JMSConstants.setDestinationName("MyT");
        Connection connection = connect();
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // The consumer must exist before the send, because a non-durable topic consumer only
            // gets messages sent while it is attached.
            MessageConsumer topic = session.createConsumer(session.createTopic("MyT"));
            Element[] reply = new SOAPJMSBridge().invoke(new Element[] { element("message", "to the topic") });
            assertEquals(ACCEPTED, reply[0].getFirstChild().getNodeValue());
            assertEquals("to the topic", text(topic.receive(5000)));
            // Nothing arrives on a queue of the same name, so the send went to the topic only.
            assertNull(receive("MyT", 500));
        } finally {
            connection.close();
        }

        SOAPJMSBridge bridge = new SOAPJMSBridge();
        assertEquals("ok", bridge.subscribe("alice", "secret", null, "jndi-topic.properties", "TextMessage", "MyT"));
        try {
            // The test's own connection is closed by now, so the one consumer counted belongs to
            // the listener that subscribe started.
            assertEquals(1, broker.getActiveMQServer().getTotalConsumerCount());
        } finally {
            // Shut down in finally so the listener's consumer does not outlive the test.
            bridge.listener.shutdown();
        }
    }

    @Test
    public void anUnknownServiceNameIsAFault() throws Exception {
        SOAPService service = new SOAPService(new JMSProvider());
        service.setName("processUnknownMessageService");
        MessageContext context = new MessageContext(server);
        context.setService(service);
        context.setRequestMessage(new org.apache.axis.Message(
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
            + "<m:message xmlns:m=\"message\">unknown</m:message></soapenv:Body></soapenv:Envelope>"));
        try {
            // The context carries a service name matching none of the message services, which must
            // fault before anything is sent.
            new JMSProvider().invoke(context);
            fail("an unknown service name was served");
        } catch (AxisFault fault) {
            assertTrue(fault.getFaultString(), fault.getFaultString().indexOf("recognized") >= 0);
        }
        assertNull(receive("MyQ", 500));
    }
}
