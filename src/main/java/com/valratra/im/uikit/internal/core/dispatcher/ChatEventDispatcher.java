/*
 * Wraps conversation-level calls of the Rong IM channel client and, once the SDK answers, fans the
 * outcome out to every registered IChatEventListener. The calls cover read receipts, read-status
 * sync, unread clearing, drafts, conversation removal, and notification level and status. A single
 * instance, reached through getInstance, owns the listener list that UI components join and leave.
 * Each operation unpacks a ConversationIdentifier into type, target id and usually channel id,
 * then forwards them to the SDK. In the SDK callback it answers the caller's IResultCallback,
 * where there is one, and notifies listeners. Conversation removal continues into
 * MessageEventDispatcher, and a notification-status change is re-announced through
 * RongCoreEventDispatcher.
 */
package com.valratra.im.uikit.internal.core.dispatcher;

import com.valratra.im.uikit.internal.core.callback.IResultCallback;
import com.valratra.im.uikit.internal.core.callback.KitOperationCallback;
import com.valratra.im.uikit.internal.interfaces.IChatEventListener;

import io.rong.imlib.ChannelClient;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.ConversationStatus;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All public operations are asynchronous: they return at once, and results arrive later through
 * the SDK callbacks created inside each method.
 */
public class ChatEventDispatcher {
    private static final String TAG = "ChatStateDispatcher";
    /**
     * Copy-on-write, so each dispatch loop below iterates a snapshot: a listener that adds or
     * removes itself during a callback does not disturb the loop in progress, and registration
     * from another thread needs no lock.
     */
    private final List<IChatEventListener> mChatEventListener = new CopyOnWriteArrayList<>();

    /**
     * Private, so the only instance is the one created in SingletonHolder.
     */
    private ChatEventDispatcher() {}

    public static ChatEventDispatcher getInstance() {
        return SingletonHolder.sInstance;
    }

    public void addChatEventListener(IChatEventListener listener) {
        if (listener == null) {
            return;
        }
        // A listener already present, by equals, is not added again, so it receives each event
        // once.
        if (!mChatEventListener.contains(listener)) {
            mChatEventListener.add(listener);
        }
    }

    public void removeChatEventListener(IChatEventListener listener) {
        if (listener == null) {
            return;
        }
        // Removing a listener that was never added leaves the list unchanged.
        mChatEventListener.remove(listener);
    }

    ///////////////////////////////// 基础功能 ///////////////////////////////////////////////
    public void sendReadReceiptMessage(ConversationIdentifier identifier, String fromMessageId, String toMessageId) {
        // Supplies a do-nothing callback so the full overload can use its callback without a null
        // check.
        sendReadReceiptMessage(identifier, fromMessageId, toMessageId, new IResultCallback<Boolean>() {
            @Override
            public void onResult() {}
        });
    }

    /**
     * Sends a read receipt for the message range fromMessageId to toMessageId through the SDK's V4
     * receipt call; identifier and callback must both be non-null, because neither is checked
     * before use.
     */
    public void sendReadReceiptMessage(
            ConversationIdentifier identifier,
            String fromMessageId,
            String toMessageId,
            IResultCallback<Boolean> callback) {
        ChannelClient.getInstance()
                .sendReadReceiptMessageV4(
                        identifier.getType(),
                        identifier.getTargetId(),
                        identifier.getChannelId(),
                        fromMessageId,
                        toMessageId,
                        new IRongCoreCallback.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                callback.onResult();
                                // Listeners receive onClearedUnreadStatus here and again in
                                // onError, so they hear of the conversation whether the receipt
                                // succeeded or failed.
                                for (IChatEventListener listener : mChatEventListener) {
                                    listener.onClearedUnreadStatus(identifier);
                                }
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                // The caller learns of the failure before listeners are told,
                                // matching the order used on success.
                                callback.onFailed(coreErrorCode);
                                for (IChatEventListener listener : mChatEventListener) {
                                    listener.onClearedUnreadStatus(identifier);
                                }
                            }
                        });
    }

    public void syncConversationReadStatus(final ConversationIdentifier identifier, long timestamp) {
        // Same pattern as the receipt overload: a do-nothing callback lets the full method call it
        // unconditionally.
        syncConversationReadStatus(identifier, timestamp, new IResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean value) {}
        });
    }

    /**
     * 多端消息阅读状态同步
     *
     * @param timestamp 清除未读数的时间戳，小于等于此时间戳的会话会被清除未读数。
     * @param callback 结果的回调
     */
    public void syncConversationReadStatus(
            final ConversationIdentifier identifier, long timestamp, IResultCallback<Boolean> callback) {
        // On success the callback gets true and then listeners are notified; on error the callback
        // gets onFailed and listeners are still notified. In both cases callback must be non-null.
        ChannelClient.getInstance()
                .syncConversationReadStatus(
                        identifier.getType(),
                        identifier.getTargetId(),
                        identifier.getChannelId(),
                        timestamp,
                        new IRongCoreCallback.OperationCallback() {

                            @Override
                            public void onSuccess() {
                                callback.onResult(true);
                                for (IChatEventListener listener : mChatEventListener) {
                                    listener.onClearedUnreadStatus(identifier);
                                }
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                callback.onFailed(coreErrorCode);
                                for (IChatEventListener listener : mChatEventListener) {
                                    listener.onClearedUnreadStatus(identifier);
                                }
                            }
                        });
    }

    /** 清除会话消息未读状态 */
    public void clearMessagesUnreadStatus(ConversationIdentifier identifier) {
        // A null callback is allowed here, because the full overload checks callback before
        // calling it.
        clearMessagesUnreadStatus(identifier, null);
    }

    /** 清除会话消息未读状态 */
    public void clearMessagesUnreadStatus(ConversationIdentifier identifier, IResultCallback<Boolean> callback) {
        ChannelClient.getInstance()
                .clearMessagesUnreadStatus(
                        identifier.getType(),
                        identifier.getTargetId(),
                        identifier.getChannelId(),
                        new IRongCoreCallback.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // A false result ends the callback early: neither the caller's
                                // callback nor the listeners hear anything.
                                if (!aBoolean) {
                                    return;
                                }
                                if (callback != null) {
                                    callback.onResult();
                                }
                                for (IChatEventListener listener : mChatEventListener) {
                                    listener.onClearedUnreadStatus(identifier);
                                }
                            }

                            // SDK errors are dropped, so on failure neither the callback nor the
                            // listeners are called.
                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode e) {}
                        });
    }

    /**
     * Timestamp variant with no caller callback; listeners are notified only from onSuccess, and
     * error handling is left to KitOperationCallback.
     */
    public void clearMessagesUnreadStatus(ConversationIdentifier identifier, long timestamp) {
        ChannelClient.getInstance()
                .clearMessagesUnreadStatus(
                        identifier.getType(),
                        identifier.getTargetId(),
                        identifier.getChannelId(),
                        timestamp,
                        new KitOperationCallback() {
                            @Override
                            public void onSuccess() {
                                for (IChatEventListener listener : mChatEventListener) {
                                    listener.onClearedUnreadStatus(identifier);
                                }
                            }
                        });
    }

    /**
     * Makes no SDK call; it only relays onClearedMessage for the conversation to every listener.
     */
    public void clearChatMessage(ConversationIdentifier identifier) {
        for (IChatEventListener listener : mChatEventListener) {
            listener.onClearedMessage(identifier);
        }
    }

    public void saveTextMessageDraft(
            final ConversationIdentifier identifier, final String draft, final IResultCallback<Boolean> callback) {
        ChannelClient.getInstance()
                .saveTextMessageDraft(
                        identifier.getType(),
                        identifier.getTargetId(),
                        identifier.getChannelId(),
                        draft,
                        new IRongCoreCallback.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // The caller receives the SDK's raw result, false included, before
                                // the listener check below.
                                if (callback != null) {
                                    callback.onResult(aBoolean);
                                }

                                // Listeners get onSaveDraft with the draft text only when the SDK
                                // reports true.
                                if (!aBoolean) {
                                    return;
                                }
                                for (IChatEventListener listener : mChatEventListener) {
                                    listener.onSaveDraft(identifier, draft);
                                }
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                if (callback != null) {
                                    callback.onFailed(coreErrorCode);
                                }
                            }
                        });
    }

    /**
     * Removes the conversation by type and target id only; no channel id is passed. callback must
     * be non-null, because onError calls it directly.
     */
    public void removeSingleChat(final ConversationIdentifier identifier, final IResultCallback<Boolean> callback) {
        final IRongCoreCallback.ResultCallback<Boolean> result = new IRongCoreCallback.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

                // On a false result the method stops here, and callback is never called.
                if (!aBoolean) {
                    return;
                }

                // Listeners learn of the removal before its messages are cleared.
                for (IChatEventListener iChatEventListener : mChatEventListener) {
                    iChatEventListener.onConversationRemoved(identifier);
                }

                // The caller's callback is passed on, so its final answer comes from the message
                // clearing rather than from the removal.
                MessageEventDispatcher.getInstance().clearMessages(identifier, callback);
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                callback.onFailed(coreErrorCode);
            }
        };

        RongCoreClient.getInstance().removeConversation(identifier.getType(), identifier.getTargetId(), result);
    }

    /** 设置会话频道的推送等级 */
    public void setConversationChannelNotificationLevel(
            ConversationIdentifier identifier,
            IRongCoreEnum.PushNotificationLevel pushNotificationLevel,
            IResultCallback<Boolean> callback) {
        // Sets the push level for this conversation's channel.
        ChannelClient.getInstance()
                .setConversationChannelNotificationLevel(
                        identifier.getType(),
                        identifier.getTargetId(),
                        identifier.getChannelId(),
                        pushNotificationLevel,
                        new KitOperationCallback() {
                            @Override
                            public void onSuccess() {
                                // Unlike most operations here, listeners are told before the
                                // caller's callback, which then receives a fixed true.
                                for (IChatEventListener listener : mChatEventListener) {
                                    listener.onUpdateConversationPushLevel(identifier);
                                }
                                if (callback != null) {
                                    callback.onResult(true);
                                }
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                if (callback != null) {
                                    callback.onFailed(coreErrorCode);
                                }
                            }
                        });
    }

    /** 获取会话的消息通知状态 */
    public void getChatNotificationStatus(
            ConversationIdentifier identifier, IResultCallback<Conversation.ConversationNotificationStatus> callback) {
        // Asks the SDK for the conversation's notification status; callback must be non-null, and
        // it receives the status or the error code unchanged.
        ChannelClient.getInstance()
                .getConversationNotificationStatus(
                        identifier.getType(),
                        identifier.getTargetId(),
                        identifier.getChannelId(),
                        new IRongCoreCallback.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus status) {
                                callback.onResult(status);
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                callback.onFailed(coreErrorCode);
                            }
                        });
    }

    /**
     * Queries the push level by type and target id only. Errors are dropped, so on failure
     * callback is never called.
     */
    public void getChatNotificationLevel(
            ConversationIdentifier identifier, IResultCallback<IRongCoreEnum.PushNotificationLevel> callback) {

        IRongCoreCallback.ResultCallback<IRongCoreEnum.PushNotificationLevel> result =
                new IRongCoreCallback.ResultCallback<IRongCoreEnum.PushNotificationLevel>() {
                    @Override
                    public void onSuccess(IRongCoreEnum.PushNotificationLevel pushNotificationLevel) {
                        callback.onResult(pushNotificationLevel);
                    }

                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode e) {}
                };

        ChannelClient.getInstance()
                .getConversationNotificationLevel(identifier.getType(), identifier.getTargetId(), result);
    }

    /** 单聊消息免打扰状态 */
    public void setSingleChatNotificationStatus(
            final ConversationIdentifier identifier,
            Conversation.ConversationNotificationStatus status,
            final IResultCallback<Conversation.ConversationNotificationStatus> callback) {
        // Sets the do-not-disturb status, then announces it through RongCoreEventDispatcher;
        // callback must be non-null.
        IRongCoreCallback.ResultCallback<Conversation.ConversationNotificationStatus> result =
                new IRongCoreCallback.ResultCallback<Conversation.ConversationNotificationStatus>() {

                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {
                        callback.onResult(status);

                        // Builds a ConversationStatus by hand so observers of core events hear
                        // about the change through the same type the SDK uses for status updates.
                        ConversationStatus conversationStatus = new ConversationStatus();
                        conversationStatus.setTargetId(identifier.getTargetId());
                        conversationStatus.setConversationType(identifier.getTypeValue());
                        HashMap<String, String> hashMap = new HashMap<>(1);
                        // The map holds a single entry under key "1": its value is "1" when the
                        // status is DO_NOT_DISTURB, and "0" for any other status.
                        hashMap.put(
                                "1",
                                status.equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) ? "1" : "0");
                        conversationStatus.setStatus(hashMap);

                        // Calls the core dispatcher's onStatusChanged directly, so its observers
                        // receive the same event shape an SDK status change produces.
                        RongCoreEventDispatcher.getInstance().onStatusChanged(new ConversationStatus[] {conversationStatus});
                    }

                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                        callback.onFailed(coreErrorCode);
                    }
                };

        ChannelClient.getInstance()
                .setConversationNotificationStatus(
                        identifier.getType(), identifier.getTargetId(), identifier.getChannelId(), status, result);
    }

    /**
     * Holder idiom: the JVM creates sInstance on the first getInstance call, and class
     * initialization makes that creation thread-safe without locking.
     */
    private static class SingletonHolder {
        static ChatEventDispatcher sInstance = new ChatEventDispatcher();
    }
}
