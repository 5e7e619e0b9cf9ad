/*
 * Collects chat and flower messages pushed over the socket into one list capped at 100 entries,
 * filling each sender's avatar. After each event it reports the list, and how many entries that
 * event added, to a listener on the UI thread. sendMessage checks the text and the connection,
 * then maps the server's ack to success or a failure code. Incoming JSON becomes ChatBean through
 * a Gson instance with a custom adapter for attr. Flower events are reshaped first so they fit the
 * same bean. destroy unsubscribes both events and drops the listener.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zalrerex.cloudlivepublish.interfaces.IChat;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.bean.ChatBean;
import com.zalrerex.cloudlivepublish.model.bean.DefaultAvatarBean;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.common.utils.HandlerUtils;
import com.zalrerex.common.utils.LogUtils;
import com.zalrerex.liblog.ZalreRexLogger;

import io.socket.client.Ack;
import io.socket.emitter.Emitter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通聊天功能
 */

public class ChatPresenterImpl implements IChat.ChatPresenter {
    /**
     * Gson with JsonArrayToJsonObjectAdapter registered for ChatBean.Attr, so attr parsing never
     * fails the whole message.
     */
    Gson gson;
    /**
     * Oldest entries first; the trimming loops remove from index 0 once the size passes
     * maxMessages.
     */
    List<ChatBean> chatList;
    /**
     * Reset at the start of each incoming event, so it counts only the entries that event
     * appended.
     */
    int newMessageCount;
    /**
     * Static, so the cap is shared by every instance.
     */
    static int maxMessages = 100;
    /**
     * Called only from UI-thread runnables; set to null by destroy.
     */
    IChat.UpdateChatListener updateListener;

    private SocketManager socketManager;

    /**
     * chatListener and flowerListener are instance field initializers, which run before this
     * constructor body, so they are non-null when registered here.
     */
    public ChatPresenterImpl() {
        gson = new GsonBuilder().registerTypeAdapter(ChatBean.Attr.class,
                        new JsonArrayToJsonObjectAdapter())
                .create();
        chatList = new CopyOnWriteArrayList<>();
        newMessageCount = 0;
        socketManager = SocketManager.getInstance();
        socketManager.on("chat:send", chatListener);
        socketManager.on("flower:send", flowerListener);
    }


    @Override
    public void destroy() {
        // Uses the same listener instances that the constructor registered, so the emitter can
        // remove them.
        socketManager.off("chat:send", chatListener);
        socketManager.off("flower:send", flowerListener);
        socketManager = null;
        updateListener = null;
    }

    /**
     * 发送聊天消息
     *
     * @param msg      要发送的消息
     * @param callback 发送结果
     */
    @Override
    public void sendMessage(final String msg, final IChat.SendMessageCallback callback) {
        // Null or empty text fails at once with -10001 on the caller's thread, and nothing is
        // emitted.
        if (TextUtils.isEmpty(msg)) {
            if (callback != null) {
                callback.sendMessageFail(-10001, "聊天内容不能为空");
            }
            return;
        }
        // Without a connection the call fails with -10003 before emitting.
        if (!SocketManager.getInstance().connected()) {
            if (callback != null) {
                callback.sendMessageFail(-10003, "socket未连接");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", msg);
            SocketManager.getInstance().emit("chat:send", jsonObject, new Ack() {
                @Override
                public void call(final Object... args) {
                    LogUtils.d(args.toString());
                    if (args == null || args.length <= 0) {
                        return;
                    }
                    HandlerUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int code;
                            // Only the first ack argument is read. {"code":0} gives success;
                            // {"code":5,"msg":"x"} gives fail(5,"x"); {} gives fail(-1,"发送失败").
                            JSONObject jsonObject = (JSONObject) args[0];
                            if (jsonObject == null) {
                                code = -10001;
                            } else {
                                code = jsonObject.optInt("code", -1);
                            }
                            if (jsonObject != null && code == 0) {
                                if (callback != null) {
                                    callback.onSendMessageSuccess();
                                }
                            } else if (callback != null) {
                                String desc = jsonObject == null
                                        ? "发送失败"
                                        : jsonObject.optString("msg", "发送失败");
                                callback.sendMessageFail(code, desc);
                            }
                        }
                    });
                }
            });
        } catch (Throwable throwable) {
            // Any exception while building or emitting reports -10001 "发送失败" synchronously.
            throwable.printStackTrace();
            if (callback != null) {
                callback.sendMessageFail(-10001, "发送失败");
            }
        }
    }

    @Override
    public void setUpdateChatListener(IChat.UpdateChatListener listener) {
        this.updateListener = listener;
    }


    /**
     * Only fills when the user has default avatars and the chatter has no avatar. Access level 1
     * with a non-empty host builds a host URL. Otherwise a role default is chosen, and an unknown
     * role keeps defaultAvatar.user. Level 1 with an empty host also falls to the role default.
     */
    static void fillAvatar(UserBean user, ChatBean chatter) {
        if (user == null
                || chatter == null) return;
        if (user == null) return;
        int accessLevel = chatter.a;
        int xid = chatter.xid;
        String role = chatter.role;
        String version = chatter.attr == null ? "" : chatter.attr.v;
        String studentHost = user.avatarHost;
        DefaultAvatarBean defaultAvatar = user.defaultAvatar;
        if (user.defaultAvatar != null && TextUtils.isEmpty(chatter.avatar)) {
            String avatar = null;
            if (accessLevel == 1
                    && !TextUtils.isEmpty(studentHost)) {
                // For xid 1000 this gives host + "/avatar/235/400/1000/1000.jpg", with "?v=" plus
                // attr.v appended when the version is non-empty.
                avatar = studentHost +
                        "/avatar/" +
                        (xid % 255) +
                        "/" +
                        (xid % 600) +
                        "/" +
                        (xid % 1024) +
                        "/" +
                        xid + ".jpg";
                if (!TextUtils.isEmpty(version)) {
                    avatar = avatar + "?v=" + version;
                }
            } else if (defaultAvatar != null) {
                avatar = defaultAvatar.user;
                if (!TextUtils.isEmpty(role)) {
                    switch (role) {
                        case "spadmin":
                            avatar = defaultAvatar.spadmin;
                            break;
                        case "admin":
                            avatar = defaultAvatar.admin;
                            break;
                        case "user":
                            avatar = defaultAvatar.user;
                            break;
                    }
                }
            }
            chatter.avatar = avatar;
        }
    }

    /**
     * One StringBuilder is shared by all arguments of an event, so later messages carry earlier
     * flowers too. Amounts 2 then 1 give "送给老师:[fl][fl]" and then "送给老师:[fl][fl][fl]".
     */
    private Emitter.Listener flowerListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            builder.append("送给老师:");
            newMessageCount = 0;
            boolean isHasFlower = false;
            try {
                UserBean user = DataRepository.getUser();
                ChatBean chatter = null;
                for (int temp = 0; temp < args.length; temp++) {
                    JSONObject obj = (JSONObject) args[temp];
                    if (obj != null) {
                        obj = obj.optJSONObject("args");
                        if (obj != null) {
                            int amount = obj.optInt("amount", 0);
                            // Arguments with a missing or zero amount add nothing and do not count
                            // as a flower.
                            if (amount > 0) {
                                for (int index = 0; index < amount; index++) {
                                    builder.append("[fl]");
                                }
                            } else {
                                continue;
                            }
                            isHasFlower = true;
                            // Reshapes the payload for ChatBean: "time" takes the value of
                            // "sendtime" (default 0), and the integer "chat" becomes
                            // {"enable":chat,"grant":0}.
                            obj.remove("time");
                            obj.put("time", obj.optInt("sendtime", 0));
                            // getInt throws when "chat" is absent; the outer catch then stops
                            // processing the remaining arguments of this event.
                            int chat = obj.getInt("chat");
                            obj.remove("chat");
                            JSONObject chatObj = new JSONObject();
                            chatObj.put("enable", chat);
                            chatObj.put("grant", 0);
                            obj.put("chat", chatObj);
                            try {
                                chatter = gson.fromJson(obj.toString(), ChatBean.class);
                            } catch (Exception e) {
                                ZalreRexLogger.e(e.getMessage());
                                e.printStackTrace();
                            }
                            if (chatter != null) {
                                fillAvatar(user, chatter);
                                chatter.msg = builder.toString();
                                chatList.add(chatter);
                                newMessageCount++;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only events that carried at least one flower trim the list and notify the listener.
            if (isHasFlower) {
                while (chatList.size() > maxMessages) {
                    chatList.remove(0);
                }

                HandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (updateListener != null) {
                            updateListener.onUpdateChatList(chatList, newMessageCount);
                        }
                    }
                });
            }

        }
    };
    /**
     * Parses each argument's "args" object into a ChatBean. It always trims and notifies, even
     * with a count of 0.
     */
    private Emitter.Listener chatListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0) return;
            newMessageCount = 0;
            ChatBean chat = null;
            JSONObject obj = null;
            UserBean user = DataRepository.getUser();
            for (int i = 0; i < args.length; i++) {
                obj = (JSONObject) args[i];
                obj = obj.optJSONObject("args");
                if (obj != null && !TextUtils.isEmpty(obj.toString())) {
                    try {
                        String string = obj.toString();
                        chat = gson.fromJson(string, ChatBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (chat != null) {
                        fillAvatar(user, chat);
                        chatList.add(chat);
                        newMessageCount++;
                    }
                }
            }
            // With 100 stored entries and 3 new ones, the 3 oldest are removed.
            while (chatList.size() > maxMessages) {
                chatList.remove(0);
            }

            HandlerUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (updateListener != null) {
                        updateListener.onUpdateChatList(chatList, newMessageCount);
                    }
                }
            });
        }
    };

    /**
     * Reads only the string "v" from the attr object; a missing "v" or a non-object value yields a
     * null Attr instead of an error, and fillAvatar then uses an empty version.
     */
    static class JsonArrayToJsonObjectAdapter implements JsonDeserializer<ChatBean.Attr> {
        @Override
        public ChatBean.Attr deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                JsonElement vJson = json.getAsJsonObject().get("v");
                ChatBean.Attr attr = new ChatBean.Attr();
                attr.v = vJson.getAsString();
                return attr;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
