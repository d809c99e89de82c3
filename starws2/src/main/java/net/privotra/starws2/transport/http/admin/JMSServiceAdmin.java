/*
 * Handles two JMS console commands. jmsServiceList lists the services whose Handler class is
 * JMSProvider, each linked to jmsServiceDetail, and jmsServiceDetail shows one service through the
 * shared detail page; any other command writes nothing.
 */
package net.privotra.starws2.transport.http.admin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The JMS services of the engine (JMSProvider): listed and shown.
 */
public class JMSServiceAdmin {
	public JMSServiceAdmin() {
	}
	public void process(HttpServletRequest request,
							   HttpServletResponse response,
							   AdminService admin,String command){
		if(command.equals("jmsServiceList")){
			javaServiceAdmin.listServices(request,response,admin,"JMS services",new String[][]{
					{"net.privotra.starws2.providers.jms.JMSProvider","jmsServiceDetail"}});
		}
		else if(command.equals("jmsServiceDetail")){
			admin.getServiceDetail(request,response,"../admin/serviceDetail.jsp");
		}
	}
}
