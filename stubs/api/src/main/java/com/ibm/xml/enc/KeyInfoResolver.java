/*
 * Replacement for a class of IBM's XML Security Suite, which no registry serves, written from
 * its callers in net.privotra.starws2.security.rbac (never from IBM's sources).
 * Finds the key named by a KeyInfo element.
 */
package com.ibm.xml.enc;

import java.security.Key;

import org.w3c.dom.Element;

public interface KeyInfoResolver
{
    /** 1 = encryption, 2 = decryption */
    void setOperationMode(int mode);

    Key resolve(Element keyInfo) throws KeyInfoResolvingException;
}
