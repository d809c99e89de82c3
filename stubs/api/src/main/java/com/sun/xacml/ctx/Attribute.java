/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.ctx.Attribute, written from its callers in this
 * project: one attribute of a request, with an optional issuer and issue instant (an xs:dateTime
 * text).
 */
package com.sun.xacml.ctx;

import java.net.URI;

import com.sun.xacml.attr.StringAttribute;

public class Attribute
{
    static final String STRING_TYPE = "http://www.w3.org/2001/XMLSchema#string";

    URI id;
    String issuer;
    String issueInstant;
    StringAttribute value;

    public Attribute(URI id, String issuer, String issueInstant, StringAttribute value)
    {
        this.id = id;
        this.issuer = issuer;
        this.issueInstant = issueInstant;
        this.value = value;
    }
}
