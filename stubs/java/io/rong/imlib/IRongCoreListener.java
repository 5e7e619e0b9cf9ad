/* Stand-in for the chat SDK (io.rong): the listeners that its client calls, on the main looper. */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationStatus;
import io.rong.imlib.model.Message;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.RecallNotificationMessage;

import java.util.Collection;

public interface IRongCoreListener {

    interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1),
            CONNECTED(0),
            CONNECTING(1),
            UNCONNECTED(2),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3),
            TOKEN_INCORRECT(4),
            CONN_USER_BLOCKED(6),
            SIGN_OUT(12),
            SUSPEND(13),
            TIMEOUT(14);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    /** A message received; left is how many more of the same batch follow. */
    interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** A message that its sender recalled: the stored message, now holding the notice. */
    interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    /** Conversations whose top or notification state changed. */
    interface ConversationStatusListener {
        void onStatusChanged(ConversationStatus[] conversationStatus);
    }

    /** Who is typing in a conversation; an empty collection when nobody is any more. */
    interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    /** Read receipts from the other side. */
    interface ReadReceiptV4Listener {
        /** The peer of a private chat read everything sent up to readTime. */
        void onPrivateMessageReceiptResponse(Conversation.ConversationType type, String targetId, String channelId, long readTime);

        /** Members of a group read the message messageUid. */
        void onGroupMessageReceiptResponse(Conversation.ConversationType type, String targetId, String channelId, String messageUid, int readCount, int respondUserCount);
    }

    /** The server refused a message (never happens with the backend stand-in). */
    interface MessageBlockListener {
        void onMessageBlock(Message blockedMessage);
    }
}
