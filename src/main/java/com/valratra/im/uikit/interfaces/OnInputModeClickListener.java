/*
 * Callback that receives the InputMode chosen by a tap.
 */
package com.valratra.im.uikit.interfaces;

import com.valratra.im.uikit.internal.consts.InputMode;

/**
 * 输入模式切换监听
 */
public interface OnInputModeClickListener {

    void onInputModeClick(InputMode mode);
}
