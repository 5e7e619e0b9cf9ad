/*
 * Shows a vertically paged feed of short videos in which one shared VideoView is moved into
 * whichever page is selected and started there, while a preload manager caches nearby videos. The
 * view model delivers batches of TikTokBean items through LiveData: a refresh replaces the list
 * and replays from item 0, while a load-more appends and is requested when paging gets within
 * three items of the end. Taps on chat, favourite and follow go to the login route when signed
 * out, otherwise to view-model requests whose results update the tapped view and its bean.
 * Lifecycle callbacks pause, resume and release the shared player.
 */
package com.ellatia.buyer.ui.activity.home;

import android.Manifest;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.glide.RefererUtils;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivityTikTokBinding;
import com.ellatia.buyer.manager.DkPlayerUtils;
import com.ellatia.buyer.manager.ProgressManagerImpl;
import com.ellatia.buyer.ui.adapter.TikTokAdapter;
import com.ellatia.buyer.ui.widget.tiktok.PreloadManager;
import com.ellatia.buyer.ui.widget.tiktok.TikTokController;
import com.ellatia.buyer.ui.widget.tiktok.TikTokRenderViewFactory;
import com.ellatia.buyer.view_model.TikTokViewModel;
import com.ellatia.common.entity.response.TikTokBean;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.feature.permission.PermissionsManager;
import com.ellatia.common.manager.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;

public class TikTokActivity extends BaseActivity<BuyerActivityTikTokBinding> {

    private PreloadManager mPreloadManager;
    private TikTokController mController;
    /**
     * Page where the shared player is attached; only startPlay sets it after finding that page,
     * and a refresh resets it to 0.
     */
    private int mCurrentPosition;
    /**
     * Set when a load-more request is sent and cleared when the appended batch arrives, so page
     * changes don't send another request while one is pending.
     */
    private boolean isLoadingMore = false;
    private TikTokAdapter tiktokAdapter;
    private TikTokViewModel mViewModel;
    /**
     * True when the last delivered batch had 10 or more items; a shorter batch is taken as the end
     * of the feed and stops load-more from paging.
     */
    private boolean hasLoadingMore = false;
    /**
     * Tells the videoList observer whether the delivered batch replaces the list (true) or is
     * appended (false).
     */
    private boolean isRefresh;
    /**
     * With 20 items, a drag that starts on page 17 gives 20 - 17 = 3, which is at most 3, so the
     * next batch is requested.
     */
    private static final int loadAtLastPosition = 3;
    /**
     * Handed to the adapter in initViewPager; startPlay and the paging check read this list
     * directly, so they see new items only if the adapter updates this same list.
     */
    private List<TikTokBean> mVideoList = new ArrayList<>();
    /**
     * The single player reused for every page; startPlay detaches it from one page container and
     * adds it to another.
     */
    private VideoView mVideoView;

    @Override
    protected BuyerActivityTikTokBinding initActivityBinding() {
        return BuyerActivityTikTokBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getExtras(Bundle extras) {
    }

    @Override
    protected int setStatusBarType() {
        return 2;
    }

    @Override
    protected void initViews() {
        mViewModel = getActivityScopeViewModel(TikTokViewModel.class);
        mBinding.tiktokRefresh.setAlpha(0.0f);
        // Must run before registerListeners, which adds the operation observer to the adapter
        // created here.
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(mActivity);
        observeViewModel();
        registerListeners();
    }

    private void observeViewModel() {
        mViewModel.videoList.observe(mActivity, list -> {
            if (isRefresh) {
                // A batch of 10 items keeps load-more on; a batch of 7 turns it off.
                hasLoadingMore = list.size() >= 10;
                tiktokAdapter.replaceAll(list);
                mCurrentPosition = 0;
                mBinding.viewPager.setCurrentItem(mCurrentPosition);
                //重新播放第一个
                mBinding.viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(mCurrentPosition);
                    }
                });
            } else {
                hasLoadingMore = list.size() >= 10;
                tiktokAdapter.addAll(list);
                // Clearing this lets the next near-the-end page change request another batch.
                isLoadingMore = false;
            }
        });
        /**
         * 关注店铺结果
         */
        mViewModel.followStoreState.observe(mActivity, map -> {
            // The result map holds the tapped view under "view" and its item under "bean"; a
            // result missing either is ignored. A handled result is cleared, so a screen made anew
            // is not handed it again, nor is the old screen's view kept.
            if (map != null && map.containsKey("view") && map.containsKey("bean")) {
                TextView view = (TextView) map.get("view");
                TikTokBean bean = (TikTokBean) map.get("bean");
                ToastUtils.showShortToast(mActivity, getString(R.string.buyer_followed_successfully));
                view.setVisibility(View.GONE);
                if (bean != null) {
                    bean.setIsAttention("1");
                }
                mViewModel.followStoreState.setValue(null);
            }
        });
        /**
         * 收藏/取消收藏商品结果
         */
        mViewModel.collectProduct.observe(mActivity, map -> {
            if (map != null && map.containsKey("view") && map.containsKey("bean")) {
                TextView view = (TextView) map.get("view");
                TikTokBean bean = (TikTokBean) map.get("bean");
                // The toast and new state follow the button's current selection, not the bean: a
                // selected button is cleared with the bean set to "0", an unselected one is
                // selected with the bean set to "1".
                if (view.isSelected()) {
                    //如果当前已收藏 显示 从我的收藏中移除
                    ToastUtils.showShortToast(mActivity, getString(R.string.buyer_remove_from_my_favorites));
                    view.setSelected(false);
                    if (bean != null) {
                        bean.setIsCollection("0");
                    }
                } else {
                    //如果当前未收藏 显示 添加到我的收藏
                    ToastUtils.showShortToast(mActivity, getString(R.string.buyer_add_to_my_favorites));
                    view.setSelected(true);
                    if (bean != null) {
                        bean.setIsCollection("1");
                    }
                }
                // Cleared like the follow result, so the toggle is not applied a second time when
                // the observer is attached again.
                mViewModel.collectProduct.setValue(null);
            }
        });
        /**
         * RefreshLayout相关结果
         */
        mViewModel.refreshLayoutState.observe(mActivity, refreshLayoutState -> {
            // COMPLETE ends both the refresh and the load-more animation, since either may be the
            // one running.
            if (refreshLayoutState.equals(RefreshLayoutState.COMPLETE)) {
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
            } else if (refreshLayoutState.equals(RefreshLayoutState.LOAD_MORE_ENABLE)) {
                mBinding.refreshLayout.setEnableLoadMore(true);
            } else if (refreshLayoutState.equals(RefreshLayoutState.LOAD_MORE_DISABLE)) {
                mBinding.refreshLayout.setEnableLoadMore(false);
            }
        });
    }

    private void registerListeners() {
        /**
         * 点击返回
         */
        click(mBinding.ivBack, unit -> finish());
        /**
         * 点击搜索
         */
        click(mBinding.ivSearch, unit -> SearchActivity.startActivity(mActivity));
        //刷新监听
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Set before the request so the delivered batch replaces the list and playback
            // restarts at item 0.
            isRefresh = true;
            mViewModel.requestShortVideoSource(true);
        });
        /**
         * 列表条目点击事件监听
         */
        tiktokAdapter.addOperationObservable(new TikTokAdapter.OperationObservable() {
            @Override
            public void clickChat(String productId, String shopId) {
                //联系供应商
                if (!AccountManager.getInstance().isLogin()) {
                    Router.create("adnur://AccountLogin").open(mActivity);
                } else {//去询盘
                    SendInquiryActivity.startActivity(mActivity, shopId);
                }
            }

            @Override
            public void clickFavorite(TextView view, TikTokBean bean) {
                //收藏/取消收藏商品
                if (!AccountManager.getInstance().isLogin()) {
                    Router.create("adnur://AccountLogin").open(mActivity);
                } else {
                    if (bean != null && view != null) {
                        // When button and bean disagree, only the button is synced to the bean and
                        // nothing is sent; a request goes out only when they agree. For example, a
                        // bean of "1" with an unselected button just selects the button, and the
                        // next tap requests removal.
                        if ("1".equals(bean.getIsCollection()) && !view.isSelected()) {
                            //当前已收藏 bean是已收藏 -》 改变按钮为选中状态
                            view.setSelected(true);
                            return;
                        }
                        if (!"1".equals(bean.getIsCollection()) && view.isSelected()) {
                            //当前已取消收藏 bean未收藏 ==》 改变按钮为未选中状态
                            view.setSelected(false);
                            return;
                        }
                        //发起网络请求
                        mViewModel.requestCollectProduct(view, bean);
                    }
                }
            }

            @Override
            public void clickCard(String productId) {
                //进入商品详情
                Router.create("adnur://BuyerProductDetail?productId=" + productId).open(mActivity);
            }

            @Override
            public void clickAvatar(String shopId) {
                //进入店铺详情
                ShopDetailActivity.startActivity(mActivity, shopId);
            }

            @Override
            public void clickFocusShop(TextView view, TikTokBean bean) {
                //关注店铺
                if (!AccountManager.getInstance().isLogin()) {
                    Router.create("adnur://AccountLogin").open(mActivity);
                } else {
                    if (bean != null && view != null) {
                        // Already following: the button is hidden without a request.
                        if ("1".equals(bean.getIsAttention())) {
                            view.setVisibility(View.GONE);
                            return;
                        }
                        //发起网络请求
                        mViewModel.requestFollowShop(view, bean);
                    }
                }
            }
        });
    }

    @Override
    protected void doAction() {
        // The first load is treated as a refresh, so the first batch replaces the empty list and
        // starts playback at item 0 through the posted startPlay.
        isRefresh = true;
        mViewModel.requestShortVideoSource(true);
    }

    private void requestPermission() {
        PermissionsManager.getInstance().requestPermissions(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "用于缓存和读取视频文件，拒绝该权限视频看货可能会消耗更多的流量数据", new PermissionsManager.RequestPermissionsCallback() {
                    @Override
                    public void onGrant() {

                    }

                    @Override
                    public void onRefuse() {

                    }
                });
    }

    private void initViewPager() {
        // Keeps up to 7 pages on each side of the current one attached, which widens the set of
        // child views that startPlay can find.
        mBinding.viewPager.setOffscreenPageLimit(7);
        tiktokAdapter = new TikTokAdapter(mVideoList);
        mBinding.viewPager.setAdapter(tiktokAdapter);
        mBinding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBinding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBinding.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Page when the last drag began, and whether the scroll since then moved back toward
            // lower positions.
            private int mCurrentItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Dragging back from page 5 reports position 4, which sets the reverse flag;
                // position 5 leaves the flag as it was.
                if (position == mCurrentItem) {
                    return;
                }
                mIsReverseScroll = position < mCurrentItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips a page that is already playing, such as page 0 after a refresh.
                if (position == mCurrentPosition) {
                    return;
                }
                //要播放的视频开始播放 结束所有播放
                startPlay(position);
                //分页效果
                if (!isLoadingMore && hasLoadingMore && mVideoList.size() - mCurrentItem <= loadAtLastPosition) {
                    isLoadingMore = true;
                    isRefresh = false;
                    mViewModel.requestShortVideoSource(false);
                }
                // Pull-to-refresh is allowed only on the first page, so a downward swipe on later
                // pages just pages back.
                if (position == 0) {
                    mBinding.refreshLayout.setEnableRefresh(true);
                } else {
                    mBinding.refreshLayout.setEnableRefresh(false);
                }
            }

            //拖动开始时记录当前页，根据滑动状态暂停或恢复预加载
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurrentItem = mBinding.viewPager.getCurrentItem();
                }
                // Preloading pauses during dragging and settling and resumes once the pager is
                // idle, both around mCurrentPosition, which startPlay has already moved on
                // selection.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //恢复预加载
                    mPreloadManager.resumePreload(mCurrentPosition, mIsReverseScroll);
                } else {
                    //暂停预加载
                    mPreloadManager.pausePreload(mCurrentPosition, mIsReverseScroll);
                }
            }
        });
    }

    private void startPlay(int position) {
        // Only attached pages are searched; if the target page has no child view, nothing plays
        // and mCurrentPosition keeps its old value. Each child's tag must be a
        // TikTokAdapter.ViewHolder.
        int count = mBinding.viewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mBinding.viewPager.getChildAt(i);
            TikTokAdapter.ViewHolder viewHolder = (TikTokAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition != position) {
                continue;
            }
            // The old stream is released and the player detached from its previous container
            // first, since a view that already has a parent cannot be added to another.
            mVideoView.release();
            DkPlayerUtils.removeViewFormParent(mVideoView);
            TikTokBean videoBean = mVideoList.get(position);
            // The preload manager maps the bean's video address to the address actually played.
            String playUrl = mPreloadManager.getPlayUrl(videoBean.getVideoUrl());
            Log.i("Tiktok", "startPlay: " + "position: " + position + "\turl: " + playUrl);
            Map<String, String> headers = new ArrayMap<>();
            // A Referer header is sent with each stream request.
            headers.put("Referer", RefererUtils.getReferer());
            mVideoView.setUrl(playUrl, headers);
            mController.addControlComponent(viewHolder.mTikTokView, true);
            // Index 0 puts the video beneath the page's other children, so the page's own views
            // stay on top.
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
            mCurrentPosition = position;
            break;
        }
    }

    private void initVideoView() {
        mVideoView = new VideoView(this);
        mVideoView.setProgressManager(new ProgressManagerImpl());
        // Looping keeps the current video replaying until another page is selected.
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        // Pending preload tasks are dropped along with the player when the screen goes away.
        mPreloadManager.removeAllPreloadTask();
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to consume back; the activity handles it only when
        // there is no player or the player returns false.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
