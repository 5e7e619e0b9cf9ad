/*
 * Keeps a one-to-one conversation's title and portrait in step with the other user's info. The
 * constructor applies whatever info is already cached, and each later onUserInfoUpdate replaces
 * both only when the info is for the conversation's target.
 */
package com.valratra.im.uikit.internal.core.chatlist.model;

import android.content.Context;
import android.text.TextUtils;

import com.valratra.im.uikit.chatlist.model.BaseChatModel;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 单聊(及系统)会话: titled with the other user's name and portrait, or the id until that is known.
 */
public class SingleChatModel extends BaseChatModel {

    public SingleChatModel(Context context, Conversation conversation) {
        super(context, conversation);
        // The cached info may be null, and then the title starts as the target id.
        onUserInfoUpdate(RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId()));
    }

    @Override
    public void onUserInfoUpdate(UserInfo userInfo) {
        if (userInfo == null || !TextUtils.equals(userInfo.getUserId(), mCore.getTargetId())) {
            // Info for some other user, or no info, leaves an existing title alone. For example,
            // info for user b on a's conversation changes nothing.
            if (mTitle == null) {
                mTitle = mCore.getTargetId();
            }
            return;
        }
        mTitle = TextUtils.isEmpty(userInfo.getName()) ? mCore.getTargetId() : userInfo.getName();
        mPortraitUrl = userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString();
    }
}
