package net.privotra.starws2.I2WCFE.idl;

/**
 * The declaration behind a constructed type (union, enum; StructType for a struct).
 */
public class TypeDeclaration {

    public TypeDeclaration declaration() {
        return this;
    }
}
