/*
 * Gson model of a video profile: an aspect ratio as a nested h/w object, a profile string, and fps
 * and kbps ints.
 */
package com.zalrerex.cloudlivepublish.rtc.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

public class VideoProfile {
    /**
     * aspectRatio : {"h":0,"w":0}
     * profile : 0
     * fps : 0
     * kbps : 0
     */

    private AspectRatio aspectRatio;
    /**
     * The field is a String, while the sample above shows a number; Gson reads a JSON number into
     * it as text.
     */
    private String profile;
    private int fps;
    private int kbps;

    /**
     * Null for null or empty text. A missing aspectRatio key leaves getAspectRatio() null, so
     * check it before reading h or w.
     */
    public static VideoProfile parseData(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return new Gson().fromJson(str, VideoProfile.class);
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public int getFps() {
        return fps;
    }

    public int getKbps() {
        return kbps;
    }

    public String getProfile() {
        return profile;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setKbps(int kbps) {
        this.kbps = kbps;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * Static nested class, so Gson creates it without a VideoProfile instance. Missing h or w
     * parse as 0.
     */
    public static class AspectRatio {
        /**
         * h : 0
         * w : 0
         */

        private int h;
        private int w;

        public int getH() {
            return h;
        }

        public int getW() {
            return w;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setW(int w) {
            this.w = w;
        }
    }
}
