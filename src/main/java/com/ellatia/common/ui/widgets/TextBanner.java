/*
 * A ViewFlipper that builds one child view per adapter item and flips through them on a timer.
 * setAdapter links the adapter back to the banner so that notifyDataChange can rebuild every child
 * through fill, and the auto-play flag decides whether flipping starts again after each rebuild.
 * Timing and animations come from XML attributes read once in the constructor.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.ellatia.common.R;

/**
 * Shows its adapter's items one at a time, flipping to the next every delayTime milliseconds with
 * the animIn / animOut animations (each lasting duration milliseconds) while auto play is on.
 */
public class TextBanner extends ViewFlipper {

    public abstract static class Adapter {
        /**
         * Set by setAdapter; until then notifyDataChange does nothing.
         */
        private TextBanner mBanner;

        public abstract int getCount();

        public abstract View onCreateView(android.view.ViewGroup parent);

        public abstract void onBindViewData(View view, int position);

        public void notifyDataChange() {
            if (mBanner != null) {
                mBanner.fill();
            }
        }
    }

    private Adapter mAdapter;
    private boolean mAutoPlay;

    public TextBanner(Context context) {
        this(context, null);
    }

    public TextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextBanner);
        // Defaults are 3000 ms between flips and 500 ms per animation.
        int delay = a.getInt(R.styleable.TextBanner_delayTime, 3000);
        int duration = a.getInt(R.styleable.TextBanner_duration, 500);
        int animIn = a.getResourceId(R.styleable.TextBanner_animIn, R.anim.common_com_haowen_textbanner_view_anim_in);
        int animOut = a.getResourceId(R.styleable.TextBanner_animOut, R.anim.common_com_haowen_textbanner_view_anim_out);
        a.recycle();
        setFlipInterval(delay);
        setInAnimation(AnimationUtils.loadAnimation(context, animIn));
        setOutAnimation(AnimationUtils.loadAnimation(context, animOut));
        // The duration attribute overrides whatever duration the animation resources declare, and
        // both animations get the same value.
        getInAnimation().setDuration(duration);
        getOutAnimation().setDuration(duration);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // The adapter must be non-null here, since it receives the back-reference that
        // notifyDataChange uses.
        adapter.mBanner = this;
        fill();
    }

    private void fill() {
        // Every call discards all children and creates fresh ones, so no view survives a data
        // change.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View view = mAdapter.onCreateView(this);
            mAdapter.onBindViewData(view, i);
            addView(view);
        }
        // Flipping needs at least two items; a single item just stays on screen.
        if (mAutoPlay && getChildCount() > 1) {
            startFlipping();
        }
    }

    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        // With fewer than two children only the flag is recorded, and the next fill starts
        // flipping once there are enough items.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        stopFlipping();
    }
}
