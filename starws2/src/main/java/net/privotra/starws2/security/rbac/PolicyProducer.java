package net.privotra.starws2.security.rbac;

import com.sun.xacml.Policy;
import com.sun.xacml.Rule;
import com.sun.xacml.Target;
import com.sun.xacml.TargetMatch;
import com.sun.xacml.attr.AttributeDesignator;
import com.sun.xacml.attr.StringAttribute;
import com.sun.xacml.cond.FunctionFactory;
import com.sun.xacml.ctx.Result;

import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

/**
 * Builds the XACML pieces of a role's policy: one permit rule per service, with the service as
 * rule id and resource-id, and one action per permitted method (attribute "method"), the ids
 * RequestProducer puts in a request.
 */
public class PolicyProducer
{
    private static String STRING_EQUAL="urn:oasis:names:tc:xacml:1.0:function:string-equal";
    private static String STRING_TYPE="http://www.w3.org/2001/XMLSchema#string";
    private static String RESOURCE_ID="urn:oasis:names:tc:xacml:1.0:resource:resource-id";

    private static TargetMatch createTargetMatch(int type,String attributeId,String value) throws Exception
    {
       AttributeDesignator designator=new AttributeDesignator(type,new URI(STRING_TYPE),new URI(attributeId),false);
       return new TargetMatch(type,FunctionFactory.getTargetInstance().createFunction(STRING_EQUAL),designator,new StringAttribute(value));
    }

    /**
     * An action (a list of TargetMatch) that matches the method.
     */
    public static List createAction(String method) throws Exception
    {
       List action=new ArrayList();
       action.add(createTargetMatch(2,"method",method));
       return action;
    }

    /**
     * A permit rule for the service's method; any subject.
     */
    public static Rule createRule(String service,String method) throws Exception
    {
       List resource=new ArrayList();
       resource.add(createTargetMatch(1,RESOURCE_ID,service));
       List resources=new ArrayList();
       resources.add(resource);
       List actions=new ArrayList();
       actions.add(createAction(method));
       Target target=new Target(null,resources,actions);
       return new Rule(new URI(service),Result.DECISION_PERMIT,null,target,null);
    }

    /**
     * Writes the role's policy file with the one rule for the service's method. The policy takes
     * its rule-combining algorithm, description and target from default.xml in the repository.
     */
    public static void makePolicyFile(String role,String service,String method) throws Exception
    {
       Document doc=RBACUtil.getDocument(PermissionManager.POLICY_REPOSITORY+"default.xml");
       Policy defaultPolicy=Policy.getInstance(doc.getDocumentElement());
       List rules=new ArrayList();
       rules.add(createRule(service,method));
       Policy policy=new Policy(new URI(role),defaultPolicy.getCombiningAlg(),defaultPolicy.getDescription(),defaultPolicy.getTarget(),rules);
       FileOutputStream fos=new FileOutputStream(PermissionManager.POLICY_REPOSITORY+role+".xml");
       policy.encode(fos);
       fos.close();
    }
}
