/*
 * Runs the gateway's Axis engine inside the test JVM and creates client calls that reach it
 * without a network. server() copies the war's server-config.wsdd into a fresh temporary directory
 * and builds an AxisServer on that copy, so each engine holds its own configuration. call() binds
 * a new Call to a given engine and service through the local transport.
 */
package net.privotra.starws2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.local.LocalTransport;

/**
 * The gateway's Axis engine in the test's JVM, configured from a copy of the war's
 * server-config.wsdd, and calls to it over Axis's local transport.
 */
public class LocalEngine {

    public static final String WSDD = "src/main/webapp/WEB-INF/server-config.wsdd";

    public static AxisServer server() throws Exception {
        // createTempFile only yields a unique name, so the file is deleted and a directory is made
        // in its place to hold the copied configuration.
        File dir = File.createTempFile("engine", "");
        dir.delete();
        dir.mkdirs();
        copy(new File(WSDD), new File(dir, "server-config.wsdd"));
        return new AxisServer(new FileProvider(dir.getPath(), "server-config.wsdd"));
    }

    public static void copy(File from, File to) throws Exception {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        out.close();
    }

    public static Call call(AxisServer server, String service) throws Exception {
        LocalTransport transport = new LocalTransport(server);
        transport.setRemoteService(service);
        Call call = (Call) new Service().createCall();
        call.setTransport(transport);
        return call;
    }
}
