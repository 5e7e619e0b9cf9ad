package com.valratra.im.uikit.internal.consts;

/**
 * 输入面板的模式
 */
public enum InputMode {
    /** 文字输入 */
    TEXT,
    /** 语音输入 */
    VOICE,
    /** 表情面板 */
    EMOJI,
    /** 更多(+)面板 */
    ADD,
    /** 输入了 @ */
    MENTION,
    /** 删除了 @ */
    MENTION_REMOVE
}
