/*
 * Base view for the closed-video picture; it keeps a direction and flips itself horizontally to
 * match it.
 */
package com.zalrerex.livepublish.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * What the stream shows while the video is closed. Its direction says whether it is drawn turned
 * to match a mirrored (front) camera picture or as it stands.
 */
public class CloseVideoDefaultView extends FrameLayout {
    /** Drawn turned, as the front camera's picture is. */
    public static final int DIRECTION_OPPOSITE = 1;
    /** Drawn as it stands, as the back camera's picture is. */
    public static final int DIRECTION_POSITE = 0;

    /**
     * Starts as 0, so a view whose direction is never set is drawn unflipped.
     */
    private int direction = DIRECTION_POSITE;

    public CloseVideoDefaultView(Context context) {
        super(context);
    }

    public void setDirection(int direction) {
        this.direction = direction;
        // Any value other than 1 draws the view unflipped.
        setScaleX(direction == DIRECTION_OPPOSITE ? -1 : 1);
    }
}
