package net.privotra.starws2.I2WCFE.idl;

import javax.xml.namespace.QName;

/**
 * string or wstring, bounded when bound is above 0.
 */
public class StringType extends TypeSpec {

    StringType(QName xsd, String idl, int bound) {
        super("string", xsd, idl);
        this.bound = bound;
    }
}
