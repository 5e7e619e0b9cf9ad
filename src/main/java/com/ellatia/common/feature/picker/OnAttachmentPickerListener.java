/*
 * Callbacks through which AttachmentPicker reports a granted camera, album or file choice.
 */
package com.ellatia.common.feature.picker;

/**
 * 附件选择监听器
 */
public interface OnAttachmentPickerListener {

    void openCamera();

    void openGallery();

    void pickAttachment();
}
