/*
 * Draws a GIF message's content as an animated image and opens a preview when tapped. The content
 * view reuses the image message layout. Binding prefers the local file over the remote URL. The
 * summary is a fixed label, whatever the GIF holds.
 */
package com.valratra.im.uikit.chat.provider;

import android.content.Context;
import android.net.Uri;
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
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.utils.RouteUtil;

import io.rong.imlib.model.MessageContent;
import io.rong.message.GIFMessage;

import java.util.List;

/**
 * <p>GIF 消息模板</p>: the GIF plays in the list; a tap opens it full screen.
 */
public class GIFMessageItemProvider extends BaseMessageItemProvider<GIFMessage> {

    @Override
    protected BaseViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_image_message, parent, false);
        return new BaseViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(BaseViewHolder holder, BaseViewHolder parentHolder, GIFMessage content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        // Local path first, then the media URL. If both are null, null goes to the image engine.
        Uri uri = content.getLocalPath() != null ? content.getLocalPath() : content.getMediaUrl();
        // Uses the engine's GIF loader rather than the plain image loader, so the picture animates
        // in the list.
        ConfigCenter.getFeatureConfig().getKitImageEngine().loadAsGifImage(holder.getContext(),
                uri == null ? null : uri.toString(), holder.getView(R.id.rc_image));
    }

    @Override
    protected boolean onItemClick(BaseViewHolder holder, GIFMessage content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The whole Message is passed to the preview, not just the content.
        RouteUtil.routeToGifPreviewActivity(holder.getContext(), uiMessage.getMessage());
        // Returns true, though the base class doesn't read the result.
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        // instanceof makes null content false, so such rows fall to other providers or the
        // default.
        return content instanceof GIFMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, GIFMessage content) {
        return new SpannableString(StringUtil.getString(R.string.rc_gif));
    }
}
