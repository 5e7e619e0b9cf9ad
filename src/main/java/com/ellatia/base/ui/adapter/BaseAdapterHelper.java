/*
 * Row holder for QuickAdapter. It tags itself onto the row view so that a recycled convertView
 * leads back to it. It caches child lookups by id and holds the position QuickAdapter writes
 * before each convert call.
 */
package com.ellatia.base.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Description : ListAdapter 的通用行，按 id 缓存子 View，并记着当前绑定的位置
 */
public class BaseAdapterHelper {

    private final View mConvertView;
    /**
     * A missing id is cached as null, so findViewById runs again for it on every call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Package-private so that QuickAdapter.getView can write it on every bind.
     */
    int mPosition;

    BaseAdapterHelper(View convertView) {
        mConvertView = convertView;
        // QuickAdapter recovers this helper from a recycled row through the tag, so the row's tag
        // must not be set to anything else.
        convertView.setTag(this);
    }

    public View getView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * The position of the item this row shows now.
     */
    public int getPosition() {
        return mPosition;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
