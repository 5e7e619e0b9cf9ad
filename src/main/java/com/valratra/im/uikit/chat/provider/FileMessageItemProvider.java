/*
 * Shows a file message as a bubble with the file name, a human-readable size and an
 * upload-progress button. Text colors depend on whether the message was sent or received. A tap
 * hands the message, its file content and the progress tracked on the UI message to the file
 * preview route. The conversation-list summary is a localized file label, followed by the file
 * name when one is present.
 */
package com.valratra.im.uikit.chat.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseViewHolder;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.valratra.im.uikit.internal.utils.FileUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.widget.EllipsizeTextView;
import com.valratra.im.uikit.utils.RouteUtil;

import io.rong.common.RLog;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;

import java.util.List;

/**
 * <p>文件消息模板</p>
 */
public class FileMessageItemProvider extends BaseMessageItemProvider<FileMessage> {

    private int progress = 0;

    @Override
    protected BaseViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_file_message, parent, false);
        return new BaseViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(final BaseViewHolder holder, BaseViewHolder parentHolder,
                                                FileMessage messageContent, final UiMessage message, int position, List<UiMessage> messages, IViewProviderListener<UiMessage> listener) {
        EllipsizeTextView mFileNameView = holder.getView(R.id.rc_msg_tv_file_name);
        // If the name view fails the validity check, the method logs the object name and returns
        // before any color, text or progress button is bound.
        if (!checkViewsValid(mFileNameView)) {
            RLog.e("BaseMessageItemProvider", "checkViewsValid error," + message.getObjectName());
            return;
        }
        // Sent messages use one color for both name and size, while received messages use separate
        // colors for each.
        boolean isSend = message.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND);
        setBubbleBackground(holder, message);
        holder.setTextColor(R.id.rc_msg_tv_file_name,
                isSend ? ContextCompat.getColor(holder.getContext(), R.color.color_text_9)
                        : ContextCompat.getColor(holder.getContext(), R.color.color_text_2));

        mFileNameView.setAdaptiveText(messageContent.getName());
        long size = messageContent.getSize();
        // The raw byte count from the content is turned into display text by the file utility.
        holder.setText(R.id.rc_msg_tv_file_size, FileUtil.formatFileSize(size));
        holder.setTextColor(R.id.rc_msg_tv_file_size,
                isSend ? ContextCompat.getColor(holder.getContext(), R.color.color_text_9)
                        : ContextCompat.getColor(holder.getContext(), R.color.color_text_5));
        // The progress button is refreshed on every bind, so a recycled holder reflects this
        // message's upload state.
        setUploadProgressButton(holder.getView(R.id.btn_upload_progress), null, message, position, listener);
    }

    @Override
    protected boolean onItemClick(BaseViewHolder holder, FileMessage messageContent, UiMessage uiMessage, int position, List<UiMessage> uiMessages, IViewProviderListener<UiMessage> listener) {
        // Forwards the progress stored on the UI message, so the preview starts from the transfer
        // state already known to the list.
        RouteUtil.routeToFilePreviewActivity(holder.getContext(),
                uiMessage.getMessage(),
                messageContent,
                uiMessage.getProgress());
        // Always reports the click as handled, in contrast to the combine provider, which returns
        // false.
        return true;
    }


    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof FileMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, FileMessage fileMessage) {
        // A null message or an empty name gives only the label, while a name such as "report.pdf"
        // is appended straight after the label with no separator.
        if (fileMessage != null && !TextUtils.isEmpty(fileMessage.getName())) {
            return new SpannableString(StringUtil.getString(R.string.rc_file_msg)
                    + fileMessage.getName());
        } else {
            return new SpannableString(StringUtil.getString(R.string.rc_file_msg));
        }
    }

}
