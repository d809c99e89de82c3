/*
 * Builds a one-step deploy form for a Handler service whose handlerClass is JMSProvider. The
 * service name field holds the message style, and every field has a default, so no entry is
 * required.
 */
package net.privotra.starws2.transport.http.admin.deploy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The wizard that deploys a JMS message service: the service's name picks the message style
 * JMSProvider uses, the other fields are JMSProvider's options.
 */
public class JMSServiceDeploy extends ServiceDeploy {
	private static final String[][] STEP1 = {
		{"serviceName", "Message style (processSoapEnvelopeMessageService, processSoapBodyElementMessageService,"
				+ " processElementsMessageService or processDocumentMessageSerivce)", "processSoapEnvelopeMessageService"},
		{"JMSDestinationName", "JMS destination", "MyQ"},
		{"JMSMessageType", "JMS message type", "TextMessage"},
		{"jndiproperties", "JNDI properties file", "jndi.properties"},
		{"allowedMethods", "Allowed methods (* for all)", "*"}};

	public JMSServiceDeploy() {
		provider = "Handler";
		parameters.put("handlerClass", "net.privotra.starws2.providers.jms.JMSProvider");
	}

	protected String[][] getStep(String step) {
		if(step.equals("1"))
			return STEP1;
		return null;
	}

	protected String getTitle() {
		return "Deploy a JMS service";
	}

	public void showDeployPage(HttpServletRequest request, HttpServletResponse response) {
		// Step 2 does not exist, so writeStep posts this form to "confirm" and labels its button
		// Deploy. It also shows the WSDD preview once a service name is set.
		writeStep(response, "1");
	}
}
