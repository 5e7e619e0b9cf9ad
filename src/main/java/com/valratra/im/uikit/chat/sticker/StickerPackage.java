/*
 * A sticker package: its id, a base64 icon and its stickers. Only the sticker list can be set
 * after the package is read.
 */
package com.valratra.im.uikit.chat.sticker;

import java.util.List;

/**
 * 贴图表情包
 */
public class StickerPackage {
    private String packageId;
    /** 表情包图标, base64 */
    private String icon;
    private List<Sticker> stickers;

    public String getPackageId() {
        return packageId;
    }

    public String getIcon() {
        return icon;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }
}
