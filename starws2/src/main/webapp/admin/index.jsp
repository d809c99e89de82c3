<%@ page contentType="text/html; charset=UTF-8" %>
<% String admin = request.getContextPath() + "/servlet/AdminServlet"; %>
<html><head><title>Admin console</title></head><body>
<h2>Admin console</h2>
<h3>Engine</h3>
<ul>
<li><a href="<%= admin %>?cmd=getStatus">Status</a>, <a href="<%= admin %>?cmd=stop">stop</a>, <a href="<%= admin %>?cmd=start">start</a></li>
<li><a href="<%= admin %>?cmd=globalInfo">Global handlers</a></li>
<li><a href="<%= admin %>?cmd=transportInfo">Transport handlers</a></li>
</ul>
<h3>Services</h3>
<ul>
<li><a href="<%= admin %>?cmd=javaServiceList">Java services</a>, <a href="<%= admin %>?cmd=addNewJavaService">deploy a Java service</a></li>
<li><a href="<%= admin %>?cmd=jmsServiceList">JMS services</a>, <a href="<%= admin %>?cmd=addNewJMSService">deploy a JMS service</a></li>
<li><a href="<%= admin %>?cmd=corbaServiceList">CORBA and CCM services</a>, <a href="<%= admin %>?cmd=addNewCorbaService">deploy a CORBA object</a>, <a href="<%= admin %>?cmd=addNewCCMService">deploy a CCM component</a></li>
<li><form method="post" action="<%= admin %>"><input type="hidden" name="cmd" value="undeployService"/>
Undeploy service <input type="text" name="serviceName"/> <input type="submit" value="Undeploy"/></form></li>
</ul>
<h3>Security</h3>
<ul><li><a href="<%= request.getContextPath() %>/admin/rbac.jsp">Roles, users, permissions and passwords</a></li></ul>
</body></html>
