/*
 * The key is the target id with the type's numeric value appended, and obtain returns null when
 * either part is missing. Instances are made only through obtain, so a built key never comes from
 * an empty target id.
 */
package com.valratra.im.uikit.internal.core.chatlist.model;

import android.text.TextUtils;

import io.rong.imlib.model.Conversation;

/**
 * The key of one conversation, target id and type together.
 */
public class ChatKeyModel {
    private final String key;

    private ChatKeyModel(String targetId, Conversation.ConversationType type) {
        // Plain string concatenation: target "abc" with a type value of 1 gives "abc1".
        key = targetId + type.getValue();
    }

    /**
     * @return null when the target id is empty or the type missing
     */
    public static ChatKeyModel obtain(String targetId, Conversation.ConversationType type) {
        if (TextUtils.isEmpty(targetId) || type == null) {
            return null;
        }
        return new ChatKeyModel(targetId, type);
    }

    public String getKey() {
        return key;
    }
}
