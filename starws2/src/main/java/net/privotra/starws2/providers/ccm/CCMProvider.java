/*
 * Answers SOAP RPC calls for an Axis service by invoking a CCM component, or one of its facets,
 * through the CORBA dynamic invocation interface. initServiceDesc has to run first: it sets up the
 * ORB, interface repository and home finder from the service options and caches each one per key.
 * invoke then works out whether the component interface or a listed facet interface defines the
 * requested operation. It gets a target object from the home's create operation, and through a
 * facet-returning operation when a facet is needed, reusing it according to the configured scope.
 * processMessage builds a DII request from the SOAP parameters, invokes it and converts the out,
 * inout and return values into the response body. The ORB, repository, home finder and the
 * interface and facet choices of the current call live in instance fields that all these methods
 * read.
 */
package net.privotra.starws2.providers.ccm;

import WELTABEX.client.Components.HomeFinder;
import WELTABEX.client.Components.HomeFinderHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.holders.IntHolder;

import net.privotra.starws2.description.CORBAOperationDesc;
import net.privotra.starws2.description.CORBAParameterDesc;
import net.privotra.starws2.description.CORBAServiceDesc;
import net.privotra.starws2.encoding.CORBATypeMappingImpl;
import net.privotra.starws2.encoding.CORBA.ComplexType;
import net.privotra.starws2.util.CORBA.Convert;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.Handler;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.components.logger.LogFactory;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.description.ServiceDesc;
import org.apache.axis.constants.Scope;
import org.apache.axis.constants.Style;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.message.RPCElement;
import org.apache.axis.message.RPCParam;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.providers.BasicProvider;
import org.apache.axis.session.Session;
import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.utils.Messages;
import org.apache.commons.logging.Log;
import org.omg.CORBA.Any;
import org.omg.CORBA.Contained;
import org.omg.CORBA.Context;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ObjectHelper;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.OperationDefHelper;
import org.omg.CORBA.OperationDescription;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;

/**
 * One instance serves a service's calls, so its fields hold both the per-service CORBA handles and
 * the choices made by the call in progress.
 */
public class CCMProvider extends BasicProvider {
    /**
     * Set by initServiceDesc from the ORB cache; used to build every Any, NVList and named value,
     * and to resolve the repository and home finder URLs.
     */
    protected ORB orb = null;
    /**
     * Interface repository used to find interfaces and operations by scoped name and, through the
     * service description, to load operation signatures.
     */
    protected Repository repository = null;
    /**
     * Resolves a component home by name; getHomeObject relies on it being set before any call.
     */
    protected HomeFinder homeFinder = null;
    /**
     * ORBs keyed by the Properties built in initORB, so services naming the same ORB classes get
     * the same ORB from this provider.
     */
    protected Hashtable orbCache = new Hashtable();
    /**
     * Repositories and home finders keyed by their URL string; an entry is stored only after the
     * object was resolved and narrowed.
     */
    protected Hashtable repositoryCache = new Hashtable();
    protected Hashtable homeFinderCache = new Hashtable();
    /**
     * Filled lazily by the log initializer below through classForName, and reused after that.
     */
    static Class ccmProviderClass;
    private static Log entLog = LogFactory.getLog("org.apache.axis.enterprise");
    private static Log log = LogFactory.getLog((ccmProviderClass == null ? (ccmProviderClass = classForName("net.privotra.starws2.providers.ccm.CCMProvider")) : ccmProviderClass).getName());
    /**
     * Keys of the service options this class reads; the methods pass the same strings directly to
     * getOption.
     */
    protected static final String OPTION_ALLOWEDMETHODS = "allowedMethods";
    protected static final String OPTION_REPOSITORYURL = "repositoryURL";
    protected static final String OPTION_HOMEFINDERURL = "homeFinderURL";
    protected static final String OPTION_ORBCLASS = "ORBClass";
    protected static final String OPTION_ORBSINGLETONCLASS = "ORBSingletonClass";
    protected static final String OPTION_COMPONENTNAME = "componentName";
    protected static final String OPTION_COMPONENTIFNAME = "interfaceName";
    protected static final String OPTION_HOMEIFNAME = "homeInterfaceName";
    protected static final String OPTION_FACETIFNAMES = "facetInterfaceNames";
    protected static final String OPTION_SCOPE = "scope";
    /**
     * Set by invoke for the current call: true when the component interface itself defines the
     * operation, false when a facet does; getServiceObject branches on it.
     */
    protected boolean isTargetServiceComponent = true;
    /**
     * Scoped name of the interface that defines the current operation; it keys the facet cache and
     * provides the type name used for results.
     */
    protected String implInterfaceName = null;
    /**
     * Name of the component operation whose result type equals the chosen facet's type;
     * getNewFacetObject calls it to obtain the facet.
     */
    protected String methodName4FetchFacetObj = null;

    /**
     * errID is a message key, so the fault text comes from the Axis message bundle.
     */
    protected void assertNotNull(Object obj, String errID) throws AxisFault {
        if (obj == null)
            throw new AxisFault(Messages.getMessage(errID));
    }

    /**
     * A missing list or "*" permits every method; otherwise the list is split on spaces and commas
     * and must contain the name exactly, case included, e.g. "deposit, withdraw" permits
     * "withdraw" but not "Withdraw".
     */
    protected void checkMethodName(MessageContext msgContext, String allowedMethods, String methodName)
            throws Exception {
        if (allowedMethods == null || "*".equals(allowedMethods.trim())) {
            return;
        }
        StringTokenizer tokenizer = new StringTokenizer(allowedMethods, " ,");
        while (tokenizer.hasMoreTokens()) {
            if (tokenizer.nextToken().equals(methodName)) {
                return;
            }
        }
        throw new AxisFault(Messages.getMessage("notAllowed00", methodName));
    }

    /**
     * Turns the checked ClassNotFoundException into an error so the static log initializer can
     * call this without a try block.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    public void generateWSDL(MessageContext msgContext) throws AxisFault {
    }

    /**
     * Returns the raw option text, or null when the service does not set it.
     */
    protected String getAllowedMethods(Handler handler) {
        return (String) handler.getOption("allowedMethods");
    }

    /**
     * The scope option, or the default when it is missing or unrecognized, is written into the
     * holder, and a component is created per request or reused per session or application. When no
     * session exists, a new object is made and the holder is reset to the default scope, so the
     * caller can see it was not cached. Scope values other than the three handled yield null.
     */
    protected org.omg.CORBA.Object getComponentObject(MessageContext msgContext, Handler service, IntHolder scope)
            throws AxisFault {
        Scope scopeObj = Scope.getScope((String) service.getOption("scope"), Scope.DEFAULT);
        scope.value = scopeObj.getValue();
        String serviceName = msgContext.getService().getName();
        if (serviceName == null) {
            serviceName = msgContext.getService().toString();
        }
        String interfaceName = (String) service.getOption("interfaceName");
        // Cache key is the service name followed by the interface option, e.g. service "Bank" with
        // "Bank::Account" gives "BankBank::Account".
        String scopeKey = new StringBuffer().append(serviceName).append(interfaceName).toString();
        org.omg.CORBA.Object componentObj = null;
        if (scopeObj == Scope.REQUEST) {
            componentObj = getNewComponentObject(msgContext, service);
            return componentObj;
        } else if (scopeObj == Scope.SESSION) {
            // The lookup and the store happen under one lock, so concurrent calls sharing a
            // session create at most one component for a key.
            Session session = msgContext.getSession();
            if (session != null) {
                //synchronized 该代码段属于线程安全
                synchronized (session) {
                    componentObj = (org.omg.CORBA.Object) session.get(scopeKey);
                    if (componentObj == null) {
                        componentObj = getNewComponentObject(msgContext, service);
                        session.set(scopeKey, componentObj);
                    }
                }
                return componentObj;
            } else {
                scope.value = Scope.DEFAULT.getValue();
                componentObj = getNewComponentObject(msgContext, service);
                return componentObj;
            }
        } else if (scopeObj == Scope.APPLICATION) {
            AxisEngine engine = msgContext.getAxisEngine();
            Session appSession = engine.getApplicationSession();
            if (appSession != null) {
                //synchronized 该代码段属于线程安全
                synchronized (appSession) {
                    componentObj = (org.omg.CORBA.Object) appSession.get(scopeKey);
                    if (componentObj == null) {
                        componentObj = getNewComponentObject(msgContext, service);
                        appSession.set(scopeKey, componentObj);
                    }
                }
                return componentObj;
            } else {
                scope.value = Scope.DEFAULT.getValue();
                componentObj = getNewComponentObject(msgContext, service);
                return componentObj;
            }
        }
        return null;
    }

    /**
     * Follows the same scope rules as getComponentObject, but creates facets from the given
     * component and keys them by implInterfaceName, which invoke sets to the facet's interface
     * before this runs.
     */
    protected org.omg.CORBA.Object getFacetObject(MessageContext msgContext, Handler service, org.omg.CORBA.Object component, IntHolder scope) throws AxisFault {
        Scope scopeObj = Scope.getScope((String) service.getOption("scope"), Scope.DEFAULT);
        scope.value = scopeObj.getValue();
        String serviceName = msgContext.getService().getName();
        if (serviceName == null) {
            serviceName = msgContext.getService().toString();
        }
        String scopeKey = new StringBuffer().append(serviceName).append(implInterfaceName).toString();
        org.omg.CORBA.Object facetObj = null;
        if (scopeObj == Scope.REQUEST) {
            facetObj = getNewFacetObject(msgContext, service, component);
            return facetObj;
        }
        if (scopeObj == Scope.SESSION) {
            Session session = msgContext.getSession();
            if (session != null) {
                //synchronized 该代码段属于线程安全
                synchronized (session) {
                    // Like component objects, facet objects are cached under the service name
                    // followed by the interface name, so each facet keeps its own object.
                    facetObj = (org.omg.CORBA.Object) session.get(scopeKey);
                    if (facetObj == null) {
                        facetObj = getNewFacetObject(msgContext, service, component);
                        session.set(scopeKey, facetObj);
                    }
                }
                return facetObj;
            } else {
                scope.value = Scope.DEFAULT.getValue();
                facetObj = getNewFacetObject(msgContext, service, component);
                return facetObj;
            }
        } else if (scopeObj == Scope.APPLICATION) {
            AxisEngine engine = msgContext.getAxisEngine();
            Session appSession = engine.getApplicationSession();
            if (appSession != null) {
                //synchronized 该代码段属于线程安全
                synchronized (appSession) {
                    facetObj = (org.omg.CORBA.Object) appSession.get(scopeKey);
                    if (facetObj == null) {
                        facetObj = getNewFacetObject(msgContext, service, component);
                        appSession.set(scopeKey, facetObj);
                    }
                }
                return facetObj;
            } else {
                scope.value = Scope.DEFAULT.getValue();
                facetObj = getNewFacetObject(msgContext, service, component);
                return facetObj;
            }
        }
        return null;
    }

    /**
     * With no componentName option, or an empty one, no lookup happens and null is returned; any
     * failure of the home finder becomes an AxisFault.
     */
    protected org.omg.CORBA.Object getHomeObject(MessageContext msgContext, Handler service) throws AxisFault {
        org.omg.CORBA.Object componentHomeObj = null;
        String componentName = (String) service.getOption("componentName");
        if (componentName != null && !componentName.equals("")) {
            try {
                componentHomeObj = homeFinder.find_home_by_name(componentName);
            } catch (Exception ex) {
                throw new AxisFault(Messages.getMessage(" Failed to get Component Home Object"));
            }
        }
        return componentHomeObj;
    }

    /**
     * Calls the home's argument-free "create" operation dynamically and returns the object
     * reference it yields. Any failure in the repository lookup or the call becomes an AxisFault,
     * including the case where no home was found.
     */
    protected org.omg.CORBA.Object getNewComponentObject(MessageContext msgContext, Handler service) throws AxisFault {
        org.omg.CORBA.Object componentHomeObj = getHomeObject(msgContext, service);
        try {
            Context ctx = null;
            String opName = "create";
            String homeIFName = (String) service.getOption("homeInterfaceName");
            // The home's "create" operation is looked up in the interface repository; it takes no
            // arguments, so the dynamic request gets an empty argument list.
            Contained contained = repository.lookup(homeIFName);
            InterfaceDef homeIFDef = InterfaceDefHelper.narrow(contained);
            Contained opContained = homeIFDef.lookup(opName);
            OperationDef opDef = OperationDefHelper.narrow(opContained);
            // An empty argument list plus a result slot holding an empty Any; declaring the return
            // type as Object lets ObjectHelper.extract read the reference back.
            NVList args = orb.create_list(0);
            Any any = orb.create_any();
            NamedValue result = orb.create_named_value("result", any, 0);
            Request r = componentHomeObj._create_request(ctx, opName, args, result);
            r.set_return_type(ObjectHelper.type());
            r.invoke();
            any = result.value();
            return ObjectHelper.extract(any);
        } catch (Exception ex) {
            throw new AxisFault(Messages.getMessage("Failed to create Component Object"));
        }
    }

    /**
     * Calls the component operation that invoke picked, with no arguments, and returns the facet
     * reference it yields. methodName4FetchFacetObj must be set first; any failure becomes an
     * AxisFault.
     */
    protected org.omg.CORBA.Object getNewFacetObject(MessageContext msgContext, Handler service, org.omg.CORBA.Object component)
            throws AxisFault {
        try {
            Context ctx = null;
            String opName = methodName4FetchFacetObj;
            String ifName = (String) service.getOption("interfaceName");
            Contained contained = repository.lookup(ifName);
            InterfaceDef ifDef = InterfaceDefHelper.narrow(contained);
            Contained opContained = ifDef.lookup(opName);
            OperationDef opDef = OperationDefHelper.narrow(opContained);
            NVList args = orb.create_list(0);
            Any any = orb.create_any();
            NamedValue result = orb.create_named_value("result", any, 0);
            Request r = component._create_request(ctx, opName, args, result);
            r.set_return_type(ObjectHelper.type());
            r.invoke();
            any = result.value();
            return ObjectHelper.extract(any);
        } catch (Exception ex) {
            throw new AxisFault(Messages.getMessage("Failed to make New Facet Object"));
        }
    }

    /**
     * The component is always obtained first; when invoke chose a facet, the component must exist
     * and the facet is derived from it. The facet lookup then overwrites the scope in the holder.
     */
    protected org.omg.CORBA.Object getServiceObject(MessageContext msgContext, Handler service, IntHolder scope) throws AxisFault {
        org.omg.CORBA.Object componentObj = getComponentObject(msgContext, service, scope);
        org.omg.CORBA.Object serviceObj = componentObj;
        if (!isTargetServiceComponent) {
            assertNotNull(componentObj, "noServiceObject");
            serviceObj = getFacetObject(msgContext, service, componentObj, scope);
        }
        return serviceObj;
    }

    /**
     * Takes the first RPCElement among the request's body elements, skipping any other kind, and
     * faults when there is none.
     */
    protected RPCElement getSoapRPCBody(MessageContext msgContext)
            throws AxisFault {
        RPCElement body = null;
        Message reqMsg = msgContext.getRequestMessage();
        SOAPEnvelope reqEnv = reqMsg.getSOAPEnvelope();
        Vector bodies = reqEnv.getBodyElements();
        for (int bNum = 0; body == null && bNum < bodies.size(); bNum++) {
            if (bodies.get(bNum) instanceof RPCElement)
                body = (RPCElement) bodies.get(bNum);
        }
        if (body == null) {
            throw new AxisFault(Messages.getMessage("noBody00"));
        }
        return body;
    }

    /**
     * Requires the ORB to be set already. The homeFinderURL option must be non-empty; it is turned
     * into a reference with string_to_object and narrowed, and the result is cached per URL.
     */
    protected HomeFinder initHomeFinder(SOAPService service) throws AxisFault {
        assertNotNull(orb, "noORB");
        String homeFinderURL = (String) service.getOption("homeFinderURL");
        if (homeFinderURL == null || homeFinderURL.length() < 1) {
            throw new AxisFault(Messages.getMessage("initHomeFinderError"));
        }
        if (homeFinderCache.containsKey(homeFinderURL)) {
            return (HomeFinder) homeFinderCache.get(homeFinderURL);
        } else {
            HomeFinder homeFinder = null;
            try {
                org.omg.CORBA.Object obj = orb.string_to_object(homeFinderURL);
                homeFinder = HomeFinderHelper.narrow(obj);
            } catch (Exception e) {
                throw new AxisFault(Messages.getMessage("initHomeFinderError"));
            }
            homeFinderCache.put(homeFinderURL, homeFinder);
            return homeFinder;
        }
    }

    /**
     * Builds the ORB init properties from the service options, reuses a cached ORB for an equal
     * set, and otherwise initializes a new one.
     */
    protected ORB initORB(SOAPService service) throws AxisFault {
        // The system properties stay as they are, seen through the service's own set, which is
        // also the cache key: services naming the same ORB classes share one ORB.
        Properties props = new Properties(System.getProperties());
        String orbcls = (String) service.getOption("ORBClass");
        String orbsingletcls = (String) service.getOption("ORBSingletonClass");
        // The ORB implementation classes come from the service options and are passed to ORB.init
        // as the standard CORBA property names; a missing option leaves ORB.init its default.
        if (orbcls != null)
            props.put("org.omg.CORBA.ORBClass", orbcls);
        if (orbsingletcls != null)
            props.put("org.omg.CORBA.ORBSingletonClass", orbsingletcls);
        if (orbCache.containsKey(props)) {
            return (ORB) orbCache.get(props);
        }
        ORB orb = null;
        try {
            // ORB.init receives a single empty argument, so all its settings come from the
            // properties.
            String args[] = new String[1];
            args[0] = "";
            orb = ORB.init(args, props);
        } catch (Exception e) {
            throw new AxisFault(Messages.getMessage("initORBError"));
        }
        // Only an ORB that initialized without error is cached; a failed attempt is retried by the
        // next service.
        orbCache.put(props, orb);
        return orb;
    }

    /**
     * Same pattern as initHomeFinder: needs the ORB, a non-empty repositoryURL option, and caches
     * the narrowed repository per URL.
     */
    protected Repository initRepository(SOAPService service) throws AxisFault {
        String repositoryURL = (String) service.getOption("repositoryURL");
        assertNotNull(orb, "noORB");
        if (repositoryURL == null || repositoryURL.length() < 1) {
            throw new AxisFault(Messages.getMessage("initRepositoryError"));
        }
        if (repositoryCache.containsKey(repositoryURL)) {
            return (Repository) repositoryCache.get(repositoryURL);
        }
        Repository repository = null;
        try {
            org.omg.CORBA.Object obj = orb.string_to_object(repositoryURL);
            repository = RepositoryHelper.narrow(obj);
        } catch (Exception e) {
            throw new AxisFault(Messages.getMessage("initRepositoryError"));
        }
        repositoryCache.put(repositoryURL, repository);
        return repository;
    }

    /**
     * The order matters: the ORB must exist before the repository and home finder URLs can be
     * resolved through it. After that, the allowed-methods option is copied into the service
     * description unless it already has a list.
     */
    public void initServiceDesc(SOAPService service, MessageContext msgContext) throws AxisFault {
        // The engine serializes the IDL-Mapped types and ComplexType values by the CORBA encoding.
        CORBATypeMappingImpl.join(service.getTypeMappingRegistry());
        orb = initORB(service);
        assertNotNull(orb, "noORB");
        repository = initRepository(service);
        assertNotNull(repository, "noInfRepository");
        homeFinder = initHomeFinder(service);
        assertNotNull(orb, "noHomeFinder");
        ServiceDesc sDesc = service.getServiceDescription();
        // A list such as "add, sub" becomes [add, sub]; a missing option or exactly "*" leaves the
        // description without a list, which permits every method.
        if (sDesc.getAllowedMethods() == null && service != null) {
            String allowedMethods = getAllowedMethods(service);
            if (allowedMethods == null || "*".equals(allowedMethods)) {
                return;
            }
            ArrayList methodList = new ArrayList();
            StringTokenizer tokenizer = new StringTokenizer(allowedMethods, " ,");
            while (tokenizer.hasMoreTokens()) {
                methodList.add(tokenizer.nextToken());
            }
            sDesc.setAllowedMethods(methodList);
        }
    }

    /**
     * One provider serves every call of its service, and a call keeps what it finds (the
     * implementing interface, the facet operation, the service's description) in this provider
     * and its service until it has answered; so the calls of a service take turns.
     */
    public synchronized void invoke(MessageContext msgContext) throws AxisFault {
        // Each call wraps the current description in a CORBA-aware one and installs it, giving it
        // the repository so it can load signatures from there.
        SOAPService service = msgContext.getService();
        ServiceDesc sDesc = service.getServiceDescription();
        CORBAServiceDesc cSDesc = new CORBAServiceDesc(sDesc);
        service.setServiceDescription(cSDesc);
        cSDesc.setProperty(CORBAServiceDesc.PROP_REPOSITORY, repository);
        RPCElement body = getSoapRPCBody(msgContext);
        String methodName = body.getMethodName();
        String interfaceName = (String) service.getOption("interfaceName");
        // The requested method is searched in the component interface first; the interface itself
        // must exist in the repository.
        Contained contained = repository.lookup(interfaceName);
        assertNotNull(contained, "noInterfaceDefined");
        InterfaceDef ifdef = InterfaceDefHelper.narrow(contained);
        Contained operation = ifdef.lookup(methodName);
        if (operation == null) {
            String facetInterfaceNames = (String) service.getOption("facetInterfaceNames");
            // without the option no facet is searched
            if (facetInterfaceNames == null)
                facetInterfaceNames = "";
            String facetInterfaceName = null;
            TypeCode facetTC = null;
            // the provider serves every call of the service: a facet or a facet operation found
            // for an earlier call must not stand for this one
            implInterfaceName = null;
            methodName4FetchFacetObj = null;
            // Facet names are split on spaces only. Each listed facet must exist in the
            // repository, and the first one that defines the method is used.
            for (StringTokenizer st = new StringTokenizer(facetInterfaceNames, " "); st.hasMoreTokens();) {
                facetInterfaceName = st.nextToken();
                contained = repository.lookup(facetInterfaceName);
                assertNotNull(contained, "noInterfaceDefined");
                InterfaceDef facetdef = InterfaceDefHelper.narrow(contained);
                operation = facetdef.lookup(methodName);
                if (operation != null) {
                    isTargetServiceComponent = false;
                    implInterfaceName = facetInterfaceName;
                    facetTC = facetdef.type();
                    break;
                }
            }
            // The method is neither on the component nor on any listed facet.
            if (implInterfaceName == null || implInterfaceName.length() < 1) {
                throw new AxisFault(Messages.getMessage("noInterfaceDefined"));
            }
            // Scans the component's operations for the first one whose result TypeCode equals the
            // facet's; e.g. for facet Bank::Teller, an operation returning Bank::Teller becomes
            // the way to fetch the facet.
            FullInterfaceDescription ifFullDesc = ifdef.describe_interface();
            OperationDescription operations[] = ifFullDesc.operations;
            for (int i = 0; i < operations.length; i++) {
                TypeCode tc = operations[i].result;
                if (!tc.equal(facetTC))
                    continue;
                methodName4FetchFacetObj = operations[i].name;
                break;
            }
            // If no component operation returns the facet type, no object can serve the call.
            if (methodName4FetchFacetObj == null || methodName4FetchFacetObj.length() < 1) {
                throw new AxisFault(Messages.getMessage("noServiceObject"));
            }
        } else {
            // The component interface defines the operation, so the component itself is the
            // target.
            isTargetServiceComponent = true;
            implInterfaceName = interfaceName;
        }
        // Loads the operation and parameter descriptions, with their TypeCodes, for the interface
        // chosen above; processMessage reads them.
        cSDesc.loadServiceDescByIR(implInterfaceName);
        Message reqMsg = msgContext.getRequestMessage();
        SOAPEnvelope reqEnv = reqMsg.getSOAPEnvelope();
        Message resMsg = msgContext.getResponseMessage();
        SOAPEnvelope resEnv = null;
        // When no response exists yet, one is created with the request's SOAP version and attached
        // to the context.
        if (resMsg == null) {
            resEnv = new SOAPEnvelope(msgContext.getSOAPConstants());
            resMsg = new Message(resEnv);
            msgContext.setResponseMessage(resMsg);
        } else {
            resEnv = resMsg.getSOAPEnvelope();
        }
        IntHolder scope = new IntHolder();
        // The target is obtained only after the interface choice, because getServiceObject and the
        // facet helpers read the fields set above.
        org.omg.CORBA.Object serviceObj = getServiceObject(msgContext, service, scope);
        assertNotNull(serviceObj, "noServiceObject");
        // Any exception from the call is logged at debug level on the enterprise log and converted
        // by AxisFault.makeFault.
        try {
            processMessage(msgContext, reqEnv, resEnv, serviceObj);
        } catch (Exception exp) {
            entLog.debug(Messages.getMessage("toAxisFault00"), exp);
            throw AxisFault.makeFault(exp);
        }
        finally {
            // Logged whether the call succeeded or failed.
            if (log.isInfoEnabled())
                log.info(new StringBuffer().append("Exit: CorbaDynamic::invoke (").append(this).append(")").toString());
        }
    }

    /**
     * Builds and runs the DII request on serviceRef, then writes the converted results into
     * resEnv. It expects invoke to have installed a CORBAServiceDesc for the chosen interface.
     */
    protected void processMessage(MessageContext msgContext, SOAPEnvelope reqEnv, SOAPEnvelope resEnv,
            org.omg.CORBA.Object serviceRef) throws Exception {
        // Holds the conversions between SOAP values and Anys for this call; its default type is
        // set once the interface name is known.
        Convert baseConvert = new Convert();
        if (log.isInfoEnabled())
            log.info("Enter: CorbaDynamic.processMessage()");
        SOAPService service = msgContext.getService();
        CORBAServiceDesc serviceDesc = (CORBAServiceDesc) service.getServiceDescription();
        // The operation may be null when the engine has not dispatched one; it is then looked up
        // from the body element's QName below.
        CORBAOperationDesc operation = (CORBAOperationDesc) msgContext.getOperation();
        Vector bodies = reqEnv.getBodyElements();
        if (log.isInfoEnabled()) {
            log.info(Messages.getMessage("bodyElems00", new StringBuffer().append("").append(bodies.size()).toString()));
            log.info(Messages.getMessage("bodyIs00", new StringBuffer().append("").append(bodies.get(0)).toString()));
        }
        RPCElement body = null;
        // Stops at the first RPCElement; body elements of other kinds are skipped.
        for (int bNum = 0; body == null && bNum < bodies.size(); bNum++) {
            if (!(bodies.get(bNum) instanceof RPCElement)) {
                SOAPBodyElement bodyEl = (SOAPBodyElement) bodies.get(bNum);
                if (bodyEl.isRoot() && operation != null && bodyEl.getID() == null)
                    operation.getParameter(bNum);
                continue;
            }
            body = (RPCElement) bodies.get(bNum);
        }
        // With no RPC element, only document style can go on: the first operation with no input
        // parameters is chosen and a body named after it is made up.
        if (body == null) {
            if (!serviceDesc.getStyle().equals(Style.DOCUMENT))
                throw new Exception(Messages.getMessage("noBody00"));
            ArrayList ops = serviceDesc.getOperations();
            for (Iterator iterator = ops.iterator(); iterator.hasNext();) {
                OperationDesc desc = (OperationDesc) iterator.next();
                if (desc.getNumInParams() == 0) {
                    msgContext.setOperation(desc);
                    body = new RPCElement(desc.getName());
                    break;
                }
            }

            if (body == null)
                throw new Exception(Messages.getMessage("noBody00"));
        }
        String methodName = body.getMethodName();
        // The request is created by operation name on the target object; arguments are appended in
        // declared order below.
        Request request = serviceRef._request(methodName);
        Vector args = body.getParams();
        if (operation == null) {
            QName qname = new QName(body.getNamespaceURI(), body.getName());
            operation = (CORBAOperationDesc) serviceDesc.getOperationByElementQName(qname);
        }
        if (operation == null)
            throw new AxisFault(Messages.getMessage("noSuchOperation", methodName));
        ArrayList outs = new ArrayList();
        CORBAParameterDesc paramDesc = null;
        TypeCode tc = null;

        // i walks the operation's declared parameters and j walks the SOAP parameters, which carry
        // no out values. For (in a, out b, inout c), i=0 uses SOAP arg 0, i=1 adds an empty out
        // slot, and i=2 uses SOAP arg 1. The SOAP values must therefore come in declared order.
        ArrayList parameters = operation.getParameters();
        int j = 0;
        for (int i = 0; i < operation.getNumParams(); i++) {

            paramDesc = (CORBAParameterDesc) operation.getParameter(i);
            tc = paramDesc.getTypeCode();

            switch (paramDesc.getMode()) {
                case ParameterDesc.IN: {
                    RPCParam rpcParam = (RPCParam) args.get(j);
                    j++;
                    Object value = rpcParam.getObjectValue();
                    if (value == null) {
                        System.out.println("parma is null");
                        request.add_in_arg();
                        break;
                    }
                    Any t_any = null;
                    try {
                        // The TypeCode kind decides between a primitive conversion and a
                        // structured conversion driven by the full TypeCode.
                        if (baseConvert.isSimpleType(tc.kind().value())) {
                            t_any = baseConvert.simple2Any(orb, tc.kind().value(), value);
                        } else {
                            t_any = baseConvert.complex2Any(orb, tc, value);
                        }
                    } catch (net.privotra.starws2.util.CORBA.IllegalArgumentException e) {
                        throw e;
                    }

                    try {
                        InputStream in = t_any.create_input_stream();

                        // The converted Any itself becomes the request's argument, with its value
                        // and TypeCode (streaming it into a new slot loses a wchar on this ORB).
                        request.arguments().add_value("", t_any, org.omg.CORBA.ARG_IN.value);
                    }

                    catch (Exception e) {
                        throw new Exception(Messages.getMessage("Error was found at create request Any "));
                    }
                    break;
                }
                case ParameterDesc.OUT: {
                    // An out slot gets the declared TypeCode, so the ORB can unmarshal the reply
                    // into it.
                    Any t = request.add_out_arg();
                    t.type(tc);
                    break;
                }
                case ParameterDesc.INOUT: {
                    // Converted exactly as an in value, but added with the inout flag so the
                    // reply's value can be read back from the same slot.
                    RPCParam rpcParam = (RPCParam) args.get(j);
                    Object value = rpcParam.getObjectValue();
                    j++;
                    if (value == null) {
                        System.out.println("parma is null");
                        request.add_inout_arg();
                        break;
                    }
                    Any t_any = null;
                    try {
                        if (baseConvert.isSimpleType(tc.kind().value())) {
                            t_any = baseConvert.simple2Any(orb, tc.kind().value(), value);
                        } else {
                            t_any = baseConvert.complex2Any(orb, tc, value);
                        }
                    } catch (net.privotra.starws2.util.CORBA.IllegalArgumentException e) {
                        throw e;
                    }

                    try {
                        InputStream in = t_any.create_input_stream();
                        request.arguments().add_value("", t_any, org.omg.CORBA.ARG_INOUT.value);
                    } catch (Exception e) {
                        throw new Exception(Messages.getMessage("Error was found at create request Any "));
                    }
                    break;
                }
            }
        }
        // The allowed-methods check uses the operation's name and runs after the arguments are
        // built but before anything is sent.
        String allowedMethods = (String) service.getOption("allowedMethods");
        checkMethodName(msgContext, allowedMethods, operation.getName());
        tc = operation.getReturnTypeCode();

        // The declared return TypeCode tells the ORB how to decode the reply and is used again
        // below to convert the return value.
        request.set_return_type(tc);
        System.out.println("CORBA DII invocation starting....");

        request.invoke();
        // Under DII a system or user exception raised by the call is reported through the
        // request's environment, so it is rethrown here before any result is read.
        if (request.env().exception() != null) {
            throw request.env().exception();
        }
        // Splitting on the ':' characters takes the first two tokens as module and interface, so
        // "Bank::Account" becomes the class name "Bank.Account"; an interface at global scope is
        // named alone, and any deeper nesting is ignored.
        StringTokenizer tokenizer = new StringTokenizer(implInterfaceName, "::");
        String moduleName = tokenizer.nextToken();
        String interfaceName = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
        String className = interfaceName == null ? moduleName
                : new StringBuffer().append(moduleName).append(".").append(interfaceName).toString();
        // Results are typed in the IDL-Mapped namespace under the interface's class name, both as
        // the converter's default and on each ComplexType returned.
        QName typeQName = new QName("http://www.omg.org/IDL-Mapped/", className);
        baseConvert.setDefaultType(typeQName);
        NVList arguments = request.arguments();
        Object obj;
        // Each declared parameter added exactly one argument entry, so entry i matches parameter
        // i; only entries not flagged as in (out and inout) are returned.
        for (int i = 0; i < arguments.count(); i++) {
            int flag = arguments.item(i).flags();
            Any any_out = arguments.item(i).value();
            if (flag != org.omg.CORBA.ARG_IN.value) {
                TypeCode tc_out = ((CORBAParameterDesc) parameters.get(i)).getTypeCode();
                if (baseConvert.isSimpleType(tc_out.kind().value())) {
                    obj = baseConvert.any2Simple(any_out, tc_out);
                } else {
                    obj = baseConvert.any2Complex(orb, any_out, tc_out);
                }
                if (obj instanceof ComplexType) {
                    ((ComplexType) obj).setType(typeQName);
                }
                // Each returned value is named by its parameter's QName and carries its
                // description, which the serializer uses.
                RPCParam p = new RPCParam(((ParameterDesc) parameters.get(i)).getQName(), obj);
                p.setParamDesc((ParameterDesc) parameters.get(i));
                outs.add(p);
            }
        }

        //get the return value
        Object objRes = null;
        // The return value is converted with the same kind test as the arguments, using the
        // operation's return TypeCode.
        Any res = request.return_value();
        if (baseConvert.isSimpleType(tc.kind().value())) {
            objRes = baseConvert.any2Simple(res, tc);
        } else {
            objRes = baseConvert.any2Complex(orb, res, tc);
        }
        if (objRes instanceof ComplexType) {
            ((ComplexType) objRes).setType(typeQName);
        }
        // The response element takes the request's prefix and namespace, e.g. "getBalance" becomes
        // "getBalanceResponse".
        RPCElement resBody = new RPCElement(new StringBuffer().append(methodName).append("Response").toString());
        resBody.setPrefix(body.getPrefix());
        resBody.setNamespaceURI(body.getNamespaceURI());
        resBody.setEncodingStyle(msgContext.getEncodingStyle());
        QName returnQName = operation.getReturnQName();
        // Without a declared return name, "getBalance" gets "getBalanceReturn" with no namespace.
        if (returnQName == null)
            returnQName = new QName("", new StringBuffer().append(methodName).append("Return").toString());
        // SOAP 1.2 requires an rpc:result element that names the return element, and it comes
        // before that element.
        if (msgContext.getSOAPConstants() == SOAPConstants.SOAP12_CONSTANTS) {
            RPCParam result = new RPCParam(Constants.QNAME_RPC_RESULT, returnQName.getLocalPart());
            resBody.addParam(result);
        }
        // The return value comes first, followed by the out and inout values.
        RPCParam param = new RPCParam(returnQName, objRes);
        param.setParamDesc(operation.getReturnParamDesc());
        resBody.addParam(param);
        if (!outs.isEmpty()) {
            // Each pass takes the next out value and the update clause then adds it, so every out
            // value is added once, in declared order.
            for (Iterator i = outs.iterator(); i.hasNext(); resBody.addParam(param))
                param = (RPCParam) i.next();

        }
        // The finished response element is appended to the response envelope that invoke prepared.
        resEnv.addBodyElement(resBody);
    }
}
