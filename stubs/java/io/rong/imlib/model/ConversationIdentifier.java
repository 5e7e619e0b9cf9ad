/* Stand-in for the chat SDK (io.rong): which conversation (type, target, channel). */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ConversationIdentifier extends ConversationKey implements Parcelable {

    public ConversationIdentifier() {}

    public ConversationIdentifier(Conversation.ConversationType type, String targetId) {
        this(type, targetId, "");
    }

    public ConversationIdentifier(Conversation.ConversationType type, String targetId, String channelId) {
        this.conversationType = type;
        this.targetId = targetId;
        this.channelId = channelId == null ? "" : channelId;
    }

    public static ConversationIdentifier obtain(Conversation.ConversationType type, String targetId, String channelId) {
        return new ConversationIdentifier(type, targetId, channelId);
    }

    public static ConversationIdentifier obtain(Conversation conversation) {
        return new ConversationIdentifier(conversation.getConversationType(), conversation.getTargetId(), conversation.getChannelId());
    }

    public static ConversationIdentifier obtain(Message message) {
        return new ConversationIdentifier(message.getConversationType(), message.getTargetId(), message.getChannelId());
    }

    public static ConversationIdentifier obtainPrivate(String targetId) {
        return new ConversationIdentifier(Conversation.ConversationType.PRIVATE, targetId);
    }

    public Conversation.ConversationType getType() {
        return conversationType;
    }

    public int getTypeValue() {
        return conversationType == null ? 0 : conversationType.getValue();
    }

    public void setType(Conversation.ConversationType type) {
        this.conversationType = type;
    }

    /** Whether the message belongs to this conversation. */
    public boolean equalsWithMessage(Message message) {
        return message != null && conversationType == message.getConversationType() && Objects.equals(targetId, message.getTargetId())
                && Objects.equals(channelId == null ? "" : channelId, message.getChannelId() == null ? "" : message.getChannelId());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConversationIdentifier)) {
            return false;
        }
        ConversationIdentifier other = (ConversationIdentifier) o;
        return conversationType == other.conversationType && Objects.equals(targetId, other.targetId) && Objects.equals(channelId, other.channelId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(conversationType, targetId, channelId);
    }

    @Override
    public String toString() {
        return "ConversationIdentifier{" + conversationType + ", " + targetId + ", " + channelId + "}";
    }

    protected ConversationIdentifier(Parcel in) {
        conversationType = Conversation.ConversationType.setValue(in.readInt());
        targetId = in.readString();
        channelId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getTypeValue());
        dest.writeString(targetId);
        dest.writeString(channelId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConversationIdentifier> CREATOR = new Creator<ConversationIdentifier>() {
        @Override
        public ConversationIdentifier createFromParcel(Parcel in) {
            return new ConversationIdentifier(in);
        }

        @Override
        public ConversationIdentifier[] newArray(int size) {
            return new ConversationIdentifier[size];
        }
    };
}
