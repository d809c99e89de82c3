<%@ page contentType="text/html; charset=UTF-8" %>
<% String[][] fields = {{"serviceName", "Service name", ""},
     {"homeFinderURL", "HomeFinder IOR or corbaloc URL", ""},
     {"repositoryURL", "Interface repository IOR or corbaloc URL", ""},
     {"ORBClass", "ORB class", "com.sun.corba.ee.impl.orb.ORBImpl"},
     {"ORBSingletonClass", "ORB singleton class", "com.sun.corba.ee.impl.orb.ORBSingleton"},
     {"componentName", "Component (home) name", ""},
     {"homeInterfaceName", "Home interface", ""},
     {"interfaceName", "Component interface", ""},
     {"idlFile", "IDL file of the interfaces, for the WSDL (under starws.home unless absolute)", ""},
     {"scope", "Scope (Request, Session or Application)", "Request"}}; %>
<html><head><title>Deploy a CCM service</title></head><body>
<h2>Deploy a CCM service: basic information</h2>
<form method="post" action="<%= request.getContextPath() %>/servlet/AdminServlet">
<input type="hidden" name="cmd" value="addNewCCMServiceBasicInfo"/>
<table>
<% for (int i = 0; i < fields.length; i++) { %>
<tr><td><%= fields[i][1] %></td><td><input type="text" size="60" name="<%= fields[i][0] %>" value="<%= fields[i][2] %>"/></td></tr>
<% } %>
</table>
<input type="submit" value="Next"/></form>
</body></html>
