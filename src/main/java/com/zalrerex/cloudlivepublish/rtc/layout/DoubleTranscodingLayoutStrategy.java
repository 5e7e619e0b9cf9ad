/*
 * Places regions side by side, each half the canvas width, keeping the canvas aspect ratio and
 * centred vertically; a single region fills the canvas.
 */
package com.zalrerex.cloudlivepublish.rtc.layout;

import com.zalrerex.rtc.openlive.model.RtcVideoCompositingLayout;

import java.util.ArrayList;

public class DoubleTranscodingLayoutStrategy extends BaseTranscodingLayoutStrategy {
    public DoubleTranscodingLayoutStrategy(int height, int width) {
        super(height, width);
    }

    public DoubleTranscodingLayoutStrategy(String rtcType, int mCanvasWidth, int mCanvasHeight) {
        super(rtcType, mCanvasWidth, mCanvasHeight);
    }

    @Override
    public ArrayList<RtcVideoCompositingLayout.Region> updateLayout(ArrayList<RtcVideoCompositingLayout.Region> regions) {
        if(regions == null){
            return new ArrayList<>();
        }
        if(regions.size() == 1){// 有一个人的时候
            RtcVideoCompositingLayout.Region re = regions.get(0);
            re.x = 0;
            re.y = 0;
            re.width = width;
            re.height = height;

            return regions;
        }
        for(int i = 0;i < regions.size();i++){
            RtcVideoCompositingLayout.Region re = regions.get(i);
            re.width = width / 2;
            // Example: on 480x360 each region is 240x180, x is 0 then 240, and y is (360-180)/2 =
            // 90. On the 1x1 canvas each region is 0.5x0.5 at y 0.25.
            re.height = re.width * height / width;
            re.x = i * width / 2;
            re.y = (height - re.height) / 2;
        }
        return regions;
    }
}
