package net.privotra.starws2.I2WCFE.idl;

/**
 * The type a typedef declares: its scoped name standing for orig.
 */
public class AliasTypeSpec extends TypeSpec {

    TypeSpec orig;

    AliasTypeSpec(String name, TypeSpec orig) {
        super(name, null, null);
        this.orig = orig;
    }
}
