/*
 * Collects a CCM service's options in two form steps and deploys them as a Handler service whose
 * handlerClass is CCMProvider. Each step's field table goes to ServiceDeploy.setStep, which trims
 * the request values, falls back to the defaults and rejects a blank field that has no default.
 * ccmModifyServiceSuccess reads both steps from one request and deploys the resulting WSDD in a
 * single call.
 */
package net.privotra.starws2.transport.http.admin.deploy;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.privotra.starws2.transport.http.admin.AdminService;

/**
 * The wizard that publishes a CCM component as a service of CCMProvider: the basic information
 * (where the ORB finds the home and the interface repository, and the component's interfaces),
 * then the facets and methods; modify deploys the service again with changed options.
 */
public class CCMServiceDeploy extends ServiceDeploy {
	/**
	 * Rows are {name, label, default}. A null default makes the field required, while idlFile's
	 * empty default lets it stay blank and be stored as "".
	 */
	private static final String[][] BASIC = {
		{"serviceName", "Service name", null},
		{"homeFinderURL", "HomeFinder IOR or corbaloc URL", null},
		{"repositoryURL", "Interface repository IOR or corbaloc URL", null},
		{"ORBClass", "ORB class", "com.sun.corba.ee.impl.orb.ORBImpl"},
		{"ORBSingletonClass", "ORB singleton class", "com.sun.corba.ee.impl.orb.ORBSingleton"},
		{"componentName", "Component (home) name", null},
		{"homeInterfaceName", "Home interface", null},
		{"interfaceName", "Component interface", null},
		{"idlFile", "IDL file of the interfaces, for the WSDL (under starws.home unless absolute)", ""},
		{"scope", "Scope (Request, Session or Application)", "Request"}};
	private static final String[][] METHODS = {
		{"facetInterfaceNames", "Facet interfaces (separated by spaces)", ""},
		{"allowedMethods", "Allowed methods (* for all)", "*"}};

	public CCMServiceDeploy() {
		// handlerClass is set here rather than in a step, so it is written to the WSDD with
		// whatever the steps add.
		provider = "Handler";
		parameters.put("handlerClass", "net.privotra.starws2.providers.ccm.CCMProvider");
	}

	protected String[][] getStep(String step) {
		if(step.equals("1"))
			return BASIC;
		if(step.equals("2"))
			return METHODS;
		return null;
	}

	protected String getTitle() {
		return "Deploy a CCM service";
	}

	public void addNewCCMService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.getRequestDispatcher("../admin/CCMService/addNewServiceBasicInfo.jsp").forward(request, response);
	}

	public void addNewCCMServiceBasicInfo(HttpServletRequest request, HttpServletResponse response) throws ServletException {
		setStepOrFail(request, response, "1");
	}

	public void addNewCCMServiceMethodsInfo(HttpServletRequest request, HttpServletResponse response) throws ServletException {
		setStepOrFail(request, response, "2");
	}

	public void ccmModifyServiceSuccess(HttpServletRequest request, HttpServletResponse response, AdminService admin) throws ServletException {
		// Both steps must be present in this one request. A missing required field throws here,
		// before anything is deployed.
		setStepOrFail(request, response, "1");
		setStepOrFail(request, response, "2");
		admin.deployService(request, response, toString(), true);
	}

	void setStepOrFail(HttpServletRequest request, HttpServletResponse response, String step) throws ServletException {
		try{
			setStep(request, response, step);
		}
		catch(Exception e){
			// Only the message is carried over, so the user sees text such as "Please fill in
			// Service name.".
			throw new ServletException(e.getMessage());
		}
	}

	/**
	 * Returns the unescaped WSDD form, which is the text deployService receives above.
	 */
	public String toString() {
		return toString(true);
	}
}
