/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.ctx.RequestCtx, written from its callers in this
 * project: an access request (subjects, resource, action and environment attributes) that is
 * encoded as an XACML 1.x request document and evaluated by com.sun.xacml.Policy.
 */
package com.sun.xacml.ctx;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.sun.xacml.Indenter;

public class RequestCtx
{
    private Set subjects;
    private Set resource;
    private Set action;
    private Set environment;

    public RequestCtx(Set subjects, Set resource, Set action, Set environment)
    {
        this.subjects = subjects;
        this.resource = resource;
        this.action = action;
        this.environment = environment;
    }

    /**
     * The values of the attributes with this id: designatorType is 0 for the subjects, 1 for the
     * resource, 2 for the action and 3 for the environment. Used by the policy evaluation.
     */
    public List getValues(int designatorType, URI id)
    {
        List values = new ArrayList();
        if (designatorType == 0)
        {
            Iterator it = subjects.iterator();
            while (it.hasNext())
                addValues(values, ((Subject) it.next()).attributes, id);
        }
        else
            addValues(values, designatorType == 1 ? resource : designatorType == 2 ? action : environment, id);
        return values;
    }

    private static void addValues(List values, Set attributes, URI id)
    {
        Iterator it = attributes.iterator();
        while (it.hasNext())
        {
            Attribute attribute = (Attribute) it.next();
            if (attribute.id.equals(id))
                values.add(attribute.value);
        }
    }

    public void encode(OutputStream output)
    {
        encode(output, null);
    }

    /**
     * With an Indenter each element goes on its own line, indented by its depth; without one the
     * document is written on a single line.
     */
    public void encode(OutputStream output, Indenter indenter)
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
        String nl = indenter == null ? "" : "\n";
        String step = indenter == null ? "" : "  ";
        out.print("<Request xmlns=\"urn:oasis:names:tc:xacml:1.0:context\">" + nl);
        Iterator it = subjects.iterator();
        while (it.hasNext())
            encodeAttributes(out, "Subject", ((Subject) it.next()).attributes, step, nl);
        encodeAttributes(out, "Resource", resource, step, nl);
        encodeAttributes(out, "Action", action, step, nl);
        encodeAttributes(out, "Environment", environment, step, nl);
        out.print("</Request>" + nl);
        out.flush();
    }

    private static void encodeAttributes(PrintWriter out, String tag, Set attributes, String step, String nl)
    {
        if (attributes.isEmpty())
        {
            out.print(step + "<" + tag + "/>" + nl);
            return;
        }
        out.print(step + "<" + tag + ">" + nl);
        Iterator it = attributes.iterator();
        while (it.hasNext())
        {
            Attribute attribute = (Attribute) it.next();
            out.print(step + step + "<Attribute AttributeId=\"" + escape(attribute.id.toString())
                    + "\" DataType=\"" + Attribute.STRING_TYPE + "\"");
            if (attribute.issuer != null)
                out.print(" Issuer=\"" + escape(attribute.issuer) + "\"");
            if (attribute.issueInstant != null)
                out.print(" IssueInstant=\"" + escape(attribute.issueInstant) + "\"");
            out.print(">" + nl);
            out.print(step + step + step + "<AttributeValue>" + escape(attribute.value.getValue())
                    + "</AttributeValue>" + nl);
            out.print(step + step + "</Attribute>" + nl);
        }
        out.print(step + "</" + tag + ">" + nl);
    }

    private static String escape(String text)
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
