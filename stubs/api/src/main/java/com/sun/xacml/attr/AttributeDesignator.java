/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.attr.AttributeDesignator, written from its callers
 * in this project: names the request attribute a target match looks at. The designator type is
 * 0 for subject, 1 for resource, 2 for action and 3 for environment attributes.
 */
package com.sun.xacml.attr;

import java.net.URI;

public class AttributeDesignator
{
    private int target;
    private URI type;
    private URI id;
    private boolean mustBePresent;

    public AttributeDesignator(int target, URI type, URI id, boolean mustBePresent)
    {
        if (target < 0 || target > 3)
            throw new IllegalArgumentException("unknown designator type " + target);
        this.target = target;
        this.type = type;
        this.id = id;
        this.mustBePresent = mustBePresent;
    }

    // the accessors below are used by the policy classes to encode and evaluate the designator
    public int getDesignatorType()
    {
        return target;
    }

    public URI getType()
    {
        return type;
    }

    public URI getId()
    {
        return id;
    }

    public boolean mustBePresent()
    {
        return mustBePresent;
    }
}
