/*
 * Replacement for a class of IBM's XML Security Suite, which no registry serves, written from
 * its callers in net.privotra.starws2.security.rbac (never from IBM's sources).
 */
package com.ibm.dom.util;

import org.w3c.dom.Node;

public class DOMUtil
{
    /**
     * The text of a node: the concatenated text of all text and CDATA nodes below it.
     */
    public static String getStringValue(Node node)
    {
        StringBuffer sb = new StringBuffer();
        append(node, sb);
        return sb.toString();
    }

    private static void append(Node node, StringBuffer sb)
    {
        if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
        {
            sb.append(node.getNodeValue());
        }
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
        {
            append(n, sb);
        }
    }
}
