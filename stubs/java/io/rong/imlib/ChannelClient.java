/* Stand-in for the chat SDK (io.rong): the client's calls that name a conversation's channel. They work on the
   same local store and transport as RongCoreClient; results come on the main looper. */
package io.rong.imlib;

import io.rong.imlib.model.ClearMessageOption;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.GroupMessageReader;
import io.rong.imlib.model.HistoryMessageOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReadReceiptInfoV4;

import java.util.ArrayList;
import java.util.List;

/**
 * Every call reads or changes the ChatStore that RongCoreClient holds, or hands the work on to
 * RongCoreClient. History pages come from its historyPage and hasMore. The sync time is the sent
 * time of the page's last message, or the option's own time when the page is empty. Read marks,
 * drafts, top flags and notification levels are kept only as fields of the stored messages and of
 * each conversation's ChatStore.State. This client does not give them back from a per-channel
 * record of its own.
 */
public class ChannelClient {
    private static final ChannelClient INSTANCE = new ChannelClient();

    private final RongCoreClient client = RongCoreClient.getInstance();

    public static ChannelClient getInstance() {
        return INSTANCE;
    }

    public void setSyncConversationReadStatusListener(
            IConversationChannelListener.ConversationChannelSyncConversationReadStatusListener listener) {
        client.syncReadStatusListener = listener;
    }

    /** A page of the history, and whether more remain (see HistoryMessageOption). */
    public void getMessages(Conversation.ConversationType type, String targetId, String channelId, HistoryMessageOption option,
                            IRongCoreCallback.IGetMessageCallbackEx callback) {
        List<Message> page = client.historyPage(type, targetId, channelId, option);
        boolean hasMore = client.hasMore(type, targetId, channelId, option, page);
        long syncTime = page.isEmpty() ? option.getDataTime() : page.get(page.size() - 1).getSentTime();
        client.post(() -> callback.onComplete(page, syncTime, hasMore, null));
    }

    public void getConversation(Conversation.ConversationType type, String targetId, String channelId,
                                IRongCoreCallback.ResultCallback<Conversation> callback) {
        Conversation conversation = client.store().conversation(type, targetId, channelId);
        client.post(() -> callback.onCallback(conversation));
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, String channelId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, IRongCoreCallback.ResultCallback<Message> callback) {
        client.insertOutgoingMessage(type, targetId, channelId, sentStatus, content, sentTime, callback);
    }

    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String channelId, String typingContentType) {
        client.sendTypingStatus(type, targetId, channelId, typingContentType);
    }

    /** Tells the peer that the messages up to the later of the two (by uid) were read. */
    public void sendReadReceiptMessageV4(Conversation.ConversationType type, String targetId, String channelId,
                                         String fromMessageUid, String toMessageUid, IRongCoreCallback.OperationCallback callback) {
        ChatStore store = client.store();
        long time = 0;
        for (String uid : new String[] {fromMessageUid, toMessageUid}) {
            Message message = store.byUid(uid);
            if (message != null) {
                time = Math.max(time, message.getSentTime());
            }
        }
        if (time == 0) {
            for (Message message : store.of(type, targetId, channelId)) {
                if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                    time = message.getSentTime();
                }
            }
        }
        client.sendReadReceipt(type, targetId, channelId, time == 0 ? System.currentTimeMillis() : time, callback);
    }

    /** The group members who read the message, from what its receipts told. */
    public void getMessageReadReceiptV4(String targetId, String channelId, String messageUid,
                                        IRongCoreCallback.ResultCallbackEx<Integer, Integer, List<GroupMessageReader>> callback) {
        Message message = client.store().byUid(messageUid);
        ReadReceiptInfoV4 info = message == null ? null : message.getReadReceiptInfoV4();
        if (message == null) {
            client.post(() -> callback.onError(IRongCoreEnum.CoreErrorCode.RC_MSG_NOT_FOUND));
            return;
        }
        List<GroupMessageReader> readers = info == null || info.getRespondUserIdList() == null
                ? new ArrayList<>() : new ArrayList<>(info.getRespondUserIdList());
        int readCount = info == null ? 0 : info.getReadCount();
        int totalCount = info == null ? 0 : info.getTotalCount();
        client.post(() -> callback.onSuccess(readCount, totalCount, readers));
    }

    /** Marks what was received up to the time as read here (another device of the user read it). */
    public void syncConversationReadStatus(Conversation.ConversationType type, String targetId, String channelId, long timestamp,
                                           IRongCoreCallback.OperationCallback callback) {
        client.store().markRead(type, targetId, channelId, timestamp);
        client.postSuccess(callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, String channelId,
                                          IRongCoreCallback.ResultCallback<Boolean> callback) {
        boolean changed = client.store().markRead(type, targetId, channelId, 0) > 0;
        client.post(() -> {
            if (callback != null) {
                callback.onCallback(changed);
            }
        });
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, String channelId, long timestamp,
                                          IRongCoreCallback.OperationCallback callback) {
        client.store().markRead(type, targetId, channelId, timestamp);
        client.postSuccess(callback);
    }

    /** Deletes the conversations' messages up to each option's time (0: all). */
    public void clearRemoteMessages(List<ClearMessageOption> options, boolean deleteRemote, IRongCoreCallback.OperationCallback callback) {
        for (ClearMessageOption option : options) {
            client.store().clear(option.getType(), option.getTargetId(), option.getChannelId(), option.getTimestamp());
        }
        client.postSuccess(callback);
    }

    public void removeConversations(List<ConversationIdentifier> identifiers, IRongCoreCallback.ResultCallback<Boolean> callback) {
        boolean removed = false;
        for (ConversationIdentifier identifier : identifiers) {
            removed |= client.removeConversation(identifier.getType(), identifier.getTargetId(), identifier.getChannelId());
        }
        boolean result = removed;
        client.post(() -> callback.onCallback(result));
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String channelId, String content,
                                     IRongCoreCallback.ResultCallback<Boolean> callback) {
        ChatStore.State state = client.store().state(type, targetId, channelId);
        state.draft = content == null || content.isEmpty() ? null : content;
        client.post(() -> {
            if (callback != null) {
                callback.onCallback(true);
            }
        });
    }

    /** Puts the conversations on top or takes them off; with needCreate, lists one that has no messages yet. */
    public void setConversationsToTop(List<ConversationIdentifier> identifiers, boolean top, boolean needCreate,
                                      IRongCoreCallback.ResultCallback<Boolean> callback) {
        for (ConversationIdentifier identifier : identifiers) {
            ChatStore.State state = client.store().state(identifier.getType(), identifier.getTargetId(), identifier.getChannelId());
            state.top = top;
            if (needCreate && !state.created) {
                state.created = true;
                state.createdTime = System.currentTimeMillis();
            }
        }
        client.post(() -> callback.onCallback(true));
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, String channelId,
                                                  IRongCoreCallback.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        int level = client.store().state(type, targetId, channelId).level;
        Conversation.ConversationNotificationStatus status = level == IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED.getValue()
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY;
        client.post(() -> callback.onCallback(status));
    }

    /** Do not disturb blocks the conversation's notifications; notify lets them all through. */
    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, String channelId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  IRongCoreCallback.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        client.store().state(type, targetId, channelId).level = (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                ? IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED
                : IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_ALL_MESSAGE).getValue();
        client.post(() -> callback.onCallback(status));
    }

    public void getConversationNotificationLevel(Conversation.ConversationType type, String targetId,
                                                 IRongCoreCallback.ResultCallback<IRongCoreEnum.PushNotificationLevel> callback) {
        IRongCoreEnum.PushNotificationLevel level = IRongCoreEnum.PushNotificationLevel.valueOf(client.store().state(type, targetId, "").level);
        client.post(() -> callback.onCallback(level));
    }

    public void setConversationChannelNotificationLevel(Conversation.ConversationType type, String targetId, String channelId,
                                                        IRongCoreEnum.PushNotificationLevel level, IRongCoreCallback.OperationCallback callback) {
        client.store().state(type, targetId, channelId).level = level.getValue();
        client.postSuccess(callback);
    }

    public void setConversationsNotificationLevel(List<ConversationIdentifier> identifiers, IRongCoreEnum.PushNotificationLevel level,
                                                  IRongCoreCallback.OperationCallback callback) {
        for (ConversationIdentifier identifier : identifiers) {
            client.store().state(identifier.getType(), identifier.getTargetId(), identifier.getChannelId()).level = level.getValue();
        }
        client.postSuccess(callback);
    }
}
