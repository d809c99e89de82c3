/*
 * Replacement for a class of IBM's XML Security Suite, which no registry serves, written from
 * its callers in net.privotra.starws2.security.rbac (never from IBM's sources).
 */
package com.ibm.xml.enc;

public class StructureException extends Exception
{
    public StructureException(String message)
    {
        super(message);
    }
}
