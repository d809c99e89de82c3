/*
 * Keeps the list of role names in role.xml under the system root, and adds, checks, lists and
 * deletes them. Each public call parses the file again through getDocument and edits that fresh
 * DOM tree. For changes it rewrites the whole file through outputDocument, so no tree is kept
 * between calls. Deleting a role also calls UserManager.deleteRole, which strips that role from
 * every user in the user-role file before this file is rewritten.
 */
package net.privotra.starws2.security.rbac;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.AxisFault;
import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RoleManager {

	/**
	 * Resolved once when the class loads, so starws.home must be set before first use to change
	 * where the file is found.
	 */
	public static String ROLE_FILE = RBACUtil.getSystemRootPath()
			+ "//conf/security/rbac/role.xml";

	public static File file = new File(ROLE_FILE);

	private static String log4Role = RBACUtil.getSystemRootPath()
			+ "//conf/security/rbac/logs/Role.log";


	public static String addRole(String role) throws AxisFault {

		try {
			// A null role throws inside the try and reaches the caller as an AxisFault. An empty
			// name or an existing name returns a message instead of a fault, and nothing is
			// written.
			if (role.equals("")) {
				return "Role name maybe empty, please assign it first.";
			} else {
				boolean role_exist = contains(role);
				if (role_exist) {
					return "Role: " + role + "  already exists.";
				} else {
					Document doc = getDocument();
					Element root = doc.getDocumentElement();
					Element newRoleElement = doc.createElement("role");
					newRoleElement.setAttribute("name", role);

					root.appendChild(newRoleElement);
					// This newline node is the next sibling that deleteRole removes together with
					// the role.
					root.appendChild(doc.createTextNode("\n"));

					outputDocument(doc);

					return "Succeeded in adding role: " + role;
				}
			}

		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}

	/**
	 * Matches role elements anywhere in the document by exact, case-sensitive name and stops at
	 * the first hit; e.g. "Employee" does not match a stored "employee".
	 */
	public static boolean contains(String role) throws AxisFault {

		try {
			Document doc = getDocument();
			NodeList roleNodeList = doc.getElementsByTagName("role");
			boolean role_exist = false;
			if (roleNodeList != null) {
				 for (int i = 0; i < roleNodeList.getLength(); i++) {
					Element roleElement = (Element) roleNodeList.item(i);
					if (roleElement.getAttribute("name").equals(role)) {						
						role_exist = true;
						break;
					}
				 }
			}

			return role_exist;
		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}


	public static String deleteRole(String role) throws AxisFault {

		try {
			if (role.equals("")) {
				return "Role name maybe empty, please assign it first.";
			} else {
				boolean role_exist = contains(role);
				if (!role_exist) {
					return "Role: " + role + "  not exist.";

				} else {
					Document doc = getDocument();
					NodeList roleNodeList = doc.getElementsByTagName("role");
					if (roleNodeList != null) {
					 for (int i = 0; i < roleNodeList.getLength(); i++) {
						Element roleElement = (Element) roleNodeList.item(i);
						if (roleElement.getAttribute("name").equals(role)) {							
							// The newline node that addRole writes after the role goes with it;
							// a following role element, or no sibling at all, is left alone.
							Node text = roleElement.getNextSibling();
							Element root = doc.getDocumentElement();
							root.removeChild(roleElement);
							if (text != null && text.getNodeType() == Node.TEXT_NODE)
								root.removeChild(text);
							break;
						}
					}

					}
					// remove the assigned to this role
					
					UserManager.deleteRole(role);


					// Runs after UserManager.deleteRole, so the user-role file is updated first;
					// if that call throws, role.xml keeps the role.
					outputDocument(doc);
					return "Succeeded in deleting Role: " + role;
				}
			}
		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}

	public static Document getDocument() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setIgnoringComments(true);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setNamespaceAware(false);
		factory.setValidating(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse(file);
		return doc;
	}

	
	/**
	 * Returns the role elements of a newly parsed tree, so changes made to these nodes are not
	 * written to role.xml.
	 */
	public static NodeList listAllRoles() throws AxisFault {
		try {
			Document doc = getDocument();
			NodeList roleNodeList = doc.getElementsByTagName("role");
			return roleNodeList;
		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}

	public static void main(String[] args) throws Exception {
		RoleManager tt = new RoleManager();
		String test = tt.addRole("worker");

		System.out.println(test);
	}

	/**
	 * Echoes the tree to standard output, then overwrites role.xml with it; the file is truncated
	 * as soon as the stream opens, before any bytes are written.
	 */
	public static void outputDocument(Document doc) throws Exception {
		XMLUtils.DocumentToStream(doc, System.out);
		System.out.println();
		FileOutputStream fos = new FileOutputStream(file);
		XMLUtils.DocumentToStream(doc, fos);
		fos.close();

	}
}
