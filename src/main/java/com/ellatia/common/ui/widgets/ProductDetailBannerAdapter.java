/*
 * Binds each carousel page to a DetailBannerBean. Type 0 shows the picture; any other type shows a
 * video player set up from the bean's sub URL, with the picture URL as its cover. Every page is
 * inflated from one layout that holds the picture, a play icon and the player, and binding chooses
 * which of them is visible. Data only grows, through addDatas. mVideoView is a single shared
 * reference that setNeedReStart and playVideo act on, so their effect depends on which page was
 * bound last.
 */
package com.ellatia.common.ui.widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.common.R;
import com.ellatia.common.entity.response.DetailBannerBean;
import com.ellatia.common.ui.widgets.banner.BannerPager;
import com.ellatia.common.ui.widgets.video.JCVideoPlayer;
import com.ellatia.common.ui.widgets.video.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页轮播
 *
 */
public class ProductDetailBannerAdapter extends BannerPager.BannerAdapter<BannerPager.BannerViewHolder> {

    /**
     * The Activity is used both for inflating pages and as the context for image loading.
     */
    protected Activity mContext;
    /**
     * Raw list; each element is cast to DetailBannerBean on bind, so anything else added here
     * fails with ClassCastException there.
     */
    private ArrayList mBannerDatas;
    private JCVideoPlayerStandard mVideoView;
    /**
     * Used as both height and width of the video player, so a width of 500 gives a 500 by 500
     * square.
     */
    private int mWidth = 500;
    /**
     * Optional; picture taps are dropped while it is null.
     */
    private BannerClickImpl mBannerImpl;

    public ProductDetailBannerAdapter(Activity context) {
        this.mContext = context;
        mBannerDatas = new ArrayList();
    }

    public void setVideoWidth(int width){
        mWidth =width;
    }

    /**
     * Only index 0 releases players, and only once a view has been bound and mVideoView set.
     */
    public void setNeedReStart(int index) {
        if (index == 0 && mVideoView != null) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    public void setBannerClickImpl(BannerClickImpl impl) {
        mBannerImpl = impl;
    }

    @Override
    public BannerPager.BannerViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new BannerPager.BannerViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.common_layout_detail_banner_item,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(BannerPager.BannerViewHolder holder, int position) {
        // The picture is loaded for every type because the video branch uses the same URL as its
        // cover.
        DetailBannerBean bean = (DetailBannerBean) mBannerDatas.get(position);
        ImageView iv = holder.getView(R.id.iv_img);
        // Keeps only the most recently bound player, so earlier pages' players are not tracked.
        mVideoView = holder.getView(R.id.video_view);
        ImageView play = holder.getView(R.id.iv_play);

        // DiskCacheStrategy.ALL keeps both the source and the transformed image in Glide's disk
        // cache, so returning to a page does not download the picture again.
        ImageHelper.loadImageNoOptions(mContext, bean.getUrl())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv);
        // Every type other than 0 takes the video branch, not only one specific video value.
        if (bean.getType() == 0) {
            iv.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.GONE);
            // The play icon stays hidden in both branches.
            play.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            playVideo(holder, bean);
        }
        // Only the picture view gets the listener, and that view is GONE on video pages, so those
        // pages never report bannerClick; the listener captures the position it was bound with.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBannerImpl!=null){
                    mBannerImpl.bannerClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBannerDatas.size();
    }

    /**
     * Appends without clearing and without notifying, so callers must refresh the pager
     * themselves.
     */
    public void addDatas(List banner) {
        mBannerDatas.addAll(banner);
    }


    private void playVideo(BannerPager.BannerViewHolder holder, DetailBannerBean bannerBean) {
        ImageView iv = holder.getView(R.id.iv_img);
        ImageView play = holder.getView(R.id.iv_play);
        // The player plays the bean's sub URL, and its cover comes from the same picture URL the
        // image view loads.
        mVideoView.setUp(bannerBean.getSubUrl(), 1, "");
        mVideoView.setCoverImageViewData(bannerBean.getUrl());
        iv.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        play.setImageResource(R.drawable.ic_detail_play_pause);
        mVideoView.setVisibility(View.VISIBLE);
        // Overrides layout params directly; the new size shows only once the view lays out again.
        mVideoView.getLayoutParams().height = mWidth;
        mVideoView.getLayoutParams().width = mWidth;
    }

    public interface BannerClickImpl {
       void bannerClick(int position);
    }
}
