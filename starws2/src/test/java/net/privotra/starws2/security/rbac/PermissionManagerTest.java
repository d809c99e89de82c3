/*
 * Exercises PermissionManager on a fresh copy of the RBAC data: adding and removing methods in a
 * role's policy file, and the calls it refuses. Each test gets its own home from RbacHome.fresh(),
 * so files written by one test never reach another.
 */
package net.privotra.starws2.security.rbac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.apache.axis.AxisFault;
import org.apache.axis.utils.XMLUtils;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The rules of PermissionManager on the policy files of the roles.
 */
public class PermissionManagerTest {

    private File rbac;

    @Before
    public void setUp() throws Exception {
        rbac = RbacHome.fresh();
    }

    /**
     * Serializes the role element listAssignedPermissions returns, so a whole policy compares as
     * one string.
     */
    private static String list(String role) throws Exception {
        return XMLUtils.ElementToString((Element) PermissionManager.listAssignedPermissions(role));
    }

    @Test
    public void permissionsAssignedAndDeassigned() throws Exception {
        // Before any assignment the role lists as an empty element.
        assertEquals("<role name=\"employee\"/>", list("employee"));
        PermissionManager.assignPermission("employee", "urn:corba-hello", "say_hello");
        assertTrue(new File(rbac, "policy_repository/employee.xml").exists());
        PermissionManager.assignPermission("employee", "urn:corba-hello", "say_goodbye");
        // Assigning say_hello again adds nothing: the listing keeps each method once, in
        // first-assigned order, grouped under its service.
        PermissionManager.assignPermission("employee", "urn:corba-hello", "say_hello");
        PermissionManager.assignPermission("employee", "urn:stock", "buy");
        assertEquals("<role name=\"employee\"><service name=\"urn:corba-hello\"><method name=\"say_hello\"/>"
                + "<method name=\"say_goodbye\"/></service><service name=\"urn:stock\"><method name=\"buy\"/></service></role>",
                list("employee"));

        // the rule whose last method goes is dropped; an unknown service or method changes nothing
        PermissionManager.deassignPermission("employee", "urn:corba-hello", "say_hello");
        PermissionManager.deassignPermission("employee", "urn:corba-hello", "say_goodbye");
        PermissionManager.deassignPermission("employee", "urn:stock", "sell");
        PermissionManager.deassignPermission("employee", "urn:none", "buy");
        assertEquals("<role name=\"employee\"><service name=\"urn:stock\"><method name=\"buy\"/></service></role>",
                list("employee"));
    }

    @Test
    public void refusals() throws Exception {
        // An empty service name is answered with a message, not a fault, and writes no policy
        // file.
        assertEquals("Service name or method name maybe empty, please assign them first.",
                PermissionManager.assignPermission("employee", "", "buy"));
        assertFalse(new File(rbac, "policy_repository/employee.xml").exists());
        try {
            // Removing a permission from a role with no policy file is a fault rather than a
            // no-op.
            PermissionManager.deassignPermission("employee", "urn:stock", "buy");
            fail("no policy file");
        } catch (AxisFault e) {
            assertTrue(e.getFaultString().indexOf("no policy file exists") >= 0);
        }
        try {
            // A role name that would lead out of policy_repository is refused with a fault before
            // any file is written.
            PermissionManager.assignPermission("../../x", "urn:stock", "buy");
            fail("role outside the repository");
        } catch (AxisFault e) {
            assertTrue(e.getFaultString().indexOf("Invalid role name: ../../x") >= 0);
        }
        assertFalse(new File(rbac, "x.xml").exists());
    }
}
