/*
 * Checks RoleManager and UserManager against the text of role.xml and user-role.xml in a fresh
 * copy of the shipped data, where CN=Bob and CN=Alice exist and Alice holds employee. Results come
 * back as message strings rather than faults. The tests compare both those messages and the files
 * as written, layout included, so any change in how the managers format their output shows up
 * here.
 */
package net.privotra.starws2.security.rbac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.axis.utils.XMLUtils;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The rules of RoleManager and UserManager on role.xml and user-role.xml.
 */
public class RoleUserManagerTest {

    private File rbac;

    @Before
    public void setUp() throws Exception {
        rbac = RbacHome.fresh();
    }

    @Test
    public void rolesAddedAndDeleted() throws Exception {
        // Adding a role twice, or adding or deleting an empty name, returns a message and changes
        // nothing.
        assertEquals("Succeeded in adding role: worker", RoleManager.addRole("worker"));
        assertEquals("Role: worker  already exists.", RoleManager.addRole("worker"));
        assertEquals("Role name maybe empty, please assign it first.", RoleManager.addRole(""));
        assertEquals("Role name maybe empty, please assign it first.", RoleManager.deleteRole(""));

        // a deleted role is also taken from the users that had it
        assertEquals("Succeeded in deleting Role: employee", RoleManager.deleteRole("employee"));
        assertEquals("Role: employee  not exist.", RoleManager.deleteRole("employee"));
        // The shipped roles keep their order, one element per line, with worker added last.
        assertEquals("<roles>\n<role name=\"administrator\"/>\n<role name=\"worker\"/>\n</roles>",
                body(new File(rbac, "role.xml")));
        // Alice keeps her user element after losing her only role.
        assertEquals("<user name=\"CN=Alice\">\n</user>",
                XMLUtils.ElementToString((Element) UserManager.listAssignedRoles("CN=Alice")).trim());
        assertFalse(RbacHome.read(new File(rbac, "user-role.xml")).indexOf("employee") >= 0);
    }

    @Test
    public void roleDeletedFromCompactFile() throws Exception {
        // Elements with no whitespace between them, unlike the shipped layout, must still be found
        // and removed.
        FileOutputStream out = new FileOutputStream(new File(rbac, "role.xml"));
        out.write("<roles><role name=\"administrator\"/><role name=\"employee\"/></roles>".getBytes("UTF-8"));
        out.close();
        assertEquals("Succeeded in deleting Role: administrator", RoleManager.deleteRole("administrator"));
        assertTrue(RoleManager.contains("employee"));
        assertEquals("Succeeded in deleting Role: employee", RoleManager.deleteRole("employee"));
        // With every role gone the root is written as an empty element.
        assertEquals("<roles/>", body(new File(rbac, "role.xml")));
    }

    @Test
    public void usersAddedAndDeleted() throws Exception {
        assertEquals("Succeeded in adding User: CN=Carol", UserManager.addUser("CN=Carol"));
        assertEquals("User: CN=Carol  already exists.", UserManager.addUser("CN=Carol"));
        assertEquals("User name maybe empty, please assign it first.", UserManager.addUser(""));
        assertEquals("User name maybe empty, please assign it first.", UserManager.deleteUser(""));

        assertEquals("Succeeded in deleting User: CN=Bob", UserManager.deleteUser("CN=Bob"));
        assertEquals("User: CN=Bob  does not exist.", UserManager.deleteUser("CN=Bob"));
        // A user without roles is written as an empty element after the existing users.
        assertEquals("<users>\n<user name=\"CN=Alice\">\n<role name=\"employee\"/>\n</user>\n<user name=\"CN=Carol\"/>\n</users>",
                body(new File(rbac, "user-role.xml")));
    }

    @Test
    public void rolesAssignedAndDeassigned() throws Exception {
        // An unknown user and an unknown role each get their own message, for assigning and for
        // removing alike.
        assertEquals("User: CN=Nobody not existed. Please Add it first.", UserManager.assignRole("CN=Nobody", "employee"));
        assertEquals("Role: boss not existed. Please Add it first.", UserManager.assignRole("CN=Alice", "boss"));
        assertEquals("User: CN=Nobody  not exists. Nothing to do :-)", UserManager.deassignRole("CN=Nobody", "employee"));
        assertEquals("Role: boss  not exists. Nothing to do :-)", UserManager.deassignRole("CN=Alice", "boss"));

        // a role assigned twice is held once
        UserManager.assignRole("CN=Alice", "administrator");
        // The second assignment still reports success.
        assertEquals("Succeeded in assigning Role: administrator for User: CN=Alice",
                UserManager.assignRole("CN=Alice", "administrator"));
        UserManager.deassignRole("CN=Alice", "employee");
        assertEquals("<user name=\"CN=Alice\">\n<role name=\"administrator\"/>\n</user>",
                XMLUtils.ElementToString((Element) UserManager.listAssignedRoles("CN=Alice")).trim());
        // The name must occur twice in the whole file; a second administrator element under Alice
        // would raise the count.
        assertEquals(2, RbacServicesTest.count(RbacHome.read(new File(rbac, "user-role.xml")), "administrator"));
    }

    // the document element as written, without the XML declaration
    private static String body(File file) throws Exception {
        String text = RbacHome.read(file);
        // Cuts everything through the declaration's closing ?>, so the file is expected to begin
        // with a declaration.
        return text.substring(text.indexOf("?>") + 2).trim();
    }
}
