/* Stand-in for the chat SDK (io.rong): which conversation (type, target, channel) an identifier, a message, a conversation or a status change is about; the fields they share. */
package io.rong.imlib.model;

abstract class ConversationKey {
    Conversation.ConversationType conversationType;
    String targetId;
    String channelId = "";

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
