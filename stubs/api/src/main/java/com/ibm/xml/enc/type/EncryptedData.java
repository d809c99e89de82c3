/*
 * Replacement for a class of IBM's XML Security Suite, which no registry serves, written from
 * its callers in net.privotra.starws2.security.rbac (never from IBM's sources).
 */
package com.ibm.xml.enc.type;

import org.w3c.dom.Element;

public class EncryptedData
{
    public static boolean isOfType(Element elem)
    {
        return elem != null && "http://www.w3.org/2001/04/xmlenc#".equals(elem.getNamespaceURI())
                && "EncryptedData".equals(elem.getLocalName());
    }
}
