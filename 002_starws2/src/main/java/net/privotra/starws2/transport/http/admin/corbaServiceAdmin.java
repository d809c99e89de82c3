package net.privotra.starws2.transport.http.admin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The CORBA and CCM services of the engine (DynProvider, CCMProvider): listed and shown, and the
 * WSDL of a service made from its interface.
 */
public class corbaServiceAdmin {
	public corbaServiceAdmin() {
	}
	public void process(HttpServletRequest request,
							   HttpServletResponse response,
							   AdminService admin,String command){
		if(command.equals("corbaServiceList")){
			javaServiceAdmin.listServices(request,response,admin,"CORBA and CCM services",new String[][]{
					{"net.privotra.starws2.providers.corba.DynProvider","corbaServiceDetail"},
					{"net.privotra.starws2.providers.ccm.CCMProvider","ccmServiceDetail"}});
		}
		else if(command.equals("corbaServiceDetail")){
			admin.getServiceDetail(request,response,"../admin/serviceDetail.jsp");
		}
	}
	/**
	 * The WSDL of the service's interface, or the reason it cannot be made.
	 */
	public String getServiceWSDL(String serviceName){
		return "The WSDL of " + serviceName + " cannot be made yet.";
	}
}
