/*
 * Callbacks through which PhotoPicker reports a granted camera or album choice.
 */
package com.ellatia.common.feature.picker;

public interface OnPhotoPickerListener {

    void openCamera();

    void openGallery();

}
