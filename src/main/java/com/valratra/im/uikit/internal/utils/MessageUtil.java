/*
 * Static message helpers. Recall checks compare the sent time against the core client's clock
 * corrected by its delta time. Building a combined message sorts a copy of the messages, resolves
 * each sender's name through RongUserInfoManager (which may call the app's provider synchronously
 * and refresh its caches), and caps the name list at two and the summary list at SUMMARY_COUNT
 * while packing every message.
 */
package com.valratra.im.uikit.internal.utils;

import android.text.TextUtils;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;

import io.rong.imlib.model.CombineMsgInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CombineV2Message;
import io.rong.message.MediaMessageContent;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Message helpers: recall rules, combined messages, unwrapping UI messages.
 */
public class MessageUtil {
    /** 撤回时限 */
    private static final long RECALL_TIME_LIMIT = 2 * 60 * 1000L;
    /**
     * Maximum number of summary lines in a combined message.
     */
    private static final int SUMMARY_COUNT = 4;

    private MessageUtil() {
    }

    /**
     * A message can be recalled by its sender while it is sent and younger than the recall time
     * limit.
     */
    public static boolean canRecall(Message message) {
        // A null message or content, or a recall notice, can never be recalled.
        if (message == null || message.getContent() == null || message.getContent() instanceof RecallNotificationMessage) {
            return false;
        }
        // Only messages this client sent can be recalled.
        if (!Message.MessageDirection.SEND.equals(message.getMessageDirection())) {
            return false;
        }
        Message.SentStatus status = message.getSentStatus();
        // Statuses other than SENT or READ, such as one still sending or failed, are rejected.
        if (!Message.SentStatus.SENT.equals(status) && !Message.SentStatus.READ.equals(status)) {
            return false;
        }
        // With a delta of 0, a current time of 1,000,000 ms and a sent time of 900,000 give
        // 100,000 ms, within the 120,000 ms limit, so true; a sent time of 870,000 gives 130,000
        // ms, so false.
        long now = System.currentTimeMillis() - io.rong.imlib.RongCoreClient.getInstance().getDeltaTime();
        return now - message.getSentTime() <= RECALL_TIME_LIMIT;
    }

    /**
     * All or nothing: one message that cannot be recalled rejects the batch, and a null or empty
     * list gives false.
     */
    public static boolean canRecall(List<Message> messages) {
        if (messages == null || messages.isEmpty()) {
            return false;
        }
        for (Message message : messages) {
            if (!canRecall(message)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True for any media content, whatever the message's direction.
     */
    public static boolean isSendMediaMessage(Message message) {
        return message != null && message.getContent() instanceof MediaMessageContent;
    }

    /**
     * Order is kept; a null list gives an empty list.
     */
    public static List<Message> obtainMessageFromUiMessage(List<UiMessage> uiMessages) {
        List<Message> messages = new ArrayList<>();
        if (uiMessages != null) {
            for (UiMessage uiMessage : uiMessages) {
                messages.add(uiMessage.getMessage());
            }
        }
        return messages;
    }

    /**
     * 合并消息标题: "Group chat history" for a group, else the two names with "chat history".
     */
    public static String getTitle(CombineV2Message message) {
        String history = StringUtil.getString(R.string.rc_combine_chat_history);
        if (Conversation.ConversationType.GROUP.equals(message.getConversationType())) {
            return StringUtil.getString(R.string.rc_combine_group_chat) + " " + history;
        }
        List<String> names = message.getNameList();
        // Names are joined with comma and space, e.g. ["u1", "u2"] becomes "u1, u2 " followed by
        // the history text; a null list leaves the title starting with a space.
        return (names == null ? "" : TextUtils.join(", ", names)) + " " + history;
    }

    /**
     * Packs the messages, oldest first, into one combined message: the names of the senders (the
     * two of a private chat), the first lines as summary, and every message.
     */
    public static CombineV2Message convertMessage2CombineV2Message(ConversationIdentifier identifier, List<Message> messages) {
        // Sorting a copy leaves the caller's list unchanged; List.sort is stable, so messages with
        // the same sent time keep their relative order.
        List<Message> sorted = new ArrayList<>(messages);
        sorted.sort((a, b) -> Long.compare(a.getSentTime(), b.getSentTime()));
        List<String> nameList = new ArrayList<>();
        List<String> summaryList = new ArrayList<>();
        List<CombineMsgInfo> msgList = new ArrayList<>();
        for (Message message : sorted) {
            String name = getDisplayName(message.getSenderUserId());
            // The first two distinct names in time order are kept, e.g. senders u1, u1, u2, u3
            // give [u1, u2].
            if (!nameList.contains(name) && nameList.size() < 2) {
                nameList.add(name);
            }
            // Only the first SUMMARY_COUNT messages get a summary line, each as "name: summary".
            if (summaryList.size() < SUMMARY_COUNT) {
                summaryList.add(name + ": " + ConfigCenter.getChatConfig()
                        .getMessageSummary(ContextHolder.getContext(), message.getContent()));
            }
            // Every message is packed, however many there are.
            msgList.add(new CombineMsgInfo(message.getSenderUserId(), message.getTargetId(),
                    message.getSentTime(), message.getObjectName(), message.getContent()));
        }
        return CombineV2Message.obtain(identifier.getType(), nameList, summaryList, msgList);
    }

    private static String getDisplayName(String userId) {
        // May call the user info provider on this thread; with no info found the raw user id is
        // used as the name.
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
        return info == null ? userId : RongUserInfoManager.getInstance().getUserDisplayName(info);
    }
}
