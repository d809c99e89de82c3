<%@ page contentType="text/html; charset=UTF-8" import="java.util.*" %>
<% String admin = request.getContextPath() + "/servlet/AdminServlet"; %>
<html><head><title>Global handlers</title></head><body>
<h2>Global options</h2>
<table border="1">
<% Hashtable param = (Hashtable)request.getAttribute("param");
   for (Enumeration e = param == null ? new Hashtable().keys() : param.keys(); e.hasMoreElements();) {
     Object key = e.nextElement(); %>
<tr><td><%= key %></td><td><%= param.get(key) %></td></tr>
<% } %>
</table>
<% String[] flows = {"requestHandler", "responseHandler"};
   String[] commands = {"globalDelRequestHandler", "globalDelResponseHandler"};
   for (int i = 0; i < 2; i++) {
     Hashtable handlers = (Hashtable)request.getAttribute(flows[i]); %>
<h2>Global <%= i == 0 ? "request" : "response" %> handlers</h2>
<form method="post" action="<%= admin %>"><input type="hidden" name="cmd" value="<%= commands[i] %>"/>
<% for (Enumeration e = handlers == null ? new Hashtable().keys() : handlers.keys(); e.hasMoreElements();) {
     Object name = e.nextElement(); %>
<input type="checkbox" name="delHandler" value="<%= name %>"/> <%= name %> (<%= handlers.get(name) %>)<br/>
<% } %>
<input type="submit" value="Delete the selected handlers"/></form>
<% } %>
<h2>Add a global handler</h2>
<form method="post" action="<%= admin %>"><input type="hidden" name="cmd" value="addNewHandler"/>
<input type="hidden" name="parent" value="global"/>
Name <input type="text" name="name"/> class <input type="text" name="type" size="50"/>
<select name="isRequestHandler"><option value="true">request</option><option value="false">response</option></select>
<input type="submit" value="Add"/></form>
</body></html>
