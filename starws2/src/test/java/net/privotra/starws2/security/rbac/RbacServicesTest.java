/*
 * Runs role-based access control through a freshly built engine on a fresh copy of the RBAC data.
 * quote() calls the protected quote service with a username and password, fault() turns a refused
 * call into its fault text, and admin() calls the role and permission services with string
 * parameters. The tests change passwords, roles and permissions, then check that the next quote
 * call, the access log and the data files reflect the change.
 */
package net.privotra.starws2.security.rbac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import net.privotra.starws2.LocalEngine;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.server.AxisServer;
import org.junit.Before;
import org.junit.Test;

/**
 * Role-based access control through the gateway's engine and server-config.wsdd: the password and access
 * control chain in front of the quote service, and the role and permission services the sample
 * clients call.
 */
public class RbacServicesTest {

    private File rbac;
    private AxisServer server;

    @Before
    public void setUp() throws Exception {
        rbac = RbacHome.fresh();
        server = LocalEngine.server();
    }

    private Object quote(String user, String password) throws Exception {
        Call call = LocalEngine.call(server, "urn:xmltoday-delayed-quotes");
        call.setOperationName(new QName("urn:xmltoday-delayed-quotes", "getQuote"));
        // Username and password travel with the call to the password check in front of the
        // service; symbol XXX is expected to price at 55.25.
        call.setUsername(user);
        call.setPassword(password);
        call.addParameter("symbol", XMLType.XSD_STRING, ParameterMode.IN);
        call.setReturnType(XMLType.XSD_FLOAT);
        return call.invoke(new Object[] { "XXX" });
    }

    private String fault(String user, String password) throws Exception {
        try {
            quote(user, password);
        } catch (AxisFault e) {
            return e.getFaultString();
        }
        // fail throws, so the return below is there only for the compiler.
        fail("no fault for " + user);
        return null;
    }

    // as the sample clients call the administration services
    private String admin(String service, String operation, String[] names, String[] args) throws Exception {
        Call call = LocalEngine.call(server, service);
        call.setOperationName(new QName(service, operation));
        for (int i = 0; i < names.length; i++) {
            // Every parameter is an xsd:string; names and args must match in length and order.
            call.addParameter(names[i], XMLType.XSD_STRING, ParameterMode.IN);
        }
        call.setReturnType(XMLType.XSD_STRING);
        return (String) call.invoke(args);
    }

    @Test
    public void passwordIsChecked() throws Exception {
        assertEquals(new Float(55.25f), quote("CN=Bob", "1234"));
        // A wrong password and an unknown user get the same fault text.
        assertEquals("password not valid", fault("CN=Bob", "4321"));
        assertEquals("password not valid", fault("CN=Nobody", "1234"));

        // The change is written to the copied password file, so the next call must present the new
        // password and the old one fails.
        UserPasswordAuthHandler.modifyPassword("CN=Bob", "abcd");
        assertEquals("password not valid", fault("CN=Bob", "1234"));
        assertEquals(new Float(55.25f), quote("CN=Bob", "abcd"));
        assertEquals("abcd", UserPasswordAuthHandler.getPassword("CN=Bob"));
        // Changing the password of an unknown user is answered with a message, not a fault.
        assertEquals("User: CN=Nobody  does not exist.", UserPasswordAuthHandler.modifyPassword("CN=Nobody", "abcd"));
    }

    @Test
    public void accessFollowsRolePolicies() throws Exception {
        assertEquals(new Float(55.25f), quote("CN=Bob", "1234"));
        // Alice's role employee has no policy file
        assertTrue(fault("CN=Alice", "5678").indexOf("你没有权限") >= 0);

        // Each decision is logged twice, once for the role and once for the user, and the spacing
        // is matched exactly.
        String log = RbacHome.read(new File(rbac, "logs/AccessControl.log"));
        assertTrue(log.indexOf("role:   administrator  service:   urn:xmltoday-delayed-quotes   method:   getQuote   >>>   access permitted") >= 0);
        assertTrue(log.indexOf("user:   CN=Bob   service:   urn:xmltoday-delayed-quotes   method:   getQuote   >>>   access permitted") >= 0);
        assertTrue(log.indexOf("role:   employee  service:   urn:xmltoday-delayed-quotes   method:   getQuote   >>>   access denied") >= 0);
        assertTrue(log.indexOf("user:   CN=Alice   service:   urn:xmltoday-delayed-quotes   method:   getQuote   >>>   access denied") >= 0);
    }

    @Test
    public void administrationServices() throws Exception {
        String[] userRole = { "user", "role" };
        assertEquals("Succeeded in assigning Role: employee for User: CN=Bob",
                admin("urn:RoleManager", "addRole", userRole, new String[] { "CN=Bob", "employee" }));
        // The role lands inside CN=Bob's user element, right before CN=Alice's, one element per
        // line.
        assertTrue(RbacHome.read(new File(rbac, "user-role.xml")).indexOf("<role name=\"employee\"/>\n</user>\n<user name=\"CN=Alice\">") >= 0);
        assertEquals("Succeeded in deassigning Role: employee for User: CN=Bob",
                admin("urn:RoleManager", "deleteRole", userRole, new String[] { "CN=Bob", "employee" }));
        // After removal only one employee entry, Alice's, is left in the file.
        assertEquals(1, count(RbacHome.read(new File(rbac, "user-role.xml")), "\"employee\""));

        // a permission given to Alice's role through the service opens the quote to her
        String[] permission = { "role", "service", "method" };
        String[] quoteForEmployee = { "employee", "urn:xmltoday-delayed-quotes", "getQuote" };
        assertEquals("For Role: employee You have succeeded in assigning permissions for Service: urn:xmltoday-delayed-quotes's method getQuote",
                admin("urn:PermissionManager", "addPermission", permission, quoteForEmployee));
        assertEquals(new Float(55.25f), quote("CN=Alice", "5678"));
        assertEquals("For Role: employee You have succeeded in deassigning permissions for Service: urn:xmltoday-delayed-quotes's method getQuote",
                admin("urn:PermissionManager", "deletePermission", permission, quoteForEmployee));
        // Removing the only permission leaves the policy file in place but with no rule.
        assertFalse(RbacHome.read(new File(rbac, "policy_repository/employee.xml")).indexOf("<Rule") >= 0);
        assertTrue(fault("CN=Alice", "5678").indexOf("你没有权限") >= 0);
    }

    static int count(String text, String part) {
        int n = 0;
        // Searching resumes one character after each hit, so overlapping hits count: count("aaa",
        // "aa") is 2.
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }
}
