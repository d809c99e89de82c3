<%@ page contentType="text/html; charset=UTF-8" import="java.util.*" %>
<% String admin = request.getContextPath() + "/servlet/AdminServlet"; %>
<html><head><title>Service <%= request.getAttribute("name") %></title></head><body>
<h2>Service <%= request.getAttribute("name") %></h2>
<table border="1">
<% for (Enumeration e = request.getAttributeNames(); e.hasMoreElements();) {
     String key = (String)e.nextElement();
     if (key.indexOf('.') < 0) { %>
<tr><td><%= key %></td><td><%= request.getAttribute(key) %></td></tr>
<% } } %>
</table>
<form method="post" action="<%= admin %>"><input type="hidden" name="cmd" value="undeployService"/>
<input type="hidden" name="serviceName" value="<%= request.getAttribute("name") %>"/>
<input type="submit" value="Undeploy"/></form>
</body></html>
