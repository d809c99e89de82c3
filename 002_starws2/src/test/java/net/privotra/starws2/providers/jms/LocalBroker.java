package net.privotra.starws2.providers.jms;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

import org.apache.activemq.broker.BrokerService;

/**
 * LocalBroker - starts an ActiveMQ broker on tcp://localhost:61616 (no
 * persistence, no JMX) and runs until stopped. With the argument
 * "consume" it instead prints every message that arrives at MyQ (or at the
 * destination named by the second argument), found through jndi.properties.
 */
public class LocalBroker {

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
        BrokerService broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector("tcp://localhost:61616");
        broker.start();
        broker.waitUntilStopped();
    }
}
