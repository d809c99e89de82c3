<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Deploy a CCM service</title></head><body>
<h2>Deploy a CCM service: facets and methods</h2>
<form method="post" action="<%= request.getContextPath() %>/servlet/AdminServlet">
<input type="hidden" name="cmd" value="addNewCCMServiceMethodsInfo"/>
<table>
<tr><td>Facet interfaces (separated by spaces)</td><td><input type="text" size="60" name="facetInterfaceNames"/></td></tr>
<tr><td>Allowed methods (* for all)</td><td><input type="text" size="60" name="allowedMethods" value="*"/></td></tr>
</table>
<input type="submit" value="Deploy"/></form>
</body></html>
