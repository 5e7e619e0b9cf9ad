/* Stand-in for the chat SDK (io.rong): which conversation to clear, up to which time (0: all). */
package io.rong.imlib.model;

public class ClearMessageOption {
    private final Conversation.ConversationType type;
    private final String targetId;
    private final String channelId;
    private final long timestamp;

    public ClearMessageOption(Conversation.ConversationType type, String targetId, String channelId, long timestamp) {
        this.type = type;
        this.targetId = targetId;
        this.channelId = channelId;
        this.timestamp = timestamp;
    }

    public Conversation.ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
