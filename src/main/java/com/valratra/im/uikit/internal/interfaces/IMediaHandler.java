/*
 * Three entry points for picking media from the album, the camera or files.
 */
package com.valratra.im.uikit.internal.interfaces;

/**
 * 打开相册、相机、文件
 */
public interface IMediaHandler {

    void openAlum();

    void openCamera();

    void openFile();
}
