/*
 * Shows and hides this panel by visibility, resetting its vertical offset when it opens.
 */
package com.valratra.im.uikit.internal.widget.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A bottom panel that opens over the page and closes again (the @ member list).
 */
public class SmartDragLayout extends FrameLayout {

    public SmartDragLayout(Context context) {
        super(context);
    }

    public SmartDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open() {
        setVisibility(VISIBLE);
        // Clears any translation left from before so the panel opens in its resting place; close
        // leaves the translation as it is.
        setTranslationY(0);
    }

    public void close() {
        setVisibility(GONE);
    }
}
