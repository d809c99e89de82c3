package net.privotra.starws2.I2WCFE.idl;

import java.util.Vector;

/**
 * The cases (Case) of a union.
 */
public class SwitchBody {

    public Vector caseListVector = new Vector();
}
