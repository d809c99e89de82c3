package net.privotra.starws2.wsdl.IDLToWSDL;

/**
 * Namespace to prefix map of the IDL to WSDL emitter; Axis's own serves it.
 */
public class Namespaces extends org.apache.axis.wsdl.fromJava.Namespaces {
}
