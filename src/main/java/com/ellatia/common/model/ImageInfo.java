/*
 * The file path is fixed by the constructor. The url, thumbnail and size are filled in later
 * through setters.
 */
package com.ellatia.common.model;

/**
 * A picture to upload: the local file, its size and, once uploaded, its url and thumbnail.
 */
public class ImageInfo {
    private String filePath;
    /**
     * thumbPath can only be written: it has a setter but no getter.
     */
    private String thumbPath;
    private String url;
    /**
     * width and height are 0 until they are set, so a reader cannot tell an unknown size from a
     * zero one.
     */
    private int width;
    private int height;

    public String getFilePath() {
        return filePath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ImageInfo(String filePath) {
        this.filePath = filePath;
    }
}
