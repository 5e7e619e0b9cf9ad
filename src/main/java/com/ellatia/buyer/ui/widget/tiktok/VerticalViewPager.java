/*
 * Turns the horizontal ViewPager into a vertical one by mapping touch coordinates onto the pager's
 * horizontal axis and drawing each page shifted vertically instead.
 */
package com.ellatia.buyer.ui.widget.tiktok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 纵向翻页的ViewPager：页面按纵向排列，触摸事件的横纵坐标互换后交给ViewPager处理
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VerticalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            // Cancels the horizontal slide and moves the page vertically instead.
            view.setTranslationX(view.getWidth() * -position);
            // Position 1, the next page, ends up one full height below the current one, because
            // the X translation cancels the pager's sideways offset.
            view.setTranslationY(position * view.getHeight());
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Coordinates are scaled, not just swapped, so the height maps onto the width: in a
        // 1080×1920 view, a touch at (0, 1920) becomes (1080, 0), so dragging up reads as dragging
        // left.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // A second swap restores the original coordinates, because the scaling cancels out, so
        // children that receive this event afterward see where the touch really was.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
