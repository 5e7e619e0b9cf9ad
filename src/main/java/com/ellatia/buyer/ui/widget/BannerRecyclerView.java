/*
 * A horizontal RecyclerView of banner images that moves to the next item every 3 seconds and wraps
 * back to the first. The adapter owns a main-looper Handler that runs the self-rescheduling scroll
 * loop. Attaching the view clears any pending ticks and restarts the loop if it is enabled;
 * detaching clears the ticks. Tapping a banner opens its URL through RouterManager, at most once
 * per second.
 */
package com.ellatia.buyer.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.BuyerHomeConfig;
import com.ellatia.common.utils.CommonUtil;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class BannerRecyclerView extends RecyclerView {

    private Context mContext;
    private BannerAdapter mAdapter;

    public BannerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        setAdapter(mAdapter = new BannerAdapter(mContext));
    }

    /**
     * currentPosition is not reset, so the next tick applies the modulo with the new list size.
     */
    public void setData(List<BuyerHomeConfig.BannerConfig> list) {
        mAdapter.replaceAll(list);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing pending ticks first means only one loop runs, including the tick the adapter's
        // constructor already posted.
        mAdapter.handler.removeCallbacksAndMessages(null);
        if (mAdapter.isAutoScroll) {
            mAdapter.startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while the view is off screen so no scroll is posted to a detached view.
        mAdapter.handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }


    public class BannerAdapter extends QuickRecyclerAdapter<BuyerHomeConfig.BannerConfig> {

        private int currentPosition = 0; // 当前展示的位置
        private final long AUTO_SCROLL_DELAY = 3000; // 自动滚动的延迟时间（毫秒）
        /**
         * Bound to the main looper so each tick runs on the UI thread, where
         * smoothScrollToPosition must be called.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Checked on every tick; when false, the pending tick does nothing and does not
         * reschedule, which ends the loop.
         */
        private boolean isAutoScroll = true;

        public BannerAdapter(@NonNull Context context) {
            super(context, new int[]{R.layout.buyer_adapter_home_banner});
            startAutoScroll();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, BuyerHomeConfig.BannerConfig item, int position) {
            if (item != null) {
                ImageView ivImg = (ImageView) holder.getView(R.id.banner_pic);
                ImageHelper.loadImage(mContext, item.getPic(), CommonUtil.dip2px(mContext, 12f))
                        .into(ivImg);
                // throttleFirst passes the first tap and drops any further taps within the next
                // second.
                RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        RouterManager.open(mContext, item.getUrl());
                    }
                });
            }
        }

        // 开始自动滚动
        public void startAutoScroll() {
            // With 3 items at position 2, the next tick goes to (2 + 1) % 3 = 0, back to the first
            // banner. With no items, nothing scrolls but the loop keeps rescheduling.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAutoScroll) {
                        if (mData.size() > 0) {
                            // 切换到下一个位置
                            currentPosition = (currentPosition + 1) % mData.size();
                            smoothScrollToPosition(currentPosition);
                        }

                        // 继续执行自动滚动
                        startAutoScroll();
                    }
                }
            }, AUTO_SCROLL_DELAY);
        }

        // 停止自动滚动
        public void stopAutoScroll() {
            // Only clears the flag, so the loop ends at its next tick instead of right away.
            isAutoScroll = false;
        }

        // 恢复自动滚动
        public void resumeAutoScroll() {
            // A fresh tick is posted because a stopped loop no longer has one pending that will
            // reschedule.
            isAutoScroll = true;
            startAutoScroll();
        }
    }
}
