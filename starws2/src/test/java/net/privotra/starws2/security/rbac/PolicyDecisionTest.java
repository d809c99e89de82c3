/*
 * Writes XACML policies for role manager by hand and checks what SimplePDP decides for requests
 * from RequestProducer. Each test rewrites manager.xml in a fresh repository and asks a new
 * SimplePDP for one decision per role, service and method. The three calls to write show how the
 * named rule-combining algorithm settles a request that both rules match.
 */
package net.privotra.starws2.security.rbac;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;

import com.sun.xacml.ctx.Result;

/**
 * Decisions of SimplePDP on the requests AccessControlHandler makes: the policy target, rule
 * effects and the rule-combining algorithm the policy names.
 */
public class PolicyDecisionTest {

    private File policy;

    @Before
    public void setUp() throws Exception {
        policy = new File(RbacHome.fresh(), "policy_repository/manager.xml");
    }

    /**
     * Builds one match element; e.g. match("Subject", "role", "manager") gives a Subject whose
     * SubjectMatch compares attribute role to manager with string-equal.
     */
    private static String match(String name, String id, String value) {
        return "<" + name + "><" + name + "Match MatchId=\"urn:oasis:names:tc:xacml:1.0:function:string-equal\">"
                + "<AttributeValue DataType=\"http://www.w3.org/2001/XMLSchema#string\">" + value + "</AttributeValue>"
                + "<" + name + "AttributeDesignator AttributeId=\"" + id + "\" DataType=\"http://www.w3.org/2001/XMLSchema#string\"/>"
                + "</" + name + "Match></" + name + ">";
    }

    // for the role manager: a rule denying urn:s m, then one permitting every method of urn:s
    private void write(String algorithm) throws Exception {
        String resource = "<Resources>" + match("Resource", "urn:oasis:names:tc:xacml:1.0:resource:resource-id", "urn:s") + "</Resources>";
        // The policy target admits only subject role manager; resource and action narrowing is
        // left to the two rules.
        String text = "<Policy xmlns=\"urn:oasis:names:tc:xacml:1.0:policy\" PolicyId=\"manager\" "
                + "RuleCombiningAlgId=\"urn:oasis:names:tc:xacml:1.0:rule-combining-algorithm:" + algorithm + "\">"
                + "<Target><Subjects>" + match("Subject", "role", "manager") + "</Subjects>"
                + "<Resources><AnyResource/></Resources><Actions><AnyAction/></Actions></Target>"
                + "<Rule RuleId=\"deny\" Effect=\"Deny\"><Target><Subjects><AnySubject/></Subjects>" + resource
                + "<Actions>" + match("Action", "method", "m") + "</Actions></Target></Rule>"
                + "<Rule RuleId=\"permit\" Effect=\"Permit\"><Target><Subjects><AnySubject/></Subjects>" + resource
                + "<Actions><AnyAction/></Actions></Target></Rule></Policy>";
        FileOutputStream out = new FileOutputStream(policy);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    private int decide(String role, String service, String method) throws Exception {
        // A new decision point per call, so the policy evaluated is the file as last written.
        SimplePDP pdp = new SimplePDP(policy.getPath());
        Object[] results = pdp.evaluate(RequestProducer.makeRequest(role, service, method)).getResults().toArray();
        // One request must yield exactly one result.
        assertEquals(1, results.length);
        return ((Result) results[0]).getDecision();
    }

    @Test
    public void combiningAlgorithms() throws Exception {
        write("deny-overrides");
        // Under deny-overrides, method m matches both rules and the deny wins; n matches only the
        // permit rule.
        assertEquals(Result.DECISION_DENY, decide("manager", "urn:s", "m"));
        assertEquals(Result.DECISION_PERMIT, decide("manager", "urn:s", "n"));
        // Service urn:t matches neither rule, and role employee fails the policy target, so both
        // are not applicable.
        assertEquals(Result.DECISION_NOT_APPLICABLE, decide("manager", "urn:t", "m"));
        assertEquals(Result.DECISION_NOT_APPLICABLE, decide("employee", "urn:s", "n"));
        write("permit-overrides");
        // Both rules still match m, and permit-overrides lets the permit win.
        assertEquals(Result.DECISION_PERMIT, decide("manager", "urn:s", "m"));
        write("first-applicable");
        // First-applicable takes rules in document order, so the deny rule decides m and n falls
        // through to the permit rule.
        assertEquals(Result.DECISION_DENY, decide("manager", "urn:s", "m"));
        assertEquals(Result.DECISION_PERMIT, decide("manager", "urn:s", "n"));
    }
}
