/*
 * Holds one sticker: its package id, sticker id, base64 thumbnail and pixel size. Only the package
 * id has a setter. StickerMessage.obtain copies all five values and turns the icon into the
 * message thumbnail.
 */
package com.valratra.im.uikit.chat.sticker;

/**
 * 贴图表情: one sticker of a package, read from the package's json file.
 */
public class Sticker {
    private String packageId;
    private String stickerId;
    /** 缩略图, base64 */
    private String icon;
    private int width;
    private int height;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getStickerId() {
        return stickerId;
    }

    public String getIcon() {
        return icon;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
