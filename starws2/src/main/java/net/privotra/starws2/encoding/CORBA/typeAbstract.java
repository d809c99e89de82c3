/*
 * Common interface through which each CORBA type holder exposes its value as an Object.
 */
package net.privotra.starws2.encoding.CORBA;

public interface typeAbstract {
    public abstract Object getValue();
}
