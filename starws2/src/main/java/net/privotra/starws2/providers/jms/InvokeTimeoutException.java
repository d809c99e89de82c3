/*
 * Message-only subtype of InvokeException, so any handler catching InvokeException also catches
 * it.
 */
package net.privotra.starws2.providers.jms;

public class InvokeTimeoutException extends InvokeException {

	public InvokeTimeoutException(String message) {
		super(message);
	}

}
