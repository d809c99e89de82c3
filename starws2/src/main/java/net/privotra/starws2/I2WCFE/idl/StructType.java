package net.privotra.starws2.I2WCFE.idl;

/**
 * The declaration of a struct.
 */
public class StructType extends TypeDeclaration {
}
