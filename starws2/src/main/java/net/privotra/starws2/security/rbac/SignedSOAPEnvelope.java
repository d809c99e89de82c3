package net.privotra.starws2.security.rbac;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import org.apache.axis.MessageContext;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.utils.XMLUtils;
import org.apache.xml.security.c14n.Canonicalizer;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.transforms.Transforms;
import org.apache.xml.security.algorithms.MessageDigestAlgorithm;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A copy of a SOAP envelope that carries an enveloped XML signature of the whole envelope as a
 * header entry. The private key and its certificate come from the keystore that the
 * SignatureHandler's options name; the certificate goes into the signature's KeyInfo, where
 * ValidateHandler finds it.
 */
public class SignedSOAPEnvelope extends SOAPEnvelope {

	// SignatureHandler options; the keystore file is taken relative to the system root path
	static String KEYSTORE_FILE = "keystoreFile";
	static String KEYSTORE_TYPE = "keystoreType";
	static String KEYSTORE_PASS = "keystorePass";
	static String KEY_ALIAS = "keyAlias";
	static String KEY_PASS = "keyPass";

	public SignedSOAPEnvelope(MessageContext msgContext, SOAPEnvelope envelope,
			String baseURI, SignatureHandler handler) throws Exception {
		super(new ByteArrayInputStream(sign(envelope, baseURI, handler)));
	}

	static byte[] sign(SOAPEnvelope envelope, String baseURI,
			SignatureHandler handler) throws Exception {
		String relativeRootPath = RBACUtil.getSystemRootPath();
		String type = (String) handler.getOption(KEYSTORE_TYPE);
		KeyStore ks = KeyStore.getInstance(type == null ? KeyStore.getDefaultType() : type);
		FileInputStream in = new FileInputStream(relativeRootPath
				+ (String) handler.getOption(KEYSTORE_FILE));
		ks.load(in, ((String) handler.getOption(KEYSTORE_PASS)).toCharArray());
		in.close();
		String alias = (String) handler.getOption(KEY_ALIAS);
		PrivateKey key = (PrivateKey) ks.getKey(alias,
				((String) handler.getOption(KEY_PASS)).toCharArray());
		X509Certificate cert = (X509Certificate) ks.getCertificate(alias);

		Document doc = envelope.getAsDocument();
		Element env = doc.getDocumentElement();
		// the signature is a header entry; a Header is added when the envelope has none
		Element header = null;
		Node n = env.getFirstChild();
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE)
			n = n.getNextSibling();
		if (n != null && "Header".equals(n.getLocalName()))
			header = (Element) n;
		else {
			header = doc.createElementNS(env.getNamespaceURI(),
					(env.getPrefix() == null ? "" : env.getPrefix() + ":") + "Header");
			env.insertBefore(header, n);
		}

		String algorithm = "DSA".equals(key.getAlgorithm()) ? XMLSignature.ALGO_ID_SIGNATURE_DSA_SHA256
				: XMLSignature.ALGO_ID_SIGNATURE_RSA_SHA256;
		XMLSignature sig = new XMLSignature(doc, baseURI, algorithm,
				Canonicalizer.ALGO_ID_C14N_EXCL_OMIT_COMMENTS);
		header.appendChild(sig.getElement());

		// the whole envelope, without the signature itself
		Transforms transforms = new Transforms(doc);
		transforms.addTransform(Transforms.TRANSFORM_ENVELOPED_SIGNATURE);
		transforms.addTransform(Transforms.TRANSFORM_C14N_EXCL_OMIT_COMMENTS);
		sig.addDocument("", transforms, MessageDigestAlgorithm.ALGO_ID_DIGEST_SHA256);
		sig.addKeyInfo(cert);
		sig.sign(key);

		return XMLUtils.DocumentToString(doc).getBytes("UTF-8");
	}
}
