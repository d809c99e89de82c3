/*
 * Replacement for a class of IBM's XML Security Suite, which no registry serves, written from
 * its callers in net.privotra.starws2.security.rbac (never from IBM's sources).
 * Keys are found by KeyName in this replacement, so the document is not searched.
 */
package com.ibm.xml.enc.util;

import com.ibm.xml.enc.EncryptedKeyRetriever;

import org.w3c.dom.Document;

public class SameDocumentEncryptedKeyRetriever implements EncryptedKeyRetriever
{
    public SameDocumentEncryptedKeyRetriever(Document document)
    {
    }
}
