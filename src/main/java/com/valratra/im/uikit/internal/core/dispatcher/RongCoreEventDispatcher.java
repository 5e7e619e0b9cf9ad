/*
 * Bridges the Rong IM SDK's global callbacks to the UI kit. One singleton implements the SDK
 * listener interfaces for connection state, incoming and recalled messages, conversation status,
 * typing status, V4 read receipts and multi-device read-status sync. Each callback relays its
 * arguments unchanged to every registered IRongCoreEventListener. init must run before any SDK
 * event reaches observers, because it registers the instance with RongCoreClient, ChannelClient
 * and TypingMessageManager. Other code can also inject events by calling the callback methods
 * directly, as ChatEventDispatcher does with onStatusChanged.
 */
package com.valratra.im.uikit.internal.core.dispatcher;

import com.valratra.im.uikit.internal.core.callback.IResultCallback;
import com.valratra.im.uikit.internal.interfaces.IRongCoreEventListener;

import io.rong.imlib.ChannelClient;
import io.rong.imlib.IConversationChannelListener;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationStatus;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.typingmessage.TypingMessageManager;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.RecallNotificationMessage;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongCoreEventDispatcher extends OnReceiveMessageWrapperListener
        implements IRongCoreListener.ConnectionStatusListener,
                IRongCoreListener.OnRecallMessageListener,
                IRongCoreListener.ConversationStatusListener,
                IRongCoreListener.TypingStatusListener,
                IRongCoreListener.ReadReceiptV4Listener,
                IConversationChannelListener.ConversationChannelSyncConversationReadStatusListener {

    /**
     * Copy-on-write, so each relay loop iterates a snapshot and observers may register or
     * unregister while an event is being delivered.
     */
    private final List<IRongCoreEventListener> mObserverDispatcher = new CopyOnWriteArrayList<>();

    private RongCoreEventDispatcher() {}

    public static RongCoreEventDispatcher getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Until this runs, the SDK invokes none of the callback methods below; it registers this same
     * instance for every event kind.
     */
    public void init() {
        RongCoreClient.addConnectionStatusListener(this);
        RongCoreClient.addOnReceiveMessageListener(this);
        RongCoreClient.setOnRecallMessageListener(this);
        RongCoreClient.getInstance().setConversationStatusListener(this);
        RongCoreClient.getInstance().setReadReceiptV4Listener(this);
        ChannelClient.getInstance().setSyncConversationReadStatusListener(this);

        TypingMessageManager.getInstance().setTypingMessageStatusListener(this);
    }

    public void addObserverDispatcher(IRongCoreEventListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates, by equals, are skipped, so an observer receives each event once.
        if (!mObserverDispatcher.contains(listener)) {
            mObserverDispatcher.add(listener);
        }
    }

    public void removeObserverDispatcher(IRongCoreEventListener listener) {
        if (listener == null) {
            return;
        }
        mObserverDispatcher.remove(listener);
    }

    /**
     * Registers a lambda straight with the SDK, outside mObserverDispatcher, so
     * removeObserverDispatcher does not affect it; callback must be non-null, because the lambda
     * calls it unchecked.
     */
    public void addConnectionStatusListener(IResultCallback<IRongCoreListener.ConnectionStatusListener.ConnectionStatus> callback) {
        RongCoreClient.addConnectionStatusListener(connectionStatus -> callback.onResult(connectionStatus));
    }

    @Override
    public void onChanged(IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Observers are called in registration order on whatever thread the SDK delivers the
        // callback.
        for (IRongCoreEventListener listener : mObserverDispatcher) {
            listener.onChanged(connectionStatus);
        }
    }

    @Override
    public void onReceivedMessage(Message message, ReceivedProfile profile) {
        for (IRongCoreEventListener listener : mObserverDispatcher) {
            listener.onReceivedMessage(message, profile);
        }
    }

    @Override
    public boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
        for (IRongCoreEventListener listener : mObserverDispatcher) {
            listener.onMessageRecalled(message, recallNotificationMessage);
        }
        // Returns false only after every observer has been notified, whatever the observers did.
        return false;
    }

    @Override
    public void onStatusChanged(ConversationStatus[] conversationStatuses) {
        // Receives SDK status updates and also the hand-built status arrays from
        // ChatEventDispatcher.
        for (IRongCoreEventListener listener : mObserverDispatcher) {
            listener.onStatusChanged(conversationStatuses);
        }
    }

    @Override
    public void onTypingStatusChanged(
            Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {
        for (IRongCoreEventListener listener : mObserverDispatcher) {
            listener.onTypingStatusChanged(type, targetId, typingStatusSet);
        }
    }

    @Override
    public void onPrivateMessageReceiptResponse(
            Conversation.ConversationType type, final String targetId, final String channelId, long readTime) {
        // Passes the read time of a one-to-one receipt through to observers unchanged.
        for (IRongCoreEventListener listener : mObserverDispatcher) {
            listener.onPrivateMessageReceiptResponse(type, targetId, channelId, readTime);
        }
    }

    @Override
    public void onGroupMessageReceiptResponse(
            Conversation.ConversationType type, final String targetId, final String channelId, String messageUid, int readCount, int respondUserCount) {
        for (IRongCoreEventListener listener : mObserverDispatcher) {
            // Group receipts carry the message uid plus read and responding-user counts, all
            // forwarded as given.
            listener.onGroupMessageReceiptResponse(type, targetId, channelId, messageUid, readCount, respondUserCount);
        }
    }

    @Override
    public void onSyncConversationReadStatus(Message message, boolean isOffline) {
        for (IRongCoreEventListener listener : mObserverDispatcher) {
            // isOffline is passed through as given, so observers can tell the two delivery cases
            // apart.
            listener.onSyncConversationReadStatus(message, isOffline);
        }
    }

    @Override
    public void onSyncConversationReadTime(Conversation.ConversationType type, String targetId, String channelId, long readTime) {
        for (IRongCoreEventListener listener : mObserverDispatcher) {
            listener.onSyncConversationReadTime(type, targetId, channelId, readTime);
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        static RongCoreEventDispatcher sInstance = new RongCoreEventDispatcher();
    }
}
