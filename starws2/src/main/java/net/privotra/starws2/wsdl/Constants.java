package net.privotra.starws2.wsdl;

import javax.xml.namespace.QName;

/**
 * Axis's constants, with the two tests that Axis 1.4 no longer carries.
 */
public class Constants extends org.apache.axis.Constants {

    public static boolean isSOAP_ARRAY(QName qname) {
        return equals(SOAP_ARRAY, qname) || equals(SOAP_ARRAY12, qname);
    }

    public static boolean isSOAP_RPC(String s) {
        return URI_SOAP12_RPC.equals(s);
    }
}
