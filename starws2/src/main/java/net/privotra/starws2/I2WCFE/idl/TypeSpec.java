package net.privotra.starws2.I2WCFE.idl;

import javax.xml.namespace.QName;

/**
 * A type as the parser resolves it. A basic type carries its XML Schema name and its IDL
 * spelling; a declared type carries its scoped name, joined with dots ("M.Point").
 */
public class TypeSpec {

    String name;
    QName xsd;
    String idl;
    /**
     * The bound of a string or sequence (0 = unbounded), the digits of a fixed, the number of
     * items of an array.
     */
    int bound;
    int scale;

    TypeSpec(String name, QName xsd, String idl) {
        this.name = name;
        this.xsd = xsd;
        this.idl = idl;
    }

    public TypeSpec typeSpec() {
        return this;
    }

    public String typeName() {
        return name;
    }

    public int bound() {
        return bound;
    }

    /**
     * The schema type of this type: its XML Schema name, else its name in the IDL-Mapped
     * namespace.
     */
    public QName qname() {
        return xsd != null ? xsd : new QName(parser.IDL_MAPPED, typeName());
    }

    public String toString() {
        return typeName();
    }
}
