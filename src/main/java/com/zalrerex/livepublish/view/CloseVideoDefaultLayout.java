/*
 * Ready-made closed-video view: a dark grey background with white text centred over the whole
 * layout.
 */
package com.zalrerex.livepublish.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The default closed-video picture: a dark screen saying the video is closed.
 */
public class CloseVideoDefaultLayout extends CloseVideoDefaultView {

    public CloseVideoDefaultLayout(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        TextView text = new TextView(context);
        text.setText("Video closed");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        // Matching the parent both ways puts the centred text in the middle of the frame.
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
