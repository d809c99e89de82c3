/*
 * Enforces role-based access on each SOAP call. invoke takes the service from the namespace URI of
 * the first body element and the method from its name, finds the caller's user element in the
 * document from UserManager, and passes each of that user's roles to accessDecision in turn.
 * accessDecision builds an XACML request, evaluates it against that role's policy file and logs
 * the outcome. If no role is permitted, invoke throws an AxisFault and the call is refused.
 */
package net.privotra.starws2.security.rbac;

import com.sun.xacml.ctx.RequestCtx;
import com.sun.xacml.ctx.ResponseCtx;
import com.sun.xacml.ctx.Result;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.components.logger.LogFactory;
import org.apache.axis.handlers.BasicHandler;
import org.apache.axis.message.MessageElement;
import org.apache.commons.logging.Log;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AccessControlHandler extends BasicHandler{

    static Class accessControlHandlerClass;
    /**
     * Resolves this class by name once, caches it in accessControlHandlerClass and names the
     * logger after it; a missing class surfaces as NoClassDefFoundError from classForName.
     */
    protected static Log log = LogFactory.getLog((accessControlHandlerClass==null ? (accessControlHandlerClass = classForName("net.privotra.starws2.security.rbac.AccessControlHandler")): accessControlHandlerClass).getName()); 
    
    //file that receives the access control log
    String log4AccessControl=RBACUtil.getSystemRootPath()+"//conf/security/rbac/logs/AccessControl.log";
        
    //access decision for a single role
    private static boolean accessDecision(String role, String service, String method, String log4AccessControl)throws Exception{
        
        //result of the access decision
        boolean isPermit=false;
        
        //1.employ pep(RequestProducer) to make a authorization request
        RequestCtx request=RequestProducer.makeRequest(role, service, method);
        
        //2.employ pdp(SimplePDP) to get the authorization response
        String policyFile=PermissionManager.POLICY_REPOSITORY+role+".xml";
        // Each role has its own policy file, so role "admin" is evaluated against
        // POLICY_REPOSITORY followed by "admin.xml"; a new PDP is built for every role checked.
        SimplePDP pdp=new SimplePDP(policyFile);
        ResponseCtx response=pdp.evaluate(request);
        
        //3.parse permission or denied
        Object[] results=response.getResults().toArray();
        // A single PERMIT among the results grants access; every other decision, or an empty
        // result set, leaves isPermit false.
        for(int i=0; i<results.length; i++){
            Result result=(Result)results[i];
            int decision=result.getDecision();
            if(decision==Result.DECISION_PERMIT){
                isPermit=true;
                break;
            }
        }
        
        //write access controll log for service provider
        String log="role:   "+role+"  service:   "+service+"   method:   "+method;
        // One line is logged per role checked, so a user with several roles can leave several
        // entries before one is permitted.
        if(isPermit)
            RBACUtil.log4Role(log4AccessControl, log+"   >>>   access permitted");
        else
            RBACUtil.log4Role(log4AccessControl, log+"   >>>   access denied");            
        
        //return result
        return isPermit;
    }
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * A caller with no matching user element, no role elements, or a null user name (equals(null)
     * is false) ends with isAccessPermit false and is refused.
     */
    public void invoke(MessageContext msgContext) throws org.apache.axis.AxisFault {   
        
        //1.get user info
        String user=msgContext.getUsername();
        String role=null;
        boolean isAccessPermit=false;
        String service=null;
        String method=null;
        
        RBACUtil.log4String(log4AccessControl, "");
        try{
            // Takes the first child of the SOAP body as the operation; an empty body makes next()
            // throw, which the catch below turns into an AxisFault.
            MessageElement elem=(MessageElement)msgContext.getCurrentMessage().getSOAPEnvelope().getBody().getChildElements().next();
            service=elem.getNamespaceURI();
            method=elem.getName();         
            
            Document doc=UserManager.getDocumentInstance();
            NodeList userNodeList=doc.getElementsByTagName("user");
            
            if(userNodeList!=null){
                for(int i=0; i<userNodeList.getLength(); i++){
                    Element userElement=(Element)userNodeList.item(i);
                    if(userElement.getAttribute("name").equals(user)){
                        NodeList roleNodeList=userElement.getElementsByTagName("role");
                        if(roleNodeList!=null){
                            for(int j=0; j<roleNodeList.getLength(); j++){
                                Element roleElement=(Element)roleNodeList.item(j);
                                role=roleElement.getAttribute("name");
                                //2.check access for each role of the user
                                isAccessPermit=accessDecision(role, service, method, log4AccessControl);
                                // The first permitting role ends the check of that user's roles;
                                // later roles are neither evaluated nor logged.
                                if(isAccessPermit) break;
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            // Any lookup or policy error becomes a fault, so a failed evaluation never lets the
            // call through.
            throw AxisFault.makeFault(e);
        }

        //write access controll log for client user
        String log="user:   "+user+"   service:   "+service+"   method:   "+method;
        if(isAccessPermit)
            RBACUtil.log4User(log4AccessControl, log+"   >>>   access permitted");
        else
            RBACUtil.log4User(log4AccessControl, log+"   >>>   access denied");

        // Throws only after logging, so denied attempts are recorded too; the fault carries a
        // fixed message refusing access.
        if(!isAccessPermit){
            throw AxisFault.makeFault(new Exception("你没有权限来访问该服务或方法"));
        }
    }
}
