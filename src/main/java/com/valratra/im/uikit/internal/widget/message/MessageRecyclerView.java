/*
 * Sets itself up as the chat message list with a FixedLinearLayoutManager stacked from the end and
 * a MessageItemDecoration with bottom space. One scroll listener is forwarded three events from
 * the RecyclerView: scroll state changes, scrolls with whether the last row is in view, and the
 * finger going down. Decorations go through resetAddItemDecoration so only one is installed at a
 * time.
 */
package com.valratra.im.uikit.internal.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valratra.im.uikit.internal.widget.FixedLinearLayoutManager;

/**
 * The message list: rows stack from the bottom, there is space between them, and scrolling and
 * touches are reported to one scroll listener.
 */
public class MessageRecyclerView extends RecyclerView {
    private IScrollListener mScrollListener;
    /**
     * Tracks the one decoration installed through resetAddItemDecoration; others added directly
     * are not tracked.
     */
    private ItemDecoration mItemDecoration;

    public interface IScrollListener {
        /**
         * @param isBottom whether the last row is in view
         */
        void onScrolled(int scrollY, boolean isBottom, int firstVisiblePos, int lastVisiblePos);

        void onScrollStateChanged(int newState);

        /** A finger went down on the list. */
        void onGestureDetectorDown();
    }

    public MessageRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MessageRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        FixedLinearLayoutManager layoutManager = new FixedLinearLayoutManager(context);
        // Stacking from the end keeps a short list against the bottom, where new messages appear.
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
        // Using reset here means a later resetAddItemDecoration replaces this default instead of
        // adding a second gap.
        resetAddItemDecoration(new MessageItemDecoration(true));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Also skips the report if the layout manager has been swapped for one that is not
                // linear.
                if (mScrollListener == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                int last = manager.findLastVisibleItemPosition();
                // With 20 items, last visible 19 is bottom and 18 is not. An empty adapter gives
                // last -1 against -1, so it counts as bottom, as a null adapter does.
                boolean isBottom = getAdapter() == null || last >= getAdapter().getItemCount() - 1;
                // scrollY is this scroll's dy, not the total offset.
                mScrollListener.onScrolled(dy, isBottom, manager.findFirstVisibleItemPosition(), last);
            }
        });
    }

    public void setScrollListener(IScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * Replaces the list's item decoration with this one.
     */
    public void resetAddItemDecoration(ItemDecoration decoration) {
        if (mItemDecoration != null) {
            // Removing the previous decoration first keeps one in place, so gaps do not add up.
            removeItemDecoration(mItemDecoration);
        }
        mItemDecoration = decoration;
        addItemDecoration(decoration);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Interception sees every down before the rows do, so the listener hears it even when a
        // row consumes the touch. Returning super's result leaves interception unchanged.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && mScrollListener != null) {
            mScrollListener.onGestureDetectorDown();
        }
        return super.onInterceptTouchEvent(e);
    }
}
