/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on the loopback.
 * - POST/GET m/  : the app's mtop.* operations (named by the "api" parameter, business JSON in
 *                  "data", session token in "mat"), answered from the in-memory data (Ops).
 * - im/*         : the chat transport used by the io.rong SDK stand-in (stubs/server/CHAT.md).
 * - oss/*        : the OSS stand-in: a file PUT or POSTed to a path is stored and served back by GET; the
 *                  OSS SDK reaches it over HTTPS on a port of its own (mtop.oss.getSts names it, as the host
 *                  OSS_HOST), with a self-signed certificate made at start, through a CONNECT proxy: shared()
 *                  has this JVM trust the certificate and send HTTPS through the proxy (the SDK refuses an
 *                  https endpoint whose host resolves as an address under Robolectric, so OSS_HOST resolves nowhere).
 * - placeholder/RRGGBB.png : a solid placeholder picture (product and shop pictures of data.json).
 * - *.mp4 not uploaded : a placeholder video file (just an MP4 header), for the product videos of data.json.
 * - ?x-oss-process=video/snapshot : a video's cover; the videos here have no frames to take, so a solid placeholder.
 * Start: StubServer.start(port) from tests, or main(args) with an optional port (default 8686).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final char[] PASSWORD = "stubserver".toCharArray();

    private final HttpServer server;
    private final HttpsServer ossServer;
    static final String OSS_HOST = "oss-stub.invalid";
    private final java.net.ServerSocket proxy;
    /** The certificate of the HTTPS port alone, as a trust store. */
    private final File trustStore;
    private final String baseUrl;
    final Store store;
    private final Ops ops;
    private final Chat chat;

    private StubServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        store = new Store(baseUrl);
        ops = new Ops(store, baseUrl);
        chat = new Chat(store);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        File keyStore = File.createTempFile("stubserver", ".p12");
        trustStore = new File(keyStore.getPath().replace(".p12", "-trust.p12"));
        ossServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        ossServer.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore, trustStore)));
        ossServer.createContext("/", this::handle);
        ossServer.setExecutor(Executors.newCachedThreadPool());
        // A host that isn't the SDK's own gets no bucket in front of the object's path.
        ops.ossHost = OSS_HOST + ":" + ossServer.getAddress().getPort();
        proxy = new java.net.ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!proxy.isClosed()) {
                try {
                    java.net.Socket client = proxy.accept();
                    Executors.newCachedThreadPool().execute(() -> tunnel(client));
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    /** Answers one CONNECT and carries the bytes both ways to the HTTPS port, whatever host was named. */
    private void tunnel(java.net.Socket client) {
        try (client; java.net.Socket target = new java.net.Socket("127.0.0.1", ossServer.getAddress().getPort())) {
            java.io.InputStream in = client.getInputStream();
            int last = 0;
            for (int c = in.read(); c >= 0; c = in.read()) {
                last = (last << 8 | c) & 0xffffffff;
                if (last == 0x0d0a0d0a) {
                    break;
                }
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = new Thread(() -> {
                try {
                    target.getInputStream().transferTo(client.getOutputStream());
                    client.shutdownOutput();
                } catch (IOException ignored) {
                }
            });
            back.start();
            in.transferTo(target.getOutputStream());
            target.shutdownOutput();
            back.join();
        } catch (Exception ignored) {
        }
    }

    /** Makes a self-signed certificate for OSS_HOST with the JDK's keytool, and the trust store that names it. */
    private static SSLContext sslContext(File keyStore, File trustStore) throws Exception {
        keyStore.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "oss", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + OSS_HOST,
                "-ext", "SAN=dns:" + OSS_HOST, "-storetype", "PKCS12", "-keystore", keyStore.getPath(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD)).inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD);
        }
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("oss", keys.getCertificate("oss"));
        try (FileOutputStream out = new FileOutputStream(trustStore)) {
            trusted.store(out, PASSWORD);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        // The JDK's TLS reads its curves once per JVM from the first EC provider; Robolectric puts
        // Conscrypt first, which the JDK's TLS can't use, so that first read is made without it.
        java.security.Provider[] providers = java.security.Security.getProviders();
        java.security.Security.removeProvider("Conscrypt");
        try {
            context.createSSLEngine().getSupportedCipherSuites();
        } finally {
            for (int i = 0; i < providers.length; i++) {
                if (providers[i].getName().equals("Conscrypt")) {
                    java.security.Security.insertProviderAt(providers[i], i + 1);
                }
            }
        }
        return context;
    }

    public static StubServer start(int port) {
        try {
            StubServer stub = new StubServer(port);
            stub.server.start();
            stub.ossServer.start();
            return stub;
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    private static StubServer shared;

    /**
     * One server for everything that runs in this class loader: the app's HTTP client keeps the
     * address it first reads from adnur.baseUrl, so tests and the start share this one.
     */
    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = start(Integer.getInteger("start.port", 0));
            System.setProperty("adnur.baseUrl", shared.getBaseUrl());
            // Before the first SSL use: the app's OSS client then trusts the stand-in's HTTPS port.
            System.setProperty("javax.net.ssl.trustStore", shared.trustStore.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(shared.proxy.getLocalPort()));
        }
        return shared;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        ossServer.stop(0);
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
    }

    /** The last verification code made for an account (mail, or country code and number), for tests. */
    public static String lastCode(String account) {
        return Store.codes.get(Ops.normalize(account));
    }

    /** The call logs (callPhone, receivePhone) the shared server has taken, as JSON, for tests. */
    public static String phoneLogs() {
        synchronized (shared().ops) {
            return String.valueOf(shared.store.db.get("phoneLogs"));
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        StubServer stub = start(port);
        System.out.println(stub.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/m") || path.equals("/m/")) {
                Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.contains("form-urlencoded")) {
                    params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
                }
                send(ex, 200, "application/json", GSON.toJson(ops.call(params)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/im/")) {
                Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
                JsonObject json = body.length > 0 ? JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
                JsonElement reply = chat.call(path.substring(4), query, json, ops);
                send(ex, 200, "application/json", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/placeholder/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", placeholder(path.substring(13, path.length() - 4)));
            } else if (String.valueOf(ex.getRequestURI().getQuery()).startsWith("x-oss-process=video/snapshot")) {
                send(ex, 200, "image/png", placeholder("455A64"));
            } else if (method.equals("PUT") || method.equals("POST")) {
                store.files.put(path, body);
                ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                send(ex, 200, "text/plain", new byte[0]);
            } else if (store.files.containsKey(path)) {
                send(ex, 200, "application/octet-stream", store.files.get(path));
            } else if (path.endsWith(".mp4")) {
                send(ex, 200, "video/mp4", PLACEHOLDER_VIDEO);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** An MP4 file type box and nothing else: no real video is needed. */
    private static final byte[] PLACEHOLDER_VIDEO = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};

    private static byte[] placeholder(String hex) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Integer.parseInt(hex, 16)).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
