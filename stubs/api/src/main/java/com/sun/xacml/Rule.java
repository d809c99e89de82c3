/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.Rule, written from its callers in this project: a
 * rule of a policy, whose effect (Result.DECISION_PERMIT or DECISION_DENY) is its decision when
 * its target matches the request. Rule conditions are not supported, so the condition is always
 * null.
 */
package com.sun.xacml;

import java.io.PrintWriter;
import java.net.URI;
import java.util.List;

import org.w3c.dom.Element;

import com.sun.xacml.ctx.RequestCtx;
import com.sun.xacml.ctx.Result;

public class Rule
{
    private URI id;
    private int effect;
    private String description;
    private Target target;

    public Rule(URI id, int effect, String description, Target target, Object condition)
    {
        if (effect != Result.DECISION_PERMIT && effect != Result.DECISION_DENY)
            throw new IllegalArgumentException("unknown effect " + effect);
        // Sun XACML's Rule accepts a condition and evaluates it along with the target. This stub
        // throws IllegalArgumentException for any non-null condition.
        if (condition != null)
            throw new IllegalArgumentException("rule conditions are not supported");
        this.id = id;
        this.effect = effect;
        this.description = description;
        this.target = target;
    }

    public URI getId()
    {
        return id;
    }

    public int getEffect()
    {
        return effect;
    }

    public String getDescription()
    {
        return description;
    }

    public Target getTarget()
    {
        return target;
    }

    public Object getCondition()
    {
        return null;
    }

    int evaluate(RequestCtx request)
    {
        int match = target.match(request);
        if (match == TargetMatch.MATCH)
            return effect;
        if (match == TargetMatch.INDETERMINATE)
            return Result.DECISION_INDETERMINATE;
        return Result.DECISION_NOT_APPLICABLE;
    }

    static Rule getInstance(Element root) throws ParsingException
    {
        String ruleDescription = null;
        Target ruleTarget = new Target(null, null, null);
        int ruleEffect;
        if (root.getAttribute("Effect").equals("Permit"))
            ruleEffect = Result.DECISION_PERMIT;
        else if (root.getAttribute("Effect").equals("Deny"))
            ruleEffect = Result.DECISION_DENY;
        else
            throw new ParsingException("invalid rule effect: " + root.getAttribute("Effect"));
        List children = Policy.elements(root);
        for (int i = 0; i < children.size(); i++)
        {
            Element child = (Element) children.get(i);
            String name = Policy.name(child);
            if (name.equals("Description"))
                ruleDescription = child.getTextContent();
            else if (name.equals("Target"))
                ruleTarget = Target.getInstance(child);
            else
                throw new ParsingException("unsupported element " + name + " in Rule");
        }
        try
        {
            return new Rule(new URI(root.getAttribute("RuleId")), ruleEffect, ruleDescription, ruleTarget, null);
        }
        catch (Exception e)
        {
            throw new ParsingException("invalid RuleId", e);
        }
    }

    void encode(PrintWriter out, String indent)
    {
        out.println(indent + "<Rule RuleId=\"" + Policy.escape(id.toString()) + "\" Effect=\""
                + (effect == Result.DECISION_PERMIT ? "Permit" : "Deny") + "\">");
        if (description != null)
            out.println(indent + "  <Description>" + Policy.escape(description) + "</Description>");
        target.encode(out, indent + "  ");
        out.println(indent + "</Rule>");
    }
}
