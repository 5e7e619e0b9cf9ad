/*
 * Renders quote-reply messages in the chat list. Each shows a header with the quoted message and
 * its author, the reply text and, when a translation exists, a divider and the translated text.
 * bindMessageContentViewHolder picks text colours and header backgrounds by message direction. It
 * then fills the header through setReferenceContent, which dispatches on the quoted content's type
 * to one setter per kind (text, nested quote, image, file, short video, or an unknown fallback),
 * and finally fills the reply through setReplyContent. Text is cached on the UiMessage and written
 * on a later UI pass, and a view tag holding the message id keeps a recycled row from showing
 * another message's text. Clicking the header hands a rebuilt copy of the quoted message to the
 * view listener.
 */
package com.ellatia.im.ui.message_provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.valratra.im.uikit.base.BaseViewHolder;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.chat.provider.BaseMessageItemProvider;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;
import com.valratra.im.uikit.internal.utils.RongDateUtil;
import com.valratra.im.uikit.internal.utils.ScreenUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.utils.TextViewUtil;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.im.R;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;

public class TransReferenceMessageProvider extends BaseMessageItemProvider<ReferenceMessage> {


    @Override
    protected BaseViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_translator_reference_message, parent, false);
        return new BaseViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(BaseViewHolder holder, BaseViewHolder parentHolder, ReferenceMessage content, UiMessage message, int position, List<UiMessage> messageList, IViewProviderListener<UiMessage> listener) {
        int textColor;  // 回复消息内容颜色
        // Sent messages use the right-side colour from mChatConfig and received ones the left-side
        // colour; each side also sets its own grey for the quoted header and its own header
        // background drawable.
        if (message.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND)) {
            textColor = mChatConfig.getRightMessageContentColor();
            // A configured colour of zero counts as unset and falls back to the theme colour.
            if (textColor == 0) {
                textColor = ContextCompat.getColor(holder.getContext(), com.ellatia.common.R.color.color_FFFFFF);
            }
            holder.setTextColor(R.id.rc_msg_tv_reference_content, ContextCompat.getColor(holder.getContext(), com.ellatia.common.R.color.color_ECECEC));
            holder.setBackgroundRes(R.id.ll_reference, R.drawable.rc_bg_reference_header_right);
        } else {
            textColor = mChatConfig.getLeftMessageContentColor();
            if (textColor == 0) {
                textColor = ContextCompat.getColor(holder.getContext(), com.ellatia.common.R.color.color_000000);
            }
            holder.setTextColor(R.id.rc_msg_tv_reference_content, ContextCompat.getColor(holder.getContext(), com.ellatia.common.R.color.color_999999));
            holder.setBackgroundRes(R.id.ll_reference, R.drawable.rc_bg_reference_header_left);
        }
        // The reply and its translation share one colour, so both follow the same fallback.
        holder.setTextColor(R.id.rc_msg_tv_replay_content, textColor);
        holder.setTextColor(R.id.tv_translator, textColor);
        // The order is bubble, header, then reply; the header step can return early when there is
        // no quoted content, but the reply is filled on every bind.
        setBubbleBackground(holder, message);
        //回复头
        setReferenceContent(holder, message, content, position, listener);

        // 回复消息内容
        setReplyContent(holder, message, content);
    }

    /**
     * 设置回复卡片头部内容
     */
    private void setReferenceContent(BaseViewHolder holder, UiMessage message, ReferenceMessage content, int position, IViewProviderListener<UiMessage> listener) {
        // With no quoted content, neither the header views nor the header click listener are set
        // during this bind.
        if (content.getReferenceContent() == null) {
            return;
        }
        MessageContent referenceContent = content.getReferenceContent();
        // Each branch decides whether the header thumbnail shows; only the image and short-video
        // branches make it visible.
        if (referenceContent instanceof TextMessage) {
            setTextType((TextView) holder.getView(R.id.rc_msg_tv_reference_content), content, message);
            holder.setVisible(R.id.rc_msg_iv_reference, false);
        } else if (referenceContent instanceof ReferenceMessage) {
            setReferenceType((TextView) holder.getView(R.id.rc_msg_tv_reference_content), content, message);
            holder.setVisible(R.id.rc_msg_tv_reference_content, true);
            holder.setVisible(R.id.rc_msg_iv_reference, false);
        } else if (referenceContent instanceof ImageMessage) {
            setImageType(holder, content, message);
        } else if (referenceContent instanceof FileMessage) {
            setFileType(holder.getItemView(), holder, content, message);
        } else if (referenceContent instanceof SightMessage) {
            setSightType(holder, content);
        } else {
            // Any other content type shows the SDK's unknown-message string with no thumbnail.
            holder.setVisible(R.id.rc_msg_tv_reference_content, true);
            holder.setText(R.id.rc_msg_tv_reference_content, StringUtil.getString(com.valratra.im.uikit.R.string.rc_message_unknown));
            holder.setVisible(R.id.rc_msg_iv_reference, false);
        }
        holder.setOnClickListener(R.id.ll_reference, v -> {
            if (listener != null) {
                // The listener gets a new Message built from the quoted author, this
                // conversation's type and the quoted content, carrying the quoted message's uid,
                // so it acts on the quoted message rather than on the reply.
                Message tempMessage = Message.obtain(content.getUserId(), message.getConversationType(), content.getReferenceContent());
                tempMessage.setUId(content.getReferMsgUid());
                // -9：引用内容点击
                listener.onViewClick(-9, v, position, new UiMessage(tempMessage));
            }
        });
    }

    /**
     * Returns "" when the shown message has no sender id. Otherwise it returns the name
     * RongUserInfoManager gives for userId, or the shown message's sender id when there is no user
     * info.
     */
    private String obtainReferenceName(UiMessage message, String userId) {
        String referenceName = "";
        if (message.getMessage().getSenderUserId() != null) {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
            referenceName = userInfo == null ? message.getMessage().getSenderUserId() : userInfo.getName();
        }
        return referenceName;
    }

    /**
     * 设置回复消息
     */
    private void setReplyContent(BaseViewHolder holder, UiMessage message, ReferenceMessage content) {
        // The reply view is made visible and tagged with this message's id before the deferred
        // update below is queued.
        holder.setVisible(R.id.rc_msg_tv_replay_content, true);
        TextView replyTv = holder.getView(R.id.rc_msg_tv_replay_content);
        View line = holder.getView(R.id.line);
        TextView translatorTv = holder.getView(R.id.tv_translator);
        replyTv.setTag(message.getMessageId());

        // The reply text is built from the edit-send text once and kept on the UiMessage, so a
        // rebind of the same message reuses it.
        if (message.getContentSpannable() == null) {
            message.setContentSpannable(new SpannableStringBuilder(content.getEditSendText()));
        }

        // setText runs on a later UI pass, when the row may already be rebound. The text is
        // applied only while the tag still holds this message's id, compared as strings (id 57
        // gives "57" on both sides). toString drops spans, so the reply shows as plain text.
        replyTv.post(() -> {
            String msgId = replyTv.getTag() == null ? "" : replyTv.getTag().toString();
            if (TextUtils.equals(msgId, String.valueOf(message.getMessageId()))) {
                replyTv.setText(message.getContentSpannable().toString());
            }
        });

        // Both branches set the translation and divider visibility, because a recycled row may
        // still be showing them from another message.
        if (StrUtils.isNotEmpty(message.getTranslatedContent())) {
            translatorTv.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            translatorTv.setText(message.getTranslatedContent());
        }else {
            translatorTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * 回复消息是普通文本消息
     */
    private void setTextType(TextView holder, ReferenceMessage content, UiMessage message) {
        if (content == null || content.getReferenceContent() == null) {
            return;
        }
        String referenceName = obtainReferenceName(message, content.getUserId());
        holder.setVisibility(View.VISIBLE);

        TextMessage mReferenceMsg = ((TextMessage) content.getReferenceContent());
        // The header reads author, full-width colon, then the quoted text; author N and text hi
        // give "N：hi".
        holder.setText(new SpannableStringBuilder(referenceName + "：" + mReferenceMsg.getContent()));
    }

    /**
     * 回复消息是图片
     */
    private void setImageType(BaseViewHolder holder, ReferenceMessage content, UiMessage message) {
        if (content == null || content.getReferenceContent() == null) {
            return;
        }
        ImageView imageView = holder.getView(R.id.rc_msg_iv_reference);
        ImageMessage mReferenceMsg = ((ImageMessage) content.getReferenceContent());

        // 依次取缩略图、本地路径、远程地址
        Uri uri = null;
        if (mReferenceMsg.getThumUri() != null) {
            uri = mReferenceMsg.getThumUri();
        } else if (mReferenceMsg.getLocalPath() != null) {
            uri = mReferenceMsg.getLocalPath();
        } else if (mReferenceMsg.getMediaUrl() != null) {
            uri = mReferenceMsg.getMediaUrl();
        }

        if (uri != null) {
            // Corners are rounded by 3dp converted to pixels, and SIZE_ORIGINAL makes Glide decode
            // at the source size rather than the view's size.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(
                            new RoundedCorners(ScreenUtil.dip2px(3)))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

            Glide.with(imageView.getContext())
                    .load(uri)
                    .apply(requestOptions)
                    .into(imageView);
        }

        holder.setVisible(R.id.rc_msg_iv_reference, true);
        holder.setVisible(R.id.rc_msg_tv_reference_content, true);
        // For images the header text is only the author name and a colon; the thumbnail carries
        // the content.
        String referenceName = obtainReferenceName(message, content.getUserId()) + "：";
        holder.setText(R.id.rc_msg_tv_reference_content, referenceName);
    }

    /**
     * 回复消息是小视频
     */
    private void setSightType(BaseViewHolder holder, ReferenceMessage content) {
        if (content == null || content.getReferenceContent() == null) {
            return;
        }
        ImageView imageView = holder.getView(R.id.rc_msg_iv_reference);
        SightMessage mReferenceMsg = ((SightMessage) content.getReferenceContent());
        RequestOptions requestOptions = RequestOptions.bitmapTransform(
                        new RoundedCorners(ScreenUtil.dip2px(3)))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        // The short-video thumbnail is loaded from getThumbUri with the same 3dp rounding and
        // original size as images.
        Glide.with(imageView.getContext())
                .load(mReferenceMsg.getThumbUri())
                .apply(requestOptions)
                .into(imageView);

        // Duration is written into the quoted header text view, shown beside the thumbnail.
        holder.setVisible(R.id.rc_msg_iv_reference, true);
        holder.setVisible(R.id.rc_msg_tv_reference_content, true);
        holder.setText(R.id.rc_msg_tv_reference_content, RongDateUtil.getSightDuration(mReferenceMsg.getDuration()));
    }

    /**
     * 回复消息是文件
     */
    private void setFileType(View itemView, BaseViewHolder holder, ReferenceMessage content, UiMessage message) {
        if (content == null || content.getReferenceContent() == null) {
            return;
        }
        String referenceName = obtainReferenceName(message, content.getUserId());
        FileMessage mReferenceMsg = ((FileMessage) content.getReferenceContent());

        holder.setVisible(R.id.rc_msg_tv_reference_content, true);
        // Author N, file label F and file name a.pdf give "N：F a.pdf".
        String name = referenceName + "：" + StringUtil.getString(com.valratra.im.uikit.R.string.rc_file_msg) + " " + mReferenceMsg.getName();
        holder.setText(R.id.rc_msg_tv_reference_content, name);
        holder.setVisible(R.id.rc_msg_iv_reference, false);
    }

    /**
     * 回复消息是回复消息
     */
    private void setReferenceType(TextView holder, ReferenceMessage content, UiMessage message) {
        if (content == null || content.getReferenceContent() == null) {
            return;
        }
        String referenceName = obtainReferenceName(message, content.getUserId());
        ReferenceMessage mReferenceMsg = ((ReferenceMessage) content.getReferenceContent());

        // A quoted quote shows only the inner message's edit-send text after the author name. It
        // goes through setTextContent with isReplyTvd false, so the text is passed through
        // getStringNoBlank and cached as the reference spannable.
        setTextContent(holder, message, referenceName + "：" + mReferenceMsg.getEditSendText(), false);
    }

    /**
     * 设置文本内容
     *
     * @param view       需要填充内容的view
     * @param data       展示的数据内容
     * @param content    消息内容
     * @param isReplyTvd 是不是回复的TextView
     */
    private void setTextContent(TextView view, UiMessage data, String content, boolean isReplyTvd) {
        // Empty text, or a missing view or message, leaves the view unchanged.
        if (view == null || data == null || TextUtils.isEmpty(content)) {
            return;
        }
        // The tag records which message the view shows; the callbacks below write text only while
        // it still equals this message's id.
        view.setTag(data.getMessageId());
        if (!isReplyTvd) {
            // Quoted text goes through StringUtil.getStringNoBlank; reply text is used as given.
            content = StringUtil.getStringNoBlank(content);
        }

        if (isReplyTvd) {
            // Built only when nothing is cached. The spannable that getSpannable returns is stored
            // and shown at once, and when its callback delivers a builder, that replaces the cache
            // and is posted to the view if the tag still matches.
            if (data.getContentSpannable() == null) {
                data.setContentSpannable(TextViewUtil.getSpannable(content, false, builder -> {
                    data.setContentSpannable(builder);
                    if (view.getTag().equals(data.getMessageId())) {
                        view.post(() -> view.setText(data.getContentSpannable()));
                    }
                }));
            }
            view.setText(data.getContentSpannable());
        } else {
            // The same pattern is used for quoted text, cached in the separate reference spannable
            // so it never overwrites the reply's cache.
            if (data.getReferenceContentSpannable() == null) {
                data.setReferenceContentSpannable(TextViewUtil.getSpannable(content, false, builder -> {
                    data.setReferenceContentSpannable(builder);
                    if (view.getTag().equals(data.getMessageId())) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setText(data.getReferenceContentSpannable());
                            }
                        });
                    }
                }));
            }
            view.setText(data.getReferenceContentSpannable());
        }
    }


    /**
     * Global-layout listener that cuts a TextView to maxLines and adds an ellipsis, placed in
     * front for right-to-left locales.
     */
    public class OnGlobalLayoutListenerByEllipsize implements ViewTreeObserver.OnGlobalLayoutListener {

        private TextView textView;
        private int maxLines;


        public OnGlobalLayoutListenerByEllipsize(TextView textView, int maxLines) {
            // Zero or negative maxLines would make getLineEnd(maxLines - 1) ask for a line before
            // the first, so such values are rejected here.
            if (maxLines <= 0) {
                throw new IllegalArgumentException("MaxLines cannot be less than or equal to 0");
            }

            this.textView = textView;
            this.maxLines = maxLines;

            // One extra line is allowed so the layout can report more than maxLines lines, which
            // is how onGlobalLayout detects overflow.
            this.textView.setMaxLines(maxLines + 1);
            this.textView.setSingleLine(false);
        }

        @Override
        public void onGlobalLayout() {
            if (textView.getLineCount() > maxLines) {
                // The cut point is the end of the last allowed line, less two characters to make
                // room for the ellipsis; maxLines 2 with the second line ending at index 40 keeps
                // characters 0 to 37 and adds "...".
                int lineEndIndex = textView.getLayout().getLineEnd(maxLines - 1);
                CharSequence fullText = textView.getText();
                CharSequence shownText;
                CharSequence ellipsis;
                try {
                    shownText = fullText.subSequence(0, lineEndIndex - 2);
                    ellipsis = "...";
                } catch (Exception e) {
                    shownText = textView.getText();
                    ellipsis = "";
                }
                // 1：从右到左布局，省略号放在前面
                if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                    textView.setText(ellipsis.toString() + shownText);
                } else {
                    textView.setText(shownText + ellipsis.toString());
                }
            }
        }
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Every ReferenceMessage is rendered by this provider, whatever its quoted content.
        return messageContent instanceof ReferenceMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ReferenceMessage content) {
        // The preview is the reply's edit-send text; it is null when the content is missing or
        // that text is empty.
        return content != null && !TextUtils.isEmpty(content.getEditSendText()) ? new SpannableString(content.getEditSendText()) : null;
    }

    @Override
    protected boolean onItemClick(BaseViewHolder holder, ReferenceMessage content, UiMessage message, int position, List<UiMessage> messageList, IViewProviderListener<UiMessage> listener) {
        // Item clicks are never consumed here; the quoted header has its own listener, set in
        // setReferenceContent.
        return false;
    }
}
