/*
 * Replacement for a class of IBM's XML Security Suite, which no registry serves, written from
 * its callers in net.privotra.starws2.security.rbac (never from IBM's sources).
 * Resolves the KeyName of a KeyInfo element as an alias of a key store, with the key password
 * registered for that alias.
 */
package com.ibm.xml.enc.util;

import com.ibm.dom.util.DOMUtil;
import com.ibm.xml.dsig.IDResolver;
import com.ibm.xml.enc.AlgorithmFactoryExtn;
import com.ibm.xml.enc.EncryptedKeyRetriever;
import com.ibm.xml.enc.KeyInfoResolver;
import com.ibm.xml.enc.KeyInfoResolvingException;

import java.security.Key;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class KeyStoreKeyInfoResolver implements KeyInfoResolver
{
    private KeyStore store;
    private Map alias2Password = new HashMap();

    public KeyStoreKeyInfoResolver(KeyStore store)
    {
        this.store = store;
    }

    public void setAlgorithmFactory(AlgorithmFactoryExtn factory)
    {
    }

    public void setIdResolver(IDResolver resolver)
    {
    }

    public void setEncryptedKeyRetriever(EncryptedKeyRetriever retriever)
    {
    }

    public void putAliasAndPassword(String alias, char[] password)
    {
        alias2Password.put(alias, password);
    }

    public void setOperationMode(int mode)
    {
        // a key is looked up the same way for encryption and decryption
    }

    public Key resolve(Element keyInfo) throws KeyInfoResolvingException
    {
        NodeList names = keyInfo == null ? null
                : keyInfo.getElementsByTagNameNS("http://www.w3.org/2000/09/xmldsig#", "KeyName");
        if (names == null || names.getLength() == 0)
        {
            throw new KeyInfoResolvingException("no KeyName in KeyInfo");
        }
        String alias = DOMUtil.getStringValue(names.item(0)).trim();
        Key key;
        try
        {
            key = store.getKey(alias, (char[])alias2Password.get(alias));
        }
        catch (Exception e)
        {
            throw new KeyInfoResolvingException("key " + alias + ": " + e);
        }
        if (key == null)
        {
            throw new KeyInfoResolvingException("no key for " + alias);
        }
        return key;
    }
}
