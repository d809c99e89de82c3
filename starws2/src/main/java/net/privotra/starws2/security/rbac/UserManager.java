/*
 * Keeps users and their role assignments in user-role.xml. Users are elements under the document
 * root, each holding role child elements, and each element is followed by a newline text node. The
 * file is parsed once into a shared static tree; every method reads and edits that same tree, then
 * writes all of it back through outputDocument. Role names are checked against role.xml through
 * RoleManager.contains before they are assigned, and RoleManager.deleteRole calls deleteRole here.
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

public class UserManager {

	public static String USER_ROLE_FILE = RBACUtil.getSystemRootPath()
			+ "//conf/security/rbac/user-role.xml";

	/**
	 * Loaded on the first getDocumentInstance call and never reset, so every method works on this
	 * one tree and changes made to the file by other means are not seen.
	 */
	private static Document documentInstance = null;

	public static File file = new File(USER_ROLE_FILE);

	/**
	 * An empty name returns a message without writing, and a null name becomes an AxisFault. The
	 * new user goes at the end of the root, followed by a newline node that deleteUser later
	 * removes with it.
	 */
	public static String addUser(String user) throws AxisFault {

		try {
			if (user.equals("")) {
				return "User name maybe empty, please assign it first.";
			} else {
				boolean user_exist = contains(user);
				if (user_exist) {
					return "User: " + user + "  already exists.";
				} else {
					Document doc = getDocumentInstance();
					Element root = doc.getDocumentElement();
					Element newUserElement = doc.createElement("user");
					newUserElement.setAttribute("name", user);

					root.appendChild(newUserElement);
					root.appendChild(doc.createTextNode("\n"));

					outputDocument(doc);
					return "Succeeded in adding User: " + user;
				}
			}
		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}

	/**
	 * Requires the user in this file and then the role in role.xml, and edits only the first user
	 * with that name. If the role is already present nothing is written, but the same success
	 * message comes back; e.g. assigning employee to guest twice writes once and succeeds twice.
	 */
	public static String assignRole(String user, String role)
			throws AxisFault {

		try {
			boolean user_exist = contains(user);
			if (!user_exist) {
				return "User: " + user + " not existed. Please Add it first.";
			} else {
				boolean role_exist = RoleManager.contains(role);
				if (!role_exist) {
					return "Role: " + role
							+ " not existed. Please Add it first.";
				} else {
					Document doc = getDocumentInstance();
					NodeList userNodeList = doc.getElementsByTagName("user");
					if (userNodeList != null) {
						for (int i = 0; i < userNodeList.getLength(); i++) {
							Element userElement = (Element) userNodeList
									.item(i);

							boolean role_assigned = false;
							if (userElement.getAttribute("name").equals(user)) {
								// getElementsByTagName searches all descendants, so a role element
								// nested deeper under the user also counts as assigned.
								NodeList roleNodeList = userElement
										.getElementsByTagName("role");
								if (roleNodeList != null) {
									for (int j = 0; j < roleNodeList.getLength(); j++) {
										Element roleElement = (Element) roleNodeList
												.item(j);
										if (roleElement.getAttribute("name")
												.equals(role)) {
											role_assigned = true;
											System.out
													.println("********************the role has been assigned to the user*******************");
											break;

										}
									}
								}
								if (!role_assigned) {
									Element newRoleElement = doc
											.createElement("role");
									newRoleElement.setAttribute("name", role);

									userElement.appendChild(newRoleElement);
									userElement.appendChild(doc
											.createTextNode("\n"));

									outputDocument(doc);

								}

								break;
							}
						}
					}

					return "Succeeded in assigning Role: " + role
							+ " for User: " + user;
				}
			}

		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}

	/**
	 * Checks every user element in the tree for an exact name match; the loop does not stop at the
	 * first hit, which leaves the result unchanged.
	 */
	private static boolean contains(String user) throws AxisFault {

		try {
			Document doc = getDocumentInstance();
			NodeList userNodeList = doc.getElementsByTagName("user");
			boolean user_exist = false;
			if (userNodeList != null) {
				for (int i = 0; i < userNodeList.getLength(); i++) {
					Element userElement = (Element) userNodeList.item(i);
					if (userElement.getAttribute("name").equals(user)) {
						user_exist = true;
					}
				}
			}

			return user_exist;
		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}

	/**
	 * Same checks as assignRole. The matching role element and the node after it, which is the
	 * newline assignRole writes, are removed and the file is written. The success message is
	 * returned whether or not the user held the role.
	 */
	public static String deassignRole(String user, String role)
			throws AxisFault {

		try {
			boolean user_exist = contains(user);

			if (!user_exist) {
				return "User: " + user + "  not exists. Nothing to do :-)";
			} else {
				boolean role_exist = RoleManager.contains(role);
				if (!role_exist) {
					return "Role: " + role
							+ "  not exists. Nothing to do :-)";
				} else {
					Document doc = getDocumentInstance();
					NodeList userNodeList = doc.getElementsByTagName("user");
					if (userNodeList != null) {
						for (int i = 0; i < userNodeList.getLength(); i++) {
							Element userElement = (Element) userNodeList
									.item(i);
							boolean role_deassigned = false;
							if (userElement.getAttribute("name").equals(user)) {
								NodeList roleNodeList = userElement
										.getElementsByTagName("role");
								if (roleNodeList != null) {
									for (int j = 0; j < roleNodeList.getLength(); j++) {
										Element roleElement = (Element) roleNodeList
												.item(j);
										if (roleElement.getAttribute("name")
												.equals(role)) {
											Node text = roleElement
													.getNextSibling();
											userElement
													.removeChild(roleElement);
											userElement.removeChild(text);
											outputDocument(doc);
											System.out
													.println("********************the role has been deassigned to the user*******************");
											break;
										}
									}
								}
								// Set once the named user is found, even if no role matched, so
								// the outer loop ends at the first user with that name.
								role_deassigned = true;
							}
							if (role_deassigned) {
								break;
							}

						}
					}

					return "Succeeded in deassigning Role: " + role
							+ " for User: " + user;
				}
			}
		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}

	/**
	 * Removes the role from every user. Unlike deassignRole it neither checks role.xml nor returns
	 * a message. The file is rewritten after each removal, so n users holding the role cause n
	 * writes.
	 */
	public static void deleteRole(String role) throws AxisFault {
		try {
			Document doc = getDocumentInstance();
			NodeList userNodeList = doc.getElementsByTagName("user");
			if (userNodeList != null) {
				for (int i = 0; i < userNodeList.getLength(); i++) {
					Element userElement = (Element) userNodeList.item(i);
					NodeList roleNodeList = userElement
							.getElementsByTagName("role");
					if (roleNodeList != null) {
						for (int j = 0; j < roleNodeList.getLength(); j++) {
							Element roleElement = (Element) roleNodeList
									.item(j);
							if (roleElement.getAttribute("name").equals(role)) {
								Node text = roleElement.getNextSibling();
								userElement.removeChild(roleElement);
								userElement.removeChild(text);
								outputDocument(doc);
								System.out
										.println("********************the role has been deassigned to the user*******************");
								// Leaving the inner loop right after removal matters: the role
								// NodeList is live and shrinks, so going on would skip the element
								// that moves into slot j. Only the first matching role per user is
								// removed.
								break;
							}
						}
					}

				}
			}

		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}

	/**
	 * The user element and its next sibling are removed from the root, so each user must be a
	 * direct child of the root element; otherwise removeChild throws a DOMException that becomes
	 * an AxisFault.
	 */
	public static String deleteUser(String user) throws AxisFault {

		try {
			if (user.equals("")) {
				return "User name maybe empty, please assign it first.";
			} else {
				boolean user_exist = contains(user);
				if (!user_exist) {
					return "User: " + user + "  does not exist.";

				} else {
					Document doc = getDocumentInstance();
					NodeList userNodeList = doc.getElementsByTagName("user");
					if (userNodeList != null) {
						for (int i = 0; i < userNodeList.getLength(); i++) {
							Element userElement = (Element) userNodeList
									.item(i);
							if (userElement.getAttribute("name").equals(user)) {
								Node text = userElement.getNextSibling();
								Element root = doc.getDocumentElement();
								root.removeChild(userElement);
								root.removeChild(text);

								break;
							}
						}

					}
					outputDocument(doc);
					return "Succeeded in deleting User: " + user;
				}
			}
		} catch (Exception e) {

			throw AxisFault.makeFault(e);
		}
	}

	private static Document getDocument() throws Exception {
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
	 * A parse failure leaves documentInstance null, so the next call tries again.
	 */
	public static Document getDocumentInstance() throws AxisFault {
		if (documentInstance == null) {
			try {
				documentInstance = getDocument();
			} catch (Exception e) {
				throw AxisFault.makeFault(e);
			}
		}
		return documentInstance;
	}

	public static NodeList listAllUsers() throws AxisFault {
		try {
			Document doc = getDocumentInstance();
			NodeList userNodeList = doc.getElementsByTagName("user");
			return userNodeList;
		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}

	/**
	 * Returns the user's own element, whose role children are the assigned roles, or null for an
	 * unknown user.
	 */
	public static Node listAssignedRoles(String user) throws AxisFault {
		try {
			boolean user_exist = contains(user);
			if (!user_exist) {
				return null;
			} else {
				Document doc = getDocumentInstance();
				NodeList userNodeList = doc.getElementsByTagName("user");
				if (userNodeList != null) {
					for (int i = 0; i < userNodeList.getLength(); i++) {
						Element userElement = (Element) userNodeList.item(i);

						if (userElement.getAttribute("name").equals(user)) {
							return userElement;
						}
					}
					return null;
				}
			}
		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
		return null;
	}

	public static void main(String[] args) throws Exception {
		UserManager s1 = new UserManager();
		NodeList nd = s1.listAllUsers();
		for (int i = 0; i < nd.getLength(); i++) {

			System.out.println(XMLUtils.ElementToString((Element) nd.item(i)));
		}
	}

	/**
	 * Echoes the whole shared tree to standard output, then truncates and rewrites user-role.xml
	 * from it.
	 */
	private static void outputDocument(Document doc) throws Exception {
		XMLUtils.DocumentToStream(doc, System.out);
		System.out.println();
		FileOutputStream fos = new FileOutputStream(file);
		XMLUtils.DocumentToStream(doc, fos);
		fos.close();
	}
}
