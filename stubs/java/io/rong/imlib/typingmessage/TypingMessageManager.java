/* Stand-in for the chat SDK (io.rong): who is typing in which conversation. A typing status lasts six seconds,
   or until the typist's message arrives; the listener hears each change on the main looper. */
package io.rong.imlib.typingmessage;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TypingMessageManager {
    private static final long TYPING_EXPIRE_MS = 6000;
    private static final TypingMessageManager INSTANCE = new TypingMessageManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Conversation key to the users typing there. */
    private final Map<String, Map<String, TypingStatus>> typing = new HashMap<>();
    private IRongCoreListener.TypingStatusListener listener;

    public static TypingMessageManager getInstance() {
        return INSTANCE;
    }

    public void setTypingMessageStatusListener(IRongCoreListener.TypingStatusListener listener) {
        this.listener = listener;
    }

    /** Whether typing statuses are sent and shown. */
    public boolean isShowMessageTyping() {
        return true;
    }

    /** A typing status arrived (called by the client, on any thread). */
    public void onTyping(Conversation.ConversationType type, String targetId, String userId, String contentType, long sentTime) {
        TypingStatus status = new TypingStatus(userId, contentType, sentTime);
        synchronized (typing) {
            String key = type.getValue() + "|" + targetId;
            Map<String, TypingStatus> users = typing.get(key);
            if (users == null) {
                users = new LinkedHashMap<>();
                typing.put(key, users);
            }
            users.put(userId, status);
        }
        notifyChanged(type, targetId);
        mainHandler.postDelayed(() -> remove(type, targetId, userId, status), TYPING_EXPIRE_MS);
    }

    /** A message from the user arrived, so they stopped typing. */
    public void onMessageReceived(Conversation.ConversationType type, String targetId, String userId) {
        remove(type, targetId, userId, null);
    }

    /** Removes the user's status (only this one, when given, so a newer one stays). */
    private void remove(Conversation.ConversationType type, String targetId, String userId, TypingStatus only) {
        boolean removed;
        synchronized (typing) {
            Map<String, TypingStatus> users = typing.get(type.getValue() + "|" + targetId);
            removed = users != null && users.containsKey(userId) && (only == null || users.get(userId) == only);
            if (removed) {
                users.remove(userId);
            }
        }
        if (removed) {
            notifyChanged(type, targetId);
        }
    }

    private void notifyChanged(Conversation.ConversationType type, String targetId) {
        Collection<TypingStatus> current;
        synchronized (typing) {
            Map<String, TypingStatus> users = typing.get(type.getValue() + "|" + targetId);
            current = users == null ? new ArrayList<>() : new ArrayList<>(users.values());
        }
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onTypingStatusChanged(type, targetId, current);
            }
        });
    }
}
