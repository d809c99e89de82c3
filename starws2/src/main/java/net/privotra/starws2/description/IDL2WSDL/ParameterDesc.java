package net.privotra.starws2.description.IDL2WSDL;

import javax.xml.namespace.QName;

/**
 * ParameterDesc - one parameter of an operation; Axis's parameter description serves it.
 */
public class ParameterDesc extends org.apache.axis.description.ParameterDesc {

    public ParameterDesc(QName name, byte mode, QName typeQName) {
        super(name, mode, typeQName);
    }
}
