/*
 * Stand-in for the live SDK's cloud, which can't be had here: three servers on the loopback, on
 * free ports, sharing the in-memory state of Cloud (loaded from stubs/livecloud/data.json).
 * - HTTP (baseUrl): app/cloudLive/gateway.php and live/webcloud.php (cmd + params), live/init.php,
 *   live/command.php, live/webrtc.php, live/document.php, live/award.php, live/interaction.php,
 *   stats/*.html (push and play logs), upload (document and picture files), vod/notify (after an
 *   FTP upload), files.com/* (uploaded files and the pictures of document pages; the SDK's download
 *   cache, VODConfig.getLocalCacheFile, takes the path after ".com" of a file's address).
 * - socket.io (socketUrl), see Rooms.
 * - FTP (ftpPort): any user name and password, files kept in a temporary folder.
 * - the media server, a plain stand-in (the RTMP push only checks that it connects): a TCP port that
 *   takes connections and holds them; the push lines of data.json are pointed at it.
 * The SDK is pointed at it with -Dlivecloud.url=<baseUrl> (read where ApiService and
 * ServiceGenerator fix their base URLs). Start: LiveCloud.start() from tests, or main().
 */
package livecloud;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.AnonymousAuthentication;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class LiveCloud {
    private final HttpServer http;
    private final Rooms rooms;
    private final FtpServer ftp;
    private final Cloud cloud;
    private final ServerSocket media;

    private LiveCloud() throws Exception {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        cloud = new Cloud("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        int socketPort;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            socketPort = free.getLocalPort();
        }
        cloud.socketUrl = "http://127.0.0.1:" + socketPort;
        rooms = new Rooms(cloud, socketPort);
        cloud.rooms = rooms;
        cloud.ftpHome = Files.createTempDirectory("livecloud-ftp");
        Files.createDirectories(cloud.ftpHome.resolve("tfcloudlive"));
        ftp = ftpServer();
        media = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        for (com.google.gson.JsonElement line : cloud.data.getAsJsonArray("lines")) {
            line.getAsJsonObject().addProperty("host", "127.0.0.1:" + media.getLocalPort());
            line.getAsJsonObject().addProperty("hostGet", "127.0.0.1:" + media.getLocalPort());
            line.getAsJsonObject().addProperty("ip", "127.0.0.1:" + media.getLocalPort()); // the line's push server address
        }
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts the three servers on free ports of 127.0.0.1. */
    public static LiveCloud start() {
        try {
            LiveCloud cloud = new LiveCloud();
            cloud.http.start();
            cloud.rooms.server.start();
            cloud.ftp.start();
            new Thread(cloud::holdMediaConnections, "livecloud-media").start();
            return cloud;
        } catch (Exception e) {
            throw new IllegalStateException("live cloud stand-in did not start", e);
        }
    }

    public String getBaseUrl() {
        return cloud.baseUrl;
    }

    public String getSocketUrl() {
        return cloud.socketUrl;
    }

    public int getFtpPort() {
        return cloud.ftpPort;
    }

    /** The connections in the rooms now, anchors and viewers. */
    public int connections() {
        return rooms.roomOf.size();
    }

    /** The logs received on stats/*.html, each its query parameters and "log" (the path). */
    public List<Map<String, String>> getLogs() {
        synchronized (cloud.logs) {
            return new java.util.ArrayList<>(cloud.logs);
        }
    }

    public void stop() {
        http.stop(0);
        rooms.server.stop();
        ftp.stop();
        try {
            media.close();
        } catch (IOException ignored) {
            // closed already
        }
    }

    /** The media server's stand-in: each push connection is held until the pusher closes it. */
    private void holdMediaConnections() {
        while (!media.isClosed()) {
            try {
                java.net.Socket pusher = media.accept();
                new Thread(() -> {
                    try (java.net.Socket s = pusher) {
                        while (s.getInputStream().read() != -1) {
                            // the stand-in speaks no RTMP: what is sent is dropped
                        }
                    } catch (IOException ignored) {
                        // the pusher went away
                    }
                }, "livecloud-media-push").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    public static void main(String[] args) {
        LiveCloud cloud = start();
        System.out.println("live cloud: " + cloud.getBaseUrl() + "  socket: " + cloud.getSocketUrl() + "  ftp port: " + cloud.getFtpPort());
        System.out.println("point the SDK at it with -Dlivecloud.url=" + cloud.getBaseUrl());
    }

    /** Any user name and password (or anonymous) logs in, with write access to one folder. */
    private FtpServer ftpServer() throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            cloud.ftpPort = free.getLocalPort();
        }
        listener.setPort(cloud.ftpPort);
        factory.addListener("default", listener.createListener());
        factory.setUserManager(new UserManager() {
            public User getUserByName(String name) {
                BaseUser user = new BaseUser();
                user.setName(name);
                user.setHomeDirectory(cloud.ftpHome.toString());
                List<Authority> authorities = Arrays.asList(new WritePermission(), new ConcurrentLoginPermission(0, 0));
                user.setAuthorities(authorities);
                return user;
            }

            public User authenticate(Authentication auth) {
                if (auth instanceof UsernamePasswordAuthentication) return getUserByName(((UsernamePasswordAuthentication) auth).getUsername());
                return auth instanceof AnonymousAuthentication ? getUserByName("anonymous") : null;
            }

            public String[] getAllUserNames() {
                return new String[0];
            }

            // delete and save do nothing, so this user manager stores no accounts: each login gets
            // a new user built by getUserByName, and any change saved to a user is dropped. Apache
            // FtpServer's own user managers, such as its properties-file one, keep users and apply
            // save and delete.
            public void delete(String name) {
            }

            public void save(User user) {
            }

            // Every name is reported to exist, whereas Apache FtpServer's stored user managers
            // answer only for the users they hold.
            public boolean doesExist(String name) {
                return true;
            }

            public String getAdminName() {
                return "admin";
            }

            public boolean isAdmin(String name) {
                return false;
            }
        });
        return factory.createServer();
    }

    static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> q = form(exchange.getRequestURI().getRawQuery());
            if (type == null || !type.startsWith("multipart/")) q.putAll(form(new String(body, StandardCharsets.UTF_8)));
            JsonObject reply;
            if (path.endsWith("/gateway.php") || path.equals("/live/webcloud.php")) {
                reply = cloud.gateway(q.get("cmd"), Cloud.params(q.get("params")), q.get("authtoken"));
            } else if (path.equals("/live/init.php")) {
                reply = cloud.initLive(q.get("access_token"));
            } else if (path.equals("/live/command.php")) {
                reply = cloud.commands(q.get("access_token"), Integer.parseInt(q.getOrDefault("page", "-1")));
            } else if (path.equals("/live/webrtc.php")) {
                reply = cloud.rtc(q);
            } else if (path.equals("/live/document.php")) {
                reply = "preview".equals(q.get("act")) ? cloud.preview(q.get("access_token"), q.get("url")) : Cloud.reply(1700, "unknown act");
            } else if (path.equals("/live/award.php")) {
                reply = cloud.award(q);
            } else if (path.equals("/live/interaction.php")) {
                reply = cloud.interaction(q);
            } else if (path.startsWith("/stats/")) {
                synchronized (cloud.logs) {
                    q.put("log", path);
                    cloud.logs.add(q);
                }
                reply = Cloud.reply(0, "logged");
            } else if (path.equals("/upload")) {
                reply = upload(type, body, q);
            } else if (path.equals("/vod/notify")) {
                reply = cloud.vodNotify(q);
            } else if (path.startsWith("/files.com/")) {
                serveFile(exchange, path.substring("/files.com/".length()));
                return;
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "application/json", Cloud.reply(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The multipart body's "Filedata" part. */
    private JsonObject upload(String type, byte[] body, Map<String, String> q) {
        String name = null;
        byte[] file = null;
        if (type != null && type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"Filedata\"")) continue;
                String headers = part.substring(0, headerEnd);
                int at = headers.indexOf("filename=\"");
                name = at < 0 ? "file" : new String(headers.substring(at + 10, headers.indexOf('"', at + 10)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                String content = part.substring(headerEnd + 4);
                file = content.substring(0, content.endsWith("\r\n") ? content.length() - 2 : content.length()).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return cloud.upload(q.get("authtoken"), q.getOrDefault("course_id", ""), name, file);
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = null;
        String type = "image/png";
        if (name.startsWith("doc/")) {
            String[] parts = name.split("/");
            JsonObject doc = parts.length == 3 ? cloud.findDoc(parts[1]) : null;
            String page = parts.length == 3 ? parts[2].replace(".png", "") : "";
            int number = page.matches("\\d+(_thumb)?") ? Integer.parseInt(page.replace("_thumb", "")) : 0;
            if (doc != null && number >= 1 && number <= doc.get("pages").getAsInt()) bytes = cloud.pageImage(doc, number, page.endsWith("_thumb"));
        } else if (name.startsWith("avatar/")) {
            bytes = cloud.avatar(name.substring(7));
        } else if (name.startsWith("up/")) {
            bytes = cloud.files.get(name.substring(3));
            String guessed = java.net.URLConnection.guessContentTypeFromName(name);
            type = guessed == null ? "application/octet-stream" : guessed;
        }
        if (bytes == null) send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(exchange, 200, type, bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
