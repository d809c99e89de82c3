package net.privotra.starws2.providers.jms;

import javax.jms.Message;

import org.apache.axis.components.logger.LogFactory;
import org.apache.commons.logging.Log;

/**
 * SimpleJMSWorker holds a SimpleJMSListener
 * and the message it received
 */
public class SimpleJMSWorker implements Runnable {
	// instance of SimpleJMSListener
    SimpleJMSListener listener;
    // log for SimpleJMSWorker
    protected static Log log =
        LogFactory.getLog(SimpleJMSWorker.class.getName());
    /**
     * The received message is held with its listener so run can handle it on another thread.
     */
    Message message;
    /**
     * Constructor
     * @param _listener instance of SimpleJMSListener
     * @param _msg instance of message
     */
    public SimpleJMSWorker(SimpleJMSListener _listener, Message _msg) {
        // Only stores the references; nothing is processed at construction.
        listener = _listener;
        message = _msg;
    }

    public void run() {
    }
}
