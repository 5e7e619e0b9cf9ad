/*
 * Wraps an SDK message with the state the chat list needs to draw it. Every setter that changes
 * what a row shows calls change(), which raises the flag the list diff reads. The binder clears
 * that flag with setChange(false) after drawing, so it marks rows changed since their last bind.
 * The cached spannables are set through their own setters without raising the flag.
 */
package com.valratra.im.uikit.chat.model;

import android.text.SpannableStringBuilder;

import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * A message as the list shows it: the SDK message plus its UI state (transfer state and progress,
 * edit and selection marks, the change flag the list diff reads, cached spannables and the
 * translation).
 */
public class UiMessage {
    /** 状态: 进行中 (0 normal, 1 failed, 2 in progress, 3 cancelled, 4 paused) */
    public static final int STATE_PROGRESS = 2;

    private Message mMessage;
    /**
     * One of the transfer states listed at STATE_PROGRESS. It starts at 0.
     */
    private int mState;
    /**
     * The upload button reads this only while mState is STATE_PROGRESS.
     */
    private int mProgress;
    private boolean isEdit;
    private boolean isSelected;
    /**
     * Starts false, so a new item isn't flagged until something changes it.
     */
    private boolean isChange;
    /**
     * Text cached for drawing. setContent drops both caches; setMessage leaves them as they are.
     */
    private SpannableStringBuilder mContentSpannable;
    private SpannableStringBuilder mReferenceContentSpannable;
    private String mTranslatedContent;
    private int mTranslateStatus;

    public UiMessage(Message message) {
        mMessage = message;
    }

    public Message getMessage() {
        return mMessage;
    }

    public void setMessage(Message message) {
        // Unlike setContent, this keeps the cached spannables.
        mMessage = message;
        change();
    }

    public int getMessageId() {
        // These getters delegate to the wrapped message, so they all need it to be non-null.
        return mMessage.getMessageId();
    }

    public String getUid() {
        return mMessage.getUId();
    }

    public Conversation.ConversationType getConversationType() {
        return mMessage.getConversationType();
    }

    public String getTargetId() {
        return mMessage.getTargetId();
    }

    public String getObjectName() {
        return mMessage.getObjectName();
    }

    public MessageContent getContent() {
        return mMessage.getContent();
    }

    /**
     * Replaces the content (a recall swaps in the recall notification); the cached text goes with
     * the old content.
     */
    public void setContent(MessageContent content) {
        // Writes through to the wrapped Message, so every holder of that same Message object sees
        // the new content.
        mMessage.setContent(content);
        mContentSpannable = null;
        mReferenceContentSpannable = null;
        change();
    }

    public long getSentTime() {
        return mMessage.getSentTime();
    }

    public Message.MessageDirection getMessageDirection() {
        return mMessage.getMessageDirection();
    }

    public Message.ReceivedStatus getReceivedStatus() {
        return mMessage.getReceivedStatus();
    }

    public Message.SentStatus getSentStatus() {
        return mMessage.getSentStatus();
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
        mMessage.setSentStatus(sentStatus);
        change();
    }

    /**
     * 发送者信息, 取自用户信息缓存
     */
    public UserInfo getUserInfo() {
        // Looked up by sender id on every call. The row binder treats a null result by showing the
        // sender id instead.
        return RongUserInfoManager.getInstance().getUserInfo(mMessage.getSenderUserId());
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        change();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        change();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        change();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
        change();
    }

    /**
     * Marks the item changed, so the next list diff rebinds its row.
     */
    public void change() {
        isChange = true;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        // The only setter that can clear the flag. The row binder calls it with false once a row
        // is drawn.
        isChange = change;
    }

    public SpannableStringBuilder getContentSpannable() {
        return mContentSpannable;
    }

    public void setContentSpannable(SpannableStringBuilder contentSpannable) {
        // Doesn't raise the change flag, unlike the state setters.
        mContentSpannable = contentSpannable;
    }

    public SpannableStringBuilder getReferenceContentSpannable() {
        return mReferenceContentSpannable;
    }

    public void setReferenceContentSpannable(SpannableStringBuilder referenceContentSpannable) {
        mReferenceContentSpannable = referenceContentSpannable;
    }

    public String getTranslatedContent() {
        return mTranslatedContent;
    }

    public void setTranslatedContent(String translatedContent) {
        mTranslatedContent = translatedContent;
        change();
    }

    public int getTranslateStatus() {
        return mTranslateStatus;
    }

    public void setTranslateStatus(int translateStatus) {
        mTranslateStatus = translateStatus;
        change();
    }
}
