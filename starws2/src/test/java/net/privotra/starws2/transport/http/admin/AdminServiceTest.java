/*
 * Drives AdminService and AxisServlet, both initialised on one in-process Axis server, through
 * reflection-proxy servlet objects. Each admin command is then checked by the page it forwards to,
 * the request attributes it sets and the server state it leaves. fake builds any interface from a
 * map of method names to fixed answers or handlers, map turns a Map into attribute get, set and
 * remove methods, and config, request and service assemble the container objects from these. A
 * forward under /servlet/AxisServlet/ is replayed into AxisServlet with the same parameters and
 * body, so requests AdminService passes on are really served. Tests run cmd, then read pages and
 * info().
 */
package net.privotra.starws2.transport.http.admin;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.jms.Connection;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.namespace.QName;

import net.privotra.starws2.LocalEngine;
import net.privotra.starws2.providers.CorbaServers;
import net.privotra.starws2.providers.jms.LocalBroker;
import net.privotra.starws2.security.rbac.RbacHome;

import org.apache.activemq.artemis.core.server.embedded.EmbeddedActiveMQ;
import org.apache.activemq.artemis.jms.client.ActiveMQConnectionFactory;
import org.apache.axis.Handler;
import org.apache.axis.SimpleChain;
import org.apache.axis.AxisFault;
import org.apache.axis.SimpleTargetedChain;
import org.apache.axis.WSDDEngineConfiguration;
import org.apache.axis.deployment.wsdd.WSDDHandler;
import org.apache.axis.deployment.wsdd.WSDDService;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.http.AxisServlet;
import org.apache.axis.utils.XMLUtils;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The admin console as the container calls it: AdminService and AxisServlet on one engine, mapped as
 * in web.xml (/servlet/* and /servlet/AxisServlet/*); a forward to AxisServlet is followed, a
 * forward to a page is recorded with the request's attributes.
 */
public class AdminServiceTest {
    /**
     * A fresh engine is built by setUp for each test, so deployments made by one test are gone in
     * the next.
     */
    AxisServer server;
    AdminService admin;
    AxisServlet axis;
    /**
     * Servlet-context attributes, shared by both servlets through config().
     */
    Map context = new HashMap();
    /**
     * Session attributes for every request this test instance builds, so successive cmd calls
     * behave like one session.
     */
    Map session = new HashMap();
    /** the pages forwarded to, as context paths */
    List pages = new ArrayList();
    /**
     * Attributes of the last request built for a path other than /servlet/AxisServlet; info() and
     * the page checks read it.
     */
    Map attributes;
    /**
     * Replaced by each service call; holds the writer output of the last response.
     */
    StringWriter out;

    @Before
    public void setUp() throws Exception {
        server = LocalEngine.server();
        // Both context keys hold this engine before either servlet's init runs.
        server.setName("AxisServlet");
        context.put("AxisEngine", server);
        context.put("AxisServletAxisEngine", server);
        axis = new AxisServlet();
        axis.init(config("AxisServlet"));
        admin = new AdminService();
        admin.init(config("AdminService"));
    }

    /**
     * Answers are looked up by method name alone, so overloads share one. An InvocationHandler
     * entry is called; a missing entry returns false for boolean, 0 for int and null otherwise. A
     * missing answer for another primitive type such as long makes the proxy throw
     * NullPointerException on unboxing.
     */
    static Object fake(Class type, final Map answers) {
        return Proxy.newProxyInstance(AdminServiceTest.class.getClassLoader(), new Class[] {type},
                new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                        Object answer = answers.get(m.getName());
                        if (answer instanceof InvocationHandler)
                            return ((InvocationHandler) answer).invoke(p, m, a);
                        if (answer == null && m.getReturnType() == boolean.class)
                            return Boolean.FALSE;
                        if (answer == null && m.getReturnType() == int.class)
                            return Integer.valueOf(0);
                        return answer;
                    }
                });
    }

    /**
     * With put, the second argument is stored under the first, and a null value removes the key
     * instead. Otherwise a one-argument call whose name does not start with remove reads the key,
     * and any other call removes it. For example getAttribute("info") reads,
     * removeAttribute("info") removes.
     */
    static InvocationHandler map(final Map map, final boolean put) {
        return new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                if (put && a[1] == null)
                    return map.remove(a[0]);
                return put ? map.put(a[0], a[1]) : (a.length == 1 && !m.getName().startsWith("remove") ? map.get(a[0]) : map.remove(a[0]));
            }
        };
    }

    ServletConfig config(String name) {
        // The context proxy shares the test's context map, and init sees no init parameters.
        Map c = new HashMap();
        c.put("getAttribute", map(context, false));
        c.put("setAttribute", map(context, true));
        c.put("removeAttribute", map(context, false));
        c.put("getServerInfo", "test");
        Map a = new HashMap();
        a.put("getServletContext", fake(ServletContext.class, c));
        a.put("getServletName", name);
        a.put("getInitParameterNames", Collections.enumeration(new ArrayList()));
        return (ServletConfig) fake(ServletConfig.class, a);
    }

    /**
     * Builds one request from proxies; a GET when body is null, otherwise a SOAP POST whose body
     * is kept for replays. Each request gets fresh attributes but the shared session map.
     */
    HttpServletRequest request(final String servletPath, final String pathInfo, String query, final Map params, String body) {
        final Map a = new HashMap();
        final Map attrs = new HashMap();
        // A replayed AxisServlet request does not replace the admin page's attributes that the
        // test inspects.
        if (!servletPath.equals("/servlet/AxisServlet"))
            attributes = attrs;
        Map s = new HashMap();
        // The old value-style and the attribute-style session methods share one map.
        String[] getters = {"getValue", "getAttribute", "removeValue", "removeAttribute"};
        for (int i = 0; i < getters.length; i++)
            s.put(getters[i], map(session, false));
        s.put("putValue", map(session, true));
        s.put("setAttribute", map(session, true));
        a.put("getSession", fake(HttpSession.class, s));
        a.put("getAttribute", map(attrs, false));
        a.put("setAttribute", map(attrs, true));
        a.put("getAttributeNames", new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] x) {
                return Collections.enumeration(attrs.keySet());
            }
        });
        a.put("getParameter", new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] x) {
                // Only the first value is returned, e.g. {"step": ["1", "2"]} gives "1"; an
                // unknown name gives null.
                String[] v = (String[]) params.get(x[0]);
                return v == null ? null : v[0];
            }
        });
        a.put("getParameterValues", map(params, false));
        a.put("getParameterNames", new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] x) {
                return Collections.enumeration(params.keySet());
            }
        });
        a.put("getServletPath", servletPath);
        a.put("getPathInfo", pathInfo);
        a.put("getQueryString", query);
        a.put("getMethod", body == null ? "GET" : "POST");
        a.put("getContextPath", "/axis");
        // Built from the fixed context path /axis, e.g. /servlet plus /Version gives
        // /axis/servlet/Version.
        a.put("getRequestURI", "/axis" + servletPath + (pathInfo == null ? "" : pathInfo));
        a.put("getRequestURL", new StringBuffer("http://localhost:8080/axis" + servletPath + (pathInfo == null ? "" : pathInfo)));
        a.put("getScheme", "http");
        a.put("getServerName", "localhost");
        a.put("getServerPort", Integer.valueOf(8080));
        a.put("getProtocol", "HTTP/1.0");
        a.put("getRemoteAddr", "127.0.0.1");
        // Each enumeration is created once and is empty, so repeated calls get the same empty
        // object.
        a.put("getHeaderNames", Collections.enumeration(new ArrayList()));
        a.put("getHeaders", Collections.enumeration(new ArrayList()));
        // Only POST requests get headers, a content type and a stream; on GET these methods return
        // null.
        if (body != null) {
            Map h = new HashMap();
            h.put("Content-Type", "text/xml; charset=utf-8");
            h.put("SOAPAction", "\"\"");
            a.put("getHeader", map(h, false));
            a.put("getContentType", "text/xml; charset=utf-8");
            final ByteArrayInputStream in = new ByteArrayInputStream(body.getBytes());
            a.put("getInputStream", new ServletInputStream() {
                public int read() {
                    return in.read();
                }
            });
        }
        // A relative path is resolved against the request path up to its last slash, then each
        // "/name/../" collapses. For example /servlet with /AdminServlet and ../admin/info.jsp
        // gives /servlet/../admin/info.jsp, then /admin/info.jsp.
        a.put("getRequestDispatcher", new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] x) {
                String path = (String) x[0];
                if (!path.startsWith("/")) {
                    String base = servletPath + (pathInfo == null ? "" : pathInfo);
                    path = base.substring(0, base.lastIndexOf('/') + 1) + path;
                }
                // The condition is > 0, so a path that starts with "/../" is left as it is.
                while (path.indexOf("/../") > 0)
                    path = path.replaceFirst("/[^/]+/\\.\\./", "/");
                final String target = path;
                return new RequestDispatcher() {
                    // Every forward is recorded, but only AxisServlet targets are run. The text
                    // after "?" becomes the query and the rest after /servlet/AxisServlet becomes
                    // the path info, e.g. /servlet/AxisServlet/NoSuchService?wsdl gives
                    // /NoSuchService and wsdl. The original parameters and body are reused, and a
                    // failure surfaces as IOException.
                    public void forward(ServletRequest req, ServletResponse res) throws IOException {
                        pages.add(target);
                        if (target.startsWith("/servlet/AxisServlet/")) {
                            int q = target.indexOf('?');
                            String info = target.substring("/servlet/AxisServlet".length(), q < 0 ? target.length() : q);
                            try {
                                axis.service(request("/servlet/AxisServlet", info, q < 0 ? null : target.substring(q + 1),
                                        params, (String) a.get("body")), (HttpServletResponse) res);
                            } catch (Exception e) {
                                throw new IOException(e);
                            }
                        }
                    }

                    // Includes are accepted and produce no output.
                    public void include(ServletRequest req, ServletResponse res) {
                    }
                };
            }
        });
        // Stored under a key that is no request method, so only the dispatcher above reads it
        // back.
        a.put("body", body);
        return (HttpServletRequest) fake(HttpServletRequest.class, a);
    }

    /** AdminService called at /servlet/AdminServlet with the given parameters (name, value, ...) */
    String cmd(String... nameValues) throws Exception {
        // Arguments come in name, value pairs. A repeated name keeps its first value plus the
        // newest, so ("a","1","a","2","a","3") gives a = ["1","3"].
        Map params = new HashMap();
        for (int i = 0; i < nameValues.length; i += 2) {
            String[] old = (String[]) params.get(nameValues[i]);
            params.put(nameValues[i], old == null ? new String[] {nameValues[i + 1]} : new String[] {old[0], nameValues[i + 1]});
        }
        return service(request("/servlet", "/AdminServlet", null, params, null));
    }

    String service(HttpServletRequest request) throws Exception {
        // pages is reset per call, so pages.get(0) is the first forward of this command.
        pages.clear();
        out = new StringWriter();
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Map a = new HashMap();
        a.put("getWriter", new PrintWriter(out));
        a.put("getOutputStream", new ServletOutputStream() {
            public void write(int b) {
                bytes.write(b);
            }
        });
        admin.service(request, (HttpServletResponse) fake(HttpServletResponse.class, a));
        // Returns what went to the writer followed by what went to the byte stream. Response
        // methods not in the map return null, false or 0.
        return out.toString() + bytes.toString();
    }

    String info() {
        // Gives "null" as text when the last request set no info attribute.
        return String.valueOf(attributes.get("info"));
    }

    String callVersion(String service) throws Exception {
        // Goes straight to the engine, bypassing both servlets.
        return (String) LocalEngine.call(server, service).invoke("getVersion", new Object[0]);
    }

    static String names(Handler chain) {
        StringBuffer b = new StringBuffer();
        Handler[] h = ((SimpleChain) chain).getHandlers();
        for (int i = 0; i < h.length; i++)
            b.append(h[i].getName()).append(' ');
        return b.toString();
    }

    @Test
    public void statusStopAndStart() throws Exception {
        cmd("cmd", "stop");
        // Stopping acts on the shared engine itself, and the result is reported through info.jsp.
        assertFalse(server.isRunning());
        assertTrue(info().indexOf("stopped") >= 0);
        assertEquals("/admin/info.jsp", pages.get(0));
        cmd("cmd", "start");
        assertTrue(server.isRunning());
        cmd("cmd", "getStatus");
        assertTrue(info().indexOf("running") >= 0);
    }

    @Test
    public void javaWizardDeploysAndUndeployService() throws Exception {
        String page = cmd("cmd", "addNewJavaService");
        // The wizard's first page is written into the response, not forwarded.
        assertTrue(page.indexOf("name=\"className\"") > 0);
        cmd("cmd", "deployServiceStep", "step", "1", "nextStep", "2", "serviceName", "MyVersion",
                "className", "org.apache.axis.Version");
        // Step 1 records the class and name; step 2 with nextStep confirm deploys, then the
        // service answers at once.
        cmd("cmd", "deployServiceStep", "step", "2", "nextStep", "confirm", "allowedMethods", "getVersion");
        assertEquals("/admin/info.jsp", pages.get(0));
        assertTrue(callVersion("MyVersion").startsWith("Apache Axis"));

        cmd("cmd", "javaServiceList");
        assertEquals("/admin/services.jsp", pages.get(0));
        // The list maps each service name to the command that shows its details.
        assertEquals("javaServiceDetail", ((Hashtable) attributes.get("services")).get("MyVersion"));
        cmd("cmd", "javaServiceDetail", "name", "MyVersion");
        assertEquals("org.apache.axis.Version", attributes.get("className"));

        // After undeploying, any exception from the call counts as success.
        cmd("cmd", "undeployService", "serviceName", "MyVersion");
        try {
            callVersion("MyVersion");
            fail("undeployed service answered");
        } catch (Exception e) {
        }
    }

    @Test
    public void wizardRejectsMissingField() throws Exception {
        cmd("cmd", "addNewJavaService");
        // Step 1 without className must stop on info.jsp with a message naming the class field.
        cmd("cmd", "deployServiceStep", "step", "1", "nextStep", "2", "serviceName", "X");
        assertTrue(info().indexOf("Class name") >= 0);
        assertEquals("/admin/info.jsp", pages.get(0));
    }

    @Test
    public void jmsWizardDeploysServiceThatSendsToItsDestination() throws Exception {
        // The broker is stopped in finally, even when an assertion fails.
        EmbeddedActiveMQ broker = LocalBroker.start(null);
        try {
            assertTrue(cmd("cmd", "addNewJMSService").indexOf("JMSDestinationName") > 0);
            cmd("cmd", "deployServiceStep", "step", "1", "nextStep", "confirm", "serviceName",
                    "processElementsMessageService", "JMSDestinationName", "AdminQ", "jndiproperties", "jndi.properties");
            // The deployed service gets TextMessage as its message type although the form did not
            // send one.
            assertEquals("TextMessage", wsdd("processElementsMessageService").getParameter("JMSMessageType"));
            cmd("cmd", "jmsServiceList");
            assertEquals("jmsServiceDetail", ((Hashtable) attributes.get("services")).get("processElementsMessageService"));

            String env = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                    + "<m:message xmlns:m=\"message\">from the console</m:message></soapenv:Body></soapenv:Envelope>";
            LocalEngine.call(server, "processElementsMessageService").invoke(new SOAPEnvelope(new ByteArrayInputStream(env.getBytes())));
            Connection connection = new ActiveMQConnectionFactory("tcp://localhost:61616").createConnection();
            connection.start();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // Waits up to five seconds for what the service sent to AdminQ.
            TextMessage message = (TextMessage) session.createConsumer(session.createQueue("AdminQ")).receive(5000);
            connection.close();
            assertEquals("from the console", message.getText());
        } finally {
            broker.stop();
        }
    }

    /**
     * Handler that makes the Version service refuse calls without credentials, used to see whether
     * a flow is really running.
     */
    static final String GUARD = "org.apache.axis.handlers.SimpleAuthenticationHandler";

    /**
     * Returns true when Version answers and false when it is refused as Server.Unauthenticated;
     * any other fault code fails the assertion.
     */
    boolean versionAnswers() throws Exception {
        try {
            return callVersion("Version").startsWith("Apache Axis");
        } catch (AxisFault e) {
            assertEquals("Server.Unauthenticated", e.getFaultCode().getLocalPart());
            return false;
        }
    }

    @Test
    public void globalHandlerAddedToRunningChainAndDeleted() throws Exception {
        assertTrue(versionAnswers());
        // The handler joins the global request flow of the running engine, without a restart.
        cmd("cmd", "addNewHandler", "parent", "global", "isRequestHandler", "true", "name", "guard", "type", GUARD);
        assertEquals("Handler has been added successfully.", info());
        assertFalse(versionAnswers());
        cmd("cmd", "globalInfo");
        assertEquals("/admin/global.jsp", pages.get(0));
        // The global page's attributes map handler names to class names.
        assertEquals(GUARD, ((Hashtable) attributes.get("requestHandler")).get("guard"));

        cmd("cmd", "globalDelRequestHandler", "delHandler", "guard");
        assertTrue(versionAnswers());
        // the saved configuration no longer has it either
        Vector flow = ((WSDDEngineConfiguration) server.getConfig()).getDeployment().getGlobalConfiguration()
                .getRequestFlow().getHandlers();
        // Deleting the handler must also remove it from the deployment the engine holds.
        for (int i = 0; i < flow.size(); i++)
            assertFalse("guard".equals(transportAdmin.nameOf((WSDDHandler) flow.get(i))));
    }

    @Test
    public void transportHandlersAddedToRunningChainsAndDeleted() throws Exception {
        assertTrue(versionAnswers());
        // a flow the transport has run, and one it did not have
        cmd("cmd", "addNewHandler", "parent", "transport", "transportName", "local", "isRequestHandler", "false",
                "name", "guard", "type", GUARD);
        // The guard goes into the local transport's response flow and logged into its request
        // flow.
        assertEquals("Handler has been added successfully.", info());
        assertFalse(versionAnswers());
        cmd("cmd", "addNewHandler", "parent", "transport", "transportName", "local", "isRequestHandler", "true",
                "name", "logged", "type", "org.apache.axis.handlers.LogMessage");
        cmd("cmd", "transportInfo");
        assertEquals("/admin/transport.jsp", pages.get(0));
        // Attribute keys are the transport name followed by requestHandler or responseHandler.
        assertTrue(((Hashtable) attributes.get("localresponseHandler")).containsKey("guard"));
        assertTrue(((Hashtable) attributes.get("localrequestHandler")).containsKey("logged"));

        cmd("cmd", "transportDelResponseHandler", "transportName", "local", "delHandler", "guard");
        // Removing the guard restores access at once.
        assertTrue(versionAnswers());
        cmd("cmd", "transportDelRequestHandler", "transportName", "local", "delHandler", "logged");
        // an emptied flow is still shown
        cmd("cmd", "transportInfo");
        assertEquals("/admin/transport.jsp", pages.get(0));
        assertFalse(((Hashtable) attributes.get("localresponseHandler")).containsKey("guard"));
        // With its one handler deleted, the response flow is still listed without it, but no
        // request-flow entry is set at all.
        assertNull(attributes.get("localrequestHandler"));
    }

    @Test
    public void handlerErrors() throws Exception {
        // A class that cannot be loaded and a class that is no Handler give different messages.
        cmd("cmd", "addNewHandler", "parent", "global", "isRequestHandler", "true", "name", "x", "type", "no.such.Handler");
        assertTrue(info().startsWith("Can not found handler"));
        cmd("cmd", "addNewHandler", "parent", "transport", "transportName", "http", "isRequestHandler", "true",
                "name", "x", "type", "java.lang.String");
        assertTrue(info().startsWith("Type conversion error"));
        // A failed add forwards exactly once, to the info page.
        assertEquals(1, pages.size());
        // A delete with no delHandler parameter asks the user to select one.
        cmd("cmd", "globalDelResponseHandler");
        assertEquals("Please select the Handler you want to delete.", info());
        cmd("cmd", "transportDelRequestHandler", "transportName", "http");
        assertEquals("Please select the Handler you want to delete.", info());
    }

    @Test
    public void nestedDeploymentInfoComesFromTheFirstElementWithThatChild() throws Exception {
        // Calls getDeploymentInfo directly with a response whose writer output is thrown away.
        Map a = new HashMap();
        a.put("getWriter", new PrintWriter(new StringWriter()));
        HttpServletResponse response = (HttpServletResponse) fake(HttpServletResponse.class, a);
        HttpServletRequest request = request("/servlet", "/AdminServlet", null, new HashMap(), null);
        // only AdminService has a namespace, only the http transport a request flow
        assertEquals("http://xml.apache.org/axis/wsdd/",
                admin.getDeploymentInfo(request, response, "service/namespace").item(0).getNodeValue());
        NodeList flow = admin.getDeploymentInfo(request, response, "transport/requestFlow");
        // The request flow found must be the http transport's, the one holding HTTPAuthHandler.
        assertTrue(XMLUtils.ElementToString((Element) flow.item(0).getParentNode()).indexOf("HTTPAuthHandler") > 0);
    }

    @Test
    public void requestWithoutCommandGoesToAxisServlet() throws Exception {
        String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soapenv:Body><getVersion/></soapenv:Body></soapenv:Envelope>";
        // With no cmd, a POST to /servlet/Version is forwarded to AxisServlet, and the envelope is
        // served from the stored body.
        String answer = service(request("/servlet", "/Version", null, new HashMap(), envelope));
        assertEquals("/servlet/AxisServlet/Version", pages.get(0));
        assertTrue(answer, answer.indexOf("Apache Axis") > 0);

        // GET with query wsdl is forwarded the same way and returns the service's WSDL.
        answer = service(request("/servlet", "/Version", "wsdl", new HashMap(), null));
        assertTrue(answer, answer.indexOf("wsdl:definitions") > 0);
        // An unknown service returns no definitions, but the forward still carries the query.
        answer = service(request("/servlet", "/NoSuchService", "wsdl", new HashMap(), null));
        assertEquals(-1, answer.indexOf("wsdl:definitions"));
        assertEquals("/servlet/AxisServlet/NoSuchService?wsdl", pages.get(0));
    }

    WSDDService wsdd(String service) throws Exception {
        // The missing-option test expects null here for a name that was never deployed.
        return ((WSDDEngineConfiguration) server.getConfig()).getDeployment().getWSDDService(new QName(service));
    }

    /**
     * Name, value pairs starting at index 0. Index 1 holds the command, and index 5 the home
     * finder URL that the modify test replaces.
     */
    static final String[] CCM = {"cmd", "addNewCCMServiceBasicInfo", "serviceName", "Shop",
        "homeFinderURL", "corbaloc::127.0.0.1:12050/HomeFinder", "repositoryURL", "corbaloc::127.0.0.1:12001/InterfaceRepository",
        "componentName", "Shop", "homeInterfaceName", "Market::ShopHome", "interfaceName", "Market::Shop"};

    @Test
    public void ccmWizardDeploysDetailsAndModifies() throws Exception {
        CorbaServers.start();
        cmd("cmd", "addNewCCMService");
        assertEquals("/admin/CCMService/addNewServiceBasicInfo.jsp", pages.get(0));
        // Basic info moves the wizard on to the methods page.
        cmd(CCM);
        assertEquals("/admin/CCMService/addNewServiceMethodsInfo.jsp", pages.get(0));
        // Naming a facet interface lets the deployed service answer greet, which belongs to that
        // facet.
        cmd("cmd", "addNewCCMServiceMethodsInfo", "facetInterfaceNames", "Market::Counter");
        assertEquals("net.privotra.starws2.providers.ccm.CCMProvider", wsdd("Shop").getParameter("handlerClass"));
        // an operation of the component's facet, and one of the component itself
        assertEquals("Hello, Ana", LocalEngine.call(server, "Shop").invoke("greet", new Object[] {"Ana", "abc"}));
        // calls is an operation of the component itself and returns an int.
        assertTrue(LocalEngine.call(server, "Shop").invoke("calls", new Object[0]) instanceof Integer);

        cmd("cmd", "corbaServiceList");
        assertEquals("ccmServiceDetail", ((Hashtable) attributes.get("services")).get("Shop"));
        cmd("cmd", "ccmServiceDetail", "name", "Shop");
        assertEquals("/admin/CCMService/serviceDetail.jsp", pages.get(0));
        assertEquals("Market::Shop", attributes.get("interfaceName"));
        cmd("cmd", "ccmShowServiceModify", "name", "Shop");
        assertEquals("/admin/CCMService/modifyService.jsp", pages.get(0));

        // The clone keeps CCM unchanged for other tests.
        String[] modify = CCM.clone();
        modify[1] = "ccmModifyServiceSuccess";
        modify[5] = "corbaloc::127.0.0.1:1/HomeFinder";
        cmd(modify);
        // The changed home finder URL is saved in the deployment.
        assertEquals("corbaloc::127.0.0.1:1/HomeFinder", wsdd("Shop").getParameter("homeFinderURL"));
        // the modify page posts every option; those left out take their defaults
        assertEquals("*", wsdd("Shop").getParameter("allowedMethods"));
    }

    @Test
    public void ccmWizardRejectsMissingOption() throws Exception {
        cmd("cmd", "addNewCCMService");
        // With only a service name, the wizard stops on info.jsp with a message about the
        // HomeFinder option and deploys nothing.
        cmd("cmd", "addNewCCMServiceBasicInfo", "serviceName", "Shop");
        assertTrue(info().indexOf("HomeFinder") > 0);
        assertEquals("/admin/info.jsp", pages.get(0));
        assertNull(wsdd("Shop"));
    }

    @Test
    public void corbaWizardDeploysDynProviderService() throws Exception {
        CorbaServers.start();
        assertTrue(cmd("cmd", "addNewCorbaService").indexOf("name=\"objectURL\"") > 0);
        // Step 1 takes the object URL and interface; step 2 with confirm adds the repository and
        // deploys.
        cmd("cmd", "deployServiceStep", "step", "1", "nextStep", "2", "serviceName", "Counter",
                "objectURL", "corbaloc::127.0.0.1:12050/Counter", "interfaceName", "Market::Counter");
        cmd("cmd", "deployServiceStep", "step", "2", "nextStep", "confirm",
                "repositoryURL", "corbaloc::127.0.0.1:12001/InterfaceRepository");
        assertEquals("net.privotra.starws2.providers.corba.DynProvider", wsdd("Counter").getParameter("handlerClass"));
        // The deployed service answers greet.
        assertEquals("Hello, Ana", LocalEngine.call(server, "Counter").invoke("greet", new Object[] {"Ana", "abc"}));
        cmd("cmd", "corbaServiceList");
        assertEquals("corbaServiceDetail", ((Hashtable) attributes.get("services")).get("Counter"));
    }

    @Test
    public void wsdlOfCorbaServiceFromItsIdlFile() throws Exception {
        cmd("cmd", "addNewCCMService");
        cmd(CCM);
        cmd("cmd", "addNewCCMServiceMethodsInfo");
        // With no idlFile option, asking for WSDL forwards to info.jsp with a message naming
        // idlFile.
        service(request("/servlet", "/Shop", "wsdl", new HashMap(), null));
        assertEquals("/admin/info.jsp", pages.get(0));
        assertTrue(info(), info().indexOf("idlFile") > 0);

        List modify = new ArrayList(Arrays.asList(CCM));
        modify.set(1, "ccmModifyServiceSuccess");
        // The exact "Market::Shop" first occurs at index 13, the interfaceName value, because
        // index 11 holds "Market::ShopHome".
        modify.set(modify.indexOf("Market::Shop"), "Bank::Ops::Account");
        modify.add("idlFile");
        // An absolute path, so the IDL file is found whatever directory the server resolves
        // against.
        modify.add(new File("src/test/resources/net/privotra/starws2/wsdl/IDLToWSDL/bank.idl").getAbsolutePath());
        cmd((String[]) modify.toArray(new String[0]));
        String wsdl = service(request("/servlet", "/Shop", "wsdl", new HashMap(), null));
        // Once the IDL file is set, the WSDL comes back as a real document containing deposit and
        // the service address.
        assertTrue(wsdl, wsdl.startsWith("<?xml"));
        assertTrue(wsdl, wsdl.indexOf("\"deposit") > 0);
        assertTrue(wsdl, wsdl.indexOf("http://localhost:8080/axis/services/Shop") > 0);
    }

    @Test
    public void rbacCommandsGoThroughTheManagers() throws Exception {
        // Gives a fresh RBAC directory whose files the commands below change.
        File rbac = RbacHome.fresh();
        cmd("cmd", "RBACAddRole", "role", "auditor");
        assertEquals("Succeeded in adding role: auditor", info());
        cmd("cmd", "RBACAddUser", "user", "CN=Dave");
        cmd("cmd", "RBACAssignRole", "user", "CN=Dave", "role", "auditor");
        cmd("cmd", "RBACListAssignedRoles", "user", "CN=Dave");
        // The listed roles come back in info as HTML-escaped XML.
        assertTrue(info(), info().indexOf("&lt;role name=&quot;auditor&quot;/&gt;") > 0);
        cmd("cmd", "RBACAssignPermission", "role", "auditor", "service", "Version", "method", "getVersion");
        cmd("cmd", "RBACListPermissions", "role", "auditor");
        assertTrue(info(), info().indexOf("getVersion") > 0);
        cmd("cmd", "RBACModifyPassword", "user", "CN=Alice", "password", "s3cret");
        // Changing a password must be written to user-password.xml.
        assertTrue(RbacHome.read(new File(rbac, "user-password.xml")).indexOf("s3cret") > 0);
        cmd("cmd", "RBACDeleteRole", "role", "auditor");
        cmd("cmd", "RBACListRoles");
        // After deleting the role, the list still holds administrator but no longer auditor.
        assertTrue(info(), info().indexOf("administrator") > 0);
        assertEquals(-1, info().indexOf("auditor"));
        cmd("cmd", "RBACDeleteUser", "user", "CN=Nobody");
        // Deleting an unknown user reports that it does not exist instead of failing.
        assertEquals("User: CN=Nobody  does not exist.", info());
    }
}
