/*
 * A FrameLayout carousel that stacks a ViewPager of Glide-loaded pictures under a row of dot
 * views. setViewUrls copies the URLs, installs a fresh PagerAdapter, rebuilds the dots and starts
 * the timer. The page-change listener recolours the dots, and the mNext runnable on a main-thread
 * Handler advances the pager and posts itself again. Attaching and detaching start and stop that
 * timer, and onMeasure derives the height from the width when an aspect ratio is set.
 */
package com.ellatia.common.ui.widgets.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ellatia.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture carousel: its pictures (setViewUrls) turn by themselves every autoPlayDuration
 * milliseconds while isAutoPlay is on, dots below show the current one, and a tap reports the
 * picture's position. With an aspect ratio set, its height follows its width.
 */
public class BannerLayout extends FrameLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final boolean mAutoPlay;
    private final int mAutoPlayDuration;
    private final boolean mIndicatorShow;
    private final int mSelectedColor;
    private final int mUnSelectedColor;
    private final int mIndicatorSize;
    private final int mIndicatorSpace;
    /**
     * The carousel's own copy of the URLs; the adapter, the dots and mNext all take their counts
     * from it.
     */
    private final List<String> mUrls = new ArrayList<>();
    /**
     * Bound to the main looper, so mNext always runs on the UI thread, where the pager may be
     * changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnBannerItemClickListener mListener;
    private float mAspectRatio;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // The index wraps around: with three pictures, page 2 moves to page 0. With one
            // picture or none, the runnable stops without posting again, which ends the chain.
            if (mUrls.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrls.size(), true);
                mHandler.postDelayed(this, mAutoPlayDuration);
            }
        }
    };

    public BannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public BannerLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle);
        // Defaults are auto play on, 4000 ms per picture, dots shown in white and half-transparent
        // white, 6dp dots 4dp apart, and 10dp above the bottom.
        mAutoPlay = a.getBoolean(R.styleable.BannerLayoutStyle_isAutoPlay, true);
        mAutoPlayDuration = a.getInt(R.styleable.BannerLayoutStyle_autoPlayDuration, 4000);
        mIndicatorShow = a.getBoolean(R.styleable.BannerLayoutStyle_indicatorShow, true);
        mSelectedColor = a.getColor(R.styleable.BannerLayoutStyle_selectedIndicatorColor, 0xFFFFFFFF);
        mUnSelectedColor = a.getColor(R.styleable.BannerLayoutStyle_unSelectedIndicatorColor, 0x88FFFFFF);
        mIndicatorSize = a.getDimensionPixelSize(R.styleable.BannerLayoutStyle_selectedIndicatorWidth, (int) (6 * density));
        mIndicatorSpace = a.getDimensionPixelSize(R.styleable.BannerLayoutStyle_indicatorSpace, (int) (4 * density));
        int margin = a.getDimensionPixelSize(R.styleable.BannerLayoutStyle_indicatorMargin, (int) (10 * density));
        a.recycle();

        mPager = new ViewPager(context);
        // The pager is added first so that the dot row, added after it, draws on top.
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = margin;
        addView(mIndicator, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Width divided by height; 0 lets the layout decide the height.
     */
    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    public void setViewUrls(List<String> urls) {
        // Cancelling first keeps a tick meant for the old list from firing against the new one.
        mHandler.removeCallbacks(mNext);
        mUrls.clear();
        mUrls.addAll(urls);
        // A new adapter is made on every call. Each page object is its own ImageView, which
        // isViewFromObject relies on.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(container.getContext()).load(mUrls.get(position)).into(imageView);
                // The position is captured when the page is created and the listener is read at
                // tap time, so a listener set after the pictures still receives taps.
                imageView.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mIndicator.removeAllViews();
        // There are no dots for a single picture or when the attribute turns them off;
        // updateIndicator then has no children to colour.
        if (mIndicatorShow && mUrls.size() > 1) {
            for (int i = 0; i < mUrls.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mIndicatorSize, mIndicatorSize);
                lp.leftMargin = lp.rightMargin = mIndicatorSpace / 2;
                mIndicator.addView(dot, lp);
            }
        }
        updateIndicator(0);
        // When the view is not yet attached, onAttachedToWindow starts the timer instead. With
        // fewer than two pictures the posted tick simply ends.
        if (mAutoPlay && isAttachedToWindow()) {
            mHandler.postDelayed(mNext, mAutoPlayDuration);
        }
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // A new oval is made for each dot on every change; the dot's size comes from its
            // layout params, not from the drawable.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? mSelectedColor : mUnSelectedColor);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an exact width of 1080 and a ratio of 2 force a height of 540. An
        // unspecified width gives no size to work from, so the passed height is kept.
        if (mAspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / mAspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay && mUrls.size() > 1) {
            // Removing first means a reattach never leaves two tick chains running.
            mHandler.removeCallbacks(mNext);
            mHandler.postDelayed(mNext, mAutoPlayDuration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the ticks here keeps the handler from moving a pager that is no longer on
        // screen.
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
