package net.privotra.starws2.description.IDL2WSDL;

/**
 * FieldDesc - base of AttributeDesc; Axis's field description serves it.
 */
public class FieldDesc extends org.apache.axis.description.FieldDesc {

    public FieldDesc(boolean isElement) {
        super(isElement);
    }
}
