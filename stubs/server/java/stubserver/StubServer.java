/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on the loopback.
 * - POST/GET m/  : the app's mtop.* operations (named by the "api" parameter, business JSON in
 *                  "data", session token in "mat"), answered from the in-memory data (Ops).
 * - im/*         : the chat transport used by the io.rong SDK stand-in (stubs/server/CHAT.md).
 * - oss/*        : the OSS stand-in: a file PUT or POSTed to a path is stored and served back by GET.
 * - placeholder/RRGGBB.png : a solid placeholder picture (product and shop pictures of data.json).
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

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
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
    }

    public static StubServer start(int port) {
        try {
            StubServer stub = new StubServer(port);
            stub.server.start();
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
    }

    /** The last verification code made for an account (mail, or country code and number), for tests. */
    public static String lastCode(String account) {
        return Store.codes.get(Ops.normalize(account));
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
            } else if (method.equals("PUT") || method.equals("POST")) {
                store.files.put(path, body);
                ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                send(ex, 200, "text/plain", new byte[0]);
            } else if (store.files.containsKey(path)) {
                send(ex, 200, "application/octet-stream", store.files.get(path));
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
