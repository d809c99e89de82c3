package net.privotra.starws2.I2WCFE.idl;

/**
 * The element of a union case: its type and its declarator.
 */
public class ElementSpec {

    public TypeSpec t;
    public Declarator d;

    ElementSpec(TypeSpec t, Declarator d) {
        this.t = t;
        this.d = d;
    }
}
