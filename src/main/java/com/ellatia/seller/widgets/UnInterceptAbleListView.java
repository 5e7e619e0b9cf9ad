/*
 * Keeps drags inside the list when the list sits in another scrolling view.
 */
package com.ellatia.seller.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list inside another scrolling view: while it is touched its parents don't take the scroll.
 */
public class UnInterceptAbleListView extends ListView {

    public UnInterceptAbleListView(Context context) {
        super(context);
    }

    public UnInterceptAbleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnInterceptAbleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asked on every event because a parent clears the request when a new gesture starts. The
        // request passes up to every ancestor.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
