package com.valratra.im.uikit.interfaces;

/**
 * Maps a package id and sticker id to a local file path that the app provides.
 */
public interface StickerViewDataProvider {

    /**
     * 显示贴图表情根据 贴图表情ID 和包ID得到贴图表情本地路径地址
     * @param packageId
     * @param stickerId
     * @return 本地路径地址, 需要自客户去实现
     */
    String getDisplayStickerLocalUrl(String packageId, String stickerId);
}
