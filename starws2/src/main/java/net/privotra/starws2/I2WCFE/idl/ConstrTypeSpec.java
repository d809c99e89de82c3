package net.privotra.starws2.I2WCFE.idl;

/**
 * A struct, union or enum type, named by its scoped name.
 */
public class ConstrTypeSpec extends TypeSpec {

    public TypeDeclaration c_type_spec;

    ConstrTypeSpec(String name, TypeDeclaration c_type_spec) {
        super(name, null, null);
        this.c_type_spec = c_type_spec;
    }
}
