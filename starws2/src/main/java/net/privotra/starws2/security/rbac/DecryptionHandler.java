/*
 * Decrypts XML Encryption content in the current SOAP message within an Axis handler. invoke
 * returns at once when the envelope holds no EncryptedData element. Otherwise it reads the handler
 * options, loads a keyinfo XML file into a Keyinfo through getKeyinfo, and opens the keystore it
 * describes with getKeyStore. It wires that keystore into a KeyInfoResolver and a
 * DecryptionContext that all elements of the message share. Each EncryptedData element found by
 * XPath is decrypted and replaced in the DOM, and the result is serialized and parsed into a new
 * envelope that becomes the current message.
 */
package net.privotra.starws2.security.rbac;

import com.ibm.dom.util.DOMUtil;
import com.ibm.xml.dsig.IDResolver;
import com.ibm.xml.dsig.XSignatureException;
import com.ibm.xml.enc.AlgorithmFactoryExtn;
import com.ibm.xml.enc.DecryptionContext;
import com.ibm.xml.enc.EncryptedKeyRetriever;
import com.ibm.xml.enc.KeyInfoResolver;
import com.ibm.xml.enc.KeyInfoResolvingException;
import com.ibm.xml.enc.StructureException;
import com.ibm.xml.enc.type.EncryptedData;
import com.ibm.xml.enc.util.AdHocIdResolver;
import com.ibm.xml.enc.util.KeyStoreKeyInfoResolver;
import com.ibm.xml.enc.util.SameDocumentEncryptedKeyRetriever;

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
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.handlers.BasicHandler;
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
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DecryptionHandler extends BasicHandler
{

    public DecryptionHandler()
    {
    }

    /**
     * Points the shared context at ed and clears any key left from the previous element before
     * decrypting; replace() then puts the decrypted content in place of ed in its document.
     */
    private static void decryptEncryptedData(Element ed, DecryptionContext context)
            throws BadPaddingException, IOException, IllegalBlockSizeException, InvalidAlgorithmParameterException, InvalidKeyException, KeyInfoResolvingException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, ParserConfigurationException, SAXException, StructureException, XSignatureException
    {
        context.setEncryptedType(ed, null, null, null);
        context.setKey(null);
        context.decrypt();
        context.replace();
    }

    /**
     * Walks the list in order, hands each EncryptedData element to the single-element overload,
     * and skips text, comments and other elements.
     */
    private static void decryptEncryptedData(NodeList nodelist, DecryptionContext context)
        throws Exception
    {
        int l = nodelist.getLength();
        for(int i = 0; i < l; i++)
        {
            Node n = nodelist.item(i);
            if(n.getNodeType() == Node.ELEMENT_NODE)
            {
                Element el = (Element)n;
                if(EncryptedData.isOfType(el))
                    try
                    {
                        // A failure is printed and stops the handler, so no message goes on
                        // with an element still encrypted.
                        decryptEncryptedData(el, context);
                    }
                    catch(Exception ex)
                    {
                        printStackTrace(ex);
                        throw ex;
                    }
            }
        }

    }

    /**
     * Parses the document at the system identifier s. Recoverable errors and warnings are only
     * printed and parsing goes on; fatal errors are rethrown as SAXException.
     */
    static Document getDocument(String s)
        throws IOException, SAXException
    {
        DOMParser domparser = new DOMParser();
        domparser.setErrorHandler(new ErrorHandler() {

            public void error(SAXParseException exception)
            {
                printStackTrace(exception);
            }

            public void fatalError(SAXParseException exception)
                throws SAXException
            {
                throw exception;
            }

            public void warning(SAXParseException exception)
            {
                printStackTrace(exception);
            }

        }
);
        // Turns off deferred node expansion so the returned DOM is fully built before it is
        // walked.
        domparser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
        // do not resolve external entities or DTDs
        domparser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        domparser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        domparser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        domparser.parse(s);
        return domparser.getDocument();
    }

    /**
     * Builds a resolver over keystore and registers one alias/password pair for each map entry; a
     * password is null when a key element had no password before it.
     */
    static KeyInfoResolver getKeyInfoResolver(Keyinfo keyinfo, AlgorithmFactoryExtn algorithmfactoryextn, IDResolver idresolver, EncryptedKeyRetriever encryptedkeyretriever, KeyStore keystore)
    {
        KeyStoreKeyInfoResolver keystorekeyinforesolver = new KeyStoreKeyInfoResolver(keystore);
        keystorekeyinforesolver.setAlgorithmFactory(algorithmfactoryextn);
        keystorekeyinforesolver.setIdResolver(idresolver);
        keystorekeyinforesolver.setEncryptedKeyRetriever(encryptedkeyretriever);
        String alias;
        // The body fetches the next alias and the loop's update clause then registers it, so each
        // map key is added once.
        for(Iterator iterator = keyinfo.fAlias2Keypass.keySet().iterator(); iterator.hasNext(); keystorekeyinforesolver.putAliasAndPassword(alias, (char[])keyinfo.fAlias2Keypass.get(alias)))
            alias = (String)iterator.next();

        return keystorekeyinforesolver;
    }

    static KeyInfoResolver getKeyInfoResolver(Keyinfo keyinfo, AlgorithmFactoryExtn algorithmfactoryextn, IDResolver idresolver, EncryptedKeyRetriever encryptedkeyretriever)
        throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException
    {
        return getKeyInfoResolver(keyinfo, algorithmfactoryextn, idresolver, encryptedkeyretriever, getKeyStore(keyinfo));
    }

    /**
     * The store type falls back to the JVM default and the file to .keystore in the user's home
     * directory. If the file does not exist, load receives a null stream, which initializes an
     * empty keystore, so no alias can be resolved from it.
     */
    static KeyStore getKeyStore(Keyinfo keyinfo)
        throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException
    {
        String s = keyinfo.fStoretype;
        if(s == null)
            s = KeyStore.getDefaultType();
        KeyStore keystore = null;
        if(keyinfo.fProvider != null)
            keystore = KeyStore.getInstance(s, keyinfo.fProvider);
        else
            keystore = KeyStore.getInstance(s);
        
        s = keyinfo.fStorename;
        if(s == null)
            s = (new StringBuffer()).append(System.getProperty("user.home")).append(File.separator).append(".keystore").toString();
           
        File file = new File(s);
        InputStream inputstream = null;
        if(file.exists())
            inputstream = new FileInputStream(file);
            
        try
        {
            // The stream is closed in finally even when the password is wrong or the store cannot
            // be read.
            keystore.load(inputstream, keyinfo.fStorepass);
        }
        finally
        {
            if(inputstream != null)
                inputstream.close();
        }
        return keystore;
    }

    /**
     * The root element must be keyinfo; otherwise the Keyinfo constructor throws
     * IllegalArgumentException.
     */
    static Keyinfo getKeyinfo(String s)
        throws IOException, SAXException
    {
        Element element = getDocument(s).getDocumentElement();
        return new Keyinfo(element);
    }

    public void invoke(MessageContext messagecontext)
        throws AxisFault
    {
        try
        {
        	//locate system root path
            String relativeRootPath=RBACUtil.getSystemRootPath();   
        	          
        	// parse message context as dom
            SOAPEnvelope soapEnv=messagecontext.getCurrentMessage().getSOAPEnvelope();
            Document d=soapEnv.getAsDocument();
            
            // determine whether there are EncryptedData contented in the dom
            // if there are no EncryptedData contented, simply return
            int length=d.getElementsByTagNameNS("http://www.w3.org/2001/04/xmlenc#", "EncryptedData").getLength();
            // A message without encrypted content passes through unchanged, and no keystore is
            // opened.
            if(length==0) return;
            
            System.out.println("*************enter DecryptionHandler***************");
            AlgorithmFactoryExtn af = new AlgorithmFactoryExtn();
            // A securityProvider option of "*" keeps the library's default provider; any other
            // value, including a missing option (null), is passed to setProvider.
            if(!"*".equals((String)getOption(SECURITY_PROVIDER)))
                af.setProvider((String)getOption(SECURITY_PROVIDER));
            // The option value is appended directly to the system root path, with no separator
            // added.
            Keyinfo ki = getKeyinfo(relativeRootPath+(String)getOption(KEY_INFO_FILE));
            IDResolver ir = new AdHocIdResolver();
            // Encrypted keys are looked up in the same DOM that is being decrypted.
            EncryptedKeyRetriever ekr = new SameDocumentEncryptedKeyRetriever(d);
            KeyInfoResolver kir = getKeyInfoResolver(ki, af, ir, ekr);
            kir.setOperationMode(2);
            DecryptionContext dc = new DecryptionContext();
            dc.setAlgorithmFactory(af);
            dc.setKeyInfoResolver(kir);
            dc.setIdResolver(ir);
            dc.setEncryptedKeyRetriever(ekr);
            // Matches EncryptedData by namespace URI and local name at any depth, whatever prefix
            // the message uses.
            NodeList nl = XPathAPI.selectNodeList(d, "//*[namespace-uri()='http://www.w3.org/2001/04/xmlenc#' and local-name()='EncryptedData']");
            decryptEncryptedData(nl, dc);
            
            // serialize the decrypted dom and build a new envelope from it
            Transformer t=TransformerFactory.newInstance().newTransformer();
          
            Writer w=new StringWriter();
            t.transform(new DOMSource(d), new StreamResult(w));
            // The decrypted DOM is written out as text and parsed into a new envelope, which the
            // next steps fill and install.
            SOAPEnvelope newSe = new SOAPEnvelope(new ByteArrayInputStream(w.toString().getBytes("UTF-8")));
            
            // transform into stream and input into parser
            String type=(String)getOption(MESSAGE_TYPE);
            // Parses the same UTF-8 text again into newSe with the configured messageType option
            // before newSe is wrapped in a Message.
            DeserializationContext dser=new DeserializationContext(
                                            new InputSource(
                                            new ByteArrayInputStream(
                                            w.toString().getBytes("UTF-8"))), messagecontext, type, newSe);
            dser.parse();
            messagecontext.setCurrentMessage(new Message(newSe));
            
        return;
        }catch(Exception e){
        	// Any failure, including one from a single EncryptedData element, becomes an AxisFault
        	// and stops processing of the message.
        	throw AxisFault.makeFault(e);
        }
    }

    /**
     * Writes the document to standard output with whitespace preserved, then a newline.
     */
    static void printDocument(Document document)
        throws IOException
    {
        OutputFormat outputformat = new OutputFormat(document);
        outputformat.setPreserveSpace(true);
        XMLSerializer xmlserializer = new XMLSerializer(System.out, outputformat);
        xmlserializer.serialize(document);
        System.out.println();
    }

    /**
     * Unwraps one level of nesting for SAX, transformer and signature exceptions, so the trace
     * printed is that of the underlying cause when one is present.
     */
    static void printStackTrace(Throwable throwable)
    {
        if(throwable instanceof SAXException)
        {
            Throwable cause = ((SAXException)throwable).getException();
            if(cause != null)
                throwable = cause;
        } else
        if(throwable instanceof TransformerException)
        {
            Throwable cause = ((TransformerException)throwable).getException();
            if(cause != null)
                throwable = cause;
        } else
        if(throwable instanceof XSignatureException)
        {
            Throwable cause = ((XSignatureException)throwable).getException();
            if(cause != null)
                throwable = cause;
        }
        throwable.printStackTrace();
    }

    /**
     * Names of the handler options read through getOption.
     */
    static String KEY_INFO_FILE = "keyinfoFile";
    static String MESSAGE_TYPE = "messageType";
    static String SECURITY_PROVIDER = "securityProvider";

    /**
     * Holds keystore settings and per-alias key passwords read from a keyinfo element.
     */
    static class Keyinfo
    {

        Keyinfo(Element element)
        {
            if(!isOfType(element))
            {
                throw new IllegalArgumentException("Not keyinfo element");
            } else
            {
                fAlias2Keypass = new HashMap();
                init(element);
                return;
            }
        }

        /**
         * Visits children before the node itself, so alias and password elements are seen before
         * the key or keystore element that encloses them. For
         * <keystore><name>ks.jks</name><password>p1</password></keystore><key><alias>srv</alias><password>p2</password></key>,
         * fStorename becomes the root path plus "ks.jks", fStorepass becomes p1, and
         * fAlias2Keypass maps srv to p2.
         */
        private void init(Node node)
        {
            for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
                init(child);

            if(node.getNodeType() == Node.ELEMENT_NODE)
            {
                String s = node.getNodeName();
                if(s.equals("alias"))
                    alias = DOMUtil.getStringValue(node);
                else
                if(s.equals("key"))
                {
                    // Each key element takes the pending alias and password and then resets them,
                    // so they do not carry into the next key; a key with no alias is stored under
                    // null.
                    fAlias2Keypass.put(alias, pass);
                    alias = null;
                    pass = null;
                } else
                if(s.equals("keystore"))
                {
                    // A password inside keystore becomes the store password rather than a key
                    // password.
                    fStorepass = pass;
                    pass = null;
                } else
                if(s.equals("name"))
                    fStorename = RBACUtil.getSystemRootPath()+DOMUtil.getStringValue(node);
                else
                if(s.equals("password"))
                    pass = DOMUtil.getStringValue(node).toCharArray();
                else
                if(s.equals("provider"))
                    fProvider = DOMUtil.getStringValue(node);
                else
                if(s.equals("type"))
                    fStoretype = DOMUtil.getStringValue(node);
            }
        }

        /**
         * Compares the tag name exactly, with no namespace check.
         */
        static boolean isOfType(Element element)
        {
            return element != null && "keyinfo".equals(element.getTagName());
        }

        /**
         * Scratch state used only during init: the latest password and alias, waiting for their
         * enclosing key or keystore element.
         */
        private char pass[];
        
        Map fAlias2Keypass;
        String fProvider;
        String fStorename;
        char fStorepass[];
        String fStoretype;
        private String alias;
    }

}
