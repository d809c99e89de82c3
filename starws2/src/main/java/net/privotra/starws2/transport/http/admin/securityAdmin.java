/*
 * Runs one RBAC command per request. It reads the role and user parameters, calls the matching
 * role, user, permission or password method, and turns the result into text, whether that result
 * is a message or a list of XML elements. A fault from those calls becomes its fault string, and
 * the text is XML-escaped and forwarded to the info page.
 */
package net.privotra.starws2.transport.http.admin;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.privotra.starws2.security.rbac.PermissionManager;
import net.privotra.starws2.security.rbac.RoleManager;
import net.privotra.starws2.security.rbac.UserManager;
import net.privotra.starws2.security.rbac.UserPasswordAuthHandler;

import org.apache.axis.AxisFault;
import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The role-based access control commands: roles, users, role assignments, permissions and
 * passwords, through the RBAC managers; each shows the manager's answer.
 */
public class securityAdmin {
	public securityAdmin() {
	}
	public void process(HttpServletRequest request,
							   HttpServletResponse response,
							   AdminService admin,String command){
		String role = request.getParameter("role");
		String user = request.getParameter("user");
		String info = null;
		// Only AxisFault is caught. Any other exception leaves process without forwarding to the
		// info page.
		try{
			if(command.equals("RBACListRoles")){
				info = toString(RoleManager.listAllRoles());
			}
			else if(command.equals("RBACAddRole")){
				info = RoleManager.addRole(role);
			}
			else if(command.equals("RBACDeleteRole")){
				info = RoleManager.deleteRole(role);
			}
			else if(command.equals("RBACListUsers")){
				info = toString(UserManager.listAllUsers());
			}
			else if(command.equals("RBACAddUser")){
				info = UserManager.addUser(user);
			}
			else if(command.equals("RBACDeleteUser")){
				info = UserManager.deleteUser(user);
			}
			else if(command.equals("RBACAssignRole")){
				info = UserManager.assignRole(user,role);
			}
			else if(command.equals("RBACDeassignRole")){
				info = UserManager.deassignRole(user,role);
			}
			else if(command.equals("RBACListAssignedRoles")){
				info = toString(UserManager.listAssignedRoles(user));
			}
			else if(command.equals("RBACAssignPermission")){
				info = PermissionManager.assignPermission(role,request.getParameter("service"),request.getParameter("method"));
			}
			else if(command.equals("RBACDeassignPermission")){
				info = PermissionManager.deassignPermission(role,request.getParameter("service"),request.getParameter("method"));
			}
			else if(command.equals("RBACListPermissions")){
				info = toString(PermissionManager.listAssignedPermissions(role));
			}
			else if(command.equals("RBACModifyPassword")){
				info = UserPasswordAuthHandler.modifyPassword(user,request.getParameter("password"));
			}
			else{
				// Unrecognised commands still reach the info page, with this message.
				info = "Unknown command: " + command;
			}
		}catch(AxisFault e){
			info = e.getFaultString();
		}
		try{
			// Escaping makes the element text from the list commands show as literal markup
			// instead of being parsed by the page.
			request.setAttribute("info",XMLUtils.xmlEncodeString(info));
			request.getRequestDispatcher(admin.getInfoPage()).forward(request,response);
		}
		catch(ServletException e){
		}
		catch(IOException e1){}
	}
	/**
	 * Appends a newline after each element's text. An empty list gives an empty string.
	 */
	String toString(NodeList list){
		StringBuffer buffer = new StringBuffer();
		for(int i=0;i<list.getLength();i++)
			buffer.append(toString(list.item(i))).append("\n");
		return buffer.toString();
	}
	/**
	 * A null entry becomes "Not found."; every other node must be an Element for the cast to hold.
	 */
	String toString(Node node){
		if(node == null)
			return "Not found.";
		return XMLUtils.ElementToString((Element)node);
	}
}
