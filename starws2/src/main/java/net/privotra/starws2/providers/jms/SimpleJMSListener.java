package net.privotra.starws2.providers.jms;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * SimpleJMSListener - connects to a JMS destination, sends to it through
 * its connector and, on a topic, listens to it: every message received is
 * handed to a SimpleJMSWorker.
 */
public class SimpleJMSListener implements MessageListener {

    static final String IS_TOPIC = "isTopic";

    JMSConnector connector;
    JMSEndpoint endpoint;
    boolean doThreads;

    public SimpleJMSListener(HashMap connectorMap, HashMap cfMap, String destination,
                             String username, String password, boolean doThreads)
        throws Exception {
        this.doThreads = doThreads;
        connector = new JMSConnector(connectorMap, cfMap, username, password);
        endpoint = connector.createEndpoint(destination);
    }

    /**
     * The connector map says whether the destination is a topic or a queue.
     */
    public static HashMap createConnectorMap(boolean isTopic) {
        HashMap connectorMap = new HashMap();
        connectorMap.put(IS_TOPIC, Boolean.valueOf(isTopic));
        return connectorMap;
    }

    /**
     * Reads the JNDI properties file, a file path or else a resource on the
     * class path, into a map.
     */
    public static HashMap createCFMap(String jndiFile) throws IOException {
        InputStream in;
        if (new File(jndiFile).isFile()) {
            in = new FileInputStream(jndiFile);
        } else {
            in = Thread.currentThread().getContextClassLoader().getResourceAsStream(jndiFile);
            if (in == null)
                throw new FileNotFoundException(jndiFile);
        }
        Properties props = new Properties();
        try {
            props.load(in);
        } finally {
            in.close();
        }
        return new HashMap(props);
    }

    /**
     * Starts the connection. Only a topic is listened to: a listener on a
     * queue would take the messages away from the queue's consumers.
     */
    public void start() throws Exception {
        if (connector.isTopic)
            connector.subscribe(endpoint, this);
        connector.start();
    }

    public void shutdown() throws Exception {
        connector.stop();
    }

    public JMSConnector getConnector() {
        return connector;
    }

    public JMSEndpoint getEndpoint() {
        return endpoint;
    }

    public void onMessage(Message message) {
        SimpleJMSWorker worker = new SimpleJMSWorker(this, message);
        if (doThreads)
            new Thread(worker).start();
        else
            worker.run();
    }
}
