<%@ page contentType="text/html; charset=UTF-8" import="java.util.*" %>
<% String admin = request.getContextPath() + "/servlet/AdminServlet"; %>
<html><head><title>Transports</title></head><body>
<% Vector names = (Vector)request.getAttribute("name");
   String[] flows = {"requestHandler", "responseHandler"};
   String[] commands = {"transportDelRequestHandler", "transportDelResponseHandler"};
   for (int t = 0; names != null && t < names.size(); t++) {
     String transport = (String)names.get(t); %>
<h2>Transport <%= transport %></h2>
<% for (int i = 0; i < 2; i++) {
     Hashtable handlers = (Hashtable)request.getAttribute(transport + flows[i]);
     if (handlers == null) continue; %>
<form method="post" action="<%= admin %>"><input type="hidden" name="cmd" value="<%= commands[i] %>"/>
<input type="hidden" name="transportName" value="<%= transport %>"/>
<%= i == 0 ? "Request" : "Response" %> handlers:<br/>
<% for (Enumeration e = handlers.keys(); e.hasMoreElements();) {
     Object name = e.nextElement(); %>
<input type="checkbox" name="delHandler" value="<%= name %>"/> <%= name %> (<%= handlers.get(name) %>)<br/>
<% } %>
<input type="submit" value="Delete the selected handlers"/></form>
<% } %>
<form method="post" action="<%= admin %>"><input type="hidden" name="cmd" value="addNewHandler"/>
<input type="hidden" name="parent" value="transport"/><input type="hidden" name="transportName" value="<%= transport %>"/>
Add handler: name <input type="text" name="name"/> class <input type="text" name="type" size="50"/>
<select name="isRequestHandler"><option value="true">request</option><option value="false">response</option></select>
<input type="submit" value="Add"/></form>
<% } %>
</body></html>
