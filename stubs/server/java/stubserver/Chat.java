/*
 * Stand-in for the chat cloud behind the io.rong SDK: the im/* transport of
 * stubs/server/CHAT.md, carrying messages between accounts through the backend stand-in.
 * Chat tokens come from the operation mtop.im.user.getToken and map to the user's id.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Chat {

    private final Store store;
    private long seq = 0;

    Chat(Store store) {
        this.store = store;
    }

    synchronized JsonElement call(String op, Map<String, String> query, JsonObject body, Ops ops) {
        String token = query.containsKey("token") ? query.get("token") : Store.str(body, "token");
        if (op.equals("user")) {
            JsonObject user = store.byId("users", query.get("id"));
            if (user == null) {
                return error(31010, "unknown user");
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", Store.str(user, "id"));
            info.addProperty("name", ops.displayName(user));
            info.addProperty("portrait", ops.portrait(user));
            JsonObject reply = ok();
            reply.add("user", info);
            return reply;
        }
        String userId = token == null ? null : store.tokens.get(token);
        if (userId == null || store.byId("users", userId) == null) {
            return error(31004, "token incorrect");
        }
        JsonObject reply = ok();
        switch (op) {
            case "connect":
                reply.addProperty("userId", userId);
                return reply;
            case "send":
                reply.add("message", post(userId, Store.str(body, "targetId"), body.get("conversationType"),
                        Store.str(body, "channelId"), Store.str(body, "objectName"),
                        body.has("content") ? body.get("content") : new JsonObject()));
                return reply;
            case "poll": {
                long after = query.containsKey("after") ? Long.parseLong(query.get("after")) : 0;
                JsonArray messages = new JsonArray();
                for (JsonObject m : store.all("imMessages", m -> m.get("seq").getAsLong() > after
                        && (userId.equals(Store.str(m, "senderUserId")) || userId.equals(Store.str(m, "receiverId"))))) {
                    messages.add(m);
                }
                reply.add("messages", messages);
                return reply;
            }
            case "recall": {
                JsonObject original = store.find("imMessages", "uid", Store.str(body, "uid"));
                if (original == null || !userId.equals(Store.str(original, "senderUserId"))) {
                    return error(25101, "message not found");
                }
                JsonObject content = new JsonObject();
                content.addProperty("messageUId", Store.str(original, "uid"));
                content.addProperty("operatorId", userId);
                content.add("originalObjectName", original.get("objectName"));
                reply.add("message", post(userId, Store.str(original, "receiverId"), original.get("conversationType"),
                        Store.str(original, "channelId"), "RC:RcNtf", content));
                return reply;
            }
            case "read": {
                JsonObject content = new JsonObject();
                content.add("lastMessageSendTime", body.get("time"));
                post(userId, Store.str(body, "targetId"), body.get("conversationType"), null, "RC:ReadNtf", content);
                return reply;
            }
            default:
                return error(404, "unknown operation " + op);
        }
    }

    private JsonObject post(String from, String to, JsonElement conversationType, String channelId, String objectName, JsonElement content) {
        JsonObject m = new JsonObject();
        m.addProperty("seq", ++seq);
        m.addProperty("uid", store.newId("MSG-"));
        m.addProperty("senderUserId", from);
        m.addProperty("receiverId", to);
        m.add("conversationType", conversationType == null ? null : conversationType);
        m.addProperty("channelId", channelId == null ? "" : channelId);
        m.addProperty("objectName", objectName);
        m.add("content", content);
        m.addProperty("sentTime", System.currentTimeMillis());
        store.add("imMessages", m);
        return m;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        return o;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }
}
