/*
 * Renders a sent or received text message as a chat bubble, with an optional translated line below
 * it, and also supplies the type check and the conversation summary for such messages. The view
 * holder inflates a layout that holds the content text, the translation text and a divider line.
 * Binding picks a text color from the message direction and applies the bubble background. It then
 * sets the content spannable, building it and caching it on the UiMessage the first time. The
 * translation and the divider are shown only when translated content exists.
 */
package com.ellatia.im.ui.message_provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;

import com.valratra.im.uikit.base.BaseViewHolder;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.chat.provider.BaseMessageItemProvider;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.valratra.im.uikit.internal.utils.TextViewUtil;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.im.R;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;

/**
 * 文本消息及翻译Provider
 */
public class TransTextMessageProvider extends BaseMessageItemProvider<TextMessage> {

    @Override
    protected BaseViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_translator_text_message, parent, false);
        return new BaseViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(BaseViewHolder holder, BaseViewHolder parentHolder, TextMessage textMessage, UiMessage uiMessage, int position, List<UiMessage> uiMessageList, IViewProviderListener<UiMessage> listener) {
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_translator = holder.getView(R.id.tv_translator);
        View line = holder.getView(R.id.line);

        boolean isMessageSend = uiMessage
                .getMessage()
                .getMessageDirection()
                .equals(Message.MessageDirection.SEND);

        // Only the content view is aligned to the view end in right-to-left locales; the
        // translation view's alignment is never set here.
        Locale currentLocale = Locale.getDefault();
        int directionality = TextUtilsCompat.getLayoutDirectionFromLocale(currentLocale);
        if (directionality == View.LAYOUT_DIRECTION_RTL)
            tv_content.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);

        int color;
        if (isMessageSend) {
            color = mChatConfig.getRightMessageContentColor();
            // A configured color of zero is treated as unset, and the default resource
            // color is used instead.
            if (color == 0) {
                color = ContextCompat.getColor(holder.getContext(), com.ellatia.common.R.color.color_FFFFFF);
            }
        } else {
            color = mChatConfig.getLeftMessageContentColor();
            if (color == 0) {
                color = ContextCompat.getColor(holder.getContext(), com.ellatia.common.R.color.color_0E1012);
            }
        }
        tv_content.setTextColor(color);
        tv_translator.setTextColor(color);
        setBubbleBackground(holder, uiMessage);

        // Both views are tagged with the message id so that a late spannable callback can check
        // the view still shows the same message. A recycled view carries a newer id, so an earlier
        // message's result will not overwrite it.
        tv_content.setTag(uiMessage.getMessageId());
        tv_translator.setTag(uiMessage.getMessageId());
        // The spannable is built once per UiMessage and cached. The callback may deliver a later
        // result, which is stored and then applied on the view's thread.
        if (uiMessage.getContentSpannable() == null) {
            uiMessage.setContentSpannable(TextViewUtil.getSpannable(textMessage.getContent(), spannable1 -> {
                uiMessage.setContentSpannable(spannable1);
                tv_content.post(() -> {
                    // Tag and id are compared as strings, and a null tag counts as an empty
                    // string, so it never matches.
                    if (TextUtils.equals(tv_content.getTag() == null ? "" : tv_content.getTag().toString(), String.valueOf(uiMessage.getMessageId()))) {
                        tv_content.setText(uiMessage.getContentSpannable());
                    }
                });
            }));
        }
        // Shows whatever is cached now; if the callback fires later, it replaces this text through
        // the post above.
        tv_content.setText(uiMessage.getContentSpannable());

        // 翻译结果
        if (StrUtils.isNotEmpty(uiMessage.getTranslatedContent())) {
            tv_translator.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tv_translator.setText(uiMessage.getTranslatedContent());
        } else {
            // Both views are set to GONE so that a recycled row does not keep the previous
            // message's translation visible.
            tv_translator.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean onItemClick(BaseViewHolder holder, TextMessage textMessage, UiMessage uiMessage, int position, List<UiMessage> uiMessageList, IViewProviderListener<UiMessage> listener) {
        // Returns false, so this provider does not handle clicks.
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages flagged as destruct are not matched, so another provider must render them.
        return messageContent instanceof TextMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, TextMessage message) {
        // The summary is plain text with no spans, passed through StrUtils.noNullString.
        return new SpannableString(StrUtils.noNullString(message.getContent()));
    }
}
