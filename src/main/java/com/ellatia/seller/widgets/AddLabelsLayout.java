/*
 * Adapter-driven label view. setAdapter and every data change both run reload, which throws away
 * all child views and builds fresh ones.
 */
package com.ellatia.seller.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.ellatia.common.ui.widgets.FlowListView;

/**
 * Lays out an adapter's label views in rows from left to right, wrapping at the right edge, and
 * rebuilds them whenever the adapter's data change. The views keep their own click handling; the
 * rows are FlowListView's.
 */
public class AddLabelsLayout extends FlowListView {

    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }

        @Override
        public void onInvalidated() {
            reload();
        }
    };

    public AddLabelsLayout(Context context) {
        super(context);
    }

    public AddLabelsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unregistering first stops the old adapter from rebuilding this view. The new adapter must
     * not be null.
     */
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        reload();
    }

    private void reload() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Passing null as convertView makes the adapter build every label anew. Each label
            // gets wrap-content size in MarginLayoutParams.
            addView(mAdapter.getView(i, null, this), new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
