/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.combine.RuleCombiningAlgorithm, written from its
 * callers in this project: the rule-combining algorithm a policy names, which combines the
 * decisions of the policy's rules (taken in document order) into the policy's decision.
 * Decisions and effects use the values of com.sun.xacml.ctx.Result.
 */
package com.sun.xacml.combine;

import java.net.URI;

import com.sun.xacml.ctx.Result;

public class RuleCombiningAlgorithm
{
    private static final String PREFIX_10 = "urn:oasis:names:tc:xacml:1.0:rule-combining-algorithm:";
    private static final String PREFIX_11 = "urn:oasis:names:tc:xacml:1.1:rule-combining-algorithm:";

    private URI identifier;
    // true for deny-overrides, false for permit-overrides; unused for first-applicable
    private boolean denyOverrides;
    private boolean firstApplicable;

    public RuleCombiningAlgorithm(URI identifier)
    {
        String id = identifier.toString();
        if (id.equals(PREFIX_10 + "deny-overrides") || id.equals(PREFIX_11 + "ordered-deny-overrides"))
            denyOverrides = true;
        else if (id.equals(PREFIX_10 + "first-applicable"))
            firstApplicable = true;
        else if (!id.equals(PREFIX_10 + "permit-overrides") && !id.equals(PREFIX_11 + "ordered-permit-overrides"))
            throw new IllegalArgumentException("unknown rule-combining algorithm: " + id);
        this.identifier = identifier;
    }

    public URI getIdentifier()
    {
        return identifier;
    }

    /**
     * decisions[i] is the decision of rule i, effects[i] its effect (permit or deny).
     */
    public int combine(int[] decisions, int[] effects)
    {
        if (firstApplicable)
        {
            for (int i = 0; i < decisions.length; i++)
            {
                if (decisions[i] != Result.DECISION_NOT_APPLICABLE)
                    return decisions[i];
            }
            return Result.DECISION_NOT_APPLICABLE;
        }
        // the overriding effect wins at once; an error in a rule that could have given it makes
        // the outcome indeterminate; otherwise the other effect, then any error, decides
        int winner = denyOverrides ? Result.DECISION_DENY : Result.DECISION_PERMIT;
        int other = denyOverrides ? Result.DECISION_PERMIT : Result.DECISION_DENY;
        boolean potentialWinner = false;
        boolean atLeastOneOther = false;
        boolean atLeastOneError = false;
        for (int i = 0; i < decisions.length; i++)
        {
            if (decisions[i] == winner)
                return winner;
            if (decisions[i] == other)
                atLeastOneOther = true;
            else if (decisions[i] == Result.DECISION_INDETERMINATE)
            {
                atLeastOneError = true;
                if (effects[i] == winner)
                    potentialWinner = true;
            }
        }
        if (potentialWinner)
            return Result.DECISION_INDETERMINATE;
        if (atLeastOneOther)
            return other;
        if (atLeastOneError)
            return Result.DECISION_INDETERMINATE;
        return Result.DECISION_NOT_APPLICABLE;
    }
}
