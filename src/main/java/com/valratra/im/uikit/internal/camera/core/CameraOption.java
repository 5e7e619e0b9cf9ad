/*
 * Immutable camera setup: aspect ratio, front or back lens, flash state, photo or video type,
 * whether to analyse frames, and output paths. Only Builder can create it. Being Serializable lets
 * it be put into an Intent or Bundle.
 */
package com.valratra.im.uikit.internal.camera.core;

import java.io.Serializable;

/**
 * How the camera page opens: aspect ratio, lens, flash, photo or video, frame analysis and the
 * output files.
 */
public class CameraOption implements Serializable {
    private final int ratio;
    private final boolean faceFront;
    private final int lightState;
    private final int type;
    private final boolean analysisImg;
    private final String outImagePath;
    private final String outVideoPath;

    /**
     * Copies every builder field once; with all fields final, later builder calls do not change an
     * option already built.
     */
    private CameraOption(Builder builder) {
        ratio = builder.ratio;
        faceFront = builder.faceFront;
        lightState = builder.lightState;
        type = builder.type;
        analysisImg = builder.analysisImg;
        outImagePath = builder.outImagePath;
        outVideoPath = builder.outVideoPath;
    }

    public int getRatio() {
        return ratio;
    }

    public boolean isFaceFront() {
        return faceFront;
    }

    public int getLightState() {
        return lightState;
    }

    public int getType() {
        return type;
    }

    public boolean isAnalysisImg() {
        return analysisImg;
    }

    public String getOutImagePath() {
        return outImagePath;
    }

    public String getOutVideoPath() {
        return outVideoPath;
    }

    public static class Builder {
        private final int ratio;
        private boolean faceFront;
        private int lightState;
        /**
         * Defaults for a new builder are the back lens, lightState 0, photo type and no analysis;
         * only the ratio must be given.
         */
        private int type = CameraView.TYPE_PHOTO;
        private boolean analysisImg;
        private String outImagePath;
        private String outVideoPath;

        public Builder(int ratio) {
            this.ratio = ratio;
        }

        /**
         * Each setter returns the builder so calls can be chained, as in new
         * Builder(ratio).faceFront(true).build().
         */
        public Builder faceFront(boolean faceFront) {
            this.faceFront = faceFront;
            return this;
        }

        public Builder lightState(int lightState) {
            this.lightState = lightState;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder analysisImg(boolean analysisImg) {
            this.analysisImg = analysisImg;
            return this;
        }

        /**
         * Each build makes a new option, so one builder can produce several.
         */
        public CameraOption build() {
            return new CameraOption(this);
        }
    }
}
