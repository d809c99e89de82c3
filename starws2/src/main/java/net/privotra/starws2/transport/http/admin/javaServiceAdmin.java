/*
 * Lists deployed services for the console by reading the service elements of the deployment and
 * matching each one's provider against rows of provider and detail command. The CORBA and JMS
 * admins reuse listServices with their own rows. Here it lists java:RPC and java:MSG services and
 * shows one through the shared detail page.
 */
package net.privotra.starws2.transport.http.admin;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Java services of the engine (providers java:RPC and java:MSG): listed and shown.
 */
public class javaServiceAdmin {
	public javaServiceAdmin() {
	}
	/**
	 * Shows the deployed services whose provider, or for the Handler provider whose handlerClass,
	 * is one of kinds[i][0]; each links to the command kinds[i][1] that shows it.
	 */
	static void listServices(HttpServletRequest request,
							   HttpServletResponse response,AdminService admin,String title,String[][] kinds){
		NodeList nl = admin.getDeploymentInfo(request, response, "service");
		// No page is written when the deployment list cannot be obtained.
		if(nl == null)
			return;
		Hashtable services = new Hashtable();
		for(int i=0;i<nl.getLength();i++){
			Element e = (Element)nl.item(i);
			String provider = e.getAttribute("provider");
			NodeList children = e.getChildNodes();
			for(int j=0;j<children.getLength();j++){
				Node child = children.item(j);
				// A handlerClass parameter replaces the provider attribute, so provider="Handler"
				// with handlerClass JMSProvider matches the JMSProvider row. If a service has
				// several such parameters, the last one wins.
				if(child instanceof Element && "handlerClass".equals(((Element)child).getAttribute("name")))
					provider = ((Element)child).getAttribute("value");
			}
			for(int k=0;k<kinds.length;k++){
				// A later matching row, or a service name seen again, overwrites the earlier
				// entry, so each name appears once.
				if(provider.equals(kinds[k][0]))
					services.put(e.getAttribute("name"),kinds[k][1]);
			}
		}
		try{
			request.setAttribute("title",title);
			request.setAttribute("services",services);
			request.getRequestDispatcher("../admin/services.jsp").forward(request,response);
		}
		catch(IOException e){}
		catch(ServletException sex){}
	}
	public void process(HttpServletRequest request,
							   HttpServletResponse response,
							   AdminService admin,String command){
		if(command.equals("javaServiceList")){
			listServices(request,response,admin,"Java services",new String[][]{
					{"java:RPC","javaServiceDetail"},{"java:MSG","javaServiceDetail"}});
		}
		else if(command.equals("javaServiceDetail")){
			admin.getServiceDetail(request,response,"../admin/serviceDetail.jsp");
		}
	}
}
