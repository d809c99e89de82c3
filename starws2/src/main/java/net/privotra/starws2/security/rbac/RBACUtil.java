/*
 * Static helpers shared by the RBAC classes. One parses XML with comments ignored and external
 * general and parameter entities turned off. One finds the root directory. Three append a
 * timestamped block to a log file. Each appender opens its file in append mode on every call, so
 * entries build up across runs, and any I/O failure reaches the caller as an AxisFault.
 */
package net.privotra.starws2.security.rbac;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.AxisFault;
import org.w3c.dom.Document;

public class RBACUtil {

	public static Document getDocument(String file) throws Exception {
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
	 * Returns the starws.home system property when it is set, else the JVM working directory; e.g.
	 * with no starws.home and a launch from /srv/app the result is /srv/app.
	 */
	public static String getSystemRootPath() {
		String path = System.getProperty("starws.home");
		if (path != null) {
			return path;
		}
		return System.getProperty("user.dir");
	}

	/**
	 * The three log methods differ only in their separators: dashes here, three blank lines and a
	 * row of equals signs in log4String, and stars plus a trailing blank line in log4User.
	 */
	public static void log4Role(String logFile, String info) throws AxisFault {
		try {
			FileWriter fw = new FileWriter(logFile, true);
			PrintWriter pw = new PrintWriter(fw);
			pw.println("--------------------------------");
			pw.println(new Date());
			pw.println(info);
			pw.close();
		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}

	public static void log4String(String logFile, String info)
			throws AxisFault {
		try {
			FileWriter fw = new FileWriter(logFile, true);
			PrintWriter pw = new PrintWriter(fw);
			pw.println();
			pw.println();
			pw.println();
			pw.println("===============================================================");
			pw.println(new Date());
			pw.println(info);
			pw.close();
		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}

	public static void log4User(String logFile, String info) throws AxisFault {
		try {
			FileWriter fw = new FileWriter(logFile, true);
			PrintWriter pw = new PrintWriter(fw);
			pw.println("*******************************");
			pw.println(new Date());
			pw.println(info);
			pw.println();
			pw.close();
		} catch (Exception e) {
		  throw AxisFault.makeFault(e);
		}
	}
}
