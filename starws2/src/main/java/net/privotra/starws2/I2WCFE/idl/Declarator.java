/*
 * Holds the single name parsed for a declarator and returns it.
 */
package net.privotra.starws2.I2WCFE.idl;

/**
 * A declared name.
 */
public class Declarator {

    String name;

    Declarator(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
