package net.privotra.starws2.transport.http.admin.deploy;

/**
 * The wizard that deploys a Java class as an RPC service: name and class, then its methods and
 * scope.
 */
public class JavaServiceDeploy extends ServiceDeploy {
	private static final String[][] STEP1 = {
		{"serviceName", "Service name", null},
		{"className", "Class name", null}};
	private static final String[][] STEP2 = {
		{"allowedMethods", "Allowed methods (* for all)", "*"},
		{"scope", "Scope (Request, Session or Application)", "Request"}};

	public JavaServiceDeploy() {
		provider = "java:RPC";
	}

	protected String[][] getStep(String step) {
		if(step.equals("1"))
			return STEP1;
		if(step.equals("2"))
			return STEP2;
		return null;
	}

	protected String getTitle() {
		return "Deploy a Java service";
	}
}
