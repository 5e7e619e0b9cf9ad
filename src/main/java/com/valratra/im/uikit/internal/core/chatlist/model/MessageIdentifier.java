package com.valratra.im.uikit.internal.core.chatlist.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.ConversationIdentifier;

/*
 * description :消息标识的操作类 该类记录一些打开会话定位操作的数据
 *
 */

public class MessageIdentifier implements Parcelable {

    private ConversationIdentifier conversation;
    //默认值 -1
    private long sentTime = -1;
    private boolean isForward;
    private boolean isFirstUnReadMessageMode;

    public MessageIdentifier() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them: conversation, then the isForward
     * byte, then sentTime, then the isFirstUnReadMessageMode byte. Changing the order on one side
     * without the other misreads the parcel.
     */
    protected MessageIdentifier(Parcel in) {
        conversation = in.readParcelable(ConversationIdentifier.class.getClassLoader());
        isForward = in.readByte() != 0;
        sentTime = in.readLong();
        isFirstUnReadMessageMode = in.readByte() != 0;
    }

    /**
     * 定位到所传 sentTime 处 默认向前加载
     *
     * @param conversation 需要获取 {@link ConversationIdentifier} 对象
     * @param sentTime     消息时间
     * @return MessageIdentifier 对象
     */
    public static MessageIdentifier obtain(ConversationIdentifier conversation, long sentTime) {
        // The short form always loads forward and leaves first-unread mode off.
        return new MessageIdentifier(conversation, sentTime, true, false);
    }

    /**
     * 定位到所传 sentTime 处
     *
     * @param conversation 需要获取 {@link ConversationIdentifier} 对象
     * @param sentTime     消息时间
     * @param isForward    是否向前加载 如向前加载 则为 true
     * @return MessageIdentifier 对象
     */
    public static MessageIdentifier obtain(ConversationIdentifier conversation, long sentTime, boolean isForward) {
        return new MessageIdentifier(conversation, sentTime, isForward, false);
    }

    /**
     * 定位到所传 sentTime 处
     *
     * @param conversation              需要获取 {@link ConversationIdentifier} 对象
     * @param sentTime                  消息时间
     * @param isForward                 是否向前加载 如向前加载 则为 true
     * @param isFirstUnReadMessageMode  是否为第一条未读消息模式
     * @return MessageIdentifier 对象
     */
    public static MessageIdentifier obtain(ConversationIdentifier conversation, long sentTime, boolean isForward,
                                           boolean isFirstUnReadMessageMode) {
        return new MessageIdentifier(conversation, sentTime, isForward, isFirstUnReadMessageMode);
    }

    /**
     * Stores the arguments as given and does not check conversation for null.
     */
    public MessageIdentifier(ConversationIdentifier conversation, long sentTime, boolean isForward,
                             boolean isFirstUnReadMessageMode) {
        this.conversation = conversation;
        this.isForward = isForward;
        this.sentTime = sentTime;
        this.isFirstUnReadMessageMode = isFirstUnReadMessageMode;
    }

    public ConversationIdentifier getConversation() {
        return conversation;
    }

    public void setConversation(ConversationIdentifier conversation) {
        this.conversation = conversation;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getSentTime() {
        return sentTime;
    }

    public boolean isForward() {
        return isForward;
    }

    public boolean isFirstUnReadMessageMode() {
        return isFirstUnReadMessageMode;
    }

    @Override
    public String toString() {
        return "MessageIdentifier{" + "conversation=" + conversation + ", sentTime=" + sentTime + ", isForward="
                + isForward + ", isFirstUnReadMessageMode=" + isFirstUnReadMessageMode + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(conversation, flags);
        // The boolean is written as a single byte, 1 for true and 0 for false. The Parcel
        // constructor reads it back as true for any non-zero byte.
        dest.writeByte((byte) (isForward ? 1 : 0));
        dest.writeLong(sentTime);
        dest.writeByte((byte) (isFirstUnReadMessageMode ? 1 : 0));
    }

    /**
     * Parcelable creator. It delegates to the Parcel constructor, so the read order lives in one
     * place.
     */
    public static final Creator<MessageIdentifier> CREATOR = new Creator<MessageIdentifier>() {
        @Override
        public MessageIdentifier createFromParcel(Parcel in) {
            return new MessageIdentifier(in);
        }

        @Override
        public MessageIdentifier[] newArray(int size) {
            return new MessageIdentifier[size];
        }
    };
}
