/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.TargetMatch, written from its callers in this
 * project: one SubjectMatch, ResourceMatch or ActionMatch of a target (type 0, 1 or 2), which
 * applies its function to the value in the policy and the values of the designated request
 * attribute.
 */
package com.sun.xacml;

import java.io.PrintWriter;
import java.net.URI;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

import com.sun.xacml.attr.AttributeDesignator;
import com.sun.xacml.attr.StringAttribute;
import com.sun.xacml.cond.Function;
import com.sun.xacml.cond.FunctionFactory;
import com.sun.xacml.ctx.RequestCtx;

public class TargetMatch
{
    static final String[] NAMES = { "Subject", "Resource", "Action" };
    static final int MATCH = 0;
    static final int NO_MATCH = 1;
    static final int INDETERMINATE = 2;

    private int type;
    private Function function;
    private AttributeDesignator designator;
    private StringAttribute value;

    public TargetMatch(int type, Function function, AttributeDesignator designator, StringAttribute value)
    {
        if (type < 0 || type > 2)
            throw new IllegalArgumentException("unknown match type " + type);
        this.type = type;
        this.function = function;
        this.designator = designator;
        this.value = value;
    }

    public StringAttribute getMatchValue()
    {
        return value;
    }

    int match(RequestCtx request)
    {
        List values = request.getValues(designator.getDesignatorType(), designator.getId());
        if (values.isEmpty())
            return designator.mustBePresent() ? INDETERMINATE : NO_MATCH;
        Iterator it = values.iterator();
        while (it.hasNext())
        {
            if (function.evaluate(value, (StringAttribute) it.next()))
                return MATCH;
        }
        return NO_MATCH;
    }

    static TargetMatch getInstance(Element root, int type) throws ParsingException
    {
        String name = NAMES[type];
        StringAttribute matchValue = null;
        AttributeDesignator matchDesignator = null;
        try
        {
            Function matchFunction = FunctionFactory.getTargetInstance().createFunction(root.getAttribute("MatchId"));
            List children = Policy.elements(root);
            for (int i = 0; i < children.size(); i++)
            {
                Element child = (Element) children.get(i);
                String childName = Policy.name(child);
                if (childName.equals("AttributeValue"))
                {
                    // Sun XACML reads AttributeValue and designator elements of any registered
                    // attribute data type. This stub accepts only the XML Schema string type here
                    // and refuses any other type with a ParsingException.
                    Policy.checkStringType(child);
                    matchValue = new StringAttribute(child.getTextContent());
                }
                else if (childName.equals(name + "AttributeDesignator"))
                {
                    Policy.checkStringType(child);
                    matchDesignator = new AttributeDesignator(type, new URI(Policy.STRING_TYPE),
                            new URI(child.getAttribute("AttributeId")),
                            "true".equals(child.getAttribute("MustBePresent")));
                }
                else
                    throw new ParsingException("unsupported element " + childName + " in " + name + "Match");
            }
            if (matchValue == null || matchDesignator == null)
                throw new ParsingException(name + "Match needs an AttributeValue and a " + name + "AttributeDesignator");
            return new TargetMatch(type, matchFunction, matchDesignator, matchValue);
        }
        catch (ParsingException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new ParsingException("invalid " + name + "Match", e);
        }
    }

    void encode(PrintWriter out, String indent)
    {
        String name = NAMES[type];
        out.println(indent + "<" + name + "Match MatchId=\"" + function.getIdentifier() + "\">");
        out.println(indent + "  <AttributeValue DataType=\"" + Policy.STRING_TYPE + "\">"
                + Policy.escape(value.getValue()) + "</AttributeValue>");
        out.println(indent + "  <" + NAMES[designator.getDesignatorType()] + "AttributeDesignator AttributeId=\""
                + Policy.escape(designator.getId().toString()) + "\" DataType=\"" + designator.getType() + "\""
                + (designator.mustBePresent() ? " MustBePresent=\"true\"" : "") + "/>");
        out.println(indent + "</" + name + "Match>");
    }
}
