/*
 * Shared base for strategies that position region lists on a canvas of the stored width and
 * height.
 */
package com.zalrerex.cloudlivepublish.rtc.layout;

import android.text.TextUtils;

import com.zalrerex.rtc.openlive.model.RtcVideoCompositingLayout;

import java.util.ArrayList;

public abstract class BaseTranscodingLayoutStrategy implements TranscodingLayoutStrategy<ArrayList<RtcVideoCompositingLayout.Region>> {
    protected double width;
    protected double height;

    /**
     * The parameter order is height then width, the reverse of the other constructor.
     */
    public BaseTranscodingLayoutStrategy(int canvasHeight, int canvasWidth){
        this.width = canvasWidth;
        this.height = canvasHeight;
    }

    public BaseTranscodingLayoutStrategy(String rtcType, int mCanvasWidth, int mCanvasHeight) {
        // Real pixel sizes are kept only for "agora". Any other rtcType sets both sides to 1, so
        // strategies produce coordinates as fractions of the canvas.
        width = TextUtils.equals("agora", rtcType)?mCanvasWidth:1;
        height = TextUtils.equals("agora", rtcType)?mCanvasHeight:1;
    }

    @Override
    public abstract ArrayList<RtcVideoCompositingLayout.Region> updateLayout(ArrayList<RtcVideoCompositingLayout.Region> regions);
}
