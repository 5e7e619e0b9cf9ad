/*
 * Binds a strip of factory media in which each item is a picture (type 0) or a video shown by its
 * cover picture with a play mark. Picture taps go to the ImagePreview callback set by the host;
 * other types open a fullscreen player. mVideoView is reassigned on each bind, so it holds the
 * video view of the most recently bound row.
 */
package com.ellatia.buyer.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.activity.other.FullscreenPlayerActivity;
import com.ellatia.common.entity.response.DetailBannerBean;
import com.ellatia.common.ui.widgets.video.JCVideoPlayerStandard;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 工厂实力照片列表（头部）
 */
public class ShopProfileHeaderPicAdapter extends QuickRecyclerAdapter<DetailBannerBean> {

    private JCVideoPlayerStandard mVideoView;
    /**
     * Set by the host through setWidth; 500 until then.
     */
    private int mWidth = 500;
    /**
     * Optional; picture taps do nothing while it is null.
     */
    private ImagePreview mImagePreview;

    public ShopProfileHeaderPicAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_belt_factory_pics});
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setImagePreview(ImagePreview imagePreview) {
        mImagePreview = imagePreview;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, DetailBannerBean data, int position) {
        ImageView iv = holder.getView(R.id.iv_img);
        mVideoView = holder.getView(R.id.video_view);
        ImageView play = holder.getView(R.id.iv_play);


        // Every item, video or not, shows its url image with corners rounded by 7 and cached on
        // disk in both original and transformed form, so a video's url serves as its cover.
        ImageHelper.loadRoundCornerImage(mContext, data.getUrl(), 7)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv);

        // Type 0 hides the play mark and video view; other types show the play mark over the cover
        // and leave the video view's visibility as it was.
        if (data.getType() == 0) {
            iv.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
        }

        RxView.clicks(holder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // Type 0 passes its index among the pictures (the video, if any, comes
                        // first) to the preview callback; any other type plays subUrl fullscreen
                        // with url as its cover.
                        if (data.getType() == 0) {
                            if (mImagePreview != null) {
                                // Example: with a video first, tapping the picture at position 3
                                // previews index 2; with no video, position 3 previews 3.
                                // getItem(0) needs a non-empty list, which holds whenever a row
                                // can be tapped.
                                mImagePreview.onPreview(getItem(0).getType() == 0 ? position : position - 1);
                            }
                        } else {
                            FullscreenPlayerActivity.startActivity(mContext, data.getSubUrl(), data.getUrl());
                        }
                    }
                });
    }


    /**
     * Loads subUrl into mVideoView with url as its cover, then hides the row's picture and play
     * mark and shows the player in their place.
     */
    private void playVideo(BaseViewHolder holder, DetailBannerBean bannerBean) {
        ImageView iv = holder.getView(R.id.iv_img);
        ImageView play = holder.getView(R.id.iv_play);
        mVideoView.setUp(bannerBean.getSubUrl(), 1, "");
        mVideoView.setCoverImageViewData(bannerBean.getUrl());
        iv.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        play.setImageResource(com.ellatia.common.R.drawable.ic_detail_play_pause);
        mVideoView.setVisibility(View.VISIBLE);
    }


    /**
     * Implemented by the host to open a preview of the pictures starting at the given index,
     * counted among pictures only.
     */
    public interface ImagePreview {
        /**
         * 点击图片预览
         *
         * @param position 点击位置
         */
        void onPreview(int position);
    }
}
