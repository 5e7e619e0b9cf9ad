/*
 * Builds one child per adapter item and arranges the children in rows that wrap when full.
 * setAdapter fills the children, and it refills them whenever the adapter reports a data change.
 * onMeasure adds up the row widths and heights to size the view, and onLayout applies the same
 * wrapping rule to place each child. Margins count in both passes, which is why every
 * layout-params hook produces MarginLayoutParams. onLayout reads the sizes that onMeasure stored,
 * so the two passes must see the same children.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ellatia.common.ui.adapter.FlowAdapter;

/**
 * Lays its adapter's views out left to right, starting a new line where one is full.
 */
public class FlowListView extends ViewGroup {

    /**
     * Holds the current adapter; the refill listener captures the adapter passed to setAdapter
     * rather than reading this field.
     */
    private FlowAdapter<?> mAdapter;

    public FlowListView(Context context) {
        super(context);
    }

    public FlowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(FlowAdapter<T> adapter) {
        mAdapter = adapter;
        // The listener is registered before the first fill, so any later data change rebuilds
        // every child from scratch.
        adapter.setOnDataChangedListener(() -> fill(adapter));
        fill(adapter);
    }

    private <T> void fill(FlowAdapter<T> adapter) {
        // Drops every current child first, so views are never reused between fills; each new view
        // is made by getView with this view as parent, then bound by initView.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            T item = adapter.getItem(i);
            View view = adapter.getView(this, item, i);
            adapter.initView(view, item, i);
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width left for content. With an UNSPECIFIED mode this size means nothing, so wrapping is
        // switched off below and every child goes on one line.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // No space is counted as used, so each child is measured against the full parent specs
            // and is never narrowed by the siblings already on its line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A line breaks only when the child overflows and the line already holds something, so
            // a child wider than maxWidth sits alone on its own line. Example: with maxWidth 300
            // and children 120, 120 and 100 wide, the third makes 340 > 300, so the first line
            // closes at 240 and the third child starts a second line.
            if (!unbounded && lineWidth + w > maxWidth && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The loop never closes the last line, so its width and height are added here; with no
        // visible children the size is just the padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Line breaks here are judged against the final laid-out width, while onMeasure judged
        // them against the width spec's size.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > getPaddingLeft() test matches onMeasure's "line not empty" rule, so an
            // oversized first child stays on the current line instead of leaving an empty line.
            if (x + w > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The child is placed inside its margins, at its measured size.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting anything but MarginLayoutParams makes addView convert it through
        // generateLayoutParams(LayoutParams), which keeps the casts in onMeasure and onLayout
        // valid.
        return p instanceof MarginLayoutParams;
    }
}
