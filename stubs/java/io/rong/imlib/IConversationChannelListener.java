/* Stand-in for the chat SDK (io.rong): listeners of conversation channels. */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public interface IConversationChannelListener {

    /** Another device of the same user read a conversation. */
    interface ConversationChannelSyncConversationReadStatusListener {
        void onSyncConversationReadStatus(Message message, boolean isOffline);

        void onSyncConversationReadTime(Conversation.ConversationType type, String targetId, String channelId, long readTime);
    }
}
