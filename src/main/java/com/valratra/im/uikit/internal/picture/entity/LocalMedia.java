/*
 * Plain holder filled through its setters, for example by PictureSelector.obtainMultipleResult
 * from the library's picked items.
 */
package com.valratra.im.uikit.internal.picture.entity;

/**
 * A picked picture or video: its path (a file path or content uri), mime type and, for a video,
 * its duration.
 */
public class LocalMedia {
    private String path;
    private String mimeType;
    /**
     * Copied as given from the picker's item, in whatever unit the picker uses.
     */
    private long duration;
    /** 原图 */
    private boolean isOriginal;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isOriginal() {
        return isOriginal;
    }
}
