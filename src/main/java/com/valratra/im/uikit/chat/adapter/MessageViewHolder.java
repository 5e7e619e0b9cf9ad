/*
 * Holds a message row's view and also keeps the separate view holder for the message's content,
 * which callers can reach through getMessageContentViewHolder.
 */
package com.valratra.im.uikit.chat.adapter;

import android.content.Context;
import android.view.View;

import com.valratra.im.uikit.base.BaseViewHolder;

/**
 * 消息 ViewHolder
 */
public class MessageViewHolder extends BaseViewHolder {
    private BaseViewHolder mMessageContentViewHolder;

    public MessageViewHolder(Context context, View itemView, BaseViewHolder messageViewHolder) {
        super(context, itemView);
        mMessageContentViewHolder = messageViewHolder;
    }

    public BaseViewHolder getMessageContentViewHolder() {
        return this.mMessageContentViewHolder;
    }
}
