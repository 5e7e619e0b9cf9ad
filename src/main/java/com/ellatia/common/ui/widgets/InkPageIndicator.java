/*
 * Draws one dot per ViewPager page. setViewPager reads the page count and current page and
 * subscribes to page changes. onMeasure sizes the view to hold the row, and onDraw centres the row
 * and colours the current page's dot. Only onPageSelected moves the highlight, so the dot jumps
 * between pages rather than sliding. The page count is read from the adapter again on every draw,
 * so a changed count triggers a new measure.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ellatia.common.R;

/**
 * A row of dots under a ViewPager, one a page, the current page's dot in its own colour.
 */
public class InkPageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final float mDotDiameter;
    private final float mGap;
    private final Paint mUnselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mPageCount;
    private int mCurrentPage;

    public InkPageIndicator(Context context) {
        this(context, null);
    }

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InkPageIndicator);
        // When the attributes are missing, the sizes fall back to 8 and 12 dp, converted with the
        // display density.
        mDotDiameter = a.getDimension(R.styleable.InkPageIndicator_dotDiameter, 8 * density);
        mGap = a.getDimension(R.styleable.InkPageIndicator_dotGap, 12 * density);
        mUnselectedPaint.setColor(a.getColor(R.styleable.InkPageIndicator_pageIndicatorColor, 0x8AFFFFFF));
        mSelectedPaint.setColor(a.getColor(R.styleable.InkPageIndicator_currentPageIndicatorColor, 0xFFFFFFFF));
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // With no adapter yet the row is empty; onDraw picks up the count later once an adapter is
        // present.
        mPageCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        mCurrentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row is n dots plus n-1 gaps; for example, 3 pages with 8 px dots and 12 px gaps give
        // 24 + 24 = 48 px plus padding. Math.max stops zero pages from producing a negative gap.
        int width = (int) (mPageCount * mDotDiameter + Math.max(0, mPageCount - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) mDotDiameter + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            int count = mViewPager.getAdapter().getCount();
            // The width depends on the count, so a new measure is requested; the current frame
            // still draws within the old width.
            if (count != mPageCount) {
                mPageCount = count;
                requestLayout();
            }
        }
        float total = mPageCount * mDotDiameter + Math.max(0, mPageCount - 1) * mGap;
        // The row is centred in the full width, and x starts at the centre of the first dot.
        float x = (getWidth() - total) / 2 + mDotDiameter / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < mPageCount; i++) {
            canvas.drawCircle(x, y, mDotDiameter / 2, i == mCurrentPage ? mSelectedPaint : mUnselectedPaint);
            x += mDotDiameter + mGap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
