/*
 * Lays out views from a ListAdapter left to right, wrapping to a new row when the next child plus
 * its margins would pass the width, and can track tag selection. onMeasure and onLayout walk the
 * children with the same wrap rule: one sums row heights into a content size, the other places
 * each child. reloadData rebuilds the children from the adapter when the registered observer sees
 * a change or when setSelected supplies a selection. Each child gets a click handler whose
 * behaviour depends on the check mode. Selection flags live in mCheckedTagArray, keyed by adapter
 * position, which is also the child index.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FlowTagLayout extends ViewGroup {
    private static final String TAG = "FlowTagLayout";

    /**
     * Check modes for setTagCheckedMode: NONE only reports clicks, SINGLE keeps at most one tag
     * selected, MULTI toggles tags up to mMaxSelected.
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    ListAdapter mAdapter;
    AdapterDataSetObserver mDataSetObserver;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Cap on selected tags in MULTI mode; -1 means no cap.
     */
    private int mMaxSelected = -1;
    /**
     * Selection flag per adapter position; replaced wholesale by setSelected.
     */
    private SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Set by setSelected so the next reloadData keeps the supplied flags instead of clearing them;
     * reloadData resets it afterwards.
     */
    boolean isSetted = false;

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a default size, which stands when there are no children, because only the
        // loop below calls setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //最终内容宽度
        int contentWidth = 0;
        int contentHeight = 0;

        int childCount = getChildCount();
        //当前子view宽高度
        int childWidth = 0;
        int childHeight = 0;

        //单行宽高度
        int lineWidth = 0;
        int lineHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);

            //测量子view
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            //获取子view的测量宽高度
            childWidth = childView.getMeasuredWidth();
            childHeight = childView.getMeasuredHeight();

            MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();

            childWidth += layoutParams.leftMargin + layoutParams.rightMargin;
            childHeight += layoutParams.topMargin + layoutParams.bottomMargin;

            // Wrap example: with width 300 and children 120, 120, 120 wide including margins, the
            // rows are 240 and 120; at the third child contentWidth becomes 240 and the first
            // row's height is added.
            if (lineWidth + childWidth > parentWidth) {
                //换行了，计算当前行，和之前行的最大值
                contentWidth = Math.max(contentWidth, Math.max(lineWidth, childWidth));
                //高度叠加
                contentHeight += lineHeight;
                //重置换行
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {//不换行
                //累加或取最大值
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            //判断是不是最后一个
            if (i == childCount - 1) {
                //防止少算，加上之前的宽高
                contentWidth = Math.max(lineWidth, contentWidth);
                contentHeight += lineHeight;
            }

            //重新计算测量模式
            setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? parentWidth : contentWidth,
                    heightMode == MeasureSpec.EXACTLY ? parentHeight : contentHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentWidth = getWidth();
        int childCount = getChildCount();

        int x = 0;
        int y = 0;
        int lineHeight = 0;

        for (int j = 0; j < childCount; j++) {
            View childView = getChildAt(j);
            // GONE children get no position and take no space in the row.
            if (childView.getVisibility() != GONE) {

                int childWidth = childView.getMeasuredWidth();
                int childHeight = childView.getMeasuredHeight();

                MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();

                // On a wrap, y advances by the tallest child of the finished row, including
                // vertical margins.
                if (x + layoutParams.leftMargin + childWidth + layoutParams.rightMargin > parentWidth) {
                    y += lineHeight;
                    lineHeight = 0;
                    x = 0;
                }

                int left = x + layoutParams.leftMargin;
                int top = y + layoutParams.topMargin;
                int right = x + layoutParams.leftMargin + childWidth;
                int bottom = y + layoutParams.topMargin + childHeight;


                // Only the left and top margins offset the child; the right margin is added to x
                // below, spacing it from the next one.
                childView.layout(left, top, right, bottom);
                x += layoutParams.leftMargin + childWidth + layoutParams.rightMargin;
                lineHeight = Math.max(lineHeight, layoutParams.topMargin + childHeight + layoutParams.bottomMargin);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Rebuilds every child from the adapter with no convertView, so each reload creates fresh
     * views; child i is adapter position i, which the click handlers and getChildAt rely on.
     */
    private void reloadData() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {

            View childView = mAdapter.getView(i, null, this);
            MarginLayoutParams layoutParams = new MarginLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(childView, layoutParams);
            // With flags from setSelected, restores the selected state; otherwise clears the flag
            // for this position.
            if (isSetted) {
                if (mCheckedTagArray.get(i)) {
                    childView.setSelected(true);
                }
            } else {
                mCheckedTagArray.put(i, false);
            }
            final int position = i;
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {//none click
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position);
                        }
                    } else if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) { // single select

                        // Single mode: tapping the selected tag deselects it; tapping another
                        // clears every flag and view, then selects the tapped one.
                        if (mCheckedTagArray.get(position)) {//already selected
                            mCheckedTagArray.put(position, false);
                            childView.setSelected(false);
                        } else {
                            for (int j = 0; j < mAdapter.getCount(); j++) {
                                mCheckedTagArray.put(j, false);
                                getChildAt(j).setSelected(false);
                            }
                            mCheckedTagArray.put(position, true);
                            childView.setSelected(true);
                        }

                    } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) { // multi select
                        if (mCheckedTagArray.get(position)) {//already selected
                            mCheckedTagArray.put(position, false);
                            childView.setSelected(false);
                        } else {
                            // Multi mode: with a cap of 2 and two tags selected, a third tap does
                            // not select but is passed to the listener, if one is set.
                            if (mMaxSelected == -1 ||
                                    (mMaxSelected != -1 && getSelectedCount() < mMaxSelected)) {
                                mCheckedTagArray.put(position, true);
                                childView.setSelected(true);
                            } else if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(position);
                            }

                        }
                    }
                }
            });
        }
        // Later adapter changes go back to clearing flags.
        isSetted = false;
    }

    /**
     * Unselects the views whose flag is set; mCheckedTagArray keeps its values, so getSelected and
     * getSelectedCount still count them.
     */
    public void clearAllOption() {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mCheckedTagArray.get(i)) {
                getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * Moves the observer to the new adapter and removes all children; no children are built until
     * the adapter reports a change or setSelected is called.
     */
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }


        removeAllViews();
        mAdapter = adapter;
        if (adapter != null) {
            mDataSetObserver = new AdapterDataSetObserver();
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }

    }

    public int getmTagCheckMode() {
        return mTagCheckMode;
    }

    public void setTagCheckedMode(int tagCheckedMode) {
        mTagCheckMode = tagCheckedMode;
    }

    public void setMaxSelected(int maxSelected) {
        mMaxSelected = maxSelected;
    }

    /**
     * Counts flags over the adapter's positions, so an adapter must be set.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < (mAdapter.getCount()); i++) {
            if (mCheckedTagArray.get(i)) {
                count++;
            }
        }
        return count;
    }

    public List<Integer> getSelected() {
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < (mAdapter.getCount()); i++) {
            if (mCheckedTagArray.get(i)) {
                result.add(i);
            }
        }
        return result;
    }

    /**
     * Keeps the caller's array itself, so later taps write into it, then rebuilds the children
     * with those flags; needs an adapter.
     */
    public void setSelected(SparseBooleanArray checkedTagArray) {
        this.mCheckedTagArray = checkedTagArray;
        isSetted = true;
        reloadData();
    }

    public interface OnItemClickListener {
        /**
         * 点击事件回调
         *
         * @param position
         */
        void onItemClick(int position);
    }

    /**
     * Rebuilds the children on each onChanged; onInvalidated leaves the current children as they
     * are.
     */
    class AdapterDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            reloadData();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }
}
