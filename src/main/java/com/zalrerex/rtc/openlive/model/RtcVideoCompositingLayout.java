/*
 * A mutable description of the mixed stream: canvas size and bit rate, the target address and
 * extra info, and one Region per user. regionList starts empty and is filled in place.
 */
package com.zalrerex.rtc.openlive.model;

import java.util.ArrayList;

/**
 * How the mixed live stream places each user's video on its canvas.
 */
public class RtcVideoCompositingLayout {
    public int mCanvasWidth;
    public int mCanvasHeight;
    public int videoBitrate;
    /** The address the mixed stream is pushed to. */
    public String mStreamUrl;
    /** Extra information carried with the stream. */
    public String mExtInfos;
    public ArrayList<Region> regionList = new ArrayList<>();

    /** One user's place on the canvas (pixels, or fractions of it, as the layout strategy gives). */
    public static class Region {
        public int uid;
        public double x;
        public double y;
        public double width;
        public double height;
    }
}
