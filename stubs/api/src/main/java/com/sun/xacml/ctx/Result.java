/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.ctx.Result, written from its callers in this
 * project: one decision of a response. The permit and deny values are also the rule effects.
 */
package com.sun.xacml.ctx;

public class Result
{
    public static final int DECISION_PERMIT = 0;
    public static final int DECISION_DENY = 1;
    public static final int DECISION_INDETERMINATE = 2;
    public static final int DECISION_NOT_APPLICABLE = 3;

    private int decision;

    public Result(int decision)
    {
        if (decision < DECISION_PERMIT || decision > DECISION_NOT_APPLICABLE)
            throw new IllegalArgumentException("unknown decision " + decision);
        this.decision = decision;
    }

    public int getDecision()
    {
        return decision;
    }
}
