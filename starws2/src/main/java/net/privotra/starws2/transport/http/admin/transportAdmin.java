/*
 * Handles admin web requests that list and edit the handler chains of Axis transports and of the
 * global chain, working on the WSDD deployment held by admin.server. Every edit follows the same
 * order: change the named transport's WSDD request or response flow, refresh global options, save
 * the configuration, then rebuild the engine through reload. Edit results reach the user through
 * the "info" request attribute and a forward to the admin info page. Listing methods instead store
 * handler tables as attributes and forward to a JSP.
 */
package net.privotra.starws2.transport.http.admin;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.ConfigurationException;
import org.apache.axis.Handler;
import org.apache.axis.SimpleChain;
import org.apache.axis.SimpleTargetedChain;
import org.apache.axis.WSDDEngineConfiguration;
import org.apache.axis.deployment.wsdd.WSDDHandler;
import org.apache.axis.deployment.wsdd.WSDDRequestFlow;
import org.apache.axis.deployment.wsdd.WSDDResponseFlow;
import org.apache.axis.deployment.wsdd.WSDDTransport;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class transportAdmin {
	public transportAdmin() {
	}
	/**
	 * Chooses the request or response flow from the "isRequestHandler" parameter; only the exact
	 * string "true" selects the request flow. The add methods leave "info" unset on success, so a
	 * set "info" here means they already forwarded an error page and a second forward must be
	 * avoided.
	 */
	public void addNewHandler(HttpServletRequest request,
							   HttpServletResponse response,AdminService admin) {		
		// The parameter must be present: a missing one gives null and equals throws
		// NullPointerException.
		String tag = request.getParameter("isRequestHandler");
		if(tag.equals("true")){
			addNewRequestHandler(request,response,admin);
		}
		else{
			addNewResponseHandler(request,response,admin);
		}
		if(request.getAttribute("info") != null)
			return;
		try{
			request.setAttribute("info","Handler has been added successfully.");
			request.getRequestDispatcher(admin.getInfoPage()).forward(request,response);
		}
		catch(ServletException e){
		}
		catch(IOException e1){}	 
		

	}
	/**
	 * Adds one handler, built from the request parameters, to the request flow of the transport
	 * named by "transportName", and returns without touching "info" on success.
	 */
	public void addNewRequestHandler(HttpServletRequest request,
							   HttpServletResponse response,AdminService admin) {
		String info = null;
		String transportName = request.getParameter("transportName");
		try{			
			String type = request.getParameter("type");
			// Passing false loads the class without running its static initializer, so a class
			// that is not a Handler is rejected before any of its code runs.
			Class c = Class.forName(type, false, transportAdmin.class.getClassLoader());
			// The ClassCastException thrown here is caught by the generic Exception handler below
			// and becomes the "Type conversion error" message.
			if(!Handler.class.isAssignableFrom(c)){
				throw new ClassCastException(type);
			}
			// newInstance needs an accessible no-argument constructor; it is used here only as a
			// check, and the instance is then discarded.
			Object o = c.newInstance();
			if(o instanceof org.apache.axis.Handler){
				Enumeration names = request.getParameterNames();
				WSDDHandler myWSDDHandler = new WSDDHandler();
				myWSDDHandler.setQName(new QName("",request.getParameter("name")));
				// The type QName's namespace is the one that nameOf treats as a plain class, so
				// the handler is listed under its own name rather than under its type.
				myWSDDHandler.setType(new QName("http://xml.apache.org/axis/wsdd/providers/java",type));
				while(names.hasMoreElements()){
					String name = (String)names.nextElement();
					// Control parameters are skipped and every other parameter becomes a handler
					// parameter; for example cmd, name, type and foo=bar yield a single handler
					// parameter, foo=bar.
					if(!name.equals("cmd")&&
						!name.equals("name")&&
						!name.equals("type")&&
						!name.equals("parent")&&
						!name.equals("isRequestHandler")&&
						!name.equals("transportName")){
						myWSDDHandler.setParameter(name,request.getParameter(name));							
					}
				}
				WSDDTransport config = ((WSDDEngineConfiguration)admin.server.getConfig()).getDeployment().getWSDDTransport(new QName(transportName));
				WSDDRequestFlow flow = config.getRequestFlow();
				// A transport with no request flow yet gets an empty one attached, so the first
				// added handler has somewhere to go.
				if(flow == null){
					flow = new WSDDRequestFlow();
					config.setRequestFlow(flow);
				}
				flow.addHandler(myWSDDHandler);
				admin.server.refreshGlobalOptions();
				// Saving comes before reload because reload rebuilds the engine from the saved
				// configuration.
				admin.server.saveConfiguration();
				reload(admin);
			}
			return;
		}catch(ClassNotFoundException e){
			info = "Can not found handler of this type. Please make sure the class"
				   + " is in the CLASSPATH";
		}catch(Exception e){
			info = "Type conversion error. Please make sure this class is a"
				   + " subclass of Hanlder";
		}
		try{
			request.setAttribute("info",info);
			request.getRequestDispatcher(admin.getInfoPage()).forward(request,response);
		}
		catch(ServletException e){
		}
		catch(IOException e1){}
	}
	/**
	 * Same steps as addNewRequestHandler, except the handler goes into the response flow, which is
	 * created if absent.
	 */
	public void addNewResponseHandler(HttpServletRequest request,
							   HttpServletResponse response,AdminService admin){
		String info = null;
		String transportName = request.getParameter("transportName");
		try{			
			String type = request.getParameter("type");
			Class c = Class.forName(type, false, transportAdmin.class.getClassLoader());
			if(!Handler.class.isAssignableFrom(c)){
				throw new ClassCastException(type);
			}
			Object o = c.newInstance();
			if(o instanceof org.apache.axis.Handler){
				Enumeration names = request.getParameterNames();
				WSDDHandler myWSDDHandler = new WSDDHandler();
				myWSDDHandler.setQName(new QName("",request.getParameter("name")));
				myWSDDHandler.setType(new QName("http://xml.apache.org/axis/wsdd/providers/java",type));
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
				WSDDTransport config = ((WSDDEngineConfiguration)admin.server.getConfig()).getDeployment().getWSDDTransport(new QName(transportName));				WSDDResponseFlow flow = config.getResponseFlow();
				if(flow == null){
					flow = new WSDDResponseFlow();
					config.setResponseFlow(flow);
				}
				flow.addHandler(myWSDDHandler);
				admin.server.refreshGlobalOptions();
				admin.server.saveConfiguration();
				reload(admin);
			}
			return;
		}catch(ClassNotFoundException e){
			info = "Can not found handler of this type. Please make sure the class"
				   + " is in the CLASSPATH";
		}catch(Exception e){
			info = "Type conversion error. Please make sure this class is a"
				   + " subclass of Hanlder";
		}
		try{
			request.setAttribute("info",info);
			request.getRequestDispatcher(admin.getInfoPage()).forward(request,response);
		}
		catch(ServletException e){
		}
		catch(IOException e1){}
	}
	public void delRequestHandler(HttpServletRequest request,
							   HttpServletResponse response,AdminService admin){
		// getParameterValues gives null when no "delHandler" box was ticked, so nothing is removed
		// and only a prompt is shown.
		String [] handlerNames = request.getParameterValues("delHandler");
		String info = null;
		if(handlerNames == null){
			info = "Please select the Handler you want to delete.";
		}
		else{			
			try{
				String transportName = request.getParameter("transportName");
				int i;
				WSDDTransport config = ((WSDDEngineConfiguration)admin.server.getConfig()).getDeployment().getWSDDTransport(new QName(transportName));
				Vector vHandlers = config.getRequestFlow().getHandlers();
				// Maps each handler's display name from nameOf to its WSDD object. Handlers that
				// share a name overwrite each other, so only the last of them can be found and
				// removed.
				Hashtable table = new Hashtable();
				for(i=0;i<vHandlers.size();i++){
					table.put(nameOf((WSDDHandler)vHandlers.get(i)),
							   vHandlers.get(i));
				}
				int length = handlerNames.length;
				for(i=0;i<length;i++){
					WSDDHandler handler = (WSDDHandler)table.get(handlerNames[i]);
					config.getRequestFlow().removeHandler(handler);
				}
				admin.server.refreshGlobalOptions();
				admin.server.saveConfiguration();
				reload(admin);
				info = "Handler has been deleted successfully.";
			}catch(ConfigurationException e){
				info = e.getMessage();
			}
		}
		try{
				request.setAttribute("info",info);
				request.getRequestDispatcher(admin.getInfoPage()).forward(request,response);
			}
			catch(ServletException e){
			}
			catch(IOException e1){}  		
	}
	/**
	 * Mirror of delRequestHandler acting on the response flow.
	 */
	public void delResponseHandler(HttpServletRequest request,
							   HttpServletResponse response,AdminService admin){
		String [] handlerNames = request.getParameterValues("delHandler");
		String info = null;
		if(handlerNames == null){
			info = "Please select the Handler you want to delete.";
		}
		else{			
			try{
				String transportName = request.getParameter("transportName");
				int i;
				WSDDTransport config = ((WSDDEngineConfiguration)admin.server.getConfig()).getDeployment().getWSDDTransport(new QName(transportName));
				Vector vHandlers = config.getResponseFlow().getHandlers();
				Hashtable table = new Hashtable();
				for(i=0;i<vHandlers.size();i++){
					table.put(nameOf((WSDDHandler)vHandlers.get(i)),
							   vHandlers.get(i));
				}
				int length = handlerNames.length;
				for(i=0;i<length;i++){
					WSDDHandler handler = (WSDDHandler)table.get(handlerNames[i]);
					config.getResponseFlow().removeHandler(handler);
				}
				admin.server.refreshGlobalOptions();
				admin.server.saveConfiguration();
				reload(admin);
				info = "Handler has been deleted successfully.";
			}catch(ConfigurationException e){
				info = e.getMessage();
			}
		}
		try{
				request.setAttribute("info",info);
				request.getRequestDispatcher(admin.getInfoPage()).forward(request,response);
			}
			catch(ServletException e){
			}
			catch(IOException e1){}  		
	}
	/**
	 * Lists global options and the global request and response chain handlers as
	 * name-to-class-name tables, then forwards to global.jsp.
	 */
	void getGlobal(HttpServletRequest request,
							   HttpServletResponse response, AdminService admin){
		try{
			Hashtable param = admin.server.getConfig().getGlobalOptions();
			request.setAttribute("param",param);
			
			
			Hashtable requestHandler = new Hashtable();
			Hashtable responseHandler = new Hashtable();
			SimpleChain requestChain = (SimpleChain)admin.server.getGlobalRequest();
			SimpleChain responseChain = (SimpleChain)admin.server.getGlobalResponse();
			Handler[] handlers = null;
			if(requestChain!=null){
				handlers = requestChain.getHandlers();
				if(handlers!= null){
					int length = Array.getLength(handlers);
					for(int j=0;j<length;j++){
						String handlerName = handlers[j].getName();
						if(handlerName ==null)
							handlerName ="";
						// Unnamed handlers all share the key "", so only the last unnamed handler
						// in a chain appears in the table.
						requestHandler.put(handlerName,(handlers[j]).getClass().getName());
					}
					// The attribute is set only when the chain has a handler array, so the JSP
					// sees no attribute rather than an empty table otherwise.
					request.setAttribute("requestHandler",requestHandler);
				}
							
			}

			if(responseChain!=null){
				handlers = responseChain.getHandlers();
				if(handlers!= null){
					int length = Array.getLength(handlers);
					for(int j=0;j<length;j++){
						String handlerName = handlers[j].getName();
						if(handlerName ==null)
							handlerName ="";
						responseHandler.put(handlerName,(handlers[j]).getClass().getName());
					}
					request.setAttribute("responseHandler",responseHandler);
				}
							
			}
		}catch(ConfigurationException e){}
		try{
		request.getRequestDispatcher("../admin/global.jsp").forward(request,response);
		}
		catch(java.io.IOException e){}
		catch(ServletException sex){}
	}
	/**
	 * Forwards transport.jsp the list of transport names from the deployment, plus, for each
	 * transport, its request and response handler tables.
	 */
	void getTransport(HttpServletRequest request,
							   HttpServletResponse response,AdminService admin){
		// When no deployment info is returned, nothing is forwarded at all.
		NodeList nl = admin.getDeploymentInfo(request, response, "transport");
		if (nl != null) {
			Vector nameV = new Vector();

			for (int i = 0; i < nl.getLength(); i++) {
				Element e1 = (Element) nl.item(i);
				String name = e1.getAttribute("name");
				nameV.add(name);
				try {
					Hashtable requestHandler = new Hashtable();
					Hashtable responseHandler = new Hashtable();
					// Every transport is assumed to be a SimpleTargetedChain with SimpleChain
					// request and response handlers; the casts fail otherwise.
					SimpleTargetedChain transportChain = (SimpleTargetedChain) admin
							.server.getTransport(name);
					SimpleChain requestChain = (SimpleChain) transportChain
							.getRequestHandler();
					SimpleChain responseChain = (SimpleChain) transportChain
							.getResponseHandler();
					Handler[] requestHandlers = null;
					Handler[] responseHandlers = null;
					// an emptied flow's chain has no handler array
					if (requestChain != null && requestChain.getHandlers() != null) {
						requestHandlers = requestChain.getHandlers();
						int length = Array.getLength(requestHandlers);
						for (int j = 0; j < length; j++) {
							String handlerName = requestHandlers[j].getName();
							if (handlerName == null)
								handlerName = "";
							requestHandler.put(handlerName, (requestHandlers[j])
									.getClass().getName());
						}
						// Attribute names carry the transport name as a prefix, so "http" gives
						// "httprequestHandler" and tables of different transports do not collide.
						request.setAttribute(name + "requestHandler",
								requestHandler);
					}
					if (responseChain != null && responseChain.getHandlers() != null) {
						responseHandlers = responseChain.getHandlers();
						int length = Array.getLength(responseHandlers);
						for (int j = 0; j < length; j++) {
							String handlerName = responseHandlers[j].getName();
							if (handlerName == null)
								handlerName = "";
							responseHandler.put(handlerName, (responseHandlers[j])
									.getClass().getName());
						}
						request.setAttribute(name + "responseHandler",
								responseHandler);
					}
				}
				catch (AxisFault e) {
				}
			}
			try {
				request.setAttribute("name", nameV);
				request.getRequestDispatcher("../admin/transport.jsp").forward(
						request, response);
			} catch (java.io.IOException e) {
			} catch (ServletException sex) {
			}
		}
	}
	/**
	 * Only three commands are recognized; any other command string returns without writing a
	 * response.
	 */
	public void process(HttpServletRequest request, 
							   HttpServletResponse response,
							   AdminService admin,String command){
		if(command.equals("transportDelRequestHandler")){
			delRequestHandler(request, response, admin);
		}
		else if(command.equals("transportDelResponseHandler")){
			delResponseHandler(request, response, admin);
		}
		else if(command.equals("transportInfo")){
			getTransport(request, response, admin);
		}
	}
	/**
	 * A flow's handler is named, refers to a named handler by its type, or is unnamed ("").
	 */
	static String nameOf(WSDDHandler handler){
		// A handler with QName "log" yields "log"; one with no QName whose type is {someNs}Trace
		// yields "Trace"; one whose type is in the java providers namespace yields "".
		if(handler.getQName() != null)
			return handler.getQName().getLocalPart();
		if(handler.getType() != null && !handler.getType().getNamespaceURI().equals("http://xml.apache.org/axis/wsdd/providers/java"))
			return handler.getType().getLocalPart();
		return "";
	}
	/**
	 * A chain that has run takes no more handlers, and Axis 1.4's SimpleChain has no
	 * removeHandler: the engine builds its chains afresh from the configuration that was just saved.
	 */
	static void reload(AdminService admin) throws ConfigurationException{
		admin.server.getConfig().configureEngine(admin.server);
	}
}
