/* Stand-in for the chat SDK (io.rong): one message packed into a combined (forwarded) message. */
package io.rong.imlib.model;

public class CombineMsgInfo {
    private final String fromUserId;
    private final String targetId;
    private final long timestamp;
    private final String objectName;
    private final MessageContent content;

    public CombineMsgInfo(String fromUserId, String targetId, long timestamp, String objectName, MessageContent content) {
        this.fromUserId = fromUserId;
        this.targetId = targetId;
        this.timestamp = timestamp;
        this.objectName = objectName;
        this.content = content;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getTargetId() {
        return targetId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getObjectName() {
        return objectName;
    }

    public MessageContent getContent() {
        return content;
    }
}
