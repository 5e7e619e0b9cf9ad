/*
 * Gives the account part its own SideBar type; both constructors only pass through, so all drawing
 * and touch handling come from the common widget.
 */
package com.ellatia.account.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The A-Z index of the account part's sorted lists; the index itself is the common widget's.
 */
public class SideBar extends com.ellatia.common.ui.widgets.SideBar {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
