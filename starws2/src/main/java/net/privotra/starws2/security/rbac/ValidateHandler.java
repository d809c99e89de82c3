package net.privotra.starws2.security.rbac;

import java.security.cert.X509Certificate;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;
import org.apache.xml.security.Init;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * ValidateHandler is used to validate a certificate with its public key and the
 * digital signature
 */
public class ValidateHandler extends BasicHandler
{
    static
    {
        Init.init();
    }

    /**
     * Verify the signature with the public key of the certificate in its KeyInfo,
     * check that certificate against the configured CA certificate and set the username
     * from the certificate's subject
     */
    public void invoke(MessageContext msgContext) throws AxisFault
    {
        try
        {
            // get the xml document
            Document doc = msgContext.getCurrentMessage().getSOAPEnvelope().getAsDocument();

            // Find Signature element
            String BaseURI = "http://xml-security";
            CachedXPathAPI xpathAPI = new CachedXPathAPI();
            Element nsctx = doc.createElement("nsctx");
            nsctx.setAttribute("xmlns:ds",
                               "http://www.w3.org/2000/09/xmldsig#");
            Element signatureElem = (Element) xpathAPI.selectSingleNode(doc,
                                                                        "//ds:Signature",
                                                                        nsctx);
            if (signatureElem == null)
            {
                System.out.println("The document is not signed");
                throw new AxisFault("ValidateHandler",
                                    "not signed",
                                    null,
                                    null);
            }

            // Create a XMLSignature object, to check the signature
            XMLSignature sig = new XMLSignature(signatureElem, BaseURI);

            // verify the signature value with the public key of the certificate
            // that is checked against the CA below
            boolean verify = sig.checkSignatureValue(sig.getKeyInfo()
                    .getX509Certificate());
            if (!verify)
            {
                throw new AxisFault("ValidateHandler",
                                    "verify not valid",
                                    null,
                                    null);
            }

            // for verifying the certificate's signature
            X509Certificate cert = sig.getKeyInfo().getX509Certificate();
            String relativeRootPath = RBACUtil.getSystemRootPath();
            String CACertificateFile = relativeRootPath
                    + (String) getOption("CACertificateFile");
            if (!CheckCertSign.verify(cert, CACertificateFile))
            {
                throw new AxisFault("ValidateHandler",
                                    "the certificate is not valid",
                                    null,
                                    null);
            }

            // set username
            String usernameInCert = cert.getSubjectX500Principal().getName();
            String username = msgContext.getUsername();
            msgContext.setUsername(usernameInCert);

            if (username != null && !username.equals(usernameInCert))
                throw new AxisFault("ValidateHandler",
                                    "the username in the certificate does not match the username logged in",
                                    null,
                                    null);
        }
        catch (Exception e)
        {
            throw AxisFault.makeFault(e);
        }
    }
}
