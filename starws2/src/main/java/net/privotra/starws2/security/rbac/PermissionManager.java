/*
 * Keeps one XACML policy file per role under POLICY_REPOSITORY, and edits or reads it for the RBAC
 * service. Inside a policy each rule stands for a service, matched by rule id, and the string
 * match values in the action lists of the rule's target are the permitted method names.
 * assignPermission and deassignPermission read the whole policy with parseInput and
 * Policy.getInstance, rebuild the rule list with the add or delete helpers, write the encoded
 * policy back over the file and log a success line to Permission.log. listAssignedPermissions
 * turns the same structure into a role/service/method element tree.
 */
package net.privotra.starws2.security.rbac;

import com.sun.xacml.ParsingException;
import com.sun.xacml.Policy;
import com.sun.xacml.Rule;
import com.sun.xacml.Target;
import com.sun.xacml.TargetMatch;
import com.sun.xacml.attr.AttributeDesignator;
import com.sun.xacml.attr.StringAttribute;
import com.sun.xacml.combine.RuleCombiningAlgorithm;
import com.sun.xacml.cond.Function;
import com.sun.xacml.cond.FunctionFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.AxisFault;
import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * Manage and hold the information about permission.
 */
public class PermissionManager
{

     /**
      * Holds the role policy files, named role.xml, plus default.xml; the path is built from the
      * system root path once, when the class loads.
      */
     public static String POLICY_REPOSITORY=RBACUtil.getSystemRootPath()+"//conf/security/rbac/policy_repository/";
     private static String DEFAULT_POLICY_FILE="default.xml";
     /**
      * Gets one line for every successful assign or deassign.
      */
     private static String log4Permission=RBACUtil.getSystemRootPath()+"//conf/security/rbac/logs/Permission.log";

    /*
     * Resolves the policy file of a role inside the policy repository.
     */
    private static File policyFileFor(String role) throws IOException
    {
       // Accepts repository/role.xml only if its canonical location lies somewhere under the
       // canonical repository directory, walking parents upward until the base is met or the root
       // is passed. Example: role admin resolves to base/admin.xml, whose parent equals base; role
       // ../x resolves beside the repository, no ancestor equals base, parent becomes null and an
       // IllegalArgumentException follows. A role with a subdirectory, such as team/admin, is
       // accepted.
       File base=new File(POLICY_REPOSITORY).getCanonicalFile();
       File file=new File(POLICY_REPOSITORY+role+".xml");
       File parent=file.getCanonicalFile().getParentFile();
       while (parent!=null && !parent.equals(base))
       {
          parent=parent.getParentFile();
       }
       if (parent==null)
       {
          throw new IllegalArgumentException("Invalid role name: "+role);
       }
       return file;
    }
    
    
    /*
     * Helpers for add operation
     */    
    private static List addAction(List actions,String method) throws Exception
    {
       // Copies each action list and appends a new single-method action from
       // PolicyProducer.createAction. If any match value already equals method, the original list
       // is returned unchanged and the partial copy is dropped. Example: [[get],[put]] with del
       // gives [[get],[put],[del]]; with put it returns the input as it was.
       List newActions=new ArrayList();
       Iterator actionIterator=actions.iterator();
       while (actionIterator.hasNext())
       {
          List action=(List)actionIterator.next();
          Iterator matchIterator=action.iterator();
          List tempAction=new ArrayList();
          while (matchIterator.hasNext())
          {
             TargetMatch tm=(TargetMatch)matchIterator.next();
             // Every match value is cast to StringAttribute; any other attribute type makes the
             // cast throw, which the public methods turn into an AxisFault.
             StringAttribute sa=(StringAttribute)tm.getMatchValue();
             if (sa.getValue().equals(method))
             {
                System.out.println("**************************the method already exists**********************");
                return actions;
             } 
             tempAction.add(tm);
          }
          newActions.add(tempAction);  
       }   
       List newAction=PolicyProducer.createAction(method);
       newActions.add(newAction);
       return newActions;
    }
    
    private static List addRule(List ruleList,String service,String method) throws Exception
    {
       // Keeps all rules whose id differs from service, in their order, and rebuilds the matching
       // rule with the extended action list, appending it at the end, so the edited service's rule
       // moves last. If several rules carry the service id, only the last of them is kept.
       Iterator ruleIterator=ruleList.iterator();
       boolean rule_exist=false;
       List newRuleList=new ArrayList();
       Rule existRule = null;
       while(ruleIterator.hasNext())
       {
          Rule rule=(Rule)ruleIterator.next();
          if (rule.getId().toString().equals(service))
          {
             rule_exist=true;
             existRule=rule;
          }       
          else
          {
             newRuleList.add(rule);
          }             
       }   
       if (rule_exist)
       {
          Target target=existRule.getTarget();
          List actions=target.getActions();
          List newActions=addAction(actions,method);
          // Rule and Target are rebuilt rather than changed: subjects, resources, id, effect,
          // description and condition carry over, and only the actions differ.
          Target newTarget=new Target(target.getSubjects(),target.getResources(),newActions);
          Rule newRule=new Rule(existRule.getId(),existRule.getEffect(),existRule.getDescription(),newTarget,existRule.getCondition());
          newRuleList.add(newRule);
       }
       else
       {
           // A service with no rule gets a new one from PolicyProducer.createRule, also appended
           // last.
           Rule newRule=PolicyProducer.createRule(service,method);
           newRuleList.add(newRule);
       }
       return newRuleList;
    }
    
    /**
     * Assign permission
     * @param role role's name
     * @param service service's name
     * @param method method's name
     * @return string that indicates successful assignment of permission.
     * @throws AxisFault
     * @exception AxisFault
     */
    public static String assignPermission(String role,String service,String method) throws AxisFault
    {
       try
       {
          // The role is checked before the empty-name test, so an invalid role fails even when
          // service or method is empty. A null service or method throws NullPointerException,
          // which becomes an AxisFault.
          File file=policyFileFor(role);
          String result=null;
          if (service.equals("")||method.equals(""))
          {
             // An empty name returns this message without touching the policy file or the log.
             result="Service name or method name maybe empty, please assign them first.";
          }
          else
          {
             if (!file.exists())
             {
                // With no policy file yet, PolicyProducer creates it from the role, service and
                // method.
                PolicyProducer.makePolicyFile(role,service,method);    
             }
             else
             {
                FileInputStream fis=new FileInputStream(file);
                // The input stream is closed right after parsing, before the same file is opened
                // again for writing.
                Node node=parseInput(fis,"Policy");
                fis.close();
                Policy policy=Policy.getInstance(node);
                List rules=policy.getChildren();
                rules=addRule(rules,service,method);     
                // The policy keeps its id, combining algorithm, description and target, and only
                // its rule list is replaced; the cast expects a rule combining algorithm.
                Policy newPolicy=new Policy(policy.getId(),(RuleCombiningAlgorithm)policy.getCombiningAlg(),policy.getDescription(),policy.getTarget(),rules);
                // The new policy is printed to standard output first, then written over the whole
                // file.
                newPolicy.encode(System.out);
                FileOutputStream fos=new FileOutputStream(file);
                newPolicy.encode(fos);
                fos.close();             
             }
             result="For Role: "+role+" You have succeeded in assigning permissions for Service: "+service+"'s method "+method;
             // Only successful changes are logged, and the message names role, service and method.
             RBACUtil.log4String(log4Permission,result);
          }   
          return result;
       }
       catch(Exception e)
       {
           throw AxisFault.makeFault(e);
       }   
    }    
    
    private static TargetMatch createTargetMatchForAction(String method)
    {
       try   
       {
          // Builds one action match that compares the string attribute with id method against the
          // given method name, using XACML string-equal. Any exception, for example from URI
          // parsing or function lookup, yields null instead of an error.
          String actionMatchId = "urn:oasis:names:tc:xacml:1.0:function:string-equal";
          URI actionDesignatorType = new URI("http://www.w3.org/2001/XMLSchema#string"); 
          URI actionDesignatorId = new URI("method"); 
          AttributeDesignator actionDesignator = new AttributeDesignator(2, actionDesignatorType, actionDesignatorId, false);
          StringAttribute actionValue=new StringAttribute(method);
          FunctionFactory factory=FunctionFactory.getTargetInstance(); 
          Function function=factory.createFunction(actionMatchId);
          TargetMatch tm= new TargetMatch(2,function, actionDesignator,actionValue);
          return tm;
       }
       catch(Exception e)
       {
          return null; 
       }        
    }
    /**
     * Deassign permission
     * @param role role's name
     * @param service service's name
     * @param method method's name
     * @return string that indicates the result of the operation.
     * @throws AxisFault
     * @exception AxisFault
     */
    public static String deassignPermission(String role,String service,String method) throws AxisFault
    {
       try
       {
          // The role check and the empty-name rule are the same as in assignPermission, but here a
          // missing policy file is an error rather than a case to create.
          File file=policyFileFor(role);
          String result=null;
          if (service.equals("")||method.equals(""))
          {
             result="Service name or method name maybe empty, please assign them first.";
          }   
          else
          {        
             if (!file.exists())
             {
                throw new Exception("no policy file exists");   
             }
             else
             {
                FileInputStream fis=new FileInputStream(file);
                Node node=parseInput(fis,"Policy");
                fis.close();
                Policy policy=Policy.getInstance(node);
                List rules=policy.getChildren();
                // deleteRule may drop the service's whole rule, so the rewritten policy can end up
                // with no rules at all.
                rules=deleteRule(rules,service,method);
                Policy newPolicy=new Policy(policy.getId(),(RuleCombiningAlgorithm)policy.getCombiningAlg(),policy.getDescription(),policy.getTarget(),rules);
                newPolicy.encode(System.out);
                FileOutputStream fos=new FileOutputStream(file);
                newPolicy.encode(fos); 
                fos.close();
             }
             // The success message and the log line are written even when the service or method
             // was not present, since the helpers only print to standard output in that case.
             result="For Role: "+role+" You have succeeded in deassigning permissions for Service: "+service+"'s method "+method;
             RBACUtil.log4String(log4Permission,result);
          }   
          return result;          
       }
       catch(Exception e)
       {
          throw AxisFault.makeFault(e);
       }   
    }   
    
    /*
     * Helper functions for delete operation
     */
    
    private static List deleteAction(List actions,String method) throws Exception
    {
       // Removes every match equal to method from every action list and drops lists that end up
       // empty; the other matches keep their order. Example: [[get],[put,del]] without del gives
       // [[get],[put]]; without get it gives [[put,del]].
       List newActions=new ArrayList();
       Iterator actionIterator=actions.iterator();
       boolean action_exist=false;
       while (actionIterator.hasNext())
       {
          List action=(List)actionIterator.next();
          Iterator matchIterator=action.iterator();
          List tempAction=new ArrayList();
          while (matchIterator.hasNext())
          {
             TargetMatch tm=(TargetMatch)matchIterator.next();
             StringAttribute sa=(StringAttribute)tm.getMatchValue();
             if (sa.getValue().equals(method))
             {
                action_exist=true;
                System.out.println("**************************the method already exists**********************");
             } 
             else
             {   
                tempAction.add(tm);
             }
          }
          if (!tempAction.isEmpty())
          {   
             newActions.add(tempAction);
          }   
       }  
       if (!action_exist)
       {
           System.out.println("**************************the method doesn't exist**********************");    
       }  
       return newActions;
    }
    
    private static List deleteRule(List ruleList,String service,String method) throws Exception
    {
       // Rules for other services are kept in order; the service's rule is rebuilt with the
       // reduced actions and appended last, or dropped when no action remains. An unknown service
       // leaves the list as it was.
       Iterator ruleIterator=ruleList.iterator();
       boolean rule_exist=false;
       Rule existRule = null;
       List newRuleList=new ArrayList();
       while(ruleIterator.hasNext())
       {
          Rule rule=(Rule)ruleIterator.next();
          if (rule.getId().toString().equals(service))
          {
             rule_exist=true;
             existRule=rule;
          }       
          else
          {
             newRuleList.add(rule);
          }             
       }   
       if (rule_exist)
       {
          Target target=existRule.getTarget();
          List actions=target.getActions();
          List newActions=deleteAction(actions,method);
          // An empty action list removes the service's rule, so deleting a service's last method
          // takes the whole rule with it.
          if (!newActions.isEmpty())
          {
              Target newTarget=new Target(target.getSubjects(),target.getResources(),newActions);
              Rule newRule=new Rule(existRule.getId(),existRule.getEffect(),existRule.getDescription(),newTarget,existRule.getCondition());
              newRuleList.add(newRule);
          }   
       }
       else
       {
           System.out.println("**************************the service doesn't exist**********************");    
       }   
       return newRuleList;
    }    
    
    
    /**
     * Parses a stream into a DOM document, ignoring comments, without
     * namespace awareness or validation.
     * 
     * @param input
     *            the stream to parse
     */
    private static Document getDocument(InputStream input) throws ParsingException
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

            factory.setIgnoringComments(true);

            // we want to turn validation off

            factory.setNamespaceAware(false);
            factory.setValidating(false);

            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(input);
            return doc;
        }
        catch (Exception e)
        {
            // Any parser or I/O failure is reported as a ParsingException carrying only the text
            // of its cause.
            throw new ParsingException("Error tring to parse " + e);
        }

    }
    
    /*
     * List permissions assigned to role.
     */    
    /**
     * List the permissions that have been assigned to the role
     * @param role role's name
     * @return DOM tree that expresses the structure of role
     * @throws AxisFault
     * @exception AxisFault
     */
    public static Node listAssignedPermissions(String role) throws AxisFault
    {
       try
       {
          // The repository path is printed on every call.
          System.out.println(POLICY_REPOSITORY);
          File file=policyFileFor(role);
          // With no policy file the role has no permissions: default.xml is parsed only to get a
          // Document that can create the empty role element, so that file must exist or the call
          // fails.
          if (!file.exists())
          {
             String defaultPolicyFile=POLICY_REPOSITORY+DEFAULT_POLICY_FILE;
             File defaultFile=new File(defaultPolicyFile);
             FileInputStream fis=new FileInputStream(defaultFile); 
             Document doc=getDocument(fis);
             fis.close();
             Element roleElement=doc.createElement("role");
             roleElement.setAttribute("name",role);
             return roleElement;
          }
          else
          { 
             // The file is read twice, once to build the Policy object and once for a separate
             // Document that owns the new role, service and method elements.
             FileInputStream fis=new FileInputStream(file);
             Node node=parseInput(fis,"Policy");
             fis.close();
             fis=new FileInputStream(file); 
             Document doc=getDocument(fis);
             fis.close();
             // The role element is created by the Document but never attached to it; the caller
             // gets a standalone role element with service children, each holding method children,
             // and every one of them has a name attribute.
             Element roleElement=doc.createElement("role");
             roleElement.setAttribute("name",role);
             Policy policy=Policy.getInstance(node);
             List rules=policy.getChildren();
             Iterator ruleIterator=rules.iterator();
             while(ruleIterator.hasNext())
             {
                Rule rule=(Rule)ruleIterator.next();
                // Each rule id becomes one service element; for example, a rule admin with actions
                // [[get],[put]] yields service admin with method elements get and put.
                String service=rule.getId().toString();
                Element serviceElement=doc.createElement("service");
                serviceElement.setAttribute("name",service);
                roleElement.appendChild(serviceElement);
                Target target=rule.getTarget();
                List actions=target.getActions();
                Iterator actionIterator=actions.iterator();
                while (actionIterator.hasNext())
                {
                   List action=(List)actionIterator.next();
                   Iterator matchIterator=action.iterator();
                   // Methods from all action lists of a rule are flattened into one list under the
                   // service.
                   while (matchIterator.hasNext())
                   {
                      TargetMatch tm=(TargetMatch)matchIterator.next();
                      StringAttribute sa=(StringAttribute)tm.getMatchValue();                
                      String method=sa.getValue();
                      Element methodElement=doc.createElement("method");
                      methodElement.setAttribute("name",method);
                      serviceElement.appendChild(methodElement);   
                   }   
                }   
             }   
             return roleElement;   
          }    
       }
       catch(Exception e)
       {
          throw AxisFault.makeFault(e);
       }    
    } 
    
    public static void main(String args[]) throws Exception
    {
       // Prints the permission tree of the administrator role as XML.
       Node n=listAssignedPermissions("administrator");
       System.out.println(XMLUtils.ElementToString((Element)n)); 
    }
    
    
    /**
     * Standard way of converting a document into a DOM node.
     * 
     * @param input
     *            A stream containing text in a supported xacml data format
     * @param rootTag
     *            A String that is the name of the expected tag (e.g. "Policy")
     * @return A Node in DOM format
     * @throws ParsingException
     *             Any number of things went wrong during parsing.
     */
    private static Node parseInput(InputStream input, String rootTag) throws ParsingException
    {
        NodeList nodes = null;

        try
        {
            // getElementsByTagName searches the whole document, so the count below covers every
            // element with that tag, not only the root.
            Document doc = getDocument(input);

            nodes = doc.getElementsByTagName(rootTag);
        }
        catch (Exception e)
        {
            throw new ParsingException("Error tring to parse " + rootTag + "Type", e);
        }

        // Zero matches and more than one both raise ParsingException; exactly one gives the node
        // later handed to Policy.getInstance.
        if (nodes.getLength() != 1)
        {
            throw new ParsingException("Only one " + rootTag + "Type allowed " + "at the root of a Context doc");
        }

        return nodes.item(0);
    }    
    
}
