package net.privotra.starws2.transport.http.admin.deploy;

/**
 * The wizard that publishes a plain CORBA object as a service of DynProvider: the service and
 * the object, then the ORB and the interface repository that describes the object's interface.
 */
public class CORBAServiceDeploy extends ServiceDeploy {
	private static final String[][] STEP1 = {
		{"serviceName", "Service name", null},
		{"objectURL", "Object IOR or corbaloc URL", null},
		{"interfaceName", "Interface (repository name, as Bank::Account)", null},
		{"idlFile", "IDL file of the interface, for the WSDL (under starws.home unless absolute)", ""},
		{"allowedMethods", "Allowed methods (* for all)", "*"}};
	private static final String[][] STEP2 = {
		{"repositoryURL", "Interface repository IOR or corbaloc URL", null},
		{"ORBClass", "ORB class", "com.sun.corba.ee.impl.orb.ORBImpl"},
		{"ORBSingletonClass", "ORB singleton class", "com.sun.corba.ee.impl.orb.ORBSingleton"},
		{"scope", "Scope (Request, Session or Application)", "Request"}};

	public CORBAServiceDeploy() {
		provider = "Handler";
		parameters.put("handlerClass", "net.privotra.starws2.providers.corba.DynProvider");
	}

	protected String[][] getStep(String step) {
		if(step.equals("1"))
			return STEP1;
		if(step.equals("2"))
			return STEP2;
		return null;
	}

	protected String getTitle() {
		return "Deploy a CORBA service";
	}
}
