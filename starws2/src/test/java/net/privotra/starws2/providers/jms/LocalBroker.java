package net.privotra.starws2.providers.jms;

import java.util.HashSet;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

import org.apache.activemq.artemis.core.config.impl.ConfigurationImpl;
import org.apache.activemq.artemis.core.config.impl.SecurityConfiguration;
import org.apache.activemq.artemis.core.security.Role;
import org.apache.activemq.artemis.core.server.embedded.EmbeddedActiveMQ;
import org.apache.activemq.artemis.spi.core.security.ActiveMQJAASSecurityManager;
import org.apache.activemq.artemis.spi.core.security.jaas.InVMLoginModule;

/**
 * LocalBroker - starts an ActiveMQ Artemis broker on tcp://localhost:61616 (no
 * persistence, no JMX) and runs until stopped. With the argument
 * "consume" it instead prints every message that arrives at MyQ (or at the
 * destination named by the second argument), found through jndi.properties.
 */
public class LocalBroker {

    /**
     * Starts the broker. Without users anybody connects; with them, only they
     * do, each may do everything, and a message carries its sender's name.
     */
    public static EmbeddedActiveMQ start(SecurityConfiguration users) throws Exception {
        ConfigurationImpl config = new ConfigurationImpl();
        config.setPersistenceEnabled(false);
        config.setJMXManagementEnabled(false);
        config.addAcceptorConfiguration("tcp", "tcp://localhost:61616");
        config.setSecurityEnabled(users != null);
        EmbeddedActiveMQ broker = new EmbeddedActiveMQ();
        if (users != null) {
            config.setPopulateValidatedUser(true);
            Set roles = new HashSet();
            roles.add(new Role("users", true, true, true, true, true, true, true, true, true, true, true, true));
            config.putSecurityRoles("#", roles);
            broker.setSecurityManager(new ActiveMQJAASSecurityManager(InVMLoginModule.class.getName(), users));
        }
        broker.setConfiguration(config);
        return broker.start();
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && "consume".equals(args[0])) {
            InitialContext ctx = new InitialContext();
            Connection connection = ((ConnectionFactory)ctx.lookup("ConnectionFactory")).createConnection();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageConsumer consumer = session.createConsumer(
                (Destination)ctx.lookup(args.length > 1 ? args[1] : "MyQ"));
            connection.start();
            while (true) {
                Message message = consumer.receive();
                if (message instanceof TextMessage)
                    System.out.println("received: " + ((TextMessage)message).getText());
                else
                    System.out.println("received: " + message);
            }
        }
        start(null);
        synchronized (LocalBroker.class) {
            LocalBroker.class.wait();
        }
    }
}
