package net.privotra.starws2.I2WCFE.idl;

import java.util.Vector;

/**
 * The members of a struct or exception, in declaration order.
 */
public class MemberList {

    public Vector v = new Vector();
}
