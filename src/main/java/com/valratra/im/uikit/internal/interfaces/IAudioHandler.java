/*
 * A single callback that is handed the recording mode to act on.
 */
package com.valratra.im.uikit.internal.interfaces;

import com.valratra.im.uikit.internal.consts.RecordMode;

/**
 * 录音操作处理
 */
public interface IAudioHandler {

    void handleAudio(RecordMode recordMode);
}
