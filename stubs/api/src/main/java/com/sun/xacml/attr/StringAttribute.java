/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.attr.StringAttribute, written from its callers in
 * this project: an attribute value of the XML Schema type string.
 */
package com.sun.xacml.attr;

public class StringAttribute
{
    private String value;

    public StringAttribute(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
