/*
 * Draws a reply as a line naming the quoted message's author and that message's summary, with the
 * reply text below it, inside a side-coloured bubble. The summary comes from the chat config, so
 * any content type can be quoted. A tap on the quote line goes to the list listener. Messages
 * marked to self-destruct aren't claimed here.
 */
package com.valratra.im.uikit.chat.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseViewHolder;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ReferenceMessage;

import java.util.List;

/**
 * <p>引用消息模板: the quoted message's sender and summary above the reply text. Tapping the quote
 * scrolls to the quoted message (action tag -9).</p>
 */
public class ReferenceMessageItemProvider extends BaseMessageItemProvider<ReferenceMessage> {

    @Override
    protected BaseViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_reference_message, parent, false);
        return new BaseViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(BaseViewHolder holder, BaseViewHolder parentHolder, ReferenceMessage content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(content.getUserId());
        // Without cached user info, the raw user id is used as the name.
        String name = user == null ? content.getUserId() : RongUserInfoManager.getInstance().getUserDisplayName(user);
        MessageContent quoted = content.getReferenceContent();
        // With no quoted content, the summary is empty and the line reads as "name: ".
        CharSequence summary = quoted == null ? "" : ConfigCenter.getChatConfig().getMessageSummary(holder.getContext(), quoted);
        holder.setText(R.id.tv_reference_content, name + ": " + summary);
        // Only the quote line gets this listener; taps on the rest of the content reach
        // onItemClick through the base class.
        holder.setOnClickListener(R.id.tv_reference_content, v -> {
            if (listener != null) {
                listener.onViewClick(-9, v, position, uiMessage);
            }
        });
        // The reply text itself; getSummarySpannable returns this same text.
        holder.setText(R.id.rc_text, content.getEditSendText());
        // Passes the content holder, so the bubble covers just this content view.
        setBubbleBackground(holder, uiMessage);
    }

    @Override
    protected boolean onItemClick(BaseViewHolder holder, ReferenceMessage content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returns false, and the base class ignores the value.
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        // Destruct messages give false here, so the manager tries later providers or falls back to
        // the default.
        return content instanceof ReferenceMessage && !content.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, ReferenceMessage content) {
        // Null text becomes empty. The quoted part isn't included in the summary.
        return new SpannableString(content.getEditSendText() == null ? "" : content.getEditSendText());
    }
}
