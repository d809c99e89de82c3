/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.ParsingException, written from its callers in
 * this project: a policy or context document could not be read.
 */
package com.sun.xacml;

public class ParsingException extends Exception
{
    public ParsingException(String message)
    {
        super(message);
    }

    public ParsingException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
