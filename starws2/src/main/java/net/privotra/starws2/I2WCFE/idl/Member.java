package net.privotra.starws2.I2WCFE.idl;

import javax.xml.namespace.QName;

/**
 * One declarator of a struct or exception member. pack_name is the scoped name of the struct;
 * typeQName is the XML Schema type of a basic member type, else null.
 */
public class Member {

    public TypeSpec type_spec;
    public String pack_name;
    public QName typeQName;
    String name;

    Member(TypeSpec type_spec, String pack_name, String name) {
        this.type_spec = type_spec;
        this.pack_name = pack_name;
        this.typeQName = type_spec.xsd;
        this.name = name;
    }

    public String name() {
        return name;
    }

    public String gettypeName() {
        return type_spec.typeName();
    }
}
