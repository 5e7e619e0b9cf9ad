/*
 * Shows a combined-forward (V2) message as a chat bubble with a title and up to four one-line
 * summary rows. Binding picks text colors by direction: sent messages use one color and received
 * messages another. A tap opens the combine preview screen only when the client is connected or
 * the content needs no download. Otherwise the tap shows a network-unavailable toast. The
 * conversation-list summary is a fixed localized label, whatever the message holds.
 */
package com.valratra.im.uikit.chat.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseViewHolder;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.valratra.im.uikit.internal.preview.combineV1.CombineMessageUtils;
import com.valratra.im.uikit.internal.preview.combineV2.CombinePreviewActivity;
import com.valratra.im.uikit.internal.utils.MessageUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.utils.ToastUtils;

import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CombineV2Message;

import java.util.List;

/**
 * <p>合并转发消息模板</p>
 */
public class CombineV2MessageItemProvider extends BaseMessageItemProvider<CombineV2Message> {

    @Override
    protected BaseViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_combine_v2_message, parent, false);
        return new BaseViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(BaseViewHolder holder, BaseViewHolder parentHolder,
                                                CombineV2Message messageContent, UiMessage uiMessage, int position, List<UiMessage> uiMessages, IViewProviderListener<UiMessage> listener) {
        // Computed once so that the title and every summary row share the same direction-based
        // color.
        boolean isSend = uiMessage.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND);
        setBubbleBackground(holder, uiMessage);
        holder.setTextColor(R.id.title,
                ContextCompat.getColor(holder.getContext(),
                        isSend ? R.color.color_text_9 : R.color.color_text_1));
        String title = MessageUtil.getTitle(messageContent);
        holder.setText(R.id.title, title);
        LinearLayout llSummary = holder.getView(R.id.ll_summary);
        // The holder can be rebound to a different message, so rows added by an earlier bind must
        // be removed first, or they would pile up under the new ones.
        llSummary.removeAllViews();
        List<String> records = messageContent.getSummaryList();
        // Each summary entry becomes its own one-line, end-ellipsized TextView at 12sp, in list
        // order.
        for (int i = 0; i < records.size(); i++) {
            // Caps the rows at four. For example, six summary entries show indices 0 to 3 and drop
            // 4 and 5, while two entries show both.
            if (i >= 4) {
                break;
            }
            TextView textView = new TextView(holder.getContext());
            textView.setText(records.get(i));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(
                    ContextCompat.getColor(holder.getContext(),
                            isSend ? R.color.color_text_9 : R.color.color_text_1));
            textView.setTextSize(12);
            textView.setMaxLines(1);
            llSummary.addView(textView);
        }
    }

    @Override
    protected boolean onItemClick(BaseViewHolder holder, CombineV2Message messageContent, UiMessage uiMessage, int position, List<UiMessage> uiMessages, IViewProviderListener<UiMessage> listener) {
        // True when connected, or when the content is available without a download. For example,
        // offline with nothing to fetch still opens the preview, but offline with a pending
        // download falls to the toast.
        boolean check = RongCoreClient.getInstance().getCurrentConnectionStatus() == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED
                || !CombineMessageUtils.getInstance().isCombineV2MessageNeedDownload(messageContent);
        if (check) {
            holder.getContext().startActivity(CombinePreviewActivity.newIntent(holder.getContext(), uiMessage.getMessage()));
        } else {
            ToastUtils.show(StringUtil.getString(R.string.rc_notice_network_unavailable));
        }
        // The same value is returned whether the preview opened or the toast was shown.
        return false;
    }


    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof CombineV2Message;
    }

    @Override
    public Spannable getSummarySpannable(Context context, CombineV2Message combineMessage) {
        // The summary does not depend on the title or summary list, so every combine message reads
        // the same in previews.
        return new SpannableString(StringUtil.getString(R.string.rc_combine_msg));
    }
}
