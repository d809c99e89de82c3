<%@ page contentType="text/html; charset=UTF-8" %>
<% String admin = request.getContextPath() + "/servlet/AdminServlet";
   String[] options = {"homeFinderURL", "repositoryURL", "ORBClass", "ORBSingletonClass", "componentName",
     "homeInterfaceName", "interfaceName", "idlFile", "facetInterfaceNames", "allowedMethods", "scope"};
   Object name = request.getAttribute("name"); %>
<html><head><title>CCM service <%= name %></title></head><body>
<h2>CCM service <%= name %></h2>
<table border="1">
<tr><td>provider</td><td><%= request.getAttribute("provider") %> (<%= request.getAttribute("handlerClass") %>)</td></tr>
<% for (int i = 0; i < options.length; i++) { %>
<tr><td><%= options[i] %></td><td><%= request.getAttribute(options[i]) %></td></tr>
<% } %>
</table>
<p><a href="<%= admin %>?cmd=ccmShowServiceModify&amp;name=<%= name %>">Modify</a>,
<a href="<%= request.getContextPath() %>/servlet/<%= name %>?wsdl">WSDL</a></p>
<form method="post" action="<%= admin %>"><input type="hidden" name="cmd" value="undeployService"/>
<input type="hidden" name="serviceName" value="<%= name %>"/><input type="submit" value="Undeploy"/></form>
</body></html>
