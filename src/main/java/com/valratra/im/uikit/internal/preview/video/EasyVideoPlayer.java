/*
 * A FrameLayout offering the two standard constructors, for creation in code and from XML; it adds
 * no drawing or behaviour of its own.
 */
package com.valratra.im.uikit.internal.preview.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The video player view that EasyVideoCallback reports on.
 */
public class EasyVideoPlayer extends FrameLayout {

    public EasyVideoPlayer(Context context) {
        super(context);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
