package net.privotra.starws2.I2WCFE.idl;

/**
 * An array declarator's type: elem with the sizes of its dimensions.
 */
public class ArrayTypeSpec extends TypeSpec {

    TypeSpec elem;
    int[] dims;

    ArrayTypeSpec(TypeSpec elem, int[] dims) {
        super(null, null, null);
        this.elem = elem;
        this.dims = dims;
        bound = 1;
        for (int i = 0; i < dims.length; i++)
            bound *= dims[i];
    }

    public String typeName() {
        return elem.typeName() + "[]";
    }
}
