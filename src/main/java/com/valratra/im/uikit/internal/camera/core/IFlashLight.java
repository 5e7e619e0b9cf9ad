/*
 * Four flash modes: off, on, automatic, or a steady fill light.
 */
package com.valratra.im.uikit.internal.camera.core;

/**
 * 闪光灯
 */
public interface IFlashLight {

    void closeFlashLight();

    void openFlashLight();

    void autoFlashLight();

    /** 常亮补光 */
    void fillLight();
}
