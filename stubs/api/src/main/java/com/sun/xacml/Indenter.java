/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.Indenter, written from its callers in this
 * project: passed to an encode method, it asks for indented output (two spaces a level).
 */
package com.sun.xacml;

public class Indenter
{
    public Indenter()
    {
    }
}
