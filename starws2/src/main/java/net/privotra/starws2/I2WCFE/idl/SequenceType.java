package net.privotra.starws2.I2WCFE.idl;

/**
 * sequence&lt;elem, bound&gt;; its type name is the element's followed by "[]".
 */
public class SequenceType extends TypeSpec {

    TypeSpec elem;

    SequenceType(TypeSpec elem, int bound) {
        super(null, null, null);
        this.elem = elem;
        this.bound = bound;
    }

    public String typeName() {
        return elem.typeName() + "[]";
    }
}
