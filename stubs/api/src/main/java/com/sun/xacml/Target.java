/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.Target, written from its callers in this project:
 * the subjects, resources and actions a policy or rule applies to. Each is a list of alternatives,
 * each alternative a list of TargetMatch that must all match; null stands for any.
 */
package com.sun.xacml;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

import com.sun.xacml.ctx.RequestCtx;

public class Target
{
    private List subjects;
    private List resources;
    private List actions;

    public Target(List subjects, List resources, List actions)
    {
        this.subjects = subjects;
        this.resources = resources;
        this.actions = actions;
    }

    public List getSubjects()
    {
        return subjects;
    }

    public List getResources()
    {
        return resources;
    }

    public List getActions()
    {
        return actions;
    }

    /**
     * Unlike Sun XACML, whose public Target.match takes an EvaluationCtx and returns a
     * MatchResult, this stub's package-private match takes the RequestCtx itself and returns a
     * bare TargetMatch int code.
     */
    int match(RequestCtx request)
    {
        List[] sections = { subjects, resources, actions };
        int result = TargetMatch.MATCH;
        for (int i = 0; i < sections.length; i++)
        {
            int sectionResult = matchSection(sections[i], request);
            if (sectionResult == TargetMatch.NO_MATCH)
                return TargetMatch.NO_MATCH;
            if (sectionResult == TargetMatch.INDETERMINATE)
                result = TargetMatch.INDETERMINATE;
        }
        return result;
    }

    private static int matchSection(List section, RequestCtx request)
    {
        if (section == null)
            return TargetMatch.MATCH;
        boolean error = false;
        Iterator it = section.iterator();
        while (it.hasNext())
        {
            int result = TargetMatch.MATCH;
            Iterator matches = ((List) it.next()).iterator();
            while (matches.hasNext() && result != TargetMatch.NO_MATCH)
            {
                int matchResult = ((TargetMatch) matches.next()).match(request);
                if (matchResult != TargetMatch.MATCH)
                    result = matchResult;
            }
            if (result == TargetMatch.MATCH)
                return TargetMatch.MATCH;
            if (result == TargetMatch.INDETERMINATE)
                error = true;
        }
        return error ? TargetMatch.INDETERMINATE : TargetMatch.NO_MATCH;
    }

    static Target getInstance(Element root) throws ParsingException
    {
        List[] sections = new List[3];
        boolean[] seen = new boolean[3];
        List children = Policy.elements(root);
        for (int i = 0; i < children.size(); i++)
        {
            Element child = (Element) children.get(i);
            int type = sectionType(Policy.name(child));
            seen[type] = true;
            sections[type] = getSection(child, type);
        }
        for (int type = 0; type < 3; type++)
        {
            if (!seen[type])
                throw new ParsingException("Target without " + TargetMatch.NAMES[type] + "s");
        }
        return new Target(sections[0], sections[1], sections[2]);
    }

    private static int sectionType(String name) throws ParsingException
    {
        for (int type = 0; type < 3; type++)
        {
            if (name.equals(TargetMatch.NAMES[type] + "s"))
                return type;
        }
        throw new ParsingException("unsupported element " + name + " in Target");
    }

    private static List getSection(Element root, int type) throws ParsingException
    {
        String name = TargetMatch.NAMES[type];
        List section = new ArrayList();
        List children = Policy.elements(root);
        for (int i = 0; i < children.size(); i++)
        {
            Element child = (Element) children.get(i);
            String childName = Policy.name(child);
            if (childName.equals("Any" + name) && children.size() == 1)
                return null;
            if (!childName.equals(name))
                throw new ParsingException("unsupported element " + childName + " in " + name + "s");
            List matches = new ArrayList();
            List matchElements = Policy.elements(child);
            for (int j = 0; j < matchElements.size(); j++)
            {
                Element matchElement = (Element) matchElements.get(j);
                if (!Policy.name(matchElement).equals(name + "Match"))
                    throw new ParsingException("unsupported element " + Policy.name(matchElement) + " in " + name);
                matches.add(TargetMatch.getInstance(matchElement, type));
            }
            section.add(matches);
        }
        if (section.isEmpty())
            throw new ParsingException("empty " + name + "s");
        return section;
    }

    /**
     * Unlike Sun XACML, whose Target.encode writes to an OutputStream with an optional Indenter,
     * this stub writes to a PrintWriter and takes a ready-made indent string that it extends by
     * two spaces a level.
     */
    void encode(PrintWriter out, String indent)
    {
        out.println(indent + "<Target>");
        List[] sections = { subjects, resources, actions };
        for (int type = 0; type < 3; type++)
        {
            String name = TargetMatch.NAMES[type];
            out.println(indent + "  <" + name + "s>");
            if (sections[type] == null)
                out.println(indent + "    <Any" + name + "/>");
            else
            {
                Iterator it = sections[type].iterator();
                while (it.hasNext())
                {
                    out.println(indent + "    <" + name + ">");
                    Iterator matches = ((List) it.next()).iterator();
                    while (matches.hasNext())
                        ((TargetMatch) matches.next()).encode(out, indent + "      ");
                    out.println(indent + "    </" + name + ">");
                }
            }
            out.println(indent + "  </" + name + "s>");
        }
        out.println(indent + "</Target>");
    }
}
