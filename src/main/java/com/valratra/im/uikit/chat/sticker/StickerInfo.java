/*
 * Pairs a sticker package with a list of stickers held beside it rather than inside it; with no
 * setters, both are only read.
 */
package com.valratra.im.uikit.chat.sticker;

import java.util.List;

/**
 * The content of a sticker package json file: the package and, apart from it, its stickers.
 */
public class StickerInfo {
    private StickerPackage stickerPackage;
    private List<Sticker> stickers;

    public StickerPackage getStickerPackage() {
        return stickerPackage;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }
}
