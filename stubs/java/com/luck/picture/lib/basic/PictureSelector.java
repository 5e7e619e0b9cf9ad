// Stand-in for PictureSelector's (io.github.lucksiege:pictureselector) PictureSelector: the entry point
// that opens the gallery or the camera. The device's own picker and camera apps do the picking here.
package com.luck.picture.lib.basic;

import android.content.Context;

public final class PictureSelector {
    private final Context mContext;

    private PictureSelector(Context context) {
        mContext = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mContext, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mContext, mimeType, true);
    }
}
