/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.cond.Function, written from its callers in this
 * project: a match function of a policy target. Only string-equal, the one function the project's
 * policies use, is known.
 */
package com.sun.xacml.cond;

import java.net.URI;

import com.sun.xacml.attr.StringAttribute;

public class Function
{
    static final String STRING_EQUAL = "urn:oasis:names:tc:xacml:1.0:function:string-equal";

    private URI identifier;

    Function(URI identifier)
    {
        this.identifier = identifier;
    }

    public URI getIdentifier()
    {
        return identifier;
    }

    /**
     * Applies the function to the value written in the policy and one value of the request.
     */
    public boolean evaluate(StringAttribute policyValue, StringAttribute requestValue)
    {
        return policyValue.getValue().equals(requestValue.getValue());
    }
}
