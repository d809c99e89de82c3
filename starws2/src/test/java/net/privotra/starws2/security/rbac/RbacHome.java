/*
 * Gives each test a throwaway copy of the role, user, password and policy files and makes the RBAC
 * code read and write that copy. fresh() must run before the code under test touches these files;
 * read() returns a file's text so tests can compare what the managers wrote.
 */
package net.privotra.starws2.security.rbac;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

import net.privotra.starws2.LocalEngine;

/**
 * A fresh temporary starws.home holding a copy of the shipped conf/security/rbac data. The RBAC
 * classes fix their file names when they are loaded, so those fields are pointed at the copy too,
 * and UserManager's cached document is dropped.
 */
public class RbacHome {

    public static File fresh() throws Exception {
        // createTempFile reserves a unique name; deleting the file frees that name for the
        // directory copy creates.
        File home = File.createTempFile("starws", "");
        home.delete();
        File rbac = new File(home, "conf/security/rbac");
        // The source path is relative to the working directory, so tests must run from the module
        // root.
        copy(new File("conf/security/rbac"), rbac);
        // Logs are not copied, so the logs directory is made here for the managers to write into.
        new File(rbac, "logs").mkdirs();
        System.setProperty("starws.home", home.getPath());
        String root = home.getPath() + "//conf/security/rbac/";
        set(RoleManager.class, "ROLE_FILE", root + "role.xml");
        set(RoleManager.class, "file", new File(root + "role.xml"));
        set(RoleManager.class, "log4Role", root + "logs/Role.log");
        set(UserManager.class, "USER_ROLE_FILE", root + "user-role.xml");
        set(UserManager.class, "file", new File(root + "user-role.xml"));
        set(UserManager.class, "documentInstance", null);
        set(PermissionManager.class, "POLICY_REPOSITORY", root + "policy_repository/");
        set(PermissionManager.class, "log4Permission", root + "logs/Permission.log");
        set(UserPasswordAuthHandler.class, "USER_PASSWORD_FILE", root + "user-password.xml");
        return rbac;
    }

    private static void set(Class c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        // The null target works only for static fields.
        f.set(null, value);
    }

    private static void copy(File from, File to) throws Exception {
        if (from.isDirectory()) {
            to.mkdirs();
            String[] names = from.list();
            for (int i = 0; i < names.length; i++) {
                // Old logs are skipped so each test starts without earlier entries.
                if (!names[i].endsWith(".log")) {
                    copy(new File(from, names[i]), new File(to, names[i]));
                }
            }
            return;
        }
        LocalEngine.copy(from, to);
    }

    public static String read(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        byte[] buf = new byte[(int) file.length()];
        int off = 0;
        // read may return fewer bytes than asked; the loop keeps reading until the buffer is full
        // or the stream ends, and only the bytes read are decoded.
        for (int n; off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0;) {
            off += n;
        }
        in.close();
        return new String(buf, 0, off, "UTF-8");
    }
}
