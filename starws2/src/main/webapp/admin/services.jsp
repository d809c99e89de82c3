<%@ page contentType="text/html; charset=UTF-8" import="java.util.*" %>
<% String admin = request.getContextPath() + "/servlet/AdminServlet";
   Hashtable services = (Hashtable)request.getAttribute("services"); %>
<html><head><title><%= request.getAttribute("title") %></title></head><body>
<h2><%= request.getAttribute("title") %></h2>
<ul>
<% for (Enumeration e = services.keys(); e.hasMoreElements();) {
     String name = (String)e.nextElement(); %>
<li><a href="<%= admin %>?cmd=<%= services.get(name) %>&amp;name=<%= name %>"><%= name %></a>
 (<a href="<%= request.getContextPath() %>/servlet/<%= name %>?wsdl">WSDL</a>)</li>
<% } %>
</ul>
</body></html>
