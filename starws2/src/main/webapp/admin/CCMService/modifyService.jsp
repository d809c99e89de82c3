<%@ page contentType="text/html; charset=UTF-8" %>
<% String[] options = {"homeFinderURL", "repositoryURL", "ORBClass", "ORBSingletonClass", "componentName",
     "homeInterfaceName", "interfaceName", "idlFile", "facetInterfaceNames", "allowedMethods", "scope"};
   Object name = request.getAttribute("name"); %>
<html><head><title>Modify CCM service <%= name %></title></head><body>
<h2>Modify CCM service <%= name %></h2>
<form method="post" action="<%= request.getContextPath() %>/servlet/AdminServlet">
<input type="hidden" name="cmd" value="ccmModifyServiceSuccess"/>
<input type="hidden" name="serviceName" value="<%= name %>"/>
<table>
<% for (int i = 0; i < options.length; i++) {
     Object value = request.getAttribute(options[i]); %>
<tr><td><%= options[i] %></td><td><input type="text" size="60" name="<%= options[i] %>" value="<%= value == null ? "" : value %>"/></td></tr>
<% } %>
</table>
<input type="submit" value="Deploy again"/></form>
</body></html>
