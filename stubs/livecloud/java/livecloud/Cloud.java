/*
 * Stand-in for the live SDK's cloud, its state and HTTP work: accounts, sessions, courses,
 * documents, lives (commands kept per page for recovery) and RTC stages, in memory, loaded from
 * stubs/livecloud/data.json. gateway() answers the cmd/params calls of ApiService; the live/*.php
 * calls have a method each. Rooms carries what is relayed over the socket.
 */
package livecloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class Cloud {
    static final Gson GSON = new Gson();
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** A logged-in anchor: authtoken for the gateway, accessToken for live/*.php and the socket. */
    static class Session {
        JsonObject account;
        String authtoken, accessToken, courseId;
        long heartbeatAt;
    }

    /** One live of a course: its commands by page (pid), the last page turn, its uploaded records. */
    static class Live {
        String liveid, courseId, codes, authtoken;
        long startTime;
        final Map<Integer, List<String>> cmds = new LinkedHashMap<>();
        String lastGoto = "";
        final List<JsonObject> vods = new ArrayList<>();
    }

    final JsonObject data;
    final String baseUrl;
    String socketUrl, ftpHost = "127.0.0.1";
    int ftpPort;
    Path ftpHome;
    Rooms rooms;
    final List<JsonObject> courses = new ArrayList<>(), documents = new ArrayList<>();
    final Map<String, Session> byAuth = new ConcurrentHashMap<>(), byAccess = new ConcurrentHashMap<>();
    final Map<Integer, Live> liveByBid = new ConcurrentHashMap<>();
    final Map<String, Live> lives = new ConcurrentHashMap<>();
    final Map<String, JsonObject> proxySelection = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, byte[]> pageImages = new ConcurrentHashMap<>();
    final List<Map<String, String>> logs = new ArrayList<>();
    final AtomicInteger ids = new AtomicInteger(6000);

    Cloud(String baseUrl) {
        this.baseUrl = baseUrl;
        data = JsonParser.parseString(readData()).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("courses")) courses.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("documents")) {
            JsonObject doc = e.getAsJsonObject();
            doc.addProperty("status", "done");
            documents.add(doc);
        }
    }

    /** data.json from -Dlivecloud.data, stubs/livecloud/data.json (from the project root) or the class path. */
    static String readData() {
        try {
            for (String candidate : new String[]{System.getProperty("livecloud.data"), "stubs/livecloud/data.json", "../stubs/livecloud/data.json"}) {
                if (candidate != null && Files.exists(Paths.get(candidate))) {
                    return new String(Files.readAllBytes(Paths.get(candidate)), StandardCharsets.UTF_8);
                }
            }
            try (InputStream in = Cloud.class.getResourceAsStream("/livecloud/data.json")) {
                if (in == null) throw new IllegalStateException("stubs/livecloud/data.json not found");
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = reply(0, "success");
        if (data != null) o.add("data", data);
        return o;
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static long parseTime(String text) {
        for (String pattern : new String[]{TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(text.trim()).getTime();
            } catch (Exception ignored) {
            }
        }
        return -1;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The params field: URL-encoded JSON (or plain "{}"). */
    static JsonObject params(String raw) {
        if (raw == null || raw.isEmpty()) return new JsonObject();
        try {
            String text = raw.trim().startsWith("{") ? raw : URLDecoder.decode(raw, "UTF-8");
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    // ---------------------------------------------------------------- gateway

    synchronized JsonObject gateway(String cmd, JsonObject p, String authtoken) {
        if ("user.login".equals(cmd)) return login(p);
        if ("user.login.auto".equals(cmd)) {
            Session s = byAuth.get(str(p, "token"));
            return s == null ? reply(1103, "login expired, please log in again") : ok(userBean(s));
        }
        Session s = authtoken == null ? null : byAuth.get(authtoken);
        if (s == null) return reply(1104, "not logged in");
        int bid = s.account.get("bid").getAsInt();
        switch (cmd) {
            case "user.logout":
                byAuth.remove(s.authtoken);
                byAccess.remove(s.accessToken);
                return ok(null);
            case "user.heartbeat":
                s.heartbeatAt = System.currentTimeMillis();
                return ok(null);
            case "user.broadcasting": {
                if (liveElsewhere(liveByBid.get(bid), s)) return reply(1201, "this room is already live on another device");
                return reply(0, "allowed to go live");
            }
            case "course.list": {
                JsonArray list = new JsonArray();
                for (JsonObject c : courses) if (c.get("bid").getAsInt() == bid) list.add(courseJson(c));
                return ok(list);
            }
            case "course.add": return addCourse(s, p);
            case "course.init": return initCourse(s, p);
            case "live.cmd": return liveCmd(s, str(p, "clientCmd"));
            case "live.stream.auth": {
                String url = str(p, "url");
                if (url.isEmpty()) return reply(1302, "no stream url");
                long expiry = System.currentTimeMillis() / 1000 + 3600;
                JsonObject d = new JsonObject();
                d.addProperty("url", url);
                d.addProperty("query", "auth_key=" + expiry + "-" + md5((url + expiry + s.accessToken).getBytes(StandardCharsets.UTF_8)));
                return ok(d);
            }
            case "live.selectProxy": return selectProxy(s, p);
            case "document.list": {
                JsonArray list = new JsonArray();
                String courseId = str(p, "course_id");
                for (JsonObject d : documents) {
                    if (d.get("course_id").getAsString().equals(courseId) && "done".equals(str(d, "status"))
                            && (!p.has("docType") || d.get("docType").getAsInt() == p.get("docType").getAsInt())) {
                        list.add(docJson(d));
                    }
                }
                return ok(list);
            }
            case "document.get": {
                JsonObject d = findDoc(str(p, "id"));
                return d == null || !"done".equals(str(d, "status")) ? reply(1701, "no such document") : ok(docDetail(d));
            }
            case "document.uploadUrl": return uploadUrl(s, p);
            case "document.convertProgress": return convertProgress(p);
            case "course.uploadUrl.vod": {
                Live live = lives.get(str(p, "liveid"));
                if (live == null || courseOf(live.courseId, bid) == null) return reply(1901, "no such live");
                JsonObject d = reply(0, "success");
                d.addProperty("host", ftpHost);
                d.addProperty("port", ftpPort);
                d.addProperty("api", baseUrl + "vod/notify");
                d.addProperty("codes", live.codes);
                d.add("oss", new JsonArray());
                return d;
            }
            default:
                return reply(1000, "unknown cmd " + cmd);
        }
    }

    /** A live held by another session whose heartbeat is still going (within two intervals). */
    boolean liveElsewhere(Live live, Session s) {
        Session other = live == null ? null : byAuth.get(live.authtoken);
        return other != null && other != s
                && System.currentTimeMillis() - other.heartbeatAt < 2000L * data.get("heartbeatInterval").getAsInt();
    }

    JsonObject login(JsonObject p) {
        String bid = str(p, "bid");
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (!bid.equals(str(account, "bid")) && !bid.equals(str(account, "roomid"))) continue;
            if (!str(account, "password").equals(str(p, "password"))) return reply(1102, "wrong password");
            Session s = new Session();
            s.account = account;
            s.authtoken = token();
            s.accessToken = token();
            byAuth.put(s.authtoken, s);
            byAccess.put(s.accessToken, s);
            return ok(userBean(s));
        }
        return reply(1101, "no such account");
    }

    JsonObject userBean(Session s) {
        JsonObject u = s.account.deepCopy();
        u.remove("password");
        u.addProperty("authtoken", s.authtoken);
        u.addProperty("access_token", s.accessToken);
        u.addProperty("avatarHost", baseUrl.substring(0, baseUrl.length() - 1));
        JsonObject avatars = new JsonObject();
        for (Map.Entry<String, JsonElement> a : data.getAsJsonObject("defaultAvatar").entrySet()) {
            avatars.addProperty(a.getKey(), baseUrl + a.getValue().getAsString());
        }
        u.add("defaultAvatar", avatars);
        JsonArray sockets = new JsonArray();
        sockets.add(socketUrl);
        u.addProperty("websocket", sockets.toString());
        return u;
    }

    JsonObject courseOf(String courseId, int bid) {
        for (JsonObject c : courses) {
            if (str(c, "course_id").equals(courseId) && c.get("bid").getAsInt() == bid) return c;
        }
        return null;
    }

    /** A course with its times in full and its status against now: 1 to come, 2 on (or live), 3 over. */
    JsonObject courseJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        long start = parseTime(str(c, "start_time")), end = parseTime(str(c, "end_time")), now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat(TIME);
        o.addProperty("start_time_detail", format.format(new Date(start)));
        o.addProperty("end_time_detail", format.format(new Date(end)));
        Live live = liveByBid.get(c.get("bid").getAsInt());
        boolean living = live != null && live.courseId.equals(str(c, "course_id"));
        o.addProperty("status", living ? 2 : now < start ? 1 : now > end ? 3 : 2);
        return o;
    }

    JsonObject addCourse(Session s, JsonObject p) {
        if (s.account.get("createCoursePower").getAsInt() != 1) return reply(1401, "this account may not create courses");
        String name = str(p, "course_name").trim();
        long start = parseTime(str(p, "start_time")), end = parseTime(str(p, "end_time"));
        if (name.isEmpty()) return reply(1402, "course name is empty");
        if (start < 0 || end < 0) return reply(1403, "bad course time");
        if (end <= start) return reply(1404, "the course must end after it starts");
        JsonObject c = new JsonObject();
        c.addProperty("course_id", String.valueOf(ids.incrementAndGet()));
        c.add("bid", s.account.get("bid"));
        c.addProperty("course_name", name);
        SimpleDateFormat format = new SimpleDateFormat(TIME);
        c.addProperty("start_time", format.format(new Date(start)));
        c.addProperty("end_time", format.format(new Date(end)));
        c.addProperty("mode_type", p.has("mode_type") ? p.get("mode_type").getAsInt() : 3);
        if (p.has("scenes")) c.add("scenes", p.get("scenes"));
        courses.add(c);
        return ok(courseJson(c));
    }

    JsonObject initCourse(Session s, JsonObject p) {
        JsonObject c = courseOf(str(p, "course_id"), s.account.get("bid").getAsInt());
        if (c == null) return reply(1405, "no such course");
        if (courseJson(c).get("status").getAsInt() == 3) return reply(1406, "this course is over");
        s.courseId = str(c, "course_id");
        JsonObject d = data.getAsJsonObject("streamSetting").deepCopy();
        d.addProperty("fullMode", 0);
        d.addProperty("access_token", s.accessToken);
        d.add("xid", s.account.get("xid"));
        JsonArray sockets = new JsonArray();
        sockets.add(socketUrl);
        d.addProperty("websocket", sockets.toString());
        JsonArray configs = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("lines")) configs.add(line(s, e.getAsJsonObject()));
        d.add("rtmpConfig", configs);
        return ok(d);
    }

    /** A push line with this account's proxy choice: pushProxy 0 main, 1 relay (rtmpProxy), 2 web relay. */
    JsonObject line(Session s, JsonObject line) {
        JsonObject o = line.deepCopy();
        JsonObject chosen = proxySelection.get(str(s.account, "bid") + "|" + str(line, "host"));
        o.addProperty("pushProxy", chosen == null ? 0 : chosen.get("type").getAsInt());
        if (chosen != null && chosen.get("type").getAsInt() == 1) {
            JsonObject proxy = new JsonObject();
            proxy.add("id", chosen.get("id"));
            proxy.addProperty("nocomp", 0);
            proxy.addProperty("ip", ftpHost);
            proxy.addProperty("port", "9527");
            o.add("rtmpProxy", proxy);
        }
        return o;
    }

    JsonObject selectProxy(Session s, JsonObject p) {
        for (JsonElement e : data.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            if (!str(line, "host").equals(str(p, "host"))) continue;
            String key = str(s.account, "bid") + "|" + str(line, "host");
            int proxy = p.has("proxy") ? p.get("proxy").getAsInt() : 0;
            if (proxy == 0) {
                proxySelection.remove(key);
                return ok(line(s, line));
            }
            for (JsonElement px : line.getAsJsonArray("proxys")) {
                if (px.getAsJsonObject().get("type").getAsInt() == proxy) {
                    proxySelection.put(key, px.getAsJsonObject());
                    return ok(line(s, line));
                }
            }
            return reply(1802, "this line has no such relay");
        }
        return reply(1801, "no such line");
    }

    // ---------------------------------------------------------------- live commands

    JsonObject liveCmd(Session s, String cmd) {
        JsonObject c;
        try {
            c = JsonParser.parseString(cmd).getAsJsonObject();
        } catch (Exception e) {
            return reply(1300, "bad command");
        }
        int bid = s.account.get("bid").getAsInt();
        String t = str(c, "t");
        Live live = liveByBid.get(bid);
        if ("start".equals(t)) {
            JsonObject course = courseOf(str(c, "course_id"), bid);
            if (course == null) return reply(1405, "no such course");
            if (liveElsewhere(live, s)) return reply(1201, "this room is already live on another device");
            if (live == null || !live.courseId.equals(str(course, "course_id"))) {
                live = new Live();
                live.liveid = String.valueOf(ids.incrementAndGet());
                live.courseId = str(course, "course_id");
                live.startTime = System.currentTimeMillis() / 1000;
                live.codes = token();
                lives.put(live.liveid, live);
                liveByBid.put(bid, live);
            }
            live.authtoken = s.authtoken;
            s.heartbeatAt = System.currentTimeMillis();
            return startReply(s, live);
        }
        if (live == null) return reply(1301, "not live");
        if ("stop".equals(t)) {
            liveByBid.remove(bid);
            rooms.stopRtc(str(s.account, "roomid"));
            return reply(0, "live stopped");
        }
        int pid = c.has("p") ? c.get("p").getAsInt() : -1;
        if (pid >= 0) {
            List<String> page = live.cmds.computeIfAbsent(pid, k -> new ArrayList<>());
            if ("1".equals(t)) page.clear();
            page.add(cmd);
            if ("51".equals(t)) live.lastGoto = cmd;
        }
        rooms.whiteboard(str(s.account, "roomid"), cmd);
        return ok(null);
    }

    JsonObject startReply(Session s, Live live) {
        String path = s.account.get("roomid").getAsString() + "_" + live.liveid;
        JsonArray servers = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("lines")) {
            JsonObject line = line(s, e.getAsJsonObject());
            line.addProperty("path", path);
            line.addProperty("v", 1);
            line.remove("proxys");
            JsonArray proxys = e.getAsJsonObject().getAsJsonArray("proxys").deepCopy();
            line.add("proxys", proxys);
            servers.add(line);
        }
        JsonObject first = servers.get(0).getAsJsonObject();
        String app = str(first, "app");
        JsonObject server = new JsonObject();
        server.addProperty("push", "rtmp://" + str(first, "host") + "/" + app + "/" + path);
        server.addProperty("get", "rtmp://" + str(first, "hostGet") + "/" + app + "/" + path);
        server.addProperty("pushMode", str(first, "pushMode"));
        server.addProperty("hls", baseUrl + "hls/" + path + ".m3u8");
        server.addProperty("hdl", baseUrl + "flv/" + path + ".flv");
        server.addProperty("server", 0);
        JsonObject d = new JsonObject();
        d.addProperty("liveid", live.liveid);
        d.addProperty("roomUrl", baseUrl + "room/" + str(s.account, "roomid"));
        d.addProperty("rtmpMode", "single");
        d.addProperty("rtmpPath", path);
        d.add("rtmpServers", servers);
        d.add("rtmpServer", server);
        JsonObject o = ok(d);
        o.add("roomid", s.account.get("roomid"));
        return o;
    }

    /** live/init.php: the room as a (re)joining anchor finds it, with the live and the stage. */
    synchronized JsonObject initLive(String accessToken) {
        Session s = accessToken == null ? null : byAccess.get(accessToken);
        if (s == null) return reply(1104, "not logged in");
        Live live = liveByBid.get(s.account.get("bid").getAsInt());
        String roomid = str(s.account, "roomid");
        JsonObject o = reply(0, "success");
        o.addProperty("nowTime", System.currentTimeMillis() / 1000);
        o.add("heartbeatInterval", data.get("heartbeatInterval"));
        JsonObject init = new JsonObject();
        init.addProperty("action", live == null ? "stop" : "start");
        init.addProperty("startTime", live == null ? 0 : live.startTime);
        init.addProperty("liveid", live == null ? "" : live.liveid);
        init.addProperty("step", live == null ? "" : live.lastGoto);
        o.add("InitData", init);
        JsonObject room = new JsonObject();
        room.addProperty("streamMode", 1);
        room.add("robotList", GSON.toJsonTree(rooms.robots(roomid)));
        o.add("room", room);
        JsonObject user = new JsonObject();
        user.addProperty("role", "spadmin");
        user.add("xid", s.account.get("xid"));
        user.add("roomid", s.account.get("roomid"));
        user.addProperty("course_id", s.courseId == null ? "0" : s.courseId);
        user.add("nickname", s.account.get("nickname"));
        user.addProperty("uid", "u" + str(s.account, "xid"));
        user.addProperty("accessLevel", 3);
        o.add("user", user);
        if (live != null) {
            JsonObject l = new JsonObject();
            l.addProperty("liveid", live.liveid);
            o.add("live", l);
        }
        JsonObject course = new JsonObject();
        course.addProperty("course_id", live != null ? live.courseId : s.courseId == null ? "" : s.courseId);
        o.add("course", course);
        o.add("usercamera", GSON.toJsonTree(rooms.stage(roomid)));
        return o;
    }

    /** live/command.php: the commands kept for one page, to draw it again after a reconnect. */
    synchronized JsonObject commands(String accessToken, int pid) {
        Session s = accessToken == null ? null : byAccess.get(accessToken);
        if (s == null) return reply(1104, "not logged in");
        Live live = liveByBid.get(s.account.get("bid").getAsInt());
        JsonArray list = new JsonArray();
        if (live != null && live.cmds.containsKey(pid)) for (String cmd : live.cmds.get(pid)) list.add(cmd);
        return ok(list);
    }

    // ---------------------------------------------------------------- documents

    JsonObject findDoc(String id) {
        for (JsonObject d : documents) if (str(d, "id").equals(id)) return d;
        return null;
    }

    String pageUrl(JsonObject d, int page, boolean thumb) {
        if (d.has("file")) return baseUrl + "files.com/up/" + str(d, "file");
        return baseUrl + "files.com/doc/" + str(d, "id") + "/" + page + (thumb ? "_thumb" : "") + ".png";
    }

    JsonObject docJson(JsonObject d) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "course_id", "name", "docType", "pages", "md5"}) o.add(key, d.get(key));
        o.addProperty("thumbnail", pageUrl(d, 1, true));
        o.addProperty("thumb", pageUrl(d, 1, true));
        o.addProperty("url", baseUrl + "doc/" + str(d, "id"));
        o.addProperty("origin", d.has("file") ? baseUrl + "files.com/up/" + str(d, "file") : pageUrl(d, 1, false));
        o.addProperty("color", -1);
        return o;
    }

    JsonObject docDetail(JsonObject d) {
        JsonObject o = docJson(d);
        JsonArray pictures = new JsonArray();
        for (int i = 1; i <= d.get("pages").getAsInt(); i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("title", str(d, "name") + " " + i);
            picture.addProperty("page", String.valueOf(i));
            JsonArray urls = new JsonArray(), thumbs = new JsonArray();
            urls.add(pageUrl(d, i, false));
            thumbs.add(pageUrl(d, i, true));
            picture.add("urls", urls);
            picture.add("thumbnailUrls", thumbs);
            pictures.add(picture);
        }
        o.add("pictures", pictures);
        return o;
    }

    /** live/document.php act=preview: a document's pages found by its address. */
    synchronized JsonObject preview(String accessToken, String url) {
        if (accessToken == null || !byAccess.containsKey(accessToken)) return reply(1104, "not logged in");
        for (JsonObject d : documents) {
            if ("done".equals(str(d, "status")) && (baseUrl + "doc/" + str(d, "id")).equals(url)) {
                JsonObject o = ok(docDetail(d).get("pictures"));
                o.add("docId", d.get("id"));
                return o;
            }
        }
        return reply(1701, "no such document");
    }

    JsonObject uploadUrl(Session s, JsonObject p) {
        List<String> md5s = new ArrayList<>();
        JsonElement given = p.get("fileMd5");
        if (given != null && given.isJsonArray()) for (JsonElement e : given.getAsJsonArray()) md5s.add(e.getAsString());
        else if (given != null) md5s.add(given.getAsString());
        String courseId = str(p, "course_id");
        JsonArray known = new JsonArray();
        for (String md5 : md5s) {
            for (JsonObject d : documents) {
                if (str(d, "md5").equalsIgnoreCase(md5) && str(d, "course_id").equals(courseId) && !"failed".equals(str(d, "status"))) {
                    JsonObject o = docJson(d);
                    o.addProperty("md5", md5);
                    known.add(o);
                    break;
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("documents", known);
        d.addProperty("uploadUrl", baseUrl + "upload?course_id=" + courseId + "&authtoken=" + s.authtoken);
        return ok(d);
    }

    /** POST upload: stores the file; a picture is ready at once, a document is converted to pages. */
    synchronized JsonObject upload(String authtoken, String courseId, String name, byte[] bytes) {
        if (authtoken == null || !byAuth.containsKey(authtoken)) return reply(1104, "not logged in");
        if (name == null || bytes == null) return reply(1702, "no file");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        boolean picture = ext.matches("png|jpe?g|gif|bmp|webp");
        JsonObject d = new JsonObject();
        d.addProperty("id", String.valueOf(ids.incrementAndGet()));
        d.addProperty("course_id", courseId);
        d.addProperty("name", name);
        d.addProperty("docType", picture ? 1 : 2);
        d.addProperty("md5", md5(bytes));
        String stored = str(d, "id") + (ext.isEmpty() ? "" : "." + ext);
        files.put(stored, bytes);
        if (picture) {
            d.addProperty("file", stored);
            d.addProperty("pages", 1);
            d.addProperty("status", "done");
        } else {
            d.addProperty("status", bytes.length == 0 ? "failed" : "converting");
            d.addProperty("pages", countPages(bytes));
            d.addProperty("converted", 0);
            if (bytes.length > 0) new Thread(() -> convert(d), "livecloud-convert").start();
        }
        documents.add(d);
        return ok(docJson(d));
    }

    /** Pages of a PDF are its page objects; any other document counts as one page. */
    static int countPages(byte[] bytes) {
        Matcher m = Pattern.compile("/Type\\s*/Page(?![s\\w])").matcher(new String(bytes, StandardCharsets.ISO_8859_1));
        int pages = 0;
        while (m.find()) pages++;
        return Math.max(1, pages);
    }

    /** The converter's stand-in: draws one plain picture a page, counting its progress. */
    void convert(JsonObject d) {
        int pages = d.get("pages").getAsInt();
        for (int i = 1; i <= pages; i++) {
            pageImage(d, i, false);
            pageImage(d, i, true);
            synchronized (this) {
                d.addProperty("converted", i);
            }
        }
        synchronized (this) {
            d.addProperty("status", "done");
        }
    }

    byte[] pageImage(JsonObject d, int page, boolean thumb) {
        String key = str(d, "id") + "/" + page + (thumb ? "_thumb" : "");
        return pageImages.computeIfAbsent(key, k -> {
            int w = thumb ? 160 : 800, h = thumb ? 90 : 450;
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, w, h);
            g.setColor(new Color(0x1565C0));
            g.fillRect(0, 0, w, h / 8);
            g.fillRect(w / 10, h / 3, w * page / (d.get("pages").getAsInt() + 1), h / 12);
            try {
                g.setColor(Color.DARK_GRAY);
                g.drawString(str(d, "name") + "  " + page + "/" + str(d, "pages"), w / 10, h / 2 + h / 6);
            } catch (Throwable noFont) {
                // a machine without fonts keeps the plain page
            }
            g.dispose();
            return png(image);
        });
    }

    /** A default avatar: one solid colour a role (spadmin blue, admin green, user grey). */
    byte[] avatar(String name) {
        int rgb = name.startsWith("spadmin") ? 0x1565C0 : name.startsWith("admin") ? 0x2E7D32 : 0x9E9E9E;
        return pageImages.computeIfAbsent("avatar/" + rgb, k -> {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(rgb));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            return png(image);
        });
    }

    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** document.convertProgress: 0 when every document is converted, 33 with a percent, 34 failed. */
    JsonObject convertProgress(JsonObject p) {
        int pages = 0, converted = 0;
        JsonArray asked = p.has("ids") && p.get("ids").isJsonArray() ? p.getAsJsonArray("ids") : new JsonArray();
        if (asked.size() == 0) return reply(1701, "no such document");
        for (JsonElement id : asked) {
            JsonObject d = findDoc(id.getAsString());
            if (d == null || "failed".equals(str(d, "status"))) return reply(34, "conversion failed");
            pages += d.get("pages").getAsInt();
            converted += "done".equals(str(d, "status")) ? d.get("pages").getAsInt() : d.get("converted").getAsInt();
        }
        if (converted >= pages) return ok(null);
        JsonObject percent = new JsonObject();
        percent.addProperty("percent", converted * 100f / pages);
        JsonObject o = reply(33, "converting");
        o.add("data", percent);
        return o;
    }

    /** vod/notify: a live's recording sent by FTP, checked against its codes and MD5. */
    synchronized JsonObject vodNotify(Map<String, String> form) {
        Live live = lives.get(form.get("id"));
        if (live == null || !live.codes.equals(form.get("codes"))) return reply(1902, "bad upload codes");
        String fileName = form.getOrDefault("fileName", "");
        Path file = ftpHome.resolve("tfcloudlive").resolve(Paths.get(fileName).getFileName().toString());
        try {
            if (fileName.isEmpty() || !Files.exists(file)) return reply(1903, "no uploaded file " + fileName);
            String md5 = md5(Files.readAllBytes(file));
            if (form.containsKey("md5") && !md5.equalsIgnoreCase(form.get("md5"))) return reply(1904, "file damaged in transfer");
            JsonObject vod = new JsonObject();
            vod.addProperty("fileName", fileName);
            vod.addProperty("size", Files.size(file));
            vod.addProperty("md5", md5);
            live.vods.add(vod);
            return ok(vod);
        } catch (java.io.IOException e) {
            return reply(1905, e.getMessage());
        }
    }

    // ---------------------------------------------------------------- RTC and awards

    /** live/webrtc.php: the anchor runs the stage (start, stop, up, kick, media, power, mediaChannelKey). */
    synchronized JsonObject rtc(Map<String, String> q) {
        Session s = byAccess.get(q.getOrDefault("access_token", ""));
        if (s == null) return reply(1104, "not logged in");
        String roomid = str(s.account, "roomid"), act = q.getOrDefault("act", "");
        int anchor = s.account.get("xid").getAsInt();
        int xid = q.get("xid") != null ? Integer.parseInt(q.get("xid")) : anchor;
        int job = q.containsKey("job") ? Integer.parseInt(q.get("job")) : 0;
        if ("mediaChannelKey".equals(act)) {
            Live live = liveByBid.get(s.account.get("bid").getAsInt());
            JsonObject d = new JsonObject();
            d.addProperty("channel", roomid + "_" + (live == null ? "0" : live.liveid));
            d.addProperty("appID", "livecloud");
            d.addProperty("channelKey", md5((roomid + s.accessToken).getBytes(StandardCharsets.UTF_8)));
            d.add("xid", s.account.get("xid"));
            d.add("zhubo_xid", s.account.get("xid"));
            d.addProperty("rtcType", "livecloud");
            return ok(d);
        }
        String error = rooms.rtc(roomid, act, xid, job, xid == anchor);
        return error == null ? reply(0, "success") : reply(1500, error);
    }

    /** live/award.php act=award: a gift to a member of the room, told to the room. */
    synchronized JsonObject award(Map<String, String> q) {
        Session s = byAccess.get(q.getOrDefault("access_token", ""));
        if (s == null) return reply(1104, "not logged in");
        if (!"award".equals(q.get("act"))) return reply(1600, "unknown act");
        int amount = Integer.parseInt(q.getOrDefault("amount", "0"));
        if (amount <= 0) return reply(1602, "nothing to give");
        String error = rooms.award(str(s.account, "roomid"), s.account, q.getOrDefault("toXid", ""), q.getOrDefault("goodsId", ""), amount);
        return error == null ? reply(0, "success") : reply(1601, error);
    }

    /** live/interaction.php action=answer: an answer posted over HTTP, carried like the socket's. */
    synchronized JsonObject interaction(Map<String, String> form) {
        if (!"answer".equals(form.get("action"))) return reply(1500, "unknown action");
        Session s = null;
        for (String key : new String[]{"access_token", "replyId"}) {
            if (s == null && form.get(key) != null) s = byAccess.get(form.get(key));
        }
        if (s == null) return reply(1104, "not logged in");
        JsonObject answer = params(form.getOrDefault("content", ""));
        String error = rooms.answer(str(s.account, "roomid"), member(s.account), str(answer, "replyid"), str(answer, "msg"));
        return error == null ? reply(0, "success") : reply(1501, error);
    }

    /** The anchor as a member of the room. */
    static Map<String, Object> member(JsonObject account) {
        Map<String, Object> m = Rooms.map("xid", account.get("xid").getAsInt(), "nickname", str(account, "nickname"),
                "role", "spadmin", "a", 3, "uid", "u" + str(account, "xid"), "avatar", "");
        m.put("chat", Rooms.map("enable", 0, "grant", 0));
        return m;
    }
}
