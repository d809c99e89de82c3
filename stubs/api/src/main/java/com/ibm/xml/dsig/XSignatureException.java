/*
 * Replacement for a class of IBM's XML Security Suite, which no registry serves, written from
 * its callers in net.privotra.starws2.security.rbac (never from IBM's sources).
 * Carries the exception that made an XML security operation fail.
 */
package com.ibm.xml.dsig;

public class XSignatureException extends Exception
{
    private Exception exception;

    public XSignatureException(Exception e)
    {
        super(e.toString());
        exception = e;
    }

    public Throwable getException()
    {
        return exception;
    }
}
