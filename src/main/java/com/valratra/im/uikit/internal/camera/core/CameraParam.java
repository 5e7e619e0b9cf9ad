/*
 * Mutable holder of the camera's current settings, read and written through public fields.
 */
package com.valratra.im.uikit.internal.camera.core;

/**
 * 相机当前参数
 */
public class CameraParam {
    /** 预览比例 */
    public int asRatio;
    public boolean faceFront;
    public float scale;
    /** 拍照 2, 录像 1 */
    public int type;
    /** 闪光灯: 0 关, 1 开, 2 自动, 3 常亮 */
    public int lightState;
}
