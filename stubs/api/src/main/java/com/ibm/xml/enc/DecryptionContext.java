/*
 * Replacement for a class of IBM's XML Security Suite, which no registry serves, written from
 * its callers in net.privotra.starws2.security.rbac (never from IBM's sources).
 * Decrypts one EncryptedData element with the key its KeyInfo names and puts the clear XML in
 * its place; the cipher work is Apache Santuario's XMLCipher.
 */
package com.ibm.xml.enc;

import com.ibm.xml.dsig.IDResolver;
import com.ibm.xml.dsig.XSignatureException;

import java.security.Key;

import org.apache.xml.security.Init;
import org.apache.xml.security.encryption.DocumentSerializer;
import org.apache.xml.security.encryption.XMLCipher;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DecryptionContext
{
    static
    {
        Init.init();
    }

    private Element encrypted;
    private byte[] clear;
    private Key key;
    private AlgorithmFactoryExtn factory = new AlgorithmFactoryExtn();
    private KeyInfoResolver resolver;

    public void setEncryptedType(Element encrypted, Object a, Object b, Object c)
    {
        this.encrypted = encrypted;
    }

    public void setKey(Key key)
    {
        this.key = key;
    }

    public void setAlgorithmFactory(AlgorithmFactoryExtn factory)
    {
        this.factory = factory;
    }

    public void setKeyInfoResolver(KeyInfoResolver resolver)
    {
        this.resolver = resolver;
    }

    public void setIdResolver(IDResolver resolver)
    {
    }

    public void setEncryptedKeyRetriever(EncryptedKeyRetriever retriever)
    {
    }

    public void decrypt() throws KeyInfoResolvingException, StructureException, XSignatureException
    {
        Element method = EncryptionContext.child(encrypted, EncryptionContext.XENC, "EncryptionMethod");
        if (method == null)
        {
            throw new StructureException("no EncryptionMethod in EncryptedData");
        }
        Key k = key;
        if (k == null)
        {
            if (resolver == null)
            {
                throw new KeyInfoResolvingException("no key and no KeyInfoResolver");
            }
            k = resolver.resolve(EncryptionContext.child(encrypted, EncryptionContext.DSIG, "KeyInfo"));
        }
        try
        {
            XMLCipher cipher = factory.getCipher(method.getAttribute("Algorithm"));
            cipher.init(XMLCipher.DECRYPT_MODE, k);
            clear = cipher.decryptToByteArray(encrypted);
        }
        catch (Exception e)
        {
            throw new XSignatureException(e);
        }
    }

    /**
     * Puts the XML decrypted by decrypt() in place of the EncryptedData element.
     */
    public void replace() throws StructureException, XSignatureException
    {
        if (clear == null)
        {
            throw new StructureException("nothing decrypted");
        }
        Node parent = encrypted.getParentNode();
        try
        {
            parent.replaceChild(new DocumentSerializer(true).deserialize(clear, parent), encrypted);
        }
        catch (Exception e)
        {
            throw new XSignatureException(e);
        }
        clear = null;
    }
}
