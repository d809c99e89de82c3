package net.privotra.starws2.security.rbac;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.xml.security.Init;

/**
 * SignatureHandler which replaces the request message with one carrying a
 * signed copy of its SOAP envelope.
 */
public class SignatureHandler extends BasicHandler {

	static {
		// Apache XML Security must be initialised before any signing; this runs once, when the
		// class loads.
		Init.init();
	}

	public void invoke(MessageContext msgContext) throws AxisFault {

		try {
			Message requestMessage = msgContext.getRequestMessage();
			// The original envelope
			SOAPEnvelope envelope = requestMessage.getSOAPEnvelope();

			// The signed envelope replaces the current message, so handlers later in the chain see
			// the signed copy.
			SignedSOAPEnvelope env = new SignedSOAPEnvelope(msgContext,
					envelope, "http://xml-security", this);
			requestMessage = new Message(env);
			msgContext.setCurrentMessage(requestMessage);

		} catch (Exception e) {

			throw AxisFault.makeFault(e);
		}
	}// end invoke
}
