/*
 * Lays regions out on a three-by-three grid. A lone region fills the whole canvas; otherwise each
 * region gets a third of the width and height, with index 0 in the centre.
 */
package com.zalrerex.cloudlivepublish.rtc.layout;

import com.zalrerex.rtc.openlive.model.RtcVideoCompositingLayout;

import java.util.ArrayList;

public class DefaultTranscodingLayoutStrategy extends BaseTranscodingLayoutStrategy {
    public DefaultTranscodingLayoutStrategy(int height, int width) {
        super(height, width);
    }

    public DefaultTranscodingLayoutStrategy(String rtcType, int canvasWidth, int canvasHeight) {
        super(rtcType, canvasWidth, canvasHeight);
    }

    @Override
    public ArrayList<RtcVideoCompositingLayout.Region> updateLayout(ArrayList<RtcVideoCompositingLayout.Region> regions) {
        // A null list yields a new empty list, and an empty list passes through unchanged.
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
            re.width = width / 3;
            re.height = height / 3;
            // On a 480x360 canvas each cell is 160x120. Index 0 sits at (160,120), 1 to 3 fill the
            // left column top to bottom, 8 and 4 take top and bottom centre, and 7, 6, 5 fill the
            // right column top to bottom.
            if(i == 0){
                re.x = width / 3;
                re.y = (height*1.0/3);
            }else if(i > 0 && i <= 3){
                re.x = 0;
                re.y = ((i - 1) * height / 3);
            }else if(i == 4 || i == 8){
                re.x = (width * 1.0 / 3);
                re.y = (i % 8 == 0)?0:(height / 3 * 2);
            }else if(i >= 5 && i <= 7){
                re.x = (width / 3 * 2);
                re.y = ((7 - i) * height / 3);
            }
        }
        return regions;
    }
}
