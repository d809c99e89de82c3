<%@ page contentType="text/html; charset=UTF-8" %>
<% String admin = request.getContextPath() + "/servlet/AdminServlet"; %>
<html><head><title>Role-based access control</title></head><body>
<h2>Role-based access control</h2>
<p><a href="<%= admin %>?cmd=RBACListRoles">List roles</a>, <a href="<%= admin %>?cmd=RBACListUsers">list users</a></p>
<form method="post" action="<%= admin %>">Role <input type="text" name="role"/>
<select name="cmd"><option>RBACAddRole</option><option>RBACDeleteRole</option><option>RBACListPermissions</option></select>
<input type="submit" value="Run"/></form>
<form method="post" action="<%= admin %>">User <input type="text" name="user"/>
<select name="cmd"><option>RBACAddUser</option><option>RBACDeleteUser</option><option>RBACListAssignedRoles</option></select>
<input type="submit" value="Run"/></form>
<form method="post" action="<%= admin %>">User <input type="text" name="user"/> role <input type="text" name="role"/>
<select name="cmd"><option>RBACAssignRole</option><option>RBACDeassignRole</option></select>
<input type="submit" value="Run"/></form>
<form method="post" action="<%= admin %>">Role <input type="text" name="role"/> service <input type="text" name="service"/>
method <input type="text" name="method"/>
<select name="cmd"><option>RBACAssignPermission</option><option>RBACDeassignPermission</option></select>
<input type="submit" value="Run"/></form>
<form method="post" action="<%= admin %>"><input type="hidden" name="cmd" value="RBACModifyPassword"/>
User <input type="text" name="user"/> new password <input type="password" name="password"/>
<input type="submit" value="Modify password"/></form>
</body></html>
