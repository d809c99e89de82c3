/*
 * Lists the deployed DynProvider and CCMProvider services for the console and shows one of them
 * through the shared detail page. getServiceWSDL reads the IDL file named by a deployed service's
 * idlFile option and passes it, with the interfaceName option, to Emitter to build the WSDL text.
 */
package net.privotra.starws2.transport.http.admin;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import net.privotra.starws2.security.rbac.RBACUtil;
import net.privotra.starws2.wsdl.IDLToWSDL.Emitter;

import org.apache.axis.deployment.wsdd.WSDDService;
import org.apache.axis.management.ServiceAdmin;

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
			// Each row pairs a Handler class with the detail command its services link to.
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
		try{
			WSDDService service = ServiceAdmin.getService(new QName(serviceName));
			String idlFile = service.getParameter("idlFile");
			// The CORBA and CCM wizards default idlFile to an empty string, so a service deployed
			// without one ends here rather than at the file read.
			if(idlFile == null || idlFile.equals(""))
				return "The WSDL of " + serviceName + " cannot be made: the service names no IDL file (option idlFile).";
			File file = new File(idlFile);
			// A relative path such as idl/Bank.idl is resolved against RBACUtil's system root
			// path.
			if(!file.isAbsolute())
				file = new File(RBACUtil.getSystemRootPath(), idlFile);
			byte[] idl = new byte[(int)file.length()];
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			in.readFully(idl);
			in.close();
			// A null interfaceName option makes Emitter describe every interface in the IDL. For a
			// non-empty name the address does not end in "/", so Emitter uses it unchanged.
			String wsdl = Emitter.getWSDL(new String(idl, "UTF-8"), service.getParameter("interfaceName"),
					"http://localhost:8080/axis/services/" + serviceName);
			// None of the failure messages begin with "<?xml", so callers can tell the WSDL from a
			// reason by that prefix.
			return wsdl.startsWith("<?xml") ? wsdl : "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + wsdl;
		}catch(Exception e){
			return "The WSDL of " + serviceName + " cannot be made: " + e;
		}
	}
}
