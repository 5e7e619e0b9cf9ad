/*
 * Callbacks for media loading, album photo selection and capture cancellation; onMediaLoad
 * defaults to doing nothing.
 */
package com.valratra.im.uikit.internal.camera;

import android.net.Uri;

public interface OnMediaListener {

    /**
     * 图片，视频资源加载完成
     */
    default void onMediaLoad(boolean isJustCreate) {

    }

    /**
     * 相册图片选择
     */
    void onPhotoSelect(Uri uri);

    /**
     * 取消拍摄
     */
    void onCancel();
}
