/*
 * Runs signed and encrypted echo calls through an in-process Axis server whose home is a throwaway
 * directory with keys made by a shell script and keytool. It checks that tampered, unsigned,
 * wrongly certified or undecryptable requests end in faults. makeKeys builds the home, makes the
 * keys, points starws.home at it and starts the one shared server before any test, and restoreHome
 * puts the property back afterwards. The client helpers build Calls on a LocalTransport bound to
 * that server, and refused asserts the fault text. write and textOf copy and rewrite configuration
 * files inside the home, so each test can change one setting.
 */
package net.privotra.starws2.security.rbac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.xml.namespace.QName;

import net.privotra.starws2.LocalEngine;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.local.LocalTransport;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * XML signature (SignatureHandler to ValidateHandler), XML encryption (EncryptionHandler to
 * DecryptionHandler) and the certificate tools, on keys made by conf/security/make-keys.sh in a
 * temporary starws.home.
 */
public class XmlSecurityTest {

    /**
     * Temporary directory used as starws.home; generated keys, the tool log and every rewritten
     * configuration file land under it.
     */
    static File home;
    /**
     * Ends in a slash, so key file names are appended directly.
     */
    static String keys;
    /**
     * Value of starws.home before the class ran, null if it was unset, so restoreHome can either
     * restore or clear it.
     */
    static String oldHome;
    static AxisServer server;

    @BeforeClass
    public static void makeKeys() throws Exception {
        // createTempFile reserves a unique name; deleting that file frees the name so mkdirs can
        // create a directory in its place.
        home = File.createTempFile("starws", "");
        home.delete();
        new File(home, "conf/security").mkdirs();
        // Only these three configuration files are copied; the key material is generated below.
        String[] files = { "keyinfo.xml", "encryption-template.xml", "client-config.wsdd" };
        for (int i = 0; i < files.length; i++) {
            LocalEngine.copy(new File("conf/security/" + files[i]), new File(home, "conf/security/" + files[i]));
        }
        keys = home + "/conf/security/keys/";
        String bin = System.getProperty("java.home") + "/bin";
        // Under Maven the Surefire test class path is used, otherwise the JVM's own, and run hands
        // it to the tools as STARWS_CP.
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        // The script path is resolved against the working directory, not against the temporary
        // home.
        run(new String[] { "sh", "conf/security/make-keys.sh" }, cp);
        // a self-signed key that no CA signed: another root
        run(new String[] { bin + "/keytool", "-genkeypair", "-alias", "other", "-keyalg", "RSA",
                "-dname", "CN=other", "-keystore", keys + "other.p12", "-storetype", "PKCS12",
                "-storepass", "changeit" }, cp);
        // The exported certificate serves later as a wrong root, one that the generated CA
        // certificate does not chain to.
        run(new String[] { bin + "/keytool", "-exportcert", "-alias", "other", "-keystore",
                keys + "other.p12", "-storepass", "changeit", "-file", keys + "other.cer" }, cp);
        oldHome = System.getProperty("starws.home");
        // The property is switched only after all keys exist and before LocalEngine.server() is
        // called.
        System.setProperty("starws.home", home.getPath());
        server = LocalEngine.server();
    }

    @AfterClass
    public static void restoreHome() {
        if (oldHome == null)
            System.clearProperty("starws.home");
        else
            System.setProperty("starws.home", oldHome);
    }

    /**
     * Puts the JDK's bin first on PATH, passes the home and the class path in the environment, and
     * merges stderr into home/keys.log. A non-zero exit fails with a message naming that log; each
     * run truncates the log, so only the last command's output remains.
     */
    static void run(String[] cmd, String cp) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(cmd);
        String bin = System.getProperty("java.home") + "/bin";
        pb.environment().put("PATH", bin + File.pathSeparator + System.getenv("PATH"));
        pb.environment().put("STARWS_HOME", home.getPath());
        pb.environment().put("STARWS_CP", cp);
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(home, "keys.log"));
        assertEquals("see " + home + "/keys.log", 0, pb.start().waitFor());
    }

    /** A call through a client-side chain of client-config.wsdd ("signed", "encrypted"). */
    static Call client(String wsdd, String chain, String service) throws Exception {
        // FileProvider reads the given WSDD file, so the call can be wrapped in one of its
        // client-side chains.
        Call call = (Call) new Service(new FileProvider(wsdd)).createCall();
        // LocalTransport hands the message to the shared server in-process, with no network
        // involved.
        LocalTransport transport = new LocalTransport(server);
        transport.setRemoteService(service);
        call.setTransport(transport);
        // With a null chain no port name is set, and no named client chain is selected.
        if (chain != null)
            call.setPortName(new QName(chain));
        call.setOperationName(new QName("urn:starws-echo", "echo"));
        return call;
    }

    static Call client(String chain, String service) throws Exception {
        return client(home + "/conf/security/client-config.wsdd", chain, service);
    }

    /**
     * Fails with "accepted" if the call returns. An AxisFault must contain fault in its fault
     * string, and any other exception propagates and errors the test.
     */
    static void refused(Call call, Object[] args, String fault) throws Exception {
        try {
            call.invoke(args);
            fail("accepted");
        } catch (AxisFault f) {
            assertTrue(f.getFaultString(), f.getFaultString().indexOf(fault) >= 0);
        }
    }

    @Test
    public void signedCallValidated() throws Exception {
        // The signed chain adds a signature on the way out; the echoed value proves the server
        // validated it.
        Call call = client("signed", "SignedEcho");
        assertEquals("hello", call.invoke(new Object[] { "hello" }));
        String sent = call.getMessageContext().getRequestMessage().getSOAPPartAsString();
        assertTrue(sent.indexOf("SignatureValue") > 0);

        // the same message with its body changed
        Call plain = LocalEngine.call(server, "SignedEcho");
        // LocalEngine.call gives a call without the client chain, so the edited message keeps its
        // old, now mismatching signature.
        try {
            plain.invoke(new Message(sent.replaceFirst(">hello<", ">hallo<")));
            fail("tampered body accepted");
        } catch (AxisFault f) {
            assertEquals("verify not valid", f.getFaultString());
        }
        // A call built from a raw Message names no operation; setting one sends an ordinary
        // unsigned echo, which must be refused.
        plain.setOperationName(new QName("urn:starws-echo", "echo"));
        refused(plain, new Object[] { "hello" }, "not signed");
    }

    @Test
    public void certificateNotSignedByTheCARefused() throws Exception {
        String wsdd = textOf(home + "/conf/security/client-config.wsdd")
                .replaceAll("client\\.p12", "other.p12").replaceAll("\"client\"", "\"other\"");
        // The rewritten config signs with the self-signed key made in makeKeys under alias other,
        // which the CA never signed.
        File f = new File(home, "other-client-config.wsdd");
        FileOutputStream out = new FileOutputStream(f);
        out.write(wsdd.getBytes("UTF-8"));
        out.close();
        refused(client(f.getPath(), "signed", "SignedEcho"), new Object[] { "hello" },
                "the certificate is not valid");
    }

    @Test
    public void userNameFromTheCertificate() throws Exception {
        Call call = client("signed", "SignedEcho");
        // The username must match the signer's certificate subject; a different name is refused.
        call.setUsername("CN=client,O=StarWS");
        assertEquals("hello", call.invoke(new Object[] { "hello" }));
        call = client("signed", "SignedEcho");
        call.setUsername("CN=Bob");
        refused(call, new Object[] { "hello" }, "does not match the username logged in");
    }

    @Test
    public void encryptedBodyDecrypted() throws Exception {
        Call call = client("encrypted", "EncryptedEcho");
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured to prove the decrypted body is never printed; the finally
        // block restores it even if invoke throws.
        System.setOut(new PrintStream(printed));
        try {
            assertEquals("hello", call.invoke(new Object[] { "hello" }));
        } finally {
            System.setOut(stdout);
        }
        String sent = call.getMessageContext().getRequestMessage().getSOAPPartAsString();
        // The request as sent carries EncryptedData and not the plaintext word.
        assertTrue(sent, sent.indexOf("EncryptedData") > 0);
        assertFalse(sent, sent.indexOf("hello") > 0);
        // the decrypted message is not printed, and the key store is not left open
        assertFalse(printed.toString(), printed.toString().indexOf("hello") >= 0);
        // Lists this process's open descriptors on Linux; where /proc is absent listFiles returns
        // null and the loop is skipped.
        File[] fds = new File("/proc/self/fd").listFiles();
        for (int i = 0; fds != null && i < fds.length; i++)
            assertFalse(fds[i].getCanonicalPath().endsWith("session.p12"));

        // EncryptedData written with a namespace prefix
        String template = textOf(home + "/conf/security/encryption-template.xml");
        // Prefixes the four element names and turns the default namespace into xenc, e.g.
        // <CipherValue> becomes <xenc:CipherValue>, to show the handlers do not rely on unprefixed
        // names.
        write("conf/security/prefixed-template.xml", template.replaceAll("<(/?)(EncryptedData|EncryptionMethod|CipherData|CipherValue)", "<$1xenc:$2")
                .replaceFirst("xmlns=", "xmlns:xenc="));
        File wsdd = write("prefixed-client-config.wsdd", textOf(home + "/conf/security/client-config.wsdd")
                .replaceAll("encryption-template", "prefixed-template"));
        call = client(wsdd.getPath(), "encrypted", "EncryptedEcho");
        assertEquals("hello", call.invoke(new Object[] { "hello" }));
        assertTrue(call.getMessageContext().getRequestMessage().getSOAPPartAsString().indexOf("xenc:EncryptedData") > 0);

        // a message without EncryptedData passes unchanged
        call = LocalEngine.call(server, "EncryptedEcho");
        // A request with no EncryptedData through the decrypting service must be echoed unchanged.
        call.setOperationName(new QName("urn:starws-echo", "echo"));
        assertEquals("plain", call.invoke(new Object[] { "plain" }));
    }

    @Test
    public void keyNotFoundIsAFault() throws Exception {
        // After the rename, the template asks for a key named nokey, which the key store does not
        // have.
        String template = textOf(home + "/conf/security/encryption-template.xml").replaceAll("sessionkey", "nokey");
        write("conf/security/nokey-template.xml", template);
        File wsdd = write("nokey-client-config.wsdd", textOf(home + "/conf/security/client-config.wsdd")
                .replaceAll("encryption-template", "nokey-template"));
        // the client's element is not sent in the clear
        refused(client(wsdd.getPath(), "encrypted", "EncryptedEcho"), new Object[] { "hello" }, "no key for nokey");
        // the gateway does not pass on an element it cannot decrypt
        try {
            // Everything up to and including the XML declaration's "?>" is cut off, so the
            // template can be pasted into a SOAP body as a still-encrypted element.
            LocalEngine.call(server, "EncryptedEcho").invoke(new Message(
                    "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                    + template.substring(template.indexOf("?>") + 2) + "</soapenv:Body></soapenv:Envelope>"));
            fail("accepted");
        } catch (AxisFault f) {
            assertTrue(f.getFaultString(), f.getFaultString().indexOf("no key for nokey") >= 0);
        }
    }

    @Test
    public void signCertOutputCheckedAgainstTheRoot() throws Exception {
        InputStream in = new FileInputStream(keys + "ca_signed.cer");
        Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
        in.close();
        // The generated certificate must verify against root.cer and fail against the unrelated
        // other.cer.
        assertTrue(CheckCertSign.verify(cert, keys + "root.cer"));
        assertFalse(CheckCertSign.verify(cert, keys + "other.cer"));

        // the client's keystore holds the new certificate, not the CA's key
        KeyStore ks = KeyStore.getInstance("PKCS12");
        in = new FileInputStream(keys + "ca_signed.p12");
        ks.load(in, "changeit".toCharArray());
        in.close();
        // clientsigned must be a trusted-certificate entry, and no private key may be stored under
        // alias root.
        assertTrue(ks.isCertificateEntry("clientsigned"));
        assertFalse(ks.isKeyEntry("root"));
    }

    static File write(String name, String text) throws Exception {
        // Overwrites any earlier file of that name inside the home.
        File f = new File(home, name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return f;
    }

    static String textOf(String file) throws Exception {
        InputStream in = new FileInputStream(file);
        // The buffer is sized from the file length, and the loop keeps reading because one read
        // may return fewer bytes than asked.
        byte[] b = new byte[(int) new File(file).length()];
        for (int n = 0; n < b.length;)
            n += in.read(b, n, b.length - n);
        in.close();
        return new String(b, "UTF-8");
    }
}
