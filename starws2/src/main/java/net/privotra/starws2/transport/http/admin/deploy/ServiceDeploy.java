package net.privotra.starws2.transport.http.admin.deploy;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis.utils.XMLUtils;

/**
 * A service being deployed through a wizard of the admin console: its name, provider and
 * parameters, gathered step by step, and the WSDD that deploys it.
 */
public abstract class ServiceDeploy {
	protected String serviceName = "";
	protected String provider = null;
	protected Hashtable parameters = new Hashtable();

	/**
	 * The fields a step asks for, {name, label, default}, or null when there is no such step.
	 * "serviceName" is the service's name; a field whose default is null must be filled in.
	 */
	protected abstract String[][] getStep(String step);

	protected abstract String getTitle();

	/**
	 * Takes the fields of the given step from the request.
	 */
	public void setStep(HttpServletRequest request, HttpServletResponse response, String step) throws Exception {
		String[][] fields = getStep(step);
		if(fields == null)
			throw new Exception("Unknown step: " + step);
		for(int i=0;i<fields.length;i++){
			String value = request.getParameter(fields[i][0]);
			if(value == null || value.trim().equals(""))
				value = fields[i][2];
			if(value == null)
				throw new Exception("Please fill in " + fields[i][1] + ".");
			if(fields[i][0].equals("serviceName"))
				serviceName = value.trim();
			else
				parameters.put(fields[i][0],value.trim());
		}
	}

	/**
	 * Writes the form of the given step; it posts to the next step, the last one to "confirm".
	 */
	public void writeStep(HttpServletResponse response, String step) {
		String[][] fields = getStep(step);
		String nextStep = String.valueOf(Integer.parseInt(step) + 1);
		if(getStep(nextStep) == null)
			nextStep = "confirm";
		PrintWriter writer = null;
		response.setContentType("text/html");
		try{
			writer = response.getWriter();
		}
		catch(IOException e){
			return;
		}
		writer.println("<html><head><title>" + getTitle() + "</title></head><body>");
		writer.println("<h2>" + getTitle() + ": step " + step + "</h2>");
		if(nextStep.equals("confirm") && !serviceName.equals(""))
			writer.println("<pre>" + toString(false) + "</pre>");
		writer.println("<form method=\"post\" action=\"AdminServlet\">");
		writer.println("<input type=\"hidden\" name=\"cmd\" value=\"deployServiceStep\"/>");
		writer.println("<input type=\"hidden\" name=\"step\" value=\"" + step + "\"/>");
		writer.println("<input type=\"hidden\" name=\"nextStep\" value=\"" + nextStep + "\"/>");
		writer.println("<table>");
		for(int i=0;i<fields.length;i++){
			String value = fields[i][0].equals("serviceName") ? serviceName : (String)parameters.get(fields[i][0]);
			if(value == null || value.equals(""))
				value = fields[i][2] == null ? "" : fields[i][2];
			writer.println("<tr><td>" + fields[i][1] + "</td><td><input type=\"text\" size=\"60\" name=\""
					+ fields[i][0] + "\" value=\"" + XMLUtils.xmlEncodeString(value) + "\"/></td></tr>");
		}
		writer.println("</table>");
		writer.println("<input type=\"submit\" value=\"" + (nextStep.equals("confirm") ? "Deploy" : "Next") + "\"/>");
		writer.println("</form></body></html>");
		writer.flush();
	}

	/**
	 * The WSDD service element (true), or the same escaped for a page (false).
	 */
	public String toString(boolean isWSDD) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<service name=\"" + XMLUtils.xmlEncodeString(serviceName) + "\" provider=\"" + provider + "\">");
		Enumeration names = parameters.keys();
		while(names.hasMoreElements()){
			String name = (String)names.nextElement();
			String value = (String)parameters.get(name);
			buffer.append("<parameter name=\"" + XMLUtils.xmlEncodeString(name) + "\" value=\""
					+ XMLUtils.xmlEncodeString(value) + "\"/>");
		}
		buffer.append("</service>");
		if(isWSDD)
			return buffer.toString();
		return XMLUtils.xmlEncodeString(buffer.toString());
	}
}
