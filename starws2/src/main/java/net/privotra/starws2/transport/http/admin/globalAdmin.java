/*
 * Manages the handlers of the global request and response flows held in the engine's WSDD
 * configuration. Each change edits that configuration, refreshes the global options, saves it and
 * reloads through transportAdmin, then forwards a result message to the info page. process
 * dispatches only the view command and the two delete commands.
 */
package net.privotra.starws2.transport.http.admin;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.axis.ConfigurationException;
import org.apache.axis.Handler;
import org.apache.axis.WSDDEngineConfiguration;
import org.apache.axis.deployment.wsdd.WSDDChain;
import org.apache.axis.deployment.wsdd.WSDDGlobalConfiguration;
import org.apache.axis.deployment.wsdd.WSDDHandler;
import org.apache.axis.deployment.wsdd.WSDDRequestFlow;
import org.apache.axis.deployment.wsdd.WSDDResponseFlow;

/**
 * The global request and response handlers of the engine: shown, added and deleted, in the
 * running chains and in the saved configuration, as transportAdmin does for the transports.
 */
public class globalAdmin {
	public globalAdmin() {
	}
	public void addNewHandler(HttpServletRequest request,
							   HttpServletResponse response,AdminService admin) {
		// Any value other than exactly "true", including a missing parameter, adds the handler to
		// the response flow.
		boolean isRequest = "true".equals(request.getParameter("isRequestHandler"));
		String info = null;
		String type = request.getParameter("type");
		try{
			// The class is loaded without being initialized and checked to be a Handler. It is
			// then instantiated once, only to prove that a no-argument instance can be made, and
			// that instance is discarded.
			Class c = Class.forName(type, false, globalAdmin.class.getClassLoader());
			if(!Handler.class.isAssignableFrom(c)){
				throw new ClassCastException(type);
			}
			c.newInstance();
			WSDDHandler myWSDDHandler = new WSDDHandler();
			myWSDDHandler.setQName(new QName("",request.getParameter("name")));
			myWSDDHandler.setType(new QName("http://xml.apache.org/axis/wsdd/providers/java",type));
			// Every request parameter except the command, name, type, parent and flow selector
			// becomes a handler parameter, so a form field param1=x is written as parameter param1
			// with value x.
			Enumeration names = request.getParameterNames();
			while(names.hasMoreElements()){
				String name = (String)names.nextElement();
				if(!name.equals("cmd")&&
					!name.equals("name")&&
					!name.equals("type")&&
					!name.equals("parent")&&
					!name.equals("isRequestHandler")){
					myWSDDHandler.setParameter(name,request.getParameter(name));
				}
			}
			WSDDGlobalConfiguration config = ((WSDDEngineConfiguration)admin.server.getConfig()).getDeployment().getGlobalConfiguration();
			WSDDChain flow = isRequest ? (WSDDChain)config.getRequestFlow() : (WSDDChain)config.getResponseFlow();
			// A configuration with no flow in that direction gets a new, empty one, and the
			// handler is then appended at its end.
			if(flow == null){
				if(isRequest)
					config.setRequestFlow((WSDDRequestFlow)(flow = new WSDDRequestFlow()));
				else
					config.setResponseFlow((WSDDResponseFlow)(flow = new WSDDResponseFlow()));
			}
			flow.addHandler(myWSDDHandler);
			admin.server.refreshGlobalOptions();
			admin.server.saveConfiguration();
			transportAdmin.reload(admin);
			info = "Handler has been added successfully.";
		}catch(ClassNotFoundException e){
			info = "Can not found handler of this type. Please make sure the class"
				   + " is in the CLASSPATH";
		}catch(Exception e){
			info = "Type conversion error. Please make sure this class is a"
				   + " subclass of Hanlder";
		}
		forward(request,response,admin,info);
	}
	void delHandler(HttpServletRequest request,
							   HttpServletResponse response,AdminService admin,boolean isRequest){
		String [] handlerNames = request.getParameterValues("delHandler");
		String info = null;
		if(handlerNames == null){
			info = "Please select the Handler you want to delete.";
		}
		else{
			try{
				WSDDGlobalConfiguration config = ((WSDDEngineConfiguration)admin.server.getConfig()).getDeployment().getGlobalConfiguration();
				WSDDChain flow = isRequest ? (WSDDChain)config.getRequestFlow() : (WSDDChain)config.getResponseFlow();
				for(int i=0;i<handlerNames.length;i++){
					// The handler list is read again for each selected name and walked from the
					// end, so every handler with that name is removed.
					Vector vHandlers = flow.getHandlers();
					for(int j=vHandlers.size()-1;j>=0;j--){
						if(handlerNames[i].equals(transportAdmin.nameOf((WSDDHandler)vHandlers.get(j))))
							flow.removeHandler((WSDDHandler)vHandlers.get(j));
					}
				}
				admin.server.refreshGlobalOptions();
				admin.server.saveConfiguration();
				transportAdmin.reload(admin);
				info = "Handler has been deleted successfully.";
			}catch(ConfigurationException e){
				info = e.getMessage();
			}
		}
		forward(request,response,admin,info);
	}
	/**
	 * Failures of the forward are dropped, so the caller carries on as if the page had been shown.
	 */
	void forward(HttpServletRequest request,HttpServletResponse response,AdminService admin,String info){
		try{
			request.setAttribute("info",info);
			request.getRequestDispatcher(admin.getInfoPage()).forward(request,response);
		}
		catch(ServletException e){
		}
		catch(IOException e1){}
	}
	public void process(HttpServletRequest request,
							   HttpServletResponse response,
							   AdminService admin,String command){
		if(command.equals("globalInfo")){
			admin.transport.getGlobal(request, response, admin);
		}
		else if(command.equals("globalDelRequestHandler")){
			delHandler(request, response, admin, true);
		}
		else if(command.equals("globalDelResponseHandler")){
			delHandler(request, response, admin, false);
		}
	}
}
