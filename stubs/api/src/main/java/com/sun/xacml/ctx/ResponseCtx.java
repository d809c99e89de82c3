/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.ctx.ResponseCtx, written from its callers in this
 * project: the results a policy decision point gives for a request.
 */
package com.sun.xacml.ctx;

import java.util.Set;

public class ResponseCtx
{
    private Set results;

    public ResponseCtx(Set results)
    {
        this.results = results;
    }

    public Set getResults()
    {
        return results;
    }
}
