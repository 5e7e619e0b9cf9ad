/*
 * Supplies the list of sticker packages for the UI kit to show.
 */
package com.valratra.im.uikit.interfaces;

import com.valratra.im.uikit.chat.sticker.StickerPackage;

import java.util.List;

public interface StickerDataProvider {

    /**
     * 贴图表情数据列表回调
     * @return
     */
    List<StickerPackage> getStickerPackage();
}
