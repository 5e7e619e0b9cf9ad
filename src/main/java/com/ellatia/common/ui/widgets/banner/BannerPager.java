/*
 * A RecyclerView with a PagerSnapHelper, so each fling settles on one item. When scrolling goes
 * idle, it asks the snap helper which child is centred, converts that child to an adapter position
 * and notifies the registered listeners only when that page differs from mCurrentPage. A layout
 * manager such as BannerLayoutManager must be set before any page can be reported.
 */
package com.ellatia.common.ui.widgets.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that turns page by page (each swipe settles on one page) and tells its listeners which
 * page is shown.
 */
public class BannerPager extends RecyclerView {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public abstract static class BannerAdapter<VH extends BannerViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract VH onCreateView(ViewGroup parent, int viewType);

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Lets subclasses create their holders through onCreateView.
            return onCreateView(parent, viewType);
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            // Each id is searched for in the item view once and then served from the cache. An id
            // that is not found is stored as null and searched for again next time.
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (T) view;
        }
    }

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    /**
     * Starts at 0, so settling back on the first page is not reported.
     */
    private int mCurrentPage;

    public BannerPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE || getLayoutManager() == null) {
                    return;
                }
                // findSnapView gives null when nothing is laid out. That case, and children with
                // no adapter position, give NO_POSITION and are ignored.
                View snap = mSnapHelper.findSnapView(getLayoutManager());
                int page = snap == null ? NO_POSITION : getChildAdapterPosition(snap);
                if (page != NO_POSITION && page != mCurrentPage) {
                    mCurrentPage = page;
                    // Iterating over a copy lets a listener add listeners during the callback
                    // without a ConcurrentModificationException.
                    for (OnPageChangeListener listener : new ArrayList<>(mListeners)) {
                        listener.onPageSelected(page);
                    }
                }
            }
        });
    }

    public void setBannerAdapter(BannerAdapter<?> adapter) {
        // Reset so that the first page of the new data counts as current and any later page is
        // reported.
        mCurrentPage = 0;
        setAdapter(adapter);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }
}
