/*
 * Receives the selected media list after taking a photo or after picking photos.
 */
package com.ellatia.seller.presenter;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public interface OnPickPhotoListener {

    void takePhoto(ArrayList<LocalMedia> mSelectList);

    void pickPhoto(ArrayList<LocalMedia> mSelectList);
}
