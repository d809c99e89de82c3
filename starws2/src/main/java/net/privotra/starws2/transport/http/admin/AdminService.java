/*
 * Runs an admin console for an Axis engine. Requests with a "cmd" parameter go, by prefix or exact
 * name, to helper admin objects or to local methods. Requests without one are forwarded under the
 * AxisServlet path, except a "?wsdl" request for a CORBA or CCM handler service, which is answered
 * from the CORBA admin. Deploy, undeploy and listing wrap WSDD XML in a SOAP envelope and invoke
 * the shared AxisServer through invokeAdmin, and results go to the info page as the "info" request
 * attribute. Wizard state lives in the HTTP session, so step commands work only after the matching
 * addNew command has stored a descriptor.
 */
package net.privotra.starws2.transport.http.admin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.privotra.starws2.transport.http.admin.deploy.CCMServiceDeploy;
import net.privotra.starws2.transport.http.admin.deploy.CORBAServiceDeploy;
import net.privotra.starws2.transport.http.admin.deploy.JMSServiceDeploy;
import net.privotra.starws2.transport.http.admin.deploy.JavaServiceDeploy;
import net.privotra.starws2.transport.http.admin.deploy.ServiceDeploy;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.components.logger.LogFactory;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.http.AxisServlet;
import org.apache.axis.transport.http.AxisServletBase;
import org.apache.axis.transport.http.HTTPConstants;
import org.apache.axis.transport.http.ServletEndpointContextImpl;
import org.apache.axis.utils.DOM2Writer;
import org.apache.axis.utils.Messages;
import org.apache.axis.utils.XMLUtils;
import org.apache.commons.logging.Log;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Servlet that handles the admin console requests and forwards service requests to the AxisServlet.
 */
public class AdminService extends AxisServletBase
  {
  /**
   * Cache for the AxisServlet class object, filled the first time the logger initializer below
   * needs it.
   */
  static Class        axisServletClass;

  /**
   * The logger is named after AxisServlet, not this class; if that class cannot be loaded,
   * classForName throws NoClassDefFoundError while this class initializes.
   */
  private static Log log=LogFactory
                          .getLog((axisServletClass==null?(axisServletClass=classForName("org.apache.axis.transport.http.AxisServlet")):axisServletClass)
                              .getName());

  /**
   * Relative JSP path that every result and error message is forwarded to, with the text placed in
   * the "info" request attribute.
   */
  private String      infoPage="../admin/info.jsp";

  /**
   * Engine set lazily by process on the first request and then reused for start, stop and status
   * checks.
   */
  public AxisServer   server=null;

  /**
   * Receives commands starting with "corba" and supplies WSDL for CORBA and CCM handler services
   * in processService.
   */
  corbaServiceAdmin   corbaService;

  /**
   * Receives commands starting with "global", and addNewHandler requests whose parent is "global".
   */
  globalAdmin         global;

  /**
   * Receives commands starting with "jms"; process catches its exceptions and shows them on the
   * info page.
   */
  JMSServiceAdmin     jmsService;

  /**
   * Receives commands starting with "java".
   */
  javaServiceAdmin    javaService;

  /**
   * Receives commands starting with "RBAC".
   */
  securityAdmin       security;

  /**
   * Receives commands starting with "transport", and addNewHandler requests whose parent is
   * "transport".
   */
  transportAdmin      transport;

  /**
   * Default ctor.
   */
  public AdminService()
    {
    // One helper of each kind per servlet instance, so any state they keep is shared by all
    // requests and sessions.
    this.global=new globalAdmin();
    this.javaService=new javaServiceAdmin();
    this.jmsService=new JMSServiceAdmin();
    this.transport=new transportAdmin();
    this.security=new securityAdmin();
    this.corbaService=new corbaServiceAdmin();
    }

  /**
   * Starts the CORBA deploy wizard: a fresh CORBAServiceDeploy replaces the session's
   * "serviceDesc", and page "1" is written; deployServiceStep and deployService later read the
   * same attribute.
   */
  void addNewCorbaService(HttpServletRequest request, HttpServletResponse response)
    {

    HttpSession session=request.getSession();
    // All three wizards share the "serviceDesc" key, so the old descriptor, of whatever kind, is
    // dropped and no later step can continue a previous wizard.
    session.removeValue("serviceDesc");
    CORBAServiceDeploy desc=new CORBAServiceDeploy();
    session.putValue("serviceDesc",desc);
    desc.writeStep(response,"1");

    }

  /**
   * 增加新句柄
   * 
   * @param request
   * @param response
   */
  public void addNewHandler(HttpServletRequest request, HttpServletResponse response)
    {
    // A missing parent parameter throws NullPointerException, which doGet or doPost turns into an
    // info page message; any value other than "global" or "transport" does nothing.
    String parent=request.getParameter("parent");
    if (parent.equals("global"))
      global.addNewHandler(request,response,this);
    else if (parent.equals("transport"))
      transport.addNewHandler(request,response,this);
    }

  /**
   * 添加新的JMS服务
   * 
   * @param request
   * @param response
   */
  void addNewJMSService(HttpServletRequest request, HttpServletResponse response)
    {
    // Same session handling as the CORBA and Java wizards, but the first page is drawn by
    // showDeployPage instead of writeStep.
    HttpSession session=request.getSession();
    session.removeValue("serviceDesc");
    JMSServiceDeploy desc=new JMSServiceDeploy();
    session.putValue("serviceDesc",desc);
    desc.showDeployPage(request,response);
    }

  /**
   * 添加Java服务
   * 
   * @param request
   * @param response
   */
  void addNewJavaService(HttpServletRequest request, HttpServletResponse response)
    {
    HttpSession session=request.getSession();
    session.removeValue("serviceDesc");
    JavaServiceDeploy desc=new JavaServiceDeploy();
    session.putValue("serviceDesc",desc);
    // Step "1" is the first page; deployServiceStep moves on from here using the step and nextStep
    // parameters.
    desc.writeStep(response,"1");

    }

  /**
   * Turns the checked ClassNotFoundException into an Error so the call can sit in a static field
   * initializer.
   */
  static Class classForName(String className)
    {
    try
      {
      // Returns the class object for the given name; the logger initializer uses it to get
      // AxisServlet's name.
      return Class.forName(className);
      }
    catch (ClassNotFoundException e)
      {
      throw new NoClassDefFoundError(e.getMessage());
      }
  }

  /**
   * The context gets a fixed servlet path "/service" and path info "/AdminService", not the
   * incoming request's, so the admin call looks the same whatever URL reached the console.
   */
  private MessageContext createMessageContext(AxisEngine engine, HttpServletRequest req, HttpServletResponse res)
    {
    MessageContext msgContext=new MessageContext(engine);
    log.info("MessageContext:"+msgContext);
    log.info("HEADER_CONTENT_TYPE:"+req.getHeader(HTTPConstants.HEADER_CONTENT_TYPE));
    log.info("HEADER_CONTENT_LOCATION:"+req.getHeader(HTTPConstants.HEADER_CONTENT_LOCATION));
    log.info("Constants.MC_HOME_DIR:"+getHomeDir());
    log.info("Constants.MC_RELATIVE_PATH:"+req.getServletPath());
    log.info("HTTPConstants.MC_HTTP_SERVLETLOCATION:"+getWebInfPath());
    log.info("HTTPConstants.MC_HTTP_SERVLETPATHINFO:"+req.getPathInfo());
    // the credentials themselves are not logged
    log.info("HTTPConstants.HEADER_AUTHORIZATION:"+
        (req.getHeader(HTTPConstants.HEADER_AUTHORIZATION)!=null?"<present>":null));
    log.info("configPath:"+getWebInfPath());

    msgContext.setTransportName("http");
    String servletPath="/service";
    String pathInfo="/AdminService";
    msgContext.setProperty("jws.classDir","");
    msgContext.setProperty("home.dir",getHomeDir());
    msgContext.setProperty("path",servletPath);
    msgContext.setProperty(HTTPConstants.MC_HTTP_SERVLET,this);
    msgContext.setProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST,req);
    msgContext.setProperty(HTTPConstants.MC_HTTP_SERVLETRESPONSE,res);
    msgContext.setProperty(HTTPConstants.MC_HTTP_SERVLETLOCATION,getWebInfPath());
    msgContext.setProperty(HTTPConstants.MC_HTTP_SERVLETPATHINFO,pathInfo);
    // The raw Authorization header, possibly null, is handed on so handlers in the engine can see
    // the console user's credentials.
    msgContext.setProperty(HTTPConstants.HEADER_AUTHORIZATION,
        req.getHeader(HTTPConstants.HEADER_AUTHORIZATION));

    // A new endpoint context is made for each admin call.
    ServletEndpointContextImpl sec=new ServletEndpointContextImpl();
    msgContext.setProperty("servletEndpointContext",sec);

    // real path is only available for deployed (unpacked) apps
    String realpath=getServletConfig().getServletContext().getRealPath(servletPath);
    // The property is left unset, rather than set to null, when no real path exists.
    if(realpath!=null)
      {
      msgContext.setProperty("realpath",realpath);
      }

    // configPath and the servlet location both point at the WEB-INF path.
    msgContext.setProperty("configPath",getWebInfPath());

    return msgContext;

    }

  /**
   * 部署Java或CORBA服务
   * 
   * @param request
   * @param response
   * @param content
   * @param isDeployment
   */
  public void deployService(HttpServletRequest request, HttpServletResponse response, String content, boolean isDeployment)
    {
    // Wraps the given WSDD fragment, or a service name, in a deploy or undeploy request, sends it
    // through invokeAdmin, and forwards the admin service's SOAP reply or fault string to the info
    // page.
    PrintWriter writer=null;
    try
      {
      writer=response.getWriter();
      }
    catch (IOException e)
      {
      // If no writer can be had, the call ends without any output.
      return;
      }
    // Null or empty content ends the call with nothing written.
    if (content==null||content.equals(""))
      return;
    try
      {
      String body=null;
      // For deployment, content such as <service name="Echo" provider="java:RPC"/> is inserted as
      // is and must be well-formed WSDD. For undeployment, content "Echo" becomes <undeployment
      // ...><service name="Echo"/></undeployment>, and the name is XML-encoded so quotes or
      // ampersands cannot break the attribute.
      if (isDeployment)
        body=
            "<deployment xmlns=\"http://xml.apache.org/axis/wsdd/\""+
                "  xmlns:java=\"http://xml.apache.org/axis/wsdd/providers/java\">"+content+"</deployment>";
      else
        body=
            "<undeployment xmlns=\"http://xml.apache.org/axis/wsdd/\""+
                "  xmlns:java=\"http://xml.apache.org/axis/wsdd/providers/java\">"+
                "<service name=\""+XMLUtils.xmlEncodeString(content)+"\"/>"+
                "</undeployment>";
      MessageContext msgContext=invokeAdmin(request,response,body);
      // When the engine leaves no response message, nothing is forwarded and the writer is just
      // closed.
      if (msgContext!=null)
        {
        Message respMsg=msgContext.getResponseMessage();
        if (respMsg!=null)
          {
          // The reply is shown as raw SOAP envelope text.
          request.setAttribute("info",respMsg.getSOAPPartAsString());
          request.getRequestDispatcher(infoPage).forward(request,response);
          }
        }
      }
    catch (AxisFault fault)
      {
      // Faults thrown by the engine go to the info page as their fault string; a failed forward is
      // ignored.
      request.setAttribute("info",fault.getFaultString());
      try
        {
        request.getRequestDispatcher(infoPage).forward(request,response);
        } catch (Exception e)
        {
        }
      return;
      } catch (ServletException e1)
      {
      return;
      } catch (IOException e2)
      {
      return;
      } finally
      {
      // Runs only on paths that reached the try, including after a forward; the early returns
      // above skip it.
      writer.close();
      }
    }

  /**
   * Deploy uses the wizard descriptor stored in the session, rendered by toString(true); undeploy
   * uses the "serviceName" parameter. Without a descriptor the call returns silently.
   */
  void deployService(HttpServletRequest request, HttpServletResponse response, boolean isDeployment)
    {
    HttpSession session=request.getSession();
    if (isDeployment)
      {
      ServiceDeploy desc=(ServiceDeploy)session.getValue("serviceDesc");
      if (desc==null)
        return;
      deployService(request,response,desc.toString(true),isDeployment);
      }
    else
      {
      String serviceName=request.getParameter("serviceName");
      deployService(request,response,serviceName,isDeployment);
      }

    }

  /**
   * Applies the form for "step" to the session descriptor, then either deploys it (when nextStep
   * is "confirm") or writes the page for nextStep. The call returns silently if no wizard was
   * started in this session.
   */
  void deployServiceStep(HttpServletRequest request, HttpServletResponse response)
    {
    HttpSession session=request.getSession();
    ServiceDeploy desc=(ServiceDeploy)session.getValue("serviceDesc");
    if (desc==null)
      return;
    String step=request.getParameter("step");
    String nextStep=request.getParameter("nextStep");
    try
      {
      // If setStep throws, its message goes to the info page and no further page is written, so
      // the user stays on the current step.
      desc.setStep(request,response,step);
      } catch (Exception e)
      {
      try
        {
        request.setAttribute("info",e.getMessage());
        request.getRequestDispatcher(infoPage).forward(request,response);
        } catch (IOException e1)
        {
        } catch (ServletException e2)
        {
        }
      return;
      }
    // A missing nextStep parameter throws NullPointerException, which doGet or doPost reports.
    if (nextStep.equals("confirm"))
      deployService(request,response,true);
    else
      desc.writeStep(response,nextStep);

    }

  /**
   * Delegates to process; any exception becomes an info page message, and errors while forwarding
   * are ignored.
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
    try
      {
      process(request,response);
      } catch (Exception e)
      {
      try
        {
        request.setAttribute("info",e.getMessage());
        request.getRequestDispatcher(infoPage).forward(request,response);
        } catch (IOException ex)
        {
        } catch (ServletException e2)
        {
        }
      }
    }

  /**
   * Handled the same way as doGet.
   */
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
    try
      {
      process(request,response);
      } catch (Exception e)
      {
      try
        {
        request.setAttribute("info",e.getMessage());
        request.getRequestDispatcher(infoPage).forward(request,response);
        } catch (IOException e1)
        {
        } catch (ServletException e2)
        {
        }
      }
    }

  /**
   * Sends a WSDD <list/> request, parses the reply, and selects nodes by a name path of one or two
   * parts. "service" returns every element with that local name at any depth and in any namespace.
   * "a/b" returns the child nodes of the first b child found under the a elements. Returns null
   * when nothing matches or on a failure.
   */
  NodeList getDeploymentInfo(HttpServletRequest request, HttpServletResponse response, String infoName)
    {
    PrintWriter writer=null;

    try
      {
      writer=response.getWriter();
      } catch (IOException e)
      {
      return null;
      }

    try
      {
      String body=
          "<list xmlns=\"http://xml.apache.org/axis/wsdd/\"" +
              " xmlns:java=\"http://xml.apache.org/axis/wsdd/providers/java\"/>";
      MessageContext msgContext=invokeAdmin(request,response,body);
      Message respMsg=msgContext.getResponseMessage();
      Document doc=
          XMLUtils.newDocument(new InputSource(new StringReader(respMsg.getSOAPPartAsString())));
      // Only the first two path parts are used; any further ones are ignored.
      StringTokenizer token=new StringTokenizer(infoName,"/");
      // Axis 1.4 lists the deployment with prefixed names (ns1:service): matched by local name
      NodeList result=doc.getElementsByTagNameNS("*",token.nextToken());
      // With a single part, the matches come from the whole document.
      if (!token.hasMoreTokens())
        return result;
      else
        {
        String childName=token.nextToken();
        for (int i=0; i<result.getLength(); i++)
          {
          Node n=result.item(i);
          NodeList list=n.getChildNodes();
          for (int j=0; j<list.getLength(); j++)
            if (childName.equals(list.item(j).getLocalName()))
              {
              // These are all child nodes of the match, text nodes included, not only elements.
              result=list.item(j).getChildNodes();
              return result;
              }
          }
        return null;
        }
      }
    catch (AxisFault fault)
      {
      // On a fault, an HTML error page with the fault and its dump is written with status 500, and
      // null is returned.
      response.setContentType("text/html");
      response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      writer.println("<h2>"+Messages.getMessage("error00")+"</h2>");
      writer.println("<p>"+Messages.getMessage("somethingWrong00")+"</p>");
      writer.println("<pre>Fault - "+
          fault.toString()+
          " </pre>");
      writer.println("<pre>"+
          fault.dumpToString()+
          " </pre>");
      } catch (IOException e2)
      {
      } catch (org.xml.sax.SAXException e3)
      {
      } catch (javax.xml.parsers.ParserConfigurationException e4)
      {
      }
    // Reached only after a caught exception, since every successful path returns from inside the
    // try.
    writer.close();
    return null;
    }

  /**
   * Axis 1.4 gives each servlet an engine of its own: the console works on the one AxisServlet
   * (loaded first) serves.
   */
  public AxisServer getEngine() throws AxisFault
    {
    // While this servlet's inherited axisServer is unset, it takes the engine stored under
    // "AxisEngine" in the servlet context, so super.getEngine returns that shared instance; if the
    // attribute is absent, the base class's lookup is used.
    if (axisServer==null)
      axisServer=(AxisServer)getServletContext().getAttribute("AxisEngine");
    return super.getEngine();
    }

  public String getInfoPage()
    {
    return this.infoPage;
    }

  /**
   * Finds the listed service whose name attribute equals serviceName and flattens it into a table:
   * name, provider, style, then one entry per parameter. An unknown name gives an empty table, and
   * with duplicate names the later service overwrites the earlier one.
   */
  Hashtable getServiceDetail(String serviceName, HttpServletRequest request, HttpServletResponse response)
    {
    NodeList node=getDeploymentInfo(request,response,"service");
    Hashtable result=new Hashtable();

    // A null list, meaning the listing failed, leaves the table empty.
    if (node!=null)
      for (int i=0; i<node.getLength(); i++)
        {
        Element e=(Element)node.item(i);
        if (serviceName.equals(e.getAttribute("name")))
          {
          result.put("name",e.getAttribute("name"));
          result.put("provider",e.getAttribute("provider"));
          result.put("style",e.getAttribute("style"));
          NodeList childNode=e.getChildNodes();
          for (int j=0; j<childNode.getLength(); j++)
            {
            Node child=childNode.item(j);
            if ("parameter".equals(child.getLocalName())&&child.hasAttributes())
              for (int k=0; k<child.getAttributes().getLength(); k+=2)
                result.put(child.getAttributes().item(k).getNodeValue(),child.getAttributes().item(k+1).getNodeValue());
            }
          }
        }
    return result;

    }

  /**
   * Copies each detail entry into a request attribute of the same name and forwards to the given
   * JSP; forward errors are ignored.
   */
  void getServiceDetail(HttpServletRequest request, HttpServletResponse response, String location)
    {
    String serviceName=request.getParameter("name");
    Hashtable param=getServiceDetail(serviceName,request,response);
    Enumeration enumeration=param.keys();
    while (enumeration.hasMoreElements())
      {
      String key=(String)enumeration.nextElement();
      request.setAttribute(key,param.get(key));
      }
    try
      {
      request.getRequestDispatcher(location).forward(request,response);
      } catch (IOException e)
      {
      } catch (ServletException e)
      {
      }
    }

  public MessageContext invokeAdmin(HttpServletRequest request, HttpServletResponse response, String bodyString)
      throws AxisFault
    {
    // Resolved through getEngine, so this is the shared engine whenever the servlet context holds
    // one.
    AxisEngine engine=this.getEngine();

    String msgtxt=
        "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"+
            "<SOAP-ENV:Body>"+bodyString+"</SOAP-ENV:Body>"+
            "</SOAP-ENV:Envelope>";
    // The envelope text is encoded with the platform default charset.
    ByteArrayInputStream istream=new ByteArrayInputStream(msgtxt.getBytes());

    MessageContext msgContext=createMessageContext(engine,request,response);
    // The false flag tells Message the stream holds a whole envelope, not just a body.
    Message msg=new Message(istream,false);
    msgContext.setRequestMessage(msg);
    // Runs synchronously; the reply is left in the context's response message, and faults
    // propagate to the caller.
    engine.invoke(msgContext);
    return msgContext;
    }

  /**
   * 处理所有的请求
   * 
   * @param request
   * @param response
   * @throws ServletException
   * @throws IOException
   */
  void process(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
    // Used only to build the status text at the end.
    StringBuffer buffer=new StringBuffer();
    // The engine is fetched once, on the first request, and kept for all later ones.
    if (server==null)
      {
      server=this.getEngine();
      }
    String cmd=request.getParameter("cmd");
    // Without "cmd" the request is a web service call, not a console action.
    if (cmd==null)
      {
      processService(request,response);
      } else
      {
      // The "UDDI" branch is empty, and the "global" and "RBAC" checks are not part of the else
      // chain. Those commands still run through the chain below, which matches none of them, and
      // then through the getStatus check.
      if (cmd.startsWith("UDDI"))
        {

        } if (cmd.startsWith("global"))
        global.process(request,response,this,cmd);
      if (cmd.startsWith("RBAC"))
        security.process(request,response,this,cmd);
      // Start and stop set cmd to "getStatus", so the same request also renders the status page at
      // the end.
      if (cmd.equals("start"))
        {//开启axisEngine
        server.start();
        cmd="getStatus";
        } else if (cmd.equals("stop"))
        {//停止axisEngine
        server.stop();
        cmd="getStatus";
        } else if (cmd.equals("addNewJavaService"))
        {//进行JavaService服务的添加
        addNewJavaService(request,response);
        } else if (cmd.equals("addNewCorbaService"))
        {//进行CORBA服务的添加
        addNewCorbaService(request,response);
        } else if (cmd.equals("addNewCCMService"))
        {
        // The CCM wizard uses its own key, "CCMServiceDesc", so it does not replace a
        // "serviceDesc" wizard.
        HttpSession session=request.getSession();
        session.removeValue("CCMServiceDesc");
        CCMServiceDeploy ccmService=new CCMServiceDeploy();
        session.putValue("CCMServiceDesc",ccmService);
        ccmService.addNewCCMService(request,response);
        } else if (cmd.equals("addNewCCMServiceBasicInfo"))
        {
        HttpSession session=request.getSession();
        // Needs a prior addNewCCMService in this session; otherwise the null descriptor throws,
        // and doGet or doPost reports it.
        CCMServiceDeploy ccmService=(CCMServiceDeploy)session.getValue("CCMServiceDesc");
        ccmService.addNewCCMServiceBasicInfo(request,response);
        request.getRequestDispatcher("../admin/CCMService/addNewServiceMethodsInfo.jsp").forward(
            request,response);

        }

        else if (cmd.equals("addNewCCMServiceMethodsInfo"))
        {
        HttpSession session=request.getSession();
        CCMServiceDeploy ccmService=(CCMServiceDeploy)session.getValue("CCMServiceDesc");
        ccmService.addNewCCMServiceMethodsInfo(request,response);
        // Uses the no-argument toString, unlike toString(true) for "serviceDesc" wizards, and
        // deploys the result directly.
        deployService(request,response,ccmService.toString(),true);
        } else if (cmd.equals("ccmServiceDetail"))
        {
        getServiceDetail(request,response,"../admin/CCMService/serviceDetail.jsp");
        } else if (cmd.equals("ccmShowServiceModify"))
        {
        getServiceDetail(request,response,"../admin/CCMService/modifyService.jsp");
        } else if (cmd.equals("ccmModifyServiceSuccess"))
        {
        // Works on a new descriptor, not the one stored in the session.
        CCMServiceDeploy ccmService=new CCMServiceDeploy();
        ccmService.ccmModifyServiceSuccess(request,response,this);
        } else if (cmd.equals("addServiceParameter"))
        {
        } else if (cmd.equals("addNewJMSService"))
        {
        addNewJMSService(request,response);
        } else if (cmd.equals("login"))
        {
        } else if (cmd.equals("addNewHandler"))
        {
        addNewHandler(request,response);
        } else if (cmd.startsWith("java"))
        {
        javaService.process(request,response,this,cmd);
        } else if (cmd.startsWith("jms"))
        {
        // JMS errors are reported here, so they never reach doGet or doPost.
        try
          {
          jmsService.process(request,response,this,cmd);
          } catch (Exception e)
          {
          request.setAttribute("info",e.getMessage());
          request.getRequestDispatcher(infoPage).forward(request,response);
          }
        } else if (cmd.startsWith("transport"))
        {
        transport.process(request,response,this,cmd);
        } else if (cmd.startsWith("corba"))
        {
        corbaService.process(request,response,this,cmd);
        } else if (cmd.equals("deployService"))
        {
        deployService(request,response,true);
        } else if (cmd.equals("deployServiceStep"))
        {
        deployServiceStep(request,response);
        } else if (cmd.equals("undeployService"))
        {
        deployService(request,response,false);
        } else if (cmd.equals("getHandlerDetail"))
        {
        }

      // Reached for an explicit "getStatus" or after start and stop.
      if (cmd.equals("getStatus"))
        {
        if (server.isRunning())
          {
          buffer.append("Server is running，You can <a href=\"AdminServlet?cmd=stop\"><b> Stop Server</b></a> ");
          } else
          {
          buffer.append("Server is stopped. You can <a href=\"AdminServlet?cmd=start\"><b> Start Server.</b></a> ");
          }
        // The buffer itself is stored, and the JSP prints it through its toString.
        request.setAttribute("info",buffer);
        request.getRequestDispatcher(infoPage).forward(request,response);
        }
      }
    }

  /**
   * 处理web服务的请求
   * 
   * @param request
   * @param response
   */
  public void processService(HttpServletRequest request, HttpServletResponse response)
    {
    new AxisServlet();
    // Path info names the service, for example "/Echo".
    String pathInfo=request.getPathInfo();
    String queryString=request.getQueryString();
    if (queryString!=null)
      {
      // Only a query of exactly "wsdl", in any case, is handled here; for example, "wsdl&x=1" is
      // forwarded instead.
      if (queryString.equalsIgnoreCase("wsdl"))
        {
        // Dropping the leading slash turns "/Echo" into "Echo".
        String serviceName=pathInfo.substring(1);
        Hashtable param=getServiceDetail(serviceName,request,response);
        String provider=(String)param.get("provider");
        String handler=(String)param.get("handlerClass");
        // Only handler-provider services whose handlerClass is one of these two providers get WSDL
        // from the CORBA admin; all others fall through to the AxisServlet forward.
        if ("handler".equalsIgnoreCase(provider)&&
            (handler.equals("net.privotra.starws2.providers.corba.DynProvider")||
            handler.equals("net.privotra.starws2.providers.ccm.CCMProvider")))
          {
          String wsdl=this.corbaService.getServiceWSDL(serviceName);
          // A result starting with "<?xml" is treated as the WSDL document; anything else is
          // treated as an error message for the info page.
          if (wsdl.startsWith("<?xml"))
            {
            response.setContentType("text/xml");
            try
              {
              response.getWriter().write(wsdl);
              } catch (IOException e)
              {
              }
            } else
            try
              {
              request.setAttribute("info",wsdl);
              request.getRequestDispatcher(infoPage).forward(request,response);
              } catch (ServletException e1)
              {
              } catch (IOException e2)
              {
              }
          return;
          }
        }
      try
        {
        // A relative forward such as "AxisServlet/Echo?WSDL", with the query string put back on.
        request.getRequestDispatcher("AxisServlet"+pathInfo+"?"+request.getQueryString()).forward(
            request,response);
        } catch (IOException e1)
        {
        } catch (ServletException e2)
        {
        }
      } else
      {
      try
        {
        // Without a query string, only the path is forwarded.
        request.getRequestDispatcher("AxisServlet"+pathInfo).forward(request,response);
        } catch (IOException e1)
        {
        } catch (ServletException e2)
        {
        }
      }
    }

  /**
   * 输出xml信息
   * 
   * @param response
   * @param content
   * @param xsltURI
   */
  public void writerOut(HttpServletResponse response, String content, String xsltURI)
    {
    // Writes one XML document with an xml-stylesheet instruction pointing at xsltURI, so a browser
    // renders it through that XSLT. The content goes inside a <deployment> root unescaped and must
    // be well-formed. The writer is closed afterwards, so one call ends the response.
    PrintWriter writer=null;

    try
      {
      writer=response.getWriter();
      } catch (IOException e)
      {
      return;
      }
    response.setContentType("text/xml");
    writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    writer.println("<?xml-stylesheet type=\"text/xsl\" href=\""+
        xsltURI+"\"?>");
    writer.println("<deployment>");
    writer.println(content);
    writer.println("</deployment>");
    writer.close();
    }

  public void writerOutWithNode(HttpServletResponse response, Node node, String xsltURI)
    {
    // Serializes a single node and writes it through writerOut.
    writerOut(response,DOM2Writer.nodeToString(node,true),xsltURI);
    }

  public void writerOutWithNodeList(HttpServletResponse response, NodeList node, String xsltURI)
    {
    // Every item must be an Element, or the cast throws ClassCastException; the elements are
    // written one after another in list order.
    StringBuffer buffer=new StringBuffer();
    for (int i=0; i<node.getLength(); i++)
      buffer.append(XMLUtils.ElementToString((Element)node.item(i)));
    writerOut(response,buffer.toString(),xsltURI);
    }
  }
