package net.privotra.starws2.I2WCFE.idl;

import java.util.Vector;

import net.privotra.starws2.description.IDL2WSDL.IntfDesc;

/**
 * An interface: its repository id, its base interfaces (Interface), and its operations
 * (org.apache.axis.description.OperationDesc) and attributes (AttributeDesc) in declaration
 * order. The name is the scoped name.
 */
public class Interface extends IntfDesc {

    public String id;
    public Vector bases = new Vector();
    public Vector operations = new Vector();
}
