/*
 * Int constants name the picker's media kinds for PictureSelector; the string helpers give a
 * file's mime type and test for gif.
 */
package com.valratra.im.uikit.internal.picture.config;

import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Media kinds of the picker and the mime types of files.
 */
public class PictureMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    private static final String MIME_TYPE_GIF = "image/gif";

    private PictureMimeType() {
    }

    /** 图片和视频 */
    public static int ofAll() {
        return TYPE_ALL;
    }

    /**
     * The mime type by the file's extension, e.g. "image/jpeg" or "video/mp4"; "image/jpeg" when
     * the extension is unknown.
     */
    public static String fileToType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension is lowercased first, so photo.PNG is looked up as png; a name with no dot
        // skips the lookup.
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        // Without a known type, only .mp4 and .3gp count as video. Anything else, such as a name
        // with no extension, is taken as jpeg.
        if (type == null) {
            String lower = name.toLowerCase();
            if (lower.endsWith(".mp4") || lower.endsWith(".3gp")) {
                return "video/mp4";
            }
            return "image/jpeg";
        }
        return type;
    }

    public static boolean isGif(String mimeType) {
        // Case is ignored, and a null mime type gives false.
        return MIME_TYPE_GIF.equalsIgnoreCase(mimeType);
    }
}
