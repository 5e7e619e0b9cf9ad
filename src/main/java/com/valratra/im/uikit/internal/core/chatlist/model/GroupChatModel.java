/*
 * Fills the title and portrait of a group conversation from the cached group info at construction,
 * and again on each later group update. Until the info for this group is known, the target id
 * serves as the title.
 */
package com.valratra.im.uikit.internal.core.chatlist.model;

import android.content.Context;
import android.text.TextUtils;

import com.valratra.im.uikit.chatlist.model.BaseChatModel;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

/**
 * 群聊会话: titled with the group's name and portrait, or the id until that is known.
 */
public class GroupChatModel extends BaseChatModel {

    public GroupChatModel(Context context, Conversation conversation) {
        super(context, conversation);
        onGroupInfoUpdate(RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId()));
    }

    @Override
    public void onGroupInfoUpdate(Group group) {
        // Info for another group, or no info yet, leaves an existing title alone. Only a
        // still-null title falls back to the target id, and the portrait is not touched.
        if (group == null || !TextUtils.equals(group.getId(), mCore.getTargetId())) {
            if (mTitle == null) {
                mTitle = mCore.getTargetId();
            }
            return;
        }
        // An empty group name also falls back to the target id. A null portrait uri sets the
        // portrait to null.
        mTitle = TextUtils.isEmpty(group.getName()) ? mCore.getTargetId() : group.getName();
        mPortraitUrl = group.getPortraitUri() == null ? null : group.getPortraitUri().toString();
    }
}
