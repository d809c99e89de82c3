package net.privotra.starws2.providers.jms;

import org.w3c.dom.Element;

/**
 * This serivice receives request from JMS Engine when client's request:
 *  has the following style:
 * <parameterClass
 *             format = "SOAPBodyElement"
 *             value = "java.util.Element"
 *             mode = "In"
 *           >
 *             <java-attributes>
 *                 <getMethod name = "processElements" />
 *             </java-attributes>
 *           </parameterClass>
 */
public class processElementsMessageService {
	String exception;
	int i = 0;
	String s;
	/**
	 * Each instance keeps its own bridge, whose credential and payload fields carry over between
	 * calls.
	 */
	SOAPJMSBridge sjbridge = new SOAPJMSBridge();

	public processElementsMessageService() {
		plusOne();

	}

	private void plusOne() {

	}

	/**
	 * The result always has one element. Send failures come back as its text rather than as
	 * exceptions.
	 */
	public Element[] processElements(Element[] elems) {
		return sjbridge.invoke(elems);
	}

}
