/*
 * Draws a short video message as a cover image and its length. The cover loads through the image
 * engine's plain loader, and a date utility formats the length. The summary is a fixed label, and
 * a tap on the content does nothing here.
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
import com.valratra.im.uikit.internal.utils.RongDateUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;

import io.rong.imlib.model.MessageContent;
import io.rong.message.SightMessage;

import java.util.List;

/**
 * <p>小视频消息模板</p>: the video's cover and its length.
 */
public class SightMessageItemProvider extends BaseMessageItemProvider<SightMessage> {

    @Override
    protected BaseViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_sight_message, parent, false);
        return new BaseViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(BaseViewHolder holder, BaseViewHolder parentHolder, SightMessage content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        // Only the thumbnail is loaded. A null thumbnail URI passes null to the engine.
        ConfigCenter.getFeatureConfig().getKitImageEngine().loadImage(holder.getContext(),
                content.getThumbUri() == null ? null : content.getThumbUri().toString(), holder.getView(R.id.rc_sight_thumb));
        // The length is formatted from the raw duration on every bind.
        holder.setText(R.id.rc_sight_duration, RongDateUtil.getSightDuration(content.getDuration()));
    }

    @Override
    protected boolean onItemClick(BaseViewHolder holder, SightMessage content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returns false, and the base class ignores the value, so a tap on the content runs
        // nothing else.
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        // instanceof makes null content false.
        return content instanceof SightMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, SightMessage content) {
        // Every video gets the same label, whatever its length.
        return new SpannableString(StringUtil.getString(R.string.rc_video_msg));
    }
}
