/*
 * Wraps one SDK conversation as a chat list row and keeps the row's summary in step with it. The
 * summary is built when the model is made and rebuilt on each onConversationUpdate, by asking
 * ChatConfig for the latest message's summary. Title and portrait start null. The user, group and
 * group member hooks do nothing here, and subclasses override them to fill those fields.
 */
package com.valratra.im.uikit.chatlist.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.internal.userinfo.model.GroupUserInfo;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * One row of the chat list: the SDK conversation (mCore), its edit and selection marks, and what
 * the row shows (title, portrait, summary), which the subclasses fill from user or group info.
 */
public abstract class BaseChatModel {
    public Conversation mCore;
    public boolean isEdit;
    public boolean isSelected;
    protected final Context mContext;
    protected String mTitle;
    protected String mPortraitUrl;
    protected Spannable mSummary;

    public BaseChatModel(Context context, Conversation conversation) {
        mContext = context;
        mCore = conversation;
        // mContext is assigned first because buildSummary reads it. Since this call sits in the
        // constructor, a subclass override of buildSummary runs before that subclass's own fields
        // are set.
        mSummary = buildSummary(conversation);
    }

    public ConversationIdentifier getConversationIdentifier() {
        // A new identifier is made on each call from the current mCore, so it follows conversation
        // updates.
        return ConversationIdentifier.obtain(mCore.getConversationType(), mCore.getTargetId(), mCore.getChannelId());
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPortraitUrl() {
        return mPortraitUrl;
    }

    public Spannable getSummary() {
        return mSummary;
    }

    /**
     * The conversation changed (new message, read, top...): keep the new one and its summary.
     */
    public void onConversationUpdate(Conversation conversation) {
        mCore = conversation;
        mSummary = buildSummary(conversation);
    }

    public void onUserInfoUpdate(UserInfo userInfo) {
    }

    public void onGroupInfoUpdate(Group group) {
    }

    public void onGroupMemberUpdate(GroupUserInfo groupUserInfo) {
    }

    protected Spannable buildSummary(Conversation conversation) {
        MessageContent latest = conversation.getLatestMessage();
        // A conversation with no latest message gets an empty summary without consulting
        // ChatConfig.
        if (latest == null) {
            return new SpannableString("");
        }
        return ConfigCenter.getChatConfig().getMessageSummary(mContext, latest);
    }
}
