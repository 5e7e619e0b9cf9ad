/*
 * Watches the touches passing to its first child without ever taking them, and turns a vertical
 * drag past the touch slop into one refresh or load-more call. A down event records the start
 * point. Each move compares the distance with the slop and asks the child whether it can still
 * scroll that way. The isRefreshing and isLoading flags keep a request from being sent again on
 * later moves. Only finishRefresh and finishLoadMore clear those flags, so whoever handles the
 * listener must call them once its work is done.
 */
package com.valratra.im.uikit.internal.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.valratra.im.uikit.internal.widget.refresh.api.RefreshLayout;
import com.valratra.im.uikit.internal.widget.refresh.listener.OnLoadMoreListener;
import com.valratra.im.uikit.internal.widget.refresh.listener.OnRefreshListener;

/**
 * The kit's pull layout around a list: pulling down while the list is at its top refreshes,
 * pulling up while it is at its end loads more (with auto load more, any pull up there does).
 * Each runs once until it is finished.
 */
public class RongRefreshLayout extends FrameLayout implements RefreshLayout {
    /**
     * The system's scaled touch slop in pixels: the smallest drag that counts as a pull.
     */
    private final int mTouchSlop;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isEnableRefresh = true;
    private boolean isEnableLoadMore = true;
    private boolean isEnableAutoLoadMore;
    private boolean isRefreshing;
    private boolean isLoading;
    /**
     * The y of the last down event in this view's coordinates; every later move is measured from
     * it.
     */
    private float mDownY;

    public RongRefreshLayout(Context context) {
        this(context, null);
    }

    public RongRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        isEnableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        isEnableLoadMore = enable;
    }

    public void setEnableAutoLoadMore(boolean enable) {
        isEnableAutoLoadMore = enable;
    }

    public void finishRefresh() {
        isRefreshing = false;
    }

    public void finishLoadMore() {
        isLoading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 16 px, a down at y 500 and a move to y 520 give dy 20, a
                // pull down that refreshes when the child is at its top. A move to y 490 gives dy
                // -10, which loads more only with auto load more on, because the threshold is then
                // 0.
                float dy = ev.getY() - mDownY;
                if (content != null && dy > mTouchSlop && !content.canScrollVertically(-1)) {
                    refresh();
                } else if (content != null && -dy > (isEnableAutoLoadMore ? 0 : mTouchSlop) && !content.canScrollVertically(1)) {
                    loadMore();
                }
                break;
            default:
                break;
        }
        // Returning false leaves every event with the child, so the list keeps scrolling and
        // taking taps while the pull is only observed.
        return false;
    }

    private void refresh() {
        // Nothing happens while refresh is disabled, already running or has no listener. The flag
        // is set before the call, so a listener that calls finishRefresh inside onRefresh leaves
        // it cleared.
        if (isEnableRefresh && !isRefreshing && mOnRefreshListener != null) {
            isRefreshing = true;
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void loadMore() {
        // Same rule as refresh: one load-more call until finishLoadMore clears the flag, and none
        // while disabled or without a listener.
        if (isEnableLoadMore && !isLoading && mOnLoadMoreListener != null) {
            isLoading = true;
            mOnLoadMoreListener.onLoadMore(this);
        }
    }
}
