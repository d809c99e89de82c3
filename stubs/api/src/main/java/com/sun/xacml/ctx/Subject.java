/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.ctx.Subject, written from its callers in this
 * project: the attributes of one (access) subject of a request.
 */
package com.sun.xacml.ctx;

import java.util.Set;

public class Subject
{
    Set attributes;

    public Subject(Set attributes)
    {
        this.attributes = attributes;
    }
}
