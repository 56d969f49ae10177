package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * The stand-in for every server the app calls. It is not the real server: one small HTTP server on 127.0.0.1
 * that the JVM's http.proxyHost/http.proxyPort point at, so the app's fixed addresses (api.service.example,
 * api.company.example, the HTTPDNS address, image hosts ...) reach it with no code change and nothing leaves
 * the machine. It speaks the app's protocol as http.PostData and http.Https send it: the body is the JSON array
 * [Sign, PrevResponseSign, appKey, clientId, "Class.Method", args...] encrypted block-wise with the public key
 * of the pair the app ships (src/main/assets/rsa_key.pem); the Sign is checked (upper-case MD5 of the no-escape
 * JSON of [appKey, clientId, method, args...] + the salt App.signSalt holds); the method's Handler computes the
 * Result from the arguments, the state its area keeps and seed.json; the reply is an AppCall JSON encrypted with the same public
 * key and gzipped, as Https reads it. Also answered: the HTTPDNS query /d?dn= (127.0.0.1), image URLs
 * (a placeholder PNG), paths registered with registerPath (update check, APK, ...); anything else is 404.
 * Start it alone with main() (prints its port), or from a test with StubServer.start().
 */
public final class StubServer {
    private static final Map<String, Handler> methods = new ConcurrentHashMap<>();
    private static final Map<String, HttpHandler> paths = new ConcurrentHashMap<>();
    private static final String[] PROXY_PROPS = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};
    private static StubServer running;
    private static JsonObject seed;
    private static PrivateKey privateKey;
    private static PublicKey publicKey;
    private static byte[] placeholder;

    private final HttpServer server;
    public final int port;

    private StubServer(HttpServer server) {
        this.server = server;
        this.port = server.getAddress().getPort();
    }

    /**
     * Starts the server once per class loader (a free port, or -Dstub.port) and points the JVM's HTTP proxy at it, on
     * every call: each Robolectric sandbox loads its own StubServer (own seed and state), and the proxy settings are
     * the JVM's, so a test class's start() takes them back from the server another sandbox started.
     */
    public static synchronized StubServer start() {
        if (running == null) try {
            loadKeys();
            NewsMethods.install();
            HomeMethods.install();
            TalkMethods.install();
            AccountMethods.install();
            MemberMethods.install();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("stub.port", 0)), 0);
            http.createContext("/", StubServer::serve);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            running = new StubServer(http);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.port));
        // HttpDnsAsync points the app at http://127.0.0.1/ (the HTTPDNS answer): that must reach this server too.
        System.setProperty("http.nonProxyHosts", "");
        TlsTunnel.start(); // https.proxyHost/Port and the trust store for the HTTPS pages (AccountMethods)
        return running;
    }

    /** Stops the server and clears the proxy settings start() made. */
    public void stop() {
        synchronized (StubServer.class) {
            server.stop(0);
            for (String p : PROXY_PROPS) System.clearProperty(p);
            TlsTunnel.stop();
            if (running == this) running = null;
        }
    }

    public static void register(String method, Handler h) {
        methods.put(method, h);
    }

    /**
     * Hook for plain HTTP answers by URL path (e.g. "/GetAppCheckUpdate.aspx", "/android/old/ssqdx.apk"); a path
     * ending in "*" matches every path that starts with the rest ("/Js/Data/Miss/*").
     */
    public static void registerPath(String path, HttpHandler h) {
        paths.put(path, h);
    }

    /** seed.json (stubs/server/resources), parsed once. */
    public static synchronized JsonObject seed() {
        if (seed == null) {
            try (InputStream in = open("seed.json", "stubs/server/resources/seed.json")) {
                seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("seed.json not found", e);
            }
        }
        return seed;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start();
        System.out.println("stand-in server on 127.0.0.1:" + s.port
                + "  (clients: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port + " -Dhttp.nonProxyHosts=)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private static void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            HttpHandler h = paths.get(path);
            for (Map.Entry<String, HttpHandler> e : paths.entrySet()) {
                String key = e.getKey();
                if (h == null && key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))) h = e.getValue();
            }
            if (h != null) {
                h.handle(ex);
            } else if ("/d".equals(path) && uri.getQuery() != null && uri.getQuery().startsWith("dn=")) {
                reply(ex, 200, "text/plain", "127.0.0.1".getBytes(StandardCharsets.UTF_8));
            } else if (isImage(host, path)) {
                reply(ex, 200, "image/png", placeholder());
            } else if ("POST".equals(ex.getRequestMethod()) && "/".equals(path)) {
                replyEncrypted(ex, answer(readBody(ex)));
            } else {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static boolean isImage(String host, String path) {
        String p = path.toLowerCase();
        return host.startsWith("img.") || host.startsWith("code.")
                || p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif");
    }

    public static void reply(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers text the way Https accepts an encrypted reply: RSA block-wise, then gzip, headers Encrypt: True. */
    private static void replyEncrypted(HttpExchange ex, String text) throws IOException {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write(rsa(Cipher.ENCRYPT_MODE, publicKey, text.getBytes(StandardCharsets.UTF_8)));
        }
        ex.getResponseHeaders().set("Content-Encoding", "gzip");
        ex.getResponseHeaders().set("Encrypt", "True");
        reply(ex, 200, "application/octet-stream", zipped.toByteArray());
    }

    /** The request body as the app sent it: decrypted when the request says Encrypt: True. */
    public static String readBody(HttpExchange ex) throws IOException {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        if ("True".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Encrypt"))) {
            raw = rsa(Cipher.DECRYPT_MODE, privateKey, raw);
        }
        return new String(raw, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- protocol

    /** The server's side of the shared secrets: the values of the app's App.appKey and App.signSalt. */
    static final String APP_KEY = "hd.ssqdx";
    static final String SIGN_SALT = "ydniu-sign-salt";
    private static final Gson NO_ESCAPE = new GsonBuilder().disableHtmlEscaping().create();
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One call: [Sign, PrevResponseSign, appKey, clientId, method, args...] in, AppCall JSON out. */
    static String answer(String body) {
        JsonArray request = JsonParser.parseString(body).getAsJsonArray();
        String sign = request.get(0).getAsString();
        String prevSign = request.get(1).isJsonNull() ? "" : request.get(1).getAsString();
        JsonArray signed = new JsonArray();
        for (int i = 2; i < request.size(); i++) signed.add(request.get(i));
        JsonObject reply = new JsonObject();
        JsonElement result = JsonNull.INSTANCE;
        String error = "";
        String method = request.size() > 4 ? request.get(4).getAsString() : "";
        if (!md5(NO_ESCAPE.toJson(signed) + SIGN_SALT).equals(sign) || !APP_KEY.equals(request.get(2).getAsString())) {
            error = "签名错误";
        } else {
            JsonArray args = new JsonArray();
            for (int i = 5; i < request.size(); i++) args.add(request.get(i));
            Handler h = methods.get(method);
            try {
                if (h == null) throw new Fail("未知的方法: " + method);
                result = GSON.toJsonTree(h.handle(new Call(method, request.get(3).getAsString(), args)));
            } catch (Fail f) {
                error = f.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                error = "服务器错误: " + e;
            }
        }
        String responseSign = md5(method + GSON.toJson(result) + error);
        reply.addProperty("Error", error);
        reply.add("Result", result);
        reply.addProperty("ResponseSign", responseSign);
        reply.addProperty("UsePool", "".equals(error) && responseSign.equals(prevSign));
        return GSON.toJson(reply);
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- keys, crypto, files

    /** RSA/ECB/PKCS1Padding over as many blocks as the data needs (the form rsa.RsaHelper uses). */
    static byte[] rsa(int mode, java.security.Key key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, key);
            int keyBytes = ((RSAKey) key).getModulus().bitLength() / 8;
            int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < data.length; off += block) {
                out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException("RSA " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }

    /** The key pair the app ships in its assets (rsa_key.pem: a PRIVATE KEY and a PUBLIC KEY block). */
    private static void loadKeys() throws Exception {
        if (privateKey != null) return;
        String pem = new String(Files.readAllBytes(new File(assetsDir(), "rsa_key.pem").toPath()), StandardCharsets.US_ASCII);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        privateKey = kf.generatePrivate(new PKCS8EncodedKeySpec(pemBlock(pem, "PRIVATE KEY")));
        publicKey = kf.generatePublic(new X509EncodedKeySpec(pemBlock(pem, "PUBLIC KEY")));
    }

    private static byte[] pemBlock(String pem, String type) {
        int start = pem.indexOf("-----BEGIN " + type + "-----");
        int end = pem.indexOf("-----END " + type + "-----");
        String b64 = pem.substring(start + type.length() + 16, end);
        return Base64.getMimeDecoder().decode(b64);
    }

    /** -Dstub.assets, else Robolectric's android_merged_assets (test class path), else src/main/assets. */
    private static File assetsDir() throws IOException {
        String dir = System.getProperty("stub.assets");
        if (dir == null) {
            try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
                if (in != null) {
                    Properties p = new Properties();
                    p.load(in);
                    dir = p.getProperty("android_merged_assets");
                }
            }
        }
        if (dir == null || dir.contains("${") || !new File(dir).isDirectory()) dir = "src/main/assets";
        return new File(dir);
    }

    private static InputStream open(String resource, String file) throws IOException {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream(resource);
        return in != null ? in : Files.newInputStream(new File(file).toPath());
    }

    private static synchronized byte[] placeholder() throws IOException {
        if (placeholder == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xCC, 0xCC, 0xCC));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }
}
