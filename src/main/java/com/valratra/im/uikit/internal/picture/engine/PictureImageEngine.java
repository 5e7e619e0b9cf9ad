package com.valratra.im.uikit.internal.picture.engine;

/**
 * The picker's image loader; the system picker draws its own thumbnails, so it loads nothing.
 */
public class PictureImageEngine {
}
