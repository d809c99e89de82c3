/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.Policy, written from its callers in this project:
 * an XACML 1.x policy (id, rule-combining algorithm, description, target and rules) that is read
 * from and written as policy XML, and that evaluates requests. Obligations, rule conditions and
 * attribute selectors are not supported; a policy holding them is refused.
 */
package com.sun.xacml;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.xacml.combine.RuleCombiningAlgorithm;
import com.sun.xacml.ctx.RequestCtx;
import com.sun.xacml.ctx.ResponseCtx;
import com.sun.xacml.ctx.Result;

public class Policy
{
    static final String STRING_TYPE = "http://www.w3.org/2001/XMLSchema#string";

    private URI id;
    private RuleCombiningAlgorithm combiningAlg;
    private String description;
    private Target target;
    private List rules;

    public Policy(URI id, RuleCombiningAlgorithm combiningAlg, String description, Target target, List rules)
    {
        this.id = id;
        this.combiningAlg = combiningAlg;
        this.description = description;
        this.target = target;
        this.rules = Collections.unmodifiableList(new ArrayList(rules));
    }

    /**
     * Reads a Policy element; the document may have been parsed with or without namespaces.
     */
    public static Policy getInstance(Node root) throws ParsingException
    {
        if (root.getNodeType() != Node.ELEMENT_NODE || !name(root).equals("Policy"))
            throw new ParsingException("not a Policy element");
        Element policy = (Element) root;
        String policyDescription = null;
        Target policyTarget = null;
        List policyRules = new ArrayList();
        List children = elements(policy);
        for (int i = 0; i < children.size(); i++)
        {
            Element child = (Element) children.get(i);
            String name = name(child);
            if (name.equals("Description"))
                policyDescription = child.getTextContent();
            else if (name.equals("Target"))
                policyTarget = Target.getInstance(child);
            else if (name.equals("Rule"))
                policyRules.add(Rule.getInstance(child));
            else if (!name.equals("PolicyDefaults"))
                throw new ParsingException("unsupported element " + name + " in Policy");
        }
        if (policyTarget == null)
            throw new ParsingException("Policy without Target");
        try
        {
            return new Policy(new URI(policy.getAttribute("PolicyId")),
                    new RuleCombiningAlgorithm(new URI(policy.getAttribute("RuleCombiningAlgId"))),
                    policyDescription, policyTarget, policyRules);
        }
        catch (Exception e)
        {
            throw new ParsingException("invalid PolicyId or RuleCombiningAlgId", e);
        }
    }

    public List getChildren()
    {
        return rules;
    }

    public URI getId()
    {
        return id;
    }

    public RuleCombiningAlgorithm getCombiningAlg()
    {
        return combiningAlg;
    }

    public String getDescription()
    {
        return description;
    }

    public Target getTarget()
    {
        return target;
    }

    /**
     * The decision for a request: NotApplicable unless the policy target matches, else the
     * decisions of the rules combined by the policy's algorithm.
     */
    public ResponseCtx evaluate(RequestCtx request)
    {
        int decision;
        int match = target.match(request);
        if (match == TargetMatch.NO_MATCH)
            decision = Result.DECISION_NOT_APPLICABLE;
        else if (match == TargetMatch.INDETERMINATE)
            decision = Result.DECISION_INDETERMINATE;
        else
        {
            int[] decisions = new int[rules.size()];
            int[] effects = new int[rules.size()];
            for (int i = 0; i < rules.size(); i++)
            {
                Rule rule = (Rule) rules.get(i);
                decisions[i] = rule.evaluate(request);
                effects[i] = rule.getEffect();
            }
            decision = combiningAlg.combine(decisions, effects);
        }
        Set results = new HashSet();
        results.add(new Result(decision));
        return new ResponseCtx(results);
    }

    /**
     * Writes the policy as an XACML 1.x policy document in UTF-8. The stream is flushed, not
     * closed.
     */
    public void encode(OutputStream output)
    {
        PrintWriter out;
        try
        {
            out = new PrintWriter(new OutputStreamWriter(output, "UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e.toString());
        }
        out.println("<Policy xmlns=\"urn:oasis:names:tc:xacml:1.0:policy\" PolicyId=\"" + escape(id.toString())
                + "\" RuleCombiningAlgId=\"" + combiningAlg.getIdentifier() + "\">");
        if (description != null)
            out.println("  <Description>" + escape(description) + "</Description>");
        target.encode(out, "  ");
        for (int i = 0; i < rules.size(); i++)
            ((Rule) rules.get(i)).encode(out, "  ");
        out.println("</Policy>");
        out.flush();
    }

    // name without a prefix, whether or not the parser was namespace aware
    static String name(Node node)
    {
        String name = node.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    static List elements(Node node)
    {
        List elements = new ArrayList();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
                elements.add(children.item(i));
        }
        return elements;
    }

    static void checkStringType(Element element) throws ParsingException
    {
        if (!element.getAttribute("DataType").equals(STRING_TYPE))
            throw new ParsingException("unsupported DataType " + element.getAttribute("DataType"));
    }

    static String escape(String text)
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '<')
                buf.append("&lt;");
            else if (c == '>')
                buf.append("&gt;");
            else if (c == '&')
                buf.append("&amp;");
            else if (c == '"')
                buf.append("&quot;");
            else
                buf.append(c);
        }
        return buf.toString();
    }
}
