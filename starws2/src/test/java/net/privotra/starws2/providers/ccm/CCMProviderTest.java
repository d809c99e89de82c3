/*
 * Drives the MarketShop and MarketCounter services through Axis's local transport against the
 * running repository and CCM server. Most tests use a fresh engine from LocalEngine.server()
 * whenever they change service options, so the shared server keeps the war's settings. Helpers
 * build ComplexType arguments, send raw SOAP requests with a chosen session, and collect fault
 * strings. Other tests override CCMProvider hooks to control which CORBA object is served, and one
 * builds a CORBAServiceDesc from a proxy repository with no ORB.
 */
package net.privotra.starws2.providers.ccm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.holders.IntHolder;

import net.privotra.starws2.LocalEngine;
import net.privotra.starws2.description.CORBAOperationDesc;
import net.privotra.starws2.description.CORBAParameterDesc;
import net.privotra.starws2.description.CORBAServiceDesc;
import net.privotra.starws2.encoding.CORBATypeMappingImpl;
import net.privotra.starws2.encoding.CORBA.ComplexType;
import net.privotra.starws2.providers.CorbaServers;

import org.apache.axis.AxisFault;
import org.apache.axis.Handler;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.client.Call;
import org.apache.axis.description.FaultDesc;
import org.apache.axis.description.JavaServiceDesc;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.server.AxisServer;
import org.apache.axis.session.Session;
import org.apache.axis.session.SimpleSession;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ExceptionDescription;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OperationDescription;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.Repository;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

import Market.SoldOutHelper;

/**
 * The example component Market::Shop published by CCMProvider (service MarketShop of the war's
 * server-config.wsdd), with the Interface Repository and the CCM server stand-in running.
 */
public class CCMProviderTest {
    static AxisServer server;

    @BeforeClass
    public static void start() throws Exception {
        CorbaServers.start();
        server = LocalEngine.server();
    }

    /**
     * Adds the CORBA type mappings to the registry of the call's service. Tests that call
     * LocalEngine.call alone pass only strings, ints or no arguments.
     */
    static Call call(String service) throws Exception {
        Call call = LocalEngine.call(server, service);
        CORBATypeMappingImpl.join(call.getService().getTypeMappingRegistry());
        return call;
    }

    /**
     * valuesAndNames alternates a value and its member name; for example {"apple", "label", 3,
     * "amount"} adds "apple" as label and 3 as amount. An odd-length array fails on the missing
     * last name. The type QName is always Market.Counter, and only the postfix names the IDL type.
     */
    static ComplexType value(String type, Object[] valuesAndNames) {
        ComplexType value = new ComplexType();
        value.setType(new QName("http://www.omg.org/IDL-Mapped/", "Market.Counter"));
        value.setNamePostfix(type);
        for (int i = 0; i < valuesAndNames.length; i += 2) {
            value.add(valuesAndNames[i], (String) valuesAndNames[i + 1]);
        }
        return value;
    }

    @Test
    public void facetAndComponentOperationsAnswerWithOutAndInoutValues() throws Exception {
        Call call = call("MarketShop");
        // greet takes a="Ana" and b="abc". The asserts expect the return "Hello, Ana", the out
        // parameter upper as "ANA" and the inout text reversed to "cba".
        assertEquals("Hello, Ana", call.invoke("greet", new Object[] {"Ana", "abc"}));
        Map outs = call.getOutputParams();
        assertEquals("ANA", outs.get(new QName("", "upper")));
        assertEquals("cba", outs.get(new QName("", "text")));

        // An enum value has no members, only a text value and the member name it fills in Goods.
        ComplexType tint = value("Color", new Object[0]);
        tint.setValue("GREEN");
        tint.setNamePrefix("tint");
        ComplexType goods = value("Goods", new Object[] {"apple", "label", new Integer(3), "amount", tint, "tint"});
        ComplexType counts = value("Numbers", new Object[] {new Integer(1), "item", new Integer(2), "item"});
        // The result is read at child indices 0, 2 and 4, where the asserts expect the returned
        // label, amount and tint: "apple" comes back as "APPLE", amount 3 as 6 and GREEN as BLUE.
        ComplexType result = (ComplexType) call("MarketShop").invoke("restock", new Object[] {goods, counts});
        assertEquals("APPLE", result.getChild().get(0));
        assertEquals(new Integer(6), result.getChild().get(2));
        assertEquals("BLUE", ((ComplexType) result.getChild().get(4)).getValue());

        // char in and out, wchar inout and returned (in a struct, see Market.idl)
        call = call("MarketShop");
        // 'b' is sent in; the asserts expect 'c' back in the returned struct and 'a' as the out
        // parameter prev, while the wchar 'x' inside w comes back as 'X'.
        result = (ComplexType) call.invoke("shift", new Object[] {"b", value("Letter", new Object[] {"x", "w"})});
        assertEquals("c", ((ComplexType) result.getChild().get(0)).getValue());
        assertEquals("a", ((ComplexType) call.getOutputParams().get(new QName("", "prev"))).getValue());
        ComplexType w = (ComplexType) call.getOutputParams().get(new QName("", "w"));
        assertEquals("X", ((ComplexType) w.getChild().get(0)).getValue());

        // Two separate Call objects are used, so the second count being one higher shows that the
        // component kept its state between requests under the war's configured scope.
        int first = ((Integer) call("MarketShop").invoke("calls", new Object[0])).intValue();
        assertEquals(first + 1, ((Integer) call("MarketShop").invoke("calls", new Object[0])).intValue());
    }

    static int calls(Call call) throws Exception {
        return ((Integer) call.invoke("calls", new Object[0])).intValue();
    }

    /**
     * Options set on the returned service change only that engine, because every
     * LocalEngine.server() reads its own copy of the configuration.
     */
    static SOAPService service(AxisServer engine, String name) throws Exception {
        return engine.getConfig().getService(new QName(name));
    }

    /**
     * Joins the CORBA mappings like call(), so ComplexType arguments can be sent. fail throws, so
     * the return after it is never reached and only satisfies the compiler.
     */
    static String fault(AxisServer engine, String service, String operation, Object[] args) throws Exception {
        try {
            Call call = LocalEngine.call(engine, service);
            CORBATypeMappingImpl.join(call.getService().getTypeMappingRegistry());
            call.invoke(operation, args);
        } catch (AxisFault fault) {
            return fault.getFaultString();
        }
        fail(operation + " gave no fault");
        return null;
    }

    /**
     * Builds the request by hand instead of through a Call, so the test chooses the Session the
     * engine sees. The greedy regex keeps the digits of the last ">digits</" in the reply, for
     * example "2" from "<callsReturn>2</callsReturn>". If nothing matches, the whole reply comes
     * back unchanged.
     */
    static String callsIn(AxisServer engine, Session session) throws Exception {
        MessageContext mc = new MessageContext(engine);
        mc.setSession(session);
        mc.setTargetService("MarketShop");
        mc.setRequestMessage(new Message("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<s:Body><calls/></s:Body></s:Envelope>"));
        engine.invoke(mc);
        String reply = mc.getResponseMessage().getSOAPPartAsString();
        return reply.replaceAll("(?s).*>(\\d+)</.*", "$1");
    }

    @Test
    public void sessionScopeKeepsTheComponentPerSession() throws Exception {
        AxisServer engine = LocalEngine.server();
        service(engine, "MarketShop").setOption("scope", "session");
        Session one = new SimpleSession();
        assertEquals("1", callsIn(engine, one));
        assertEquals("2", callsIn(engine, one));
        assertEquals("1", callsIn(engine, new SimpleSession()));
    }

    @Test
    public void scopesKeepTheComponentPerRequestOrApplication() throws Exception {
        AxisServer engine = LocalEngine.server();
        service(engine, "MarketShop").setOption("scope", "request");
        Call call = LocalEngine.call(engine, "MarketShop");
        assertEquals(1, calls(call));
        assertEquals(1, calls(call));
        service(engine, "MarketShop").setOption("scope", "application");
        assertEquals(1, calls(call));
        assertEquals(2, calls(LocalEngine.call(engine, "MarketShop")));
    }

    /**
     * No session is set, unlike callsIn; callers add one when the scope needs it.
     */
    static MessageContext request(AxisServer engine, String body) throws AxisFault {
        MessageContext mc = new MessageContext(engine);
        mc.setTargetService("MarketShop");
        mc.setRequestMessage(new Message("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<s:Body>" + body + "</s:Body></s:Envelope>"));
        return mc;
    }

    @Test
    public void aCallMadeWhileAnotherIsUnderWayLeavesThatCallItsTarget() throws Exception {
        final AxisServer engine = LocalEngine.server();
        final MessageContext greet = request(engine, "<greet><a>Ana</a><b>abc</b></greet>");
        // the provider serves both calls; the component's calls() is sent while greet is under way
        CCMProvider provider = new CCMProvider() {
            protected org.omg.CORBA.Object getServiceObject(MessageContext mc, Handler service, IntHolder scope) throws AxisFault {
                // The identity check makes only greet start the nested request, so the nested
                // calls() request does not recurse.
                if (mc == greet) {
                    Thread calls = new Thread() {
                        public void run() {
                            try {
                                invoke(request(engine, "<calls/>"));
                            } catch (AxisFault e) {
                            }
                        }
                    };
                    calls.start();
                    try {
                        // Waits at most one second; greet then goes on whether or not the nested
                        // request has ended. Faults from the nested request are ignored because
                        // only greet's outcome is asserted.
                        calls.join(1000);
                    } catch (InterruptedException e) {
                    }
                }
                return super.getServiceObject(mc, service, scope);
            }
        };
        // The provider is built here rather than by the engine, so its service description is set
        // up from greet's context before invoke.
        provider.initServiceDesc(greet.getService(), greet);
        provider.invoke(greet);
        assertTrue(greet.getResponseMessage().getSOAPPartAsString().indexOf("Hello, Ana") > 0);
    }

    @Test
    public void eachFacetKeepsItsOwnObjectInTheSession() throws Exception {
        AxisServer engine = LocalEngine.server();
        service(engine, "MarketShop").setOption("scope", "session");
        MessageContext mc = request(engine, "");
        mc.setSession(new SimpleSession());
        CCMProvider provider = new CCMProvider() {
            protected org.omg.CORBA.Object getNewFacetObject(MessageContext mc, Handler service, org.omg.CORBA.Object component) {
                return CorbaServers.orb.string_to_object("corbaloc::127.0.0.1:12050/Counter");
            }
        };
        provider.implInterfaceName = "Market::Counter";
        org.omg.CORBA.Object counter = provider.getFacetObject(mc, mc.getService(), null, new IntHolder());
        provider.implInterfaceName = "Market::Other";
        assertTrue(counter != provider.getFacetObject(mc, mc.getService(), null, new IntHolder()));
        provider.implInterfaceName = "Market::Counter";
        assertSame(counter, provider.getFacetObject(mc, mc.getService(), null, new IntHolder()));
    }

    @Test
    public void aRefusedMethodNeverReachesTheComponent() throws Exception {
        AxisServer engine = LocalEngine.server();
        Call call = LocalEngine.call(engine, "MarketShop");
        int before = calls(call);
        assertEquals("Method 'reset' is not allowed by the service", fault(engine, "MarketShop", "reset", new Object[0]));
        assertEquals(before + 1, calls(call));
    }

    @Test
    public void systemAndUserExceptionsArriveAsFaults() throws Exception {
        // Integer.MAX_VALUE + 1 is expected to raise the CORBA system exception BAD_PARAM on the
        // server, and the fault string must name it.
        assertTrue(fault(server, "MarketCounter", "add", new Object[] {new Integer(Integer.MAX_VALUE), new Integer(1)})
                .indexOf("BAD_PARAM") >= 0);
        ComplexType tint = value("Color", new Object[0]);
        tint.setValue("RED");
        tint.setNamePrefix("tint");
        // An amount of -2 is expected to make restock raise an IDL user exception, reported as
        // "user exception" in the fault.
        ComplexType goods = value("Goods", new Object[] {"pear", "label", new Integer(-2), "amount", tint, "tint"});
        assertTrue(fault(server, "MarketShop", "restock", new Object[] {goods, value("Numbers", new Object[0])})
                .indexOf("user exception") >= 0);
        // after a facet's operation, an unknown one is still named in the fault
        call("MarketShop").invoke("greet", new Object[] {"a", "b"});
        // The fault for an unknown operation must keep its specific message even after an earlier
        // facet operation on the same service.
        assertEquals("Neither the component nor its facets define the operation", fault(server, "MarketShop", "nosuch", new Object[0]));
    }

    @Test
    public void missingDefinitionsOrAddressesGiveFaults() throws Exception {
        AxisServer engine = LocalEngine.server();
        service(engine, "MarketShop").setOption("interfaceName", "Market::Nothing");
        assertTrue(fault(engine, "MarketShop", "calls", new Object[0]) != null);
        engine = LocalEngine.server();
        service(engine, "MarketShop").setOption("homeFinderURL", "");
        assertTrue(fault(engine, "MarketShop", "calls", new Object[0]).indexOf("homeFinderURL option") > 0);
        engine = LocalEngine.server();
        service(engine, "MarketCounter").setOption("repositoryURL", "");
        assertTrue(fault(engine, "MarketCounter", "greet", new Object[] {"a", "b"}).indexOf("repositoryURL option") > 0);
    }

    @Test
    public void withoutOrbClassOptionsTheDefaultOrbServes() throws Exception {
        AxisServer engine = LocalEngine.server();
        service(engine, "MarketShop").getOptions().remove("ORBClass");
        service(engine, "MarketShop").getOptions().remove("ORBSingletonClass");
        assertEquals("Hello, Ana", LocalEngine.call(engine, "MarketShop").invoke("greet", new Object[] {"Ana", "abc"}));
    }

    /**
     * Builds an operation that returns void, uses normal (not oneway) mode and has no contexts;
     * only the name, parameters and raised exceptions vary.
     */
    static OperationDescription operation(String name, ParameterDescription[] params, ExceptionDescription[] raises) {
        return new OperationDescription(name, "", "", "", ORB.init().get_primitive_tc(TCKind.tk_void),
                OperationMode.OP_NORMAL, new String[0], params, raises);
    }

    @Test
    public void serviceDescriptionFromTheRepository() throws Exception {
        TypeCode tcLong = ORB.init().get_primitive_tc(TCKind.tk_long);
        final FullInterfaceDescription full = new FullInterfaceDescription("Counter", "", "", "", false, new OperationDescription[] {
                operation("pick", new ParameterDescription[] {
                        new ParameterDescription("", tcLong, null, ParameterMode.PARAM_IN),
                        new ParameterDescription("b", tcLong, null, ParameterMode.PARAM_OUT),
                        new ParameterDescription("c", tcLong, null, ParameterMode.PARAM_INOUT)},
                        new ExceptionDescription[] {new ExceptionDescription("SoldOut", "", "", "", SoldOutHelper.type())}),
                operation("hidden", new ParameterDescription[0], new ExceptionDescription[0])},
                null, new String[0], null);
        // a repository holding the one interface Market::Counter
        Object repository = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Repository.class, InterfaceDef.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("lookup")) {
                            return "Market::Counter".equals(args[0]) ? proxy : null;
                        }
                        if (method.getName().equals("describe")) {
                            return new Description(DefinitionKind.dk_Interface, null);
                        }
                        return full;
                    }
                });
        CORBAServiceDesc desc = new CORBAServiceDesc(new JavaServiceDesc());
        desc.setProperty(CORBAServiceDesc.PROP_REPOSITORY, repository);
        ArrayList disallowed = new ArrayList();
        disallowed.add("hidden");
        desc.setDisallowedMethods(disallowed);
        // hidden is marked as disallowed before loading, so the description built from the
        // repository leaves it out.
        desc.loadServiceDescByIR("Market::Counter");

        // A lookup under the namespace urn:other still finds pick, and looking pick up again by
        // its own element QName returns the same operation.
        OperationDesc[] found = desc.getOperationsByQName(new QName("urn:other", "pick"));
        CORBAOperationDesc pick = (CORBAOperationDesc) found[0];
        assertEquals(pick, desc.getOperationsByQName(pick.getElementQName())[0]);
        assertEquals(null, desc.getOperationsByQName(new QName("", "hidden")));
        // The unnamed in parameter is given the name "in0"; the out and inout modes map to Axis's
        // OUT and INOUT.
        assertEquals("in0", pick.getParameter(0).getName());
        assertEquals(ParameterDesc.IN, pick.getParameter(0).getMode());
        assertEquals(ParameterDesc.OUT, pick.getParameter(1).getMode());
        assertEquals(ParameterDesc.INOUT, pick.getParameter(2).getMode());
        // The declared SoldOut fault keeps its IDL type code, and CORBA.SystemException follows it
        // as a second fault.
        FaultDesc soldOut = (FaultDesc) pick.getFaults().get(0);
        assertEquals("SoldOut", soldOut.getName());
        assertTrue(SoldOutHelper.type().equal(((CORBAParameterDesc) soldOut.getParameters().get(0)).getTypeCode()));
        assertEquals("CORBA.SystemException", ((FaultDesc) pick.getFaults().get(1)).getName());
        // Only pick remains, so the disallowed hidden operation is not counted.
        assertEquals(1, desc.getOperations().size());
    }
}
