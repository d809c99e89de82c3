package net.privotra.starws2.providers.jms;

import javax.jms.Destination;

/**
 * JMSEndpoint - the queue or topic a SimpleJMSListener listens on and
 * sends to.
 */
public class JMSEndpoint {

    Destination destination;

    JMSEndpoint(Destination destination) {
        this.destination = destination;
    }
}
