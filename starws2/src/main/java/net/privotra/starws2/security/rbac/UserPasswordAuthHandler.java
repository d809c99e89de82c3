/*
 * Authenticates Axis requests against user entries kept in an XML file under the system root path,
 * and reads or rewrites the password stored for a user. Each static helper reloads the file
 * through RBACUtil.getDocument on every call and scans the user elements by their name attribute,
 * so the file path is the only state shared between calls. invoke takes the username and password
 * carried on the message context and fails the request with an AxisFault when validatePassword
 * finds no match; parse and I/O exceptions are wrapped into an AxisFault as well.
 */
package net.privotra.starws2.security.rbac;

import java.io.FileOutputStream;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;
import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * UserPasswordAuthHandler is Used for validating password of the user
 */
public class UserPasswordAuthHandler extends BasicHandler
{
    // constants
    private static String USER_PASSWORD_FILE = RBACUtil.getSystemRootPath()
            + "//conf/security/rbac/user-password.xml";

    /**
     * Scans every user element without stopping early, so when several share a name the password
     * of the last one wins; null is returned when none matches, including for a null user, since
     * equals(null) is false.
     */
    public static String getPassword(String user) throws AxisFault
    {
        String password = null;
        try
        {
            Document doc = RBACUtil.getDocument(USER_PASSWORD_FILE);
            NodeList userNodeList = doc.getElementsByTagName("user");
            if (userNodeList != null)
            {
                for (int i = 0; i < userNodeList.getLength(); i++)
                {
                    Element userElement = (Element) userNodeList.item(i);
                    if (userElement.getAttribute("name").equals(user))
                        password = userElement.getAttribute("password");
                }
            }
        }
        catch (Exception e)
        {
            throw AxisFault.makeFault(e);
        }

        return password;
    }

    public void invoke(MessageContext msgContext) throws AxisFault
    {
        String user = msgContext.getUsername();
        String password = msgContext.getPassword();

        // A null user or password never equals a stored attribute, so such a request is always
        // rejected here.
        if (!validatePassword(user, password))
            throw new AxisFault("UserPasswordAuthHandler",
                                "password not valid",
                                null,
                                null);
    }

    public static void main(String[] args)
    {
    }

    /**
     * Sets the new password on every element whose name matches, then writes the whole document
     * back over the same file; an unknown user gets a message string instead of an exception, and
     * the file is not rewritten in that case.
     */
    public static String modifyPassword(String user, String newPassword)
            throws AxisFault
    {
        try
        {
            Document doc = RBACUtil.getDocument(USER_PASSWORD_FILE);
            NodeList userNodeList = doc.getElementsByTagName("user");
            if (userNodeList != null)
            {
                boolean found = false;
                for (int i = 0; i < userNodeList.getLength(); i++)
                {
                    Element userElement = (Element) userNodeList.item(i);
                    if (userElement.getAttribute("name").equals(user))
                    {
                        userElement.setAttribute("password", newPassword);
                        found = true;
                    }
                }
                if (!found)
                    return "User: " + user + "  does not exist.";
                FileOutputStream fos = new FileOutputStream(USER_PASSWORD_FILE);
                XMLUtils.DocumentToStream(doc, fos);
                fos.close();
                return "you hava modified the user's password successfully.";
            }
            else return "you hava modified the user's password successfully.";

        }
        catch (Exception e)
        {
            throw AxisFault.makeFault(e);
        }
    }

    /**
     * Returns true at the first element whose name and password both equal the given values,
     * compared exactly and case-sensitively; a name match with a wrong password keeps scanning, so
     * a later entry with the same name can still succeed.
     */
    private static boolean validatePassword(String user, String password)
            throws AxisFault
    {
        try
        {
            Document doc = RBACUtil.getDocument(USER_PASSWORD_FILE);
            NodeList userNodeList = doc.getElementsByTagName("user");
            if (userNodeList != null)
            {
                for (int i = 0; i < userNodeList.getLength(); i++)
                {
                    Element userElement = (Element) userNodeList.item(i);
                    if (userElement.getAttribute("name").equals(user)
                            && userElement.getAttribute("password").equals(password))
                        return true;
                }
            }
        }
        catch (Exception e)
        {
            throw AxisFault.makeFault(e);
        }

        return false;
    }

}
