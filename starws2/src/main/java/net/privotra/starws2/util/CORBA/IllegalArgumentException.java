package net.privotra.starws2.util.CORBA;

/**
 * Raised when a value cannot be converted to or from a CORBA Any; carries the cause.
 */
public class IllegalArgumentException extends Exception {

    public IllegalArgumentException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
