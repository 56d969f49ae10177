package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The HTTPS half of the stand-in server. The JVM's https.proxyHost/https.proxyPort point at this loopback port, so an
 * https:// request arrives as "CONNECT host:443". For a host with registered pages the tunnel answers 200, ends TLS
 * itself with a certificate made at start (keytool, valid for those hosts only) and answers the GET from the
 * registered page; any other host is refused. The certificate is trusted through javax.net.ssl.trustStore, which
 * start() points at a trust store holding just that certificate, so nothing else can be reached over TLS.
 */
public final class TlsTunnel {

    /** One HTTPS page: the query parameters in, the body (JSON) out. */
    public interface Page {
        String answer(Map<String, String> query);
    }

    private static final String[] PROPS = {"https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore",
            "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};
    private static final Map<String, Page> pages = new ConcurrentHashMap<>();
    private static ServerSocket serverSocket;
    private static SSLSocketFactory tls;
    private static File keyFile;

    public static void register(String host, String path, Page page) {
        pages.put(host + path, page);
    }

    /** Starts the tunnel once per class loader and points the JVM's HTTPS proxy at it on every call (see StubServer.start). */
    static synchronized void start() {
        try {
            File trustFile = keyMaterial();
            if (serverSocket == null) {
                serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                Thread accept = new Thread(TlsTunnel::acceptLoop, "stub-tls");
                accept.setDaemon(true);
                accept.start();
            }
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(serverSocket.getLocalPort()));
            System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "stubpass");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in TLS tunnel did not start", e);
        }
    }

    /**
     * Makes the key and the trust store once per JVM (their folder is kept in the property stub.tls.dir): the JVM
     * keeps its default TLS context, with the trust store it first read, for its whole life.
     */
    private static File keyMaterial() throws Exception {
        char[] password = "stubpass".toCharArray();
        String kept = System.getProperty("stub.tls.dir");
        File dir = kept != null && new File(kept, "trust.p12").isFile() ? new File(kept) : null;
        if (dir == null) {
            dir = Files.createTempDirectory("stub-tls").toFile();
            dir.deleteOnExit();
            StringBuilder san = new StringBuilder();
            for (String host : hosts()) san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
            File keyFile = new File(dir, "server.p12");
            keyFile.deleteOnExit();
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "7",
                    "-dname", "CN=" + hosts()[0], "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", keyFile.getPath(), "-storepass", "stubpass", "-keypass", "stubpass")
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IOException("keytool: " + out);
            KeyStore keys = load(keyFile, password);
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, password);
            trust.setCertificateEntry("stub", keys.getCertificate("stub"));
            File trustFile = new File(dir, "trust.p12");
            trustFile.deleteOnExit();
            try (OutputStream o = new FileOutputStream(trustFile)) {
                trust.store(o, password);
            }
            System.setProperty("stub.tls.dir", dir.getPath());
        }
        keyFile = new File(dir, "server.p12");
        tls = null;
        return new File(dir, "trust.p12");
    }

    /**
     * Made at the first connection, from the TLS provider first then: Robolectric puts Conscrypt first once a test
     * runs, and the JDK's own TLS then fails on its EC curves.
     */
    private static synchronized SSLSocketFactory tls() throws Exception {
        if (tls == null) {
            char[] password = "stubpass".toCharArray();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(load(keyFile, password), password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            tls = context.getSocketFactory();
        }
        return tls;
    }

    private static KeyStore load(File file, char[] password) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keys.load(in, password);
        }
        return keys;
    }

    static synchronized void stop() {
        if (serverSocket == null) return;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        serverSocket = null;
        for (String p : PROPS) System.clearProperty(p);
    }

    private static String[] hosts() {
        return pages.keySet().stream().map(k -> k.substring(0, k.indexOf('/'))).distinct().sorted().toArray(String[]::new);
    }

    private static void acceptLoop() {
        ServerSocket ss = serverSocket;
        while (!ss.isClosed()) {
            try {
                Socket s = ss.accept();
                Thread t = new Thread(() -> serve(s), "stub-tls-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket raw) {
        try (Socket s = raw) {
            String[] connect = readHead(s.getInputStream()).split("\r\n")[0].split(" ");
            String host = connect.length > 1 ? connect[1].replaceFirst(":\\d+$", "") : "";
            OutputStream rawOut = s.getOutputStream();
            if (!"CONNECT".equals(connect[0]) || !java.util.Arrays.asList(hosts()).contains(host)) {
                rawOut.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            rawOut.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            rawOut.flush();
            try (SSLSocket ssl = (SSLSocket) tls().createSocket(s, host, s.getPort(), false)) {
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                // Only the target of the request line is used: the method is not checked and any
                // request body is left unread. HEAD and POST therefore get the same full answer as
                // GET, unlike an HTTP server, whose answer to HEAD carries no body.
                String[] request = readHead(ssl.getInputStream()).split("\r\n")[0].split(" ");
                String target = request.length > 1 ? request[1] : "/";
                int q = target.indexOf('?');
                String path = q < 0 ? target : target.substring(0, q);
                Page page = pages.get(host + path);
                int status = page == null ? 404 : 200;
                String body = page == null ? "not found" : page.answer(query(q < 0 ? "" : target.substring(q + 1)));
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = ssl.getOutputStream();
                // Each tunnel answers only one request and then closes, as its Connection: close
                // header announces. An HTTP/1.1 server would keep the connection open for more
                // requests by default, so a client that reuses connections has to open a new
                // tunnel for every request here.
                out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found")
                        + "\r\nContent-Type: " + (page == null ? "text/plain" : "application/json") + "; charset=UTF-8"
                        + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(bytes);
                out.flush();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /** Reads up to and including the blank line that ends the request head. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            head.write(c);
            byte[] b = head.toByteArray();
            int n = b.length;
            if (n >= 4 && b[n - 4] == '\r' && b[n - 3] == '\n' && b[n - 2] == '\r' && b[n - 1] == '\n') break;
        }
        return head.toString(StandardCharsets.ISO_8859_1.name());
    }

    private static Map<String, String> query(String query) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }
}
