package com.valratra.im.uikit.internal.core.chat.processor;

import static io.rong.imlib.model.HistoryMessageOption.PullOrder.ASCEND;
import static io.rong.imlib.model.HistoryMessageOption.PullOrder.DESCEND;

import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.internal.core.callback.IResultCallback;
import com.valratra.im.uikit.internal.core.chatlist.model.MessageIdentifier;
import com.valratra.im.uikit.internal.core.dispatcher.ChatEventDispatcher;
import com.valratra.im.uikit.internal.core.dispatcher.MessageEventDispatcher;

import io.rong.imlib.ChannelClient;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.HistoryMessageOption;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageProcessor {

    public static final int SCREEN_MESSAGES_COUNT = 10;
    public static final int HISTORY_SHOW_MESSAGE_COUNT = 3;
    public static final int DEFAULT_MESSAGES_COUNT = 20;

    /**
     * All methods are defaults, so callers override only what they need. onMessageSuccess can come
     * both as the indexed form and the plain list form.
     */
    public interface OnMessageCallback {

        default void onMessageSuccess(List<Message> messages) {}

        default void onMessageSuccess(int newMessageStartIndex, int newMessageCount, List<Message> list) {}

        default void onAfter() {}

        default void onUnreadMessage(
                int unreadMessageCount,
                Message firstUnreadMessage,
                List<Message> unReadMentionedMessages) {}
    }

    /**
     * Decides between an unread-anchored load and a plain load. Every path reports onUnreadMessage
     * before the history arrives. The unread path can report it twice: once with real counts, then
     * with zeros.
     */
    public static void initMessages(
            ConversationIdentifier cIdentifier,
            MessageIdentifier mIdentifier,
            OnMessageCallback callback) {
        //获取消息列表之前先通过 SDK 查询会话数据，判断是否存在未读消息
        ChannelClient.getInstance()
                .getConversation(
                        cIdentifier.getType(),
                        cIdentifier.getTargetId(),
                        cIdentifier.getChannelId(),
                        new IRongCoreCallback.ResultCallback<Conversation>() {
                            @Override
                            public void onSuccess(Conversation conversation) {
                                //存在未读消息，去查询具体 msg 体
                                if (conversation != null && conversation.getUnreadMessageCount() > 0) {
                                    initUnreadMessage(cIdentifier, mIdentifier, conversation, callback);
                                } else {
                                    //不存在未读消息直接查询
                                    callback.onUnreadMessage(0, null, Collections.emptyList());
                                    getMessages(mIdentifier, callback);
                                }
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                callback.onUnreadMessage(0, null, Collections.emptyList());
                                getMessages(mIdentifier, callback);
                            }
                        });
    }

    private static void initUnreadMessage(
            ConversationIdentifier cIdentifier,
            MessageIdentifier mIdentifier,
            Conversation conversation,
            OnMessageCallback callback) {

        MessageEventDispatcher.getInstance()
                .getTheFirstUnreadMessage(
                        cIdentifier,
                        new IResultCallback<Message>() {
                            @Override
                            public void onResult(Message message) {
                                // In first-unread mode the load is anchored on the first unread
                                // message. In other modes the identifier keeps its own sent time.
                                if (message != null && mIdentifier.isFirstUnReadMessageMode()) {
                                    mIdentifier.setSentTime(message.getSentTime());
                                }
                                initMentionedMessage(cIdentifier, mIdentifier, message, conversation, callback);
                            }

                            @Override
                            public void onFailed(IRongCoreEnum.CoreErrorCode code) {
                                callback.onUnreadMessage(0, null, Collections.emptyList());
                                getMessages(mIdentifier, callback);
                            }
                        });
    }

    private static void initMentionedMessage(
            ConversationIdentifier cIdentifier,
            MessageIdentifier mIdentifier,
            Message firstUnreadMessage,
            Conversation conversation,
            OnMessageCallback callback) {
        //获取未读提及消息
        RongCoreClient.getInstance()
                .getUnreadMentionedMessages(
                        cIdentifier.getType(),
                        cIdentifier.getTargetId(),
                        new IRongCoreCallback.ResultCallback<List<Message>>() {
                            @Override
                            public void onSuccess(List<Message> unreadMentionedMsgs) {
                                // If callback is null, nothing loads at all. The error paths in
                                // this method do not check for null.
                                if (callback == null) return;
                                int unreadCount = conversation == null ? 0 : conversation.getUnreadMessageCount();
                                callback.onUnreadMessage(unreadCount, firstUnreadMessage, unreadMentionedMsgs);

                                if (mIdentifier.isFirstUnReadMessageMode()) {
                                    getCombinationMessages(cIdentifier, mIdentifier.getSentTime(), callback);
                                } else {
                                    // This clears the real unread counts that were just reported,
                                    // which may reset the unread UI.
                                    callback.onUnreadMessage(0, null, Collections.emptyList());
                                    getMessages(mIdentifier, callback);
                                }
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
                                callback.onUnreadMessage(0, null, Collections.emptyList());
                                getMessages(mIdentifier, callback);
                            }
                        });
    }

    public static void getMessages(MessageIdentifier identifier, OnMessageCallback callback) {
        ConversationIdentifier conversation = identifier.getConversation();

        HistoryMessageOption historyMessageOption = new HistoryMessageOption();
        historyMessageOption.setDataTime(identifier.getSentTime());
        historyMessageOption.setCount(DEFAULT_MESSAGES_COUNT);
        // Forward fetches newer messages in DESCEND order. Backward fetches ASCEND and is reversed
        // below, so the caller always gets newest first.
        historyMessageOption.setOrder(identifier.isForward() ? DESCEND : ASCEND);
        RongCoreClient.getInstance()
                .getMessages(
                        conversation.getType(),
                        conversation.getTargetId(),
                        historyMessageOption,
                        (messages, code) -> {
                            if (messages == null) {
                                messages = Collections.emptyList();
                            }
                            if (!identifier.isForward()) {
                                Collections.reverse(messages);
                            }
                            callback.onAfter();
                            callback.onMessageSuccess(0,messages.size(),messages);
                            callback.onMessageSuccess(messages);
                        });
    }

    /**
     * Builds one list around sentTime. The first fetch takes up to 20 messages at or after
     * sentTime, since the time is sentTime-1, and they are reversed to newest first. The second
     * fetch appends up to 20 older messages. onAfter runs after the second fetch is only issued,
     * not finished.
     */
    public static void getCombinationMessages(
            final ConversationIdentifier identifier,
            final long sentTime,
            final OnMessageCallback callback) {
        // 先获取一部分[倒序].
        final List<Message> allData = new ArrayList<>();

        HistoryMessageOption historyMessageOption = new HistoryMessageOption();
        historyMessageOption.setDataTime(sentTime - 1);
        historyMessageOption.setCount(DEFAULT_MESSAGES_COUNT);
        historyMessageOption.setOrder(ASCEND);
        ChannelClient.getInstance()
                .getMessages(
                        identifier.getType(),
                        identifier.getTargetId(),
                        identifier.getChannelId(),
                        historyMessageOption,
                        new IRongCoreCallback.IGetMessageCallbackEx() {
                            @Override
                            public void onComplete(List<Message> messages, long syncTimestamp, boolean hasMoreMsg, IRongCoreEnum.CoreErrorCode code) {
                                if (messages == null) {
                                    messages = Collections.emptyList();
                                }
                                Collections.reverse(messages);
                                allData.addAll(messages);
                                getMessagesDescend(allData, identifier, sentTime, callback);
                                callback.onAfter();
                            }

                            @Override
                            public void onFail(IRongCoreEnum.CoreErrorCode code) {
                                getMessagesDescend(allData, identifier, sentTime, callback);
                                callback.onAfter();
                            }
                        });
    }

    private static void getMessagesDescend(
            final List<Message> allData,
            final ConversationIdentifier identifier,
            final long sentTime,
            final OnMessageCallback callback) {

        HistoryMessageOption option = new HistoryMessageOption();
        option.setDataTime(sentTime);
        option.setCount(DEFAULT_MESSAGES_COUNT);
        option.setOrder(DESCEND);
        ChannelClient.getInstance()
                .getMessages(
                        identifier.getType(),
                        identifier.getTargetId(),
                        identifier.getChannelId(),
                        option,
                        new IRongCoreCallback.IGetMessageCallbackEx() {
                            @Override
                            public void onComplete(List<Message> messages, long syncTimestamp, boolean hasMoreMsg, IRongCoreEnum.CoreErrorCode code) {
                                if (messages == null) {
                                    messages = Collections.emptyList();
                                }
                                // newIndex marks where the older page starts. Example: 12 newer
                                // messages and 20 older gives (12, 20, list of 32).
                                int newIndex = allData.size();
                                if (!messages.isEmpty()) {
                                    allData.addAll(messages);
                                }
                                callback.onMessageSuccess(newIndex,messages.size(),allData);
                            }

                            @Override
                            public void onFail(IRongCoreEnum.CoreErrorCode code) {
                                // On failure only the plain form is called, so callers get no
                                // start index.
                                callback.onMessageSuccess(allData);
                            }
                        });
    }

    /**
     * The read-receipt range is taken from messages by position, not from receipts. This assumes
     * the received unread messages lead the list. lastUid is messages[receipts.size()-1], and
     * firstUid is messages[0].
     */
    public static void sendMessageReadReceipt(
            ConversationIdentifier identifier, List<Message> messages, long sentTime) {
        List<Message> receipts = new ArrayList<>();
        // 过滤出 对方发来 且 未读的消息
        for (Message message : messages) {
            if (!Message.MessageDirection.SEND.equals(message.getMessageDirection())) {
                if (message.getReceivedStatus().isRead()) {
                    continue;
                }
                receipts.add(message);
            }
        }
        if (!receipts.isEmpty()) {
            String lastUid = messages.get(receipts.size() - 1).getUId();
            String firstUid = messages.get(0).getUId();
            // 判断是否配置发送已读回执消息功能.
            if (ConfigCenter.getFeatureConfig().isReadReceiptEnabled()) {
                boolean isPrivate =
                        Conversation.ConversationType.PRIVATE.equals(identifier.getType());
                // Private chats send an empty reference. Other conversation types send lastUid.
                String reference = isPrivate ? "" : lastUid;
                ChatEventDispatcher.getInstance()
                        .sendReadReceiptMessage(identifier, reference, firstUid);
            }
            // 清除未读数.
            for (Message receipt : messages) {
                MessageEventDispatcher.getInstance()
                        .setReceivedStatusReadAndCleanUnreadStatus(identifier, receipt);
            }
            // 同步会话的已读状态.
            if (sentTime > 0) {
                ChatEventDispatcher.getInstance()
                        .syncConversationReadStatus(identifier, messages.get(0).getSentTime());
            }
        }
    }

    public static void sendReceivedMessageReadReceipt(
            ConversationIdentifier identifier, UiMessage uiMessage) {
        // 跳过发出消息.
        if (Message.MessageDirection.SEND.equals(uiMessage.getMessageDirection())) {
            return;
        }
        // 跳过已读消息.
        if (uiMessage.getReceivedStatus().isRead()) {
            return;
        }
        // 发送已读回执.
        if (ConfigCenter.getFeatureConfig().isReadReceiptEnabled()) {
            String identity = uiMessage.getUid();
            // One message is both the start and the end of the receipt range.
            ChatEventDispatcher.getInstance().sendReadReceiptMessage(identifier, identity, identity);
        }
        ChatEventDispatcher.getInstance()
                .syncConversationReadStatus(identifier, uiMessage.getSentTime());
        // 本地的会话消息清除未读数.
        MessageEventDispatcher.getInstance()
                .setReceivedStatusReadAndCleanUnreadStatus(identifier, uiMessage.getMessage());
    }

    /**
     * Acknowledges everything from the first unread message to the latest one. It does nothing
     * when there is no unread message or when the latest fetch fails.
     */
    public static void quickSendReadReceipt(ConversationIdentifier identifier) {
        MessageEventDispatcher.getInstance()
                .getTheFirstUnreadMessage(
                        identifier,
                        new IResultCallback<Message>() {
                            @Override
                            public void onResult(Message result) {
                                if (result == null) {
                                    return;
                                }
                                Conversation.ConversationType type = result.getConversationType();
                                String targetId = result.getTargetId();
                                RongCoreClient.getInstance()
                                        .getLatestMessages(
                                                type,
                                                targetId,
                                                1,
                                                new IRongCoreCallback.ResultCallback<List<Message>>() {
                                                    @Override
                                                    public void onSuccess(List<Message> messages) {
                                                        if (messages.isEmpty()) {
                                                            return;
                                                        }
                                                        String firstUid = result.getUId();
                                                        String lastUid = messages.get(0).getUId();
                                                        long sentTime = messages.get(0).getSentTime();
                                                        if (ConfigCenter.getFeatureConfig().isReadReceiptEnabled()) {
                                                            // The argument order here is (first, last).
                                                            // sendMessageReadReceipt passes (reference, first),
                                                            // so check the dispatcher's parameter meaning before
                                                            // changing either call.
                                                            ChatEventDispatcher.getInstance()
                                                                    .sendReadReceiptMessage(identifier, firstUid, lastUid);
                                                        }
                                                        ChatEventDispatcher.getInstance()
                                                                .syncConversationReadStatus(identifier, sentTime);
                                                        ChatEventDispatcher.getInstance()
                                                                .clearMessagesUnreadStatus(identifier);
                                                    }

                                                    @Override
                                                    public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {}
                                                });
                            }
                        });
    }
}
