/*
 * Encrypts parts of an outgoing SOAP message as an Axis handler step. invoke reads its option
 * values, loads a key description file into Keyinfo, opens the keystore that file names and builds
 * a key resolver holding every alias and password listed there. It then selects by XPath all
 * elements with a given namespace and local name, by default those of the first body child, and
 * encrypts each one in place against a template element read from a second file. The changed DOM
 * is printed, serialized and parsed back into a new SOAPEnvelope that replaces the current
 * message.
 */
package net.privotra.starws2.security.rbac;

import com.ibm.dom.util.DOMUtil;
import com.ibm.xml.dsig.IDResolver;
import com.ibm.xml.dsig.XSignatureException;
import com.ibm.xml.enc.AlgorithmFactoryExtn;
import com.ibm.xml.enc.EncryptedKeyRetriever;
import com.ibm.xml.enc.EncryptionContext;
import com.ibm.xml.enc.KeyInfoResolver;
import com.ibm.xml.enc.KeyInfoResolvingException;
import com.ibm.xml.enc.StructureException;
import com.ibm.xml.enc.util.KeyStoreKeyInfoResolver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * 
 * EncryptionHandler Class is to encrypt SOAP Body element
 *
 */

public class EncryptionHandler extends BasicHandler
{


    /*
     * Private static method. Encrypts an Element in place.
     */
    private static void encryptElement(Element elem, EncryptionContext context, Element template) throws BadPaddingException, IOException, IllegalBlockSizeException, InvalidAlgorithmParameterException, InvalidKeyException, KeyInfoResolvingException, NoSuchAlgorithmException,
                                                                                                 NoSuchPaddingException, NoSuchProviderException, StructureException
    {

        // The same EncryptionContext is reused for every element, so the data, the encrypted-type
        // template and the key are all set again on each call before encrypt.
        context.setData(elem);


        // The template element is shared by all calls, so the context gets a deep clone and the
        // original is left as it was for the next element.
        context.setEncryptedType((Element)template.cloneNode(true), null, null, null);


        // The key is cleared on each call because the context carries over from the previous
        // element.
        context.setKey(null);

        // encrypt has to run before replace, which puts the encrypted result into the document
        // where the element was.
        context.encrypt();
        context.replace();
    }

    /*
     * Private static method. Iterate encryptElement method for
     * a node list of Elements.
     */
    private static void encryptElements(NodeList nodes, EncryptionContext context, Element template) throws Exception
    {
        // Non-element nodes are skipped. A failure on one element is printed and stops the
        // handler, so no element is sent on unencrypted.
        int l = nodes.getLength();
        for (int i = 0; i < l; i++)
        {
            Node n = nodes.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE)
            {
                try
                {
                    encryptElement((Element)n, context, template);
                }
                catch (Exception e)
                {
                    printStackTrace(e);
                    throw e;
                }
            }
        }
    }

    /*
     * Construct a DOM tree from a given source.
     */
    static Document getDocument(String name) throws IOException, SAXException
    {
        // Parses the file or URI given by name into a DOM tree; the error handler below decides
        // which parse problems stop the parse.
        DOMParser dp = new DOMParser();
        dp.setErrorHandler(new ErrorHandler()
        {
            // Recoverable errors and warnings are only printed, so parsing goes on and a tree is
            // still returned.
            public void error(SAXParseException exception) throws SAXException
            {
                printStackTrace(exception);
            }

            public void fatalError(SAXParseException exception) throws SAXException
            {
                // Only fatal errors abort the parse; they reach the caller as the
                // SAXParseException itself.
                throw exception;
            }

            public void warning(SAXParseException exception) throws SAXException
            {
                printStackTrace(exception);
            }
        });
        // Deferred node expansion is turned off so the returned Document is fully built before its
        // nodes are read or cloned.
        dp.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
        dp.parse(name);
        return dp.getDocument();
    }


    /**
     * Builds a resolver over a keystore that is already loaded and registers every
     * alias-to-password pair from keyinfo, so any of those keys can be found by alias. Factory, ID
     * resolver and encrypted-key retriever are passed through unchanged; invoke passes null for
     * the last two.
     */
    static KeyInfoResolver getKeyInfoResolver(Keyinfo keyinfo, AlgorithmFactoryExtn factory, IDResolver idRes, EncryptedKeyRetriever retriever, KeyStore store)
    {
        KeyStoreKeyInfoResolver kiRes = new KeyStoreKeyInfoResolver(store);

        kiRes.setAlgorithmFactory(factory);
        kiRes.setIdResolver(idRes);
        kiRes.setEncryptedKeyRetriever(retriever);


        Iterator i = keyinfo.fAlias2Keypass.keySet().iterator();
        while (i.hasNext())
        {
            String alias = (String)i.next();

            kiRes.putAliasAndPassword(alias, (char[])keyinfo.fAlias2Keypass.get(alias));
        }
        return kiRes;
    }


    /**
     * Opens the keystore that keyinfo describes with getKeyStore, then builds the resolver over
     * it.
     */
    static KeyInfoResolver getKeyInfoResolver(Keyinfo keyinfo, AlgorithmFactoryExtn factory, IDResolver idRes, EncryptedKeyRetriever retriever) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException
    {
        return getKeyInfoResolver(keyinfo, factory, idRes, retriever, getKeyStore(keyinfo));
    }


    /**
     * Loads the keystore described by keyinfo and fills gaps with Java defaults: the platform
     * default type when no type is given, and user.home/.keystore when no name is given. A
     * provider name, when present, is handed to KeyStore.getInstance, which throws
     * NoSuchProviderException if that provider is not installed.
     */
    static KeyStore getKeyStore(Keyinfo keyinfo) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException
    {
        String s = keyinfo.fStoretype;

        if (s == null)
        {
            s = KeyStore.getDefaultType();
        }
        KeyStore store = null;


        if (keyinfo.fProvider != null)
        {
            store = KeyStore.getInstance(s, keyinfo.fProvider);
        }
        else
        {
            store = KeyStore.getInstance(s);
        }
        s = keyinfo.fStorename;

        if (s == null)
        {
            s = (new StringBuffer()).append(System.getProperty("user.home")).append(File.separator).append(".keystore").toString();
        }
        File f = new File(s);
        InputStream is = null;

        // A missing keystore file leaves is null, and KeyStore.load with a null stream initializes
        // an empty keystore instead of failing.
        if (f.exists())
        {
            is = new FileInputStream(f);
        }
        try
        {
            store.load(is, keyinfo.fStorepass);
        }
        finally
        {
            // The stream is closed even when load throws, for example on a wrong store password.
            if (is != null)
            {
                is.close();
            }
        }
        return store;
    }


    /**
     * Reads a keyinfo XML file; its root element must be named keyinfo, or the Keyinfo constructor
     * throws IllegalArgumentException.
     */
    static Keyinfo getKeyinfo(String name) throws IOException, SAXException
    {
        Element e = getDocument(name).getDocumentElement();
        return new Keyinfo(e);
    }

    // Constants

    static String KEY_INFO_FILE = "keyinfoFile";
    /**
     * These are option names looked up with getOption in the handler's configuration; the two file
     * options are relative to the system root path.
     */
    static String ENCRYPTION_TEMPLATE="templateFile";
    static String SECURITY_PROVIDER="securityProvider";
    static String NAMESPACE_URI="namespaceURI";
    static String LOCAL_NAME="localName";
    
    /**
     * Encrypts the matching elements of the current message and replaces
     * the message with the encrypted envelope.
     * @param msgContext message context
     * @throws AxisFault
     * @exception AxisFault
     */    
    public void invoke(MessageContext msgContext) throws AxisFault
    {

        try
        {

            // The keyinfo and template option values are appended directly to this root string, so
            // they must carry their own leading path separator if the root lacks one.
            String relativeRootPath=RBACUtil.getSystemRootPath();

            AlgorithmFactoryExtn af = new AlgorithmFactoryExtn();

            // Only the exact value "*" leaves the factory's provider unset; any other value, an
            // absent option included, is passed to setProvider.
            if (!"*".equals((String)getOption(SECURITY_PROVIDER)))
            {
                af.setProvider((String)getOption(SECURITY_PROVIDER));
            }
            Keyinfo ki = getKeyinfo(relativeRootPath+(String)getOption(KEY_INFO_FILE));
            
            // All encryption works on this DOM Document of the envelope, not on the Axis message
            // objects.
            Document d = msgContext.getCurrentMessage().getSOAPEnvelope().getAsDocument();

            KeyInfoResolver kir = getKeyInfoResolver(ki, af, null, null);

            kir.setOperationMode(1);

            EncryptionContext ec = new EncryptionContext();

            ec.setAlgorithmFactory(af);
            ec.setKeyInfoResolver(kir);

            // The first child element of the body supplies the default namespace and local name;
            // an empty body makes next() throw NoSuchElementException, which ends as an AxisFault.
            MessageElement elem=(MessageElement)msgContext.getCurrentMessage().getSOAPEnvelope().getBody().getChildElements().next();

            String namespaceURI=(String)getOption(NAMESPACE_URI);
            if (namespaceURI==null)
            {
                namespaceURI=elem.getNamespaceURI();
            }


            String localName=(String)getOption(LOCAL_NAME);
            if (localName==null)
            {
                localName=elem.getName();
            }
            

            String s = (new StringBuffer()).append("//*[namespace-uri()='").append(namespaceURI).append("' and local-name()='").append(localName).append("']").toString();
            NodeList nl = XPathAPI.selectNodeList(d, s);
            // The template file is parsed again for each message; its root element is what gets
            // cloned for every match.
            Element e = getDocument(relativeRootPath+(String)getOption(ENCRYPTION_TEMPLATE)).getDocumentElement();
            encryptElements(nl, ec, e);
            // The whole encrypted envelope is written to standard output on every call.
            printDocument(d);

            // The encrypted document is serialized to a string and parsed again into a new
            // envelope, from the UTF-8 bytes that the Transformer's declaration names.
            Transformer t = TransformerFactory.newInstance().newTransformer();
            Writer w = new StringWriter();
            t.transform(new DOMSource(d),new StreamResult(w));           

            SOAPEnvelope newSe = new SOAPEnvelope(new ByteArrayInputStream(w.toString().getBytes("UTF-8")));
            // The new Message replaces the current one, so handlers after this one see only the
            // encrypted envelope.
            msgContext.setCurrentMessage(new Message(newSe));

        }
        catch (Exception e)
        {
            // Any failure, also one on a single element in encryptElements, becomes an AxisFault.
            throw AxisFault.makeFault(e);
        }

    }

    /*
     * Print a DOM tree to the standard output.
     */
    static void printDocument(Document doc) throws IOException
    {
        // Serializes with whitespace kept as it is in the DOM, then ends the output with a
        // newline.
        OutputFormat of = new OutputFormat(doc);

        of.setPreserveSpace(true);
        XMLSerializer xs = new XMLSerializer(System.out, of);

        xs.serialize(doc);
        System.out.println();
    }

    /*
     * Print information about the exception.
     */
    static void printStackTrace(Throwable thr)
    {
        // For SAX, transformer and XML signature exceptions, the wrapped cause is printed instead
        // of the wrapper when there is one; only one level is unwrapped, and other types are
        // printed as they are.
        if (thr instanceof SAXException)
        {
            Throwable t = ((SAXException)thr).getException();

            if (t != null)
            {
                thr = t;
            }
        }
        else if (thr instanceof TransformerException)
        {
            Throwable t = ((TransformerException)thr).getException();

            if (t != null)
            {
                thr = t;
            }
        }
        else if (thr instanceof XSignatureException)
        {
            Throwable t = ((XSignatureException)thr).getException();

            if (t != null)
            {
                thr = t;
            }
        }
        thr.printStackTrace();
    }

    /**
     * Holds the settings read from a keyinfo element: alias-to-password pairs for keys, plus the
     * keystore's name, password, type and provider.
     */
    static class Keyinfo
    {

        /**
         * alias and pass are scratch fields used only while init walks the tree; they collect
         * values until a key or keystore element consumes them.
         */
        private String alias;
        private char pass[];
        /**
         * Maps each key alias (String) to its password (char[]); a later key with the same alias
         * replaces an earlier one.
         */
        Map fAlias2Keypass;

        /**
         * fStorename already has the system root path in front of it; fields left null fall back
         * to defaults in getKeyStore.
         */
        String fStorename;
        char fStorepass[];
        String fStoretype;
        String fProvider; 

        Keyinfo(Element keyinfo)
        {
            if (!isOfType(keyinfo))
            {
                throw new IllegalArgumentException("Not keyinfo element");
            }
            else
            {
                fAlias2Keypass = new HashMap();
                init(keyinfo);
                return;
            }
        }


        static boolean isOfType(Element elem)
        {
            return elem != null && "keyinfo".equals(elem.getTagName());
        }


        /**
         * Walks the tree depth first and handles each element only after all of its children, so
         * alias and password values are set before the enclosing key or keystore element collects
         * them. Example: <key><alias>a</alias><password>p</password></key> sets alias a, then pass
         * p, then puts a mapped to p and clears both.
         */
        private void init(Node node)
        {
            Node n;


            for (n = node.getFirstChild(); n != null; n = n.getNextSibling())
            {
                init(n);
            }


            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                String s = node.getNodeName();

                if (s.equals("alias"))
                {
                    alias = DOMUtil.getStringValue(node);
                }
                else if (s.equals("key"))
                {
                    // A key without an alias element is stored under null, together with whatever
                    // pass holds (null if no password was read since the last reset).
                    fAlias2Keypass.put(alias, pass);

                    alias = null;
                    pass = null;
                }
                else if (s.equals("keystore"))
                {
                    // The keystore password is the password element read inside keystore; pass is
                    // cleared so a following key does not reuse it.
                    fStorepass = pass;
                    pass = null;
                }
                else if (s.equals("name"))
                {
                    // Every name element anywhere in the tree overwrites fStorename, not only one
                    // under keystore.
                    fStorename = RBACUtil.getSystemRootPath()+(DOMUtil.getStringValue(node));
                }
                else if (s.equals("password"))
                {
                    pass = DOMUtil.getStringValue(node).toCharArray();
                }
                else if (s.equals("provider"))
                {
                    fProvider = DOMUtil.getStringValue(node);
                }

                else
                {
                    // Element names not listed here, keyinfo itself included, are ignored.
                    if (s.equals("type"))
                    {
                        fStoretype = DOMUtil.getStringValue(node);
                    }
                }
            }
        }
    }


}
