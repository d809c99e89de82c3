/*
 * Builds sunxacml request contexts from a role, a service name and a method name, each carried as
 * one string attribute. The role becomes a subject attribute with id "role", the service goes
 * under the standard XACML resource-id, and the method becomes an action attribute with id
 * "method". makeRequest and main use the same three setup helpers and pass an empty environment
 * set.
 */
package net.privotra.starws2.security.rbac;

import com.sun.xacml.Indenter;
import com.sun.xacml.attr.StringAttribute;
import com.sun.xacml.ctx.Attribute;
import com.sun.xacml.ctx.RequestCtx;
import com.sun.xacml.ctx.Subject;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Set;

public class RequestProducer {

	/**
	 * Builds a sample XACML request, prints it and writes it to test.xml.
	 */
	public static void main(String[] args) throws Exception {
		String role = "employee";
		String service = "test";
		String method = "renewQuote";
		RequestCtx request = new RequestCtx(setupSubjects(role),
				setupResource(service), setupAction(method), new HashSet());
		// Writes the request twice: indented to standard output, then unindented to test.xml in
		// the working directory, replacing any earlier file.
		request.encode(System.out, new Indenter());
		File file = new File("test.xml");
		FileOutputStream output = new FileOutputStream(file);
		request.encode(output);
		output.close();

	}

	public static RequestCtx makeRequest(String role, String service,
			String method) throws Exception {
		RequestCtx request = new RequestCtx(setupSubjects(role),
				setupResource(service), setupAction(method), new HashSet());
		return request;

	}

	public static Set setupAction(String method) throws URISyntaxException {
		HashSet action = new HashSet();
		URI actionId = new URI("method");
		// Issuer and issue instant are left null, so each attribute carries only its id and value.
		action.add(new Attribute(actionId, null, null, new StringAttribute(
				method)));
		return action;

	}

	public static Set setupResource(String service) throws URISyntaxException {
		HashSet resource = new HashSet();
		StringAttribute value = new StringAttribute(service);
		resource.add(new Attribute(new URI(
				"urn:oasis:names:tc:xacml:1.0:resource:resource-id"), null,
				null, value));
		return resource;
	}

	public static Set setupSubjects(String role) throws URISyntaxException {
		HashSet attributes = new HashSet();
		URI subjectId = new URI("role");
		StringAttribute value = new StringAttribute(role);
		attributes.add(new Attribute(subjectId, null, null, value));

		HashSet subjects = new HashSet();
		subjects.add(new Subject(attributes));

		return subjects;

	}
}
