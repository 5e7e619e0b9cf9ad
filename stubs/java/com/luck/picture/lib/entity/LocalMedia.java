// Stand-in for PictureSelector's (io.github.lucksiege:pictureselector) LocalMedia: one picked picture or video.
package com.luck.picture.lib.entity;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

public class LocalMedia implements Serializable {
    /** The media as a Uri string (content:// or file://). */
    private String path;
    /** The file path when the Uri names a file, else the Uri string. */
    private String realPath;
    private String mimeType;

    public LocalMedia() {
    }

    public static LocalMedia of(Uri uri, String mimeType) {
        LocalMedia media = new LocalMedia();
        media.path = uri.toString();
        media.realPath = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        media.mimeType = mimeType;
        return media;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** The name of the folder that holds the file, e.g. "Movies" for a recorded video. */
    public String getParentFolderName() {
        File parent = realPath == null ? null : new File(realPath).getParentFile();
        return parent == null ? "" : parent.getName();
    }
}
