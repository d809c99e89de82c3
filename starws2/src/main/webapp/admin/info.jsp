<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Admin console</title></head><body>
<pre><%= request.getAttribute("info") == null ? "" : request.getAttribute("info") %></pre>
<p><a href="<%= request.getContextPath() %>/admin/index.jsp">Back to the console</a></p>
</body></html>
