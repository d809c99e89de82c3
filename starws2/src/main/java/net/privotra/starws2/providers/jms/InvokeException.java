/*
 * Unchecked exception carrying only a message, so no throws clause is needed.
 */
package net.privotra.starws2.providers.jms;

public class InvokeException extends RuntimeException {

	public InvokeException(java.lang.String message) {
		super(message);
	}
}
