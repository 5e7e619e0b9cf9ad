/*
 * Displays plain text messages in the chat list and supplies their summary text.
 * onCreateMessageContentViewHolder inflates the text bubble layout. bindMessageContentViewHolder
 * fills it with the message text, then sets the bubble background that the base class chooses.
 * isMessageViewType decides which messages reach this provider: text messages not marked as
 * destruct. getSummarySpannable gives the plain text that ChatConfig.getMessageSummary can return
 * for chat list rows.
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
import com.valratra.im.uikit.interfaces.IViewProviderListener;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * <p>文本消息模板</p>
 */
public class TextMessageItemProvider extends BaseMessageItemProvider<TextMessage> {

    @Override
    protected BaseViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false gives the view the parent's layout params
        // while leaving it to the list to attach the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_text_message, parent, false);
        return new BaseViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(BaseViewHolder holder, BaseViewHolder parentHolder, TextMessage content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        holder.setText(R.id.rc_text, content.getContent());
        setBubbleBackground(holder, uiMessage);
    }

    @Override
    protected boolean onItemClick(BaseViewHolder holder, TextMessage content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        // A TextMessage with isDestruct set is not claimed here, so it needs some other provider.
        return content instanceof TextMessage && !content.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, TextMessage content) {
        // A message whose content is null gets an empty summary instead of a null string.
        return new SpannableString(content.getContent() == null ? "" : content.getContent());
    }
}
