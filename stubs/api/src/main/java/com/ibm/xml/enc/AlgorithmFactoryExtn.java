/*
 * Replacement for a class of IBM's XML Security Suite, which no registry serves, written from
 * its callers in net.privotra.starws2.security.rbac (never from IBM's sources).
 * Names the JCE provider the ciphers come from; null means the default lookup.
 */
package com.ibm.xml.enc;

import org.apache.xml.security.encryption.XMLCipher;
import org.apache.xml.security.encryption.XMLEncryptionException;

public class AlgorithmFactoryExtn
{
    private String provider;

    public void setProvider(String provider)
    {
        this.provider = provider;
    }

    XMLCipher getCipher(String algorithm) throws XMLEncryptionException
    {
        if (provider == null)
        {
            return XMLCipher.getInstance(algorithm);
        }
        return XMLCipher.getProviderInstance(algorithm, provider);
    }
}
