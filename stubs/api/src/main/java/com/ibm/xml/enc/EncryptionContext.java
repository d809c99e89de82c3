/*
 * Replacement for a class of IBM's XML Security Suite, which no registry serves, written from
 * its callers in net.privotra.starws2.security.rbac (never from IBM's sources).
 * Encrypts one element into a copy of an EncryptedData template (its EncryptionMethod and
 * KeyInfo say how and with which key); the cipher work is Apache Santuario's XMLCipher.
 */
package com.ibm.xml.enc;

import java.security.Key;

import org.apache.xml.security.Init;
import org.apache.xml.security.encryption.XMLCipher;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EncryptionContext
{
    static final String XENC = "http://www.w3.org/2001/04/xmlenc#";
    static final String DSIG = "http://www.w3.org/2000/09/xmldsig#";

    static
    {
        Init.init();
    }

    private Element data;
    private Element template;
    private Element result;
    private Key key;
    private AlgorithmFactoryExtn factory = new AlgorithmFactoryExtn();
    private KeyInfoResolver resolver;

    public void setData(Element data)
    {
        this.data = data;
    }

    public void setEncryptedType(Element template, Object a, Object b, Object c)
    {
        this.template = template;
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

    public void encrypt() throws KeyInfoResolvingException, StructureException
    {
        Element method = child(template, XENC, "EncryptionMethod");
        if (method == null)
        {
            throw new StructureException("no EncryptionMethod in the template");
        }
        Key k = key;
        if (k == null)
        {
            if (resolver == null)
            {
                throw new KeyInfoResolvingException("no key and no KeyInfoResolver");
            }
            k = resolver.resolve(child(template, DSIG, "KeyInfo"));
        }
        boolean content = (XENC + "Content").equals(template.getAttribute("Type"));
        String value;
        try
        {
            XMLCipher cipher = factory.getCipher(method.getAttribute("Algorithm"));
            cipher.init(XMLCipher.ENCRYPT_MODE, k);
            value = cipher.encryptData(data.getOwnerDocument(), data, content).getCipherData().getCipherValue().getValue();
        }
        catch (Exception e)
        {
            throw new StructureException("encryption failed: " + e);
        }
        result = (Element)data.getOwnerDocument().importNode(template, true);
        NodeList values = result.getElementsByTagNameNS(XENC, "CipherValue");
        if (values.getLength() == 0)
        {
            throw new StructureException("no CipherData/CipherValue in the template");
        }
        Node cv = values.item(0);
        while (cv.getFirstChild() != null)
        {
            cv.removeChild(cv.getFirstChild());
        }
        cv.appendChild(data.getOwnerDocument().createTextNode(value));
    }

    /**
     * Puts the EncryptedData made by encrypt() in place of the data element (or of its content).
     */
    public void replace() throws StructureException
    {
        if (result == null)
        {
            throw new StructureException("nothing encrypted");
        }
        if ((XENC + "Content").equals(result.getAttribute("Type")))
        {
            while (data.getFirstChild() != null)
            {
                data.removeChild(data.getFirstChild());
            }
            data.appendChild(result);
        }
        else
        {
            data.getParentNode().replaceChild(result, data);
        }
        result = null;
    }

    static Element child(Element parent, String ns, String localName)
    {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n.getNodeType() == Node.ELEMENT_NODE && ns.equals(n.getNamespaceURI())
                    && localName.equals(n.getLocalName()))
            {
                return (Element)n;
            }
        }
        return null;
    }
}
