package net.privotra.starws2.providers.jms;

import org.w3c.dom.Document;

/**
 *
 * This serivice receives request from JMS Engine when client's request
 * has the following style:
 * <parameterClass
 *             format = "Document"
 *             value = "org.w3c.dom.Document"
 *             mode = "In"
 *           >
 *             <java-attributes>
 *                 <getMethod name = "processDocument"/>
 *             </java-attributes>
 *           </parameterClass>
 */
public class processDocumentMessageSerivce {
	/**
	 * Each service instance keeps its own bridge, so credentials and payload persist across calls
	 * on it.
	 */
	SOAPJMSBridge sjbridge = new SOAPJMSBridge();

	public processDocumentMessageSerivce() {
	}

	/**
	 * The root element's namespace must be "message". The reply document wraps the bridge's single
	 * result element.
	 */
	public Document processDocument(Document doc) throws Exception {
		return sjbridge.invoke(doc);
	}
}
