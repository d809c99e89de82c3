package net.privotra.starws2.I2WCFE.idl;

import java.util.Vector;

/**
 * A list of names (String): the labels of an enum or of a union case.
 */
public class SymbolList {

    public Vector v = new Vector();
}
