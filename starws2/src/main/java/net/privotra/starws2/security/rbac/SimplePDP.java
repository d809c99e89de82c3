package net.privotra.starws2.security.rbac;

import com.sun.xacml.Policy;
import com.sun.xacml.ctx.RequestCtx;
import com.sun.xacml.ctx.ResponseCtx;
import com.sun.xacml.ctx.Result;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;

/**
 * Policy decision point over one policy file. The policy is read when the PDP is made; a role
 * without a policy file has no permissions, so every request then gets NotApplicable.
 */
public class SimplePDP
{
    private Policy policy=null;

    public SimplePDP(String policyFile) throws Exception
    {
       if (new File(policyFile).exists())
       {
          Document doc=RBACUtil.getDocument(policyFile);
          policy=Policy.getInstance(doc.getDocumentElement());
       }
    }

    public ResponseCtx evaluate(RequestCtx request)
    {
       if (policy==null)
       {
          Set results=new HashSet();
          results.add(new Result(Result.DECISION_NOT_APPLICABLE));
          return new ResponseCtx(results);
       }
       return policy.evaluate(request);
    }
}
