/*
 * Stand-in for the live SDK's cloud, its socket half (socket.io through netty-socketio): each
 * connection, anchor or viewer, is known by the token in its handshake query and joins its room.
 * Events relayed as {cmd, args}: members (list, join, leave, total, robots), chat, flowers,
 * questions and answers, whiteboard commands, RTC stage signals and awards; a second anchor
 * connection kicks the first (zhubo:kicked).
 */
package livecloud;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Rooms {
    /** One room: who is in it, what was said and asked, and the RTC stage. */
    static class Room {
        final Map<UUID, Map<String, Object>> members = new LinkedHashMap<>();
        final List<Map<String, Object>> chats = new ArrayList<>(), questions = new ArrayList<>();
        final Map<Integer, Map<String, Object>> applies = new LinkedHashMap<>(), ups = new LinkedHashMap<>();
        String rtcStatus = "stop";
        int zhuboVideo = 1, zhuboAudio = 1, ids;
    }

    final Cloud cloud;
    final SocketIOServer server;
    final Map<String, Room> rooms = new ConcurrentHashMap<>();
    final Map<UUID, String> roomOf = new ConcurrentHashMap<>();

    Rooms(Cloud cloud, int port) {
        this.cloud = cloud;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(this::connect);
        server.addDisconnectListener(this::disconnect);
        server.addEventListener("member:list", Object.class, (client, data, ack) -> {
            Room room = room(client);
            List<Map<String, Object>> list = new ArrayList<>();
            if (room != null) synchronized (room) {
                list.addAll(room.members.values());
            }
            if (ack.isAckRequested()) ack.sendAckData(list);
        });
        server.addEventListener("chat:send", Object.class, (client, data, ack) -> {
            Map<String, Object> me = me(client);
            String msg = json(data).has("msg") ? Cloud.str(json(data), "msg").trim() : "";
            if (me == null || msg.isEmpty()) {
                answer(ack, 1502, msg.isEmpty() ? "empty message" : "not in a room");
                return;
            }
            Room room = room(client);
            Map<String, Object> chat = new LinkedHashMap<>(me);
            synchronized (room) {
                chat.put("msg", msg);
                chat.put("uid", "m" + (++room.ids));
                chat.put("time", (int) (System.currentTimeMillis() / 1000));
                room.chats.add(chat);
            }
            answer(ack, 0, "success");
            send(roomOf.get(client.getSessionId()), "chat:send", chat);
        });
        server.addEventListener("flower:send", Object.class, (client, data, ack) -> {
            Map<String, Object> me = me(client);
            int amount = json(data).has("amount") ? json(data).get("amount").getAsInt() : 1;
            if (me == null || amount <= 0) {
                answer(ack, 1503, "no flowers");
                return;
            }
            Map<String, Object> flower = new LinkedHashMap<>(me);
            flower.put("chat", 0);
            flower.put("amount", amount);
            flower.put("sendtime", (int) (System.currentTimeMillis() / 1000));
            answer(ack, 0, "success");
            send(roomOf.get(client.getSessionId()), "flower:send", flower);
        });
        server.addEventListener("question:ask", Object.class, (client, data, ack) -> {
            Map<String, Object> me = me(client);
            JsonObject q = json(data);
            String msg = Cloud.str(q, "msg").trim(), replyId = Cloud.str(q, "replyid");
            if (me == null || msg.isEmpty()) {
                answer(ack, 1501, "empty question");
                return;
            }
            String roomid = roomOf.get(client.getSessionId());
            if (!replyId.isEmpty()) {
                String error = answer(roomid, me, replyId, msg);
                answer(ack, error == null ? 0 : 1501, error == null ? "success" : error);
                return;
            }
            Room room = room(client);
            Map<String, Object> question = new LinkedHashMap<>(me);
            synchronized (room) {
                question.put("qid", ++room.ids);
                question.put("sn", room.questions.size() + 1);
                question.put("content", msg);
                question.put("time", System.currentTimeMillis() / 1000);
                room.questions.add(question);
            }
            answer(ack, 0, "success");
            send(roomid, "question:ask", question);
        });
        // a viewer's own stage requests: raise a hand, take it down, leave the stage, own media
        for (String event : new String[]{"rtc:apply", "rtc:cancel", "rtc:down", "rtc:media"}) {
            server.addEventListener(event, Object.class, (client, data, ack) -> {
                Map<String, Object> me = me(client);
                String error = me == null ? "not in a room" : viewerRtc(roomOf.get(client.getSessionId()), event, me, json(data));
                answer(ack, error == null ? 0 : 1500, error == null ? "success" : error);
            });
        }
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** data.json's JSON as maps, lists and numbers (whole numbers stay whole) for the socket. */
    static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) m.put(entry.getKey(), plain(entry.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(plain(item));
            return list;
        }
        if (e.isJsonNull()) return null;
        if (!e.getAsJsonPrimitive().isNumber()) return e.getAsJsonPrimitive().isBoolean() ? (Object) e.getAsBoolean() : e.getAsString();
        double d = e.getAsDouble();
        return d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE ? (Object) e.getAsInt() : d;
    }

    static JsonObject json(Object data) {
        JsonElement e = Cloud.GSON.toJsonTree(data);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static void answer(AckRequest ack, int code, String msg) {
        if (ack.isAckRequested()) ack.sendAckData(map("code", code, "msg", msg));
    }

    Room room(String roomid) {
        return rooms.computeIfAbsent(roomid, k -> new Room());
    }

    Room room(SocketIOClient client) {
        String roomid = roomOf.get(client.getSessionId());
        return roomid == null ? null : room(roomid);
    }

    Map<String, Object> me(SocketIOClient client) {
        Room room = room(client);
        if (room == null) return null;
        synchronized (room) {
            return room.members.get(client.getSessionId());
        }
    }

    void send(String roomid, String event, Map<String, Object> args) {
        if (roomid != null) server.getRoomOperations(roomid).sendEvent(event, map("cmd", event, "args", args));
    }

    void total(String roomid) {
        Room room = room(roomid);
        int total;
        synchronized (room) {
            total = room.members.size(); // the SDK adds the robots' total itself
        }
        server.getRoomOperations(roomid).sendEvent("member:total", total);
    }

    /** The anchor (by its access token) or a viewer of data.json (by its token), from the handshake query. */
    void connect(SocketIOClient client) {
        Map<String, Object> member = null;
        String roomid = null;
        SocketIOClient kicked = null;
        synchronized (cloud) {
            for (List<String> values : client.getHandshakeData().getUrlParams().values()) {
                for (String value : values) {
                    Cloud.Session s = cloud.byAccess.get(value);
                    if (s != null) {
                        member = Cloud.member(s.account);
                        roomid = Cloud.str(s.account, "roomid");
                    }
                    for (JsonElement e : cloud.data.getAsJsonArray("viewers")) {
                        JsonObject v = e.getAsJsonObject();
                        if (member == null && Cloud.str(v, "token").equals(value)) {
                            member = map("xid", v.get("xid").getAsInt(), "nickname", Cloud.str(v, "nickname"), "role", Cloud.str(v, "role"),
                                    "a", v.get("a").getAsInt(), "uid", "u" + Cloud.str(v, "xid"), "avatar", "", "chat", map("enable", 0, "grant", 0));
                            roomid = Cloud.str(v, "roomid");
                        }
                    }
                }
            }
        }
        if (member == null) {
            client.disconnect();
            return;
        }
        Room room = room(roomid);
        synchronized (room) {
            for (Map.Entry<UUID, Map<String, Object>> other : new ArrayList<>(room.members.entrySet())) {
                if ("spadmin".equals(member.get("role")) && member.get("xid").equals(other.getValue().get("xid"))) {
                    kicked = server.getClient(other.getKey());
                    room.members.remove(other.getKey());
                    roomOf.remove(other.getKey());
                }
            }
            room.members.put(client.getSessionId(), member);
        }
        roomOf.put(client.getSessionId(), roomid);
        if (kicked != null) {
            kicked.sendEvent("zhubo:kicked", map("cmd", "zhubo:kicked", "args", map("reason", "logged in elsewhere")));
            kicked.disconnect();
        }
        server.getRoomOperations(roomid).sendEvent("member:join:other", map("cmd", "member:join:other", "args", map("member", member)));
        client.joinRoom(roomid);
        client.sendEvent("member:robots", map("cmd", "member:robots", "args", map("robots", robots(roomid))));
        total(roomid);
    }

    void disconnect(SocketIOClient client) {
        String roomid = roomOf.remove(client.getSessionId());
        if (roomid == null) return;
        Room room = room(roomid);
        Map<String, Object> member;
        synchronized (room) {
            member = room.members.remove(client.getSessionId());
            if (member != null && room.ups.remove(member.get("xid")) != null) {
                send(roomid, "rtc:down", member);
            }
            if (member != null) room.applies.remove(member.get("xid"));
        }
        if (member != null) send(roomid, "member:leave", member);
        total(roomid);
    }

    Map<String, Object> robots(String roomid) {
        List<Object> list = new ArrayList<>();
        JsonElement robots = cloud.data.getAsJsonObject("robots").get(roomid);
        if (robots != null) for (JsonElement e : robots.getAsJsonArray()) list.add(plain(e));
        return map("total", list.size(), "list", list);
    }

    /** The page's whiteboard command, relayed to everyone in the room (each skips its own by "x"). */
    void whiteboard(String roomid, String cmd) {
        send(roomid, "video:whiteboard", map("metadata", cmd));
    }

    /** An answer to question replyId, told to the room as question:reply. */
    String answer(String roomid, Map<String, Object> from, String replyId, String msg) {
        Room room = room(roomid);
        Map<String, Object> reply = new LinkedHashMap<>(from);
        synchronized (room) {
            Map<String, Object> question = null;
            for (Map<String, Object> q : room.questions) if (String.valueOf(q.get("qid")).equals(replyId)) question = q;
            if (question == null) return "no such question";
            if (msg == null || msg.trim().isEmpty()) return "empty answer";
            reply.put("qid", ++room.ids);
            reply.put("replyId", question.get("qid"));
            reply.put("content", msg.trim());
            reply.put("time", System.currentTimeMillis() / 1000);
            ((List<Object>) question.computeIfAbsent("replies", k -> new ArrayList<>())).add(reply);
        }
        send(roomid, "question:reply", reply);
        return null;
    }

    /** The stage as live/init.php tells it (usercamera). */
    Map<String, Object> stage(String roomid) {
        Room room = room(roomid);
        synchronized (room) {
            Map<String, Object> ups = new LinkedHashMap<>();
            for (Map.Entry<Integer, Map<String, Object>> e : room.ups.entrySet()) ups.put(String.valueOf(e.getKey()), e.getValue());
            return map("status", room.rtcStatus, "upUsers", ups, "applyList", new ArrayList<>(room.applies.values()),
                    "autoUp", 0, "zhuboMedia", map("video", map("status", room.zhuboVideo), "audio", map("status", room.zhuboAudio)),
                    "small_rtmp", map("uid", "u1"), "ctypes", map("default", 0, "desktop", 1));
        }
    }

    void stopRtc(String roomid) {
        rtc(roomid, "stop", 0, 0, false);
        Room room = room(roomid);
        synchronized (room) {
            room.applies.clear();
        }
    }

    /** The anchor's stage acts; null when done, else why not. */
    String rtc(String roomid, String act, int xid, int job, boolean anchor) {
        Room room = room(roomid);
        String event;
        Map<String, Object> args;
        synchronized (room) {
            Map<String, Object> user = room.ups.get(xid);
            switch (act) {
                case "start":
                    room.rtcStatus = "start";
                    event = "rtc:start";
                    args = map();
                    break;
                case "stop":
                    if ("stop".equals(room.rtcStatus)) return "the stage is not open";
                    room.rtcStatus = "stop";
                    room.ups.clear();
                    event = "rtc:stop";
                    args = map();
                    break;
                case "up":
                    if (!"start".equals(room.rtcStatus)) return "the stage is not open";
                    user = room.applies.remove(xid);
                    if (user == null) return "this member has not asked to go up";
                    user.put("status", "grant");
                    user.put("video", 1);
                    user.put("audio", 1);
                    user.put("drawPower", 2);
                    room.ups.put(xid, user);
                    event = "rtc:up";
                    args = user;
                    break;
                case "kick":
                    user = room.ups.remove(xid);
                    if (user == null) return "this member is not on the stage";
                    event = "rtc:kick";
                    args = user;
                    break;
                case "media": {
                    if (job < 1 || job > 4) return "unknown media job";
                    int status = job % 2 == 1 ? 1 : 0;
                    if (anchor) {
                        if (job <= 2) room.zhuboVideo = status; else room.zhuboAudio = status;
                    } else if (user == null) {
                        return "this member is not on the stage";
                    } else {
                        user.put(job <= 2 ? "video" : "audio", status);
                    }
                    event = "rtc:media";
                    args = map("xid", xid, "job", job, "status", status);
                    break;
                }
                case "power":
                    if (user == null) return "this member is not on the stage";
                    if (job != 1 && job != 2) return "unknown power job";
                    user.put("drawPower", job);
                    event = "rtc:power";
                    args = map("xid", xid, "job", job);
                    break;
                default:
                    return "unknown act " + act;
            }
        }
        send(roomid, event, args);
        return null;
    }

    /** A viewer's own stage requests. */
    String viewerRtc(String roomid, String event, Map<String, Object> me, JsonObject data) {
        Room room = room(roomid);
        Integer xid = (Integer) me.get("xid");
        Map<String, Object> args;
        synchronized (room) {
            switch (event) {
                case "rtc:apply":
                    if (!"start".equals(room.rtcStatus)) return "the stage is not open";
                    if (room.ups.containsKey(xid)) return "already on the stage";
                    args = new LinkedHashMap<>(me);
                    args.put("roomid", Integer.parseInt(roomid));
                    args.put("status", "apply");
                    args.put("time", (int) (System.currentTimeMillis() / 1000));
                    room.applies.put(xid, args);
                    break;
                case "rtc:cancel":
                    args = room.applies.remove(xid);
                    if (args == null) return "no hand raised";
                    break;
                case "rtc:down":
                    args = room.ups.remove(xid);
                    if (args == null) return "not on the stage";
                    break;
                default: {
                    Map<String, Object> user = room.ups.get(xid);
                    int job = data.has("job") ? data.get("job").getAsInt() : 0;
                    if (user == null) return "not on the stage";
                    if (job < 1 || job > 4) return "unknown media job";
                    int status = job % 2 == 1 ? 11 : 10;
                    user.put(job <= 2 ? "video" : "audio", status);
                    args = map("xid", xid, "job", job, "status", status);
                }
            }
        }
        send(roomid, event, args);
        return null;
    }

    /** A gift from the anchor to a member in the room. */
    String award(String roomid, JsonObject from, String toXid, String goodsId, int amount) {
        Room room = room(roomid);
        Map<String, Object> to = null;
        synchronized (room) {
            for (Map<String, Object> m : room.members.values()) if (String.valueOf(m.get("xid")).equals(toXid)) to = m;
        }
        if (to == null) return "this member is not in the room";
        send(roomid, "award:send", map("fromXid", from.get("xid").getAsInt(), "from", Cloud.str(from, "nickname"),
                "toXid", to.get("xid"), "to", to.get("nickname"), "goodsId", goodsId, "amount", amount));
        return null;
    }
}
