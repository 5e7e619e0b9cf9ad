/*
 * Renders sticker messages in the chat list by sizing the item from the message's own width and
 * height, drawing the base64 thumbnail at once, and then, when the chat config supplies a sticker
 * data provider, loading the local sticker file with Glide over that thumbnail. The three show
 * methods each make exactly one of the image, loading and failure views visible. Binding passes
 * through the loading state and ends in the content state within the same call. Clicks are
 * reported as not handled, and the conversation summary is a fixed string resource whatever the
 * sticker is.
 */
package com.valratra.im.uikit.chat.sticker;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseViewHolder;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.chat.provider.BaseMessageItemProvider;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.valratra.im.uikit.interfaces.StickerViewDataProvider;
import com.valratra.im.uikit.internal.utils.ScreenUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.widget.gif.GifImageView;

import io.rong.common.RLog;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 贴图自定义消息
 *
 */
public class StickerMessageItemProvider extends BaseMessageItemProvider<StickerMessage> {
    private static final String FORMAT = "[%s]";

    @Override
    protected BaseViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list, not the inflater, adds the item view to the
        // parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_sticker_messsage_item, parent, false);
        return new BaseViewHolder(parent.getContext(), itemView);
    }

    @Override
    protected void bindMessageContentViewHolder(final BaseViewHolder parentHolder, BaseViewHolder contentViewHolder, StickerMessage messageContent, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The item is shown at half the sticker's stored size, read as dp. For example, a 240 x
        // 180 sticker becomes 120 x 90 dp, and a zero or negative dimension falls back to 100 dp.
        ViewGroup.LayoutParams lp = parentHolder.itemView.getLayoutParams();
        int itemWidth = messageContent.getWidth() > 0 ? messageContent.getWidth()/2 : 100;
        int itemHeight = messageContent.getHeight() > 0 ? messageContent.getHeight()/2 : 100;
        lp.width = ScreenUtil.dip2px(itemWidth);
        lp.height = ScreenUtil.dip2px(itemHeight);
        parentHolder.itemView.setLayoutParams(lp);
        // Halving uses integer division, so a stored size of 1 yields 0. That case is only logged,
        // and the item is still laid out at zero size.
        if (itemWidth <= 0 || itemHeight <= 0) {
            RLog.e("BaseMessageItemProvider", "check params error itemWidth <= 0 || itemHeight <= 0");
        }
        // The three views are looked up on the parent holder, so the sticker layout's ids must be
        // reachable from the outer item view.
        GifImageView gifImageView = parentHolder.getView(R.id.gif_view);
        View loadingView = parentHolder.getView(R.id.loading);
        View fail = parentHolder.getView(R.id.fail);
        showLoading(gifImageView, loadingView, fail);
        // Both ids are joined into one tag on the item view, so a rebound view carries the key of
        // the sticker it now shows.
        String key = messageContent.getPackageId() + messageContent.getStickerId();
        parentHolder.itemView.setTag(key);
        //显示缩略图
        ScreenUtil.displayImageViewByBase64(gifImageView, messageContent.getThumbnailBase64Str());
        // Without a provider, only the thumbnail is ever shown.
        StickerViewDataProvider stickerViewDataProvider = ConfigCenter.getChatConfig().getStickerViewDataProvider();
        if (stickerViewDataProvider != null) {
            String stickerLocalUri = stickerViewDataProvider.getDisplayStickerLocalUrl(messageContent.getPackageId(), messageContent.getStickerId());
            // Glide.with(view) ties the request to the view's lifecycle, and into() replaces any
            // earlier request on the same view, so a recycled item drops the previous sticker's
            // load.
            Glide.with(gifImageView)
                    .load(stickerLocalUri)
                    // The thumbnail just drawn, if any, stays until the sticker is loaded.
                    .apply(new RequestOptions().placeholder(TextUtils.isEmpty(messageContent.getThumbnailBase64Str())
                            ? null : gifImageView.getDrawable()))
                    .into(gifImageView);
        }
        // The content state is set straight after the request starts, without waiting for Glide,
        // so the loading view is hidden again within this call.
        showContent(gifImageView, loadingView, fail);
    }

    private void showLoading(ImageView gifImageView, View loading, View fail) {
        gifImageView.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        fail.setVisibility(View.GONE);
    }

    private void showFail(ImageView gifImageView, View loading, View fail) {
        gifImageView.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        fail.setVisibility(View.VISIBLE);
    }

    private void showContent(ImageView gifImageView, View loading, View fail) {
        gifImageView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        fail.setVisibility(View.GONE);
    }

    @Override
    protected boolean onItemClick(BaseViewHolder holder, StickerMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false reports the click as not handled by this provider.
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        // Any StickerMessage instance, including subclasses, is drawn by this provider.
        return content instanceof StickerMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, StickerMessage msg) {
        // The summary is the same resource string for every sticker, so msg is not read.
        Spannable summary =  new SpannableString(StringUtil.getString(R.string.rc_sticker_msg));
        return summary;
    }
}
