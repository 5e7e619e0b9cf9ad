/*
 * Passes the picture selector library's image kind through under this package.
 */
package com.ellatia.common.utils;

import com.luck.picture.lib.config.SelectMimeType;

/**
 * The picker's media kinds, as this package names them.
 */
public class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return SelectMimeType.ofImage();
    }
}
