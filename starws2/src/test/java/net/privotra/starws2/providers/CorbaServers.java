/*
 * Starts the CORBA processes that the gateway's services need: the Interface Repository as a child
 * java process, and the market servants on an ORB in this JVM. The static orb doubles as the
 * started flag. start() is synchronized, so concurrent callers wait instead of starting a second
 * set. start() waits up to about 30 seconds for the repository's IOR file, then checks that the
 * repository's port accepts a connection.
 */
package net.privotra.starws2.providers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.Socket;
import java.util.Properties;

import net.privotra.ccmserver.CcmServer;
import net.privotra.ccmserver.market.MarketServer;

import org.omg.CORBA.ORB;

/**
 * What the CORBA services of the war's server-config.wsdd reach, started once per test JVM and
 * stopped at its end: JacORB's Interface Repository (a JVM of its own, port 12001) and the stand-in
 * CCM server with the example (port 12050).
 */
public class CorbaServers {
    static Process repository;
    public static ORB orb;

    public static synchronized void start() throws Exception {
        if (orb != null) {
            return;
        }
        File ir = new File("../stubs/ir/target");
        BufferedReader in = new BufferedReader(new FileReader(new File(ir, "ir.classpath")));
        // The classpath is the repository's compiled classes followed by the first line of
        // ir.classpath, taken as an already joined path list.
        String classpath = new File(ir, "classes").getPath() + File.pathSeparator + in.readLine();
        in.close();
        File ior = File.createTempFile("repository", ".ior");
        ProcessBuilder pb = new ProcessBuilder(new String[] {
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dorg.omg.CORBA.ORBClass=org.jacorb.orb.ORB",
                "-Dorg.omg.CORBA.ORBSingletonClass=org.jacorb.orb.ORBSingleton",
                "-DOAIAddr=127.0.0.1", "-DOAPort=12001", "-cp", classpath,
                "org.jacorb.ir.IRServer", new File(ir, "classes").getPath(), ior.getPath()});
        pb.redirectErrorStream(true);
        // The repository's stdout and stderr are merged into one temporary log file, so the
        // child's output is kept and no pipe is left for this JVM to drain.
        pb.redirectOutput(File.createTempFile("repository", ".log"));
        repository = pb.start();
        // The child JVM outlives the tests otherwise, so it is destroyed when the test JVM shuts
        // down.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                repository.destroy();
            }
        });

        Properties props = new Properties();
        props.put("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        props.put("com.sun.corba.ee.ORBServerPort", String.valueOf(CcmServer.DEFAULT_PORT));
        orb = ORB.init(new String[0], props);
        MarketServer.serve(orb, CcmServer.start(orb));
        // orb.run() blocks, so it runs on its own daemon thread, which does not keep the JVM
        // alive.
        Thread server = new Thread() {
            public void run() {
                orb.run();
            }
        };
        server.setDaemon(true);
        server.start();

        // Polls every 100 ms, at most 300 times, until the IOR file is non-empty; after about 30
        // seconds it carries on without error.
        for (int i = 0; i < 300 && ior.length() == 0; i++) {
            Thread.sleep(100);
        }
        // Throws if nothing listens on port 12001 yet, so start() fails instead of letting later
        // tests hit an absent repository.
        new Socket("127.0.0.1", 12001).close();
    }
}
