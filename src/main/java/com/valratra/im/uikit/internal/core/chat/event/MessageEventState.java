package com.valratra.im.uikit.internal.core.chat.event;

/**
 * 消息列表 UI 事件类型
 */
public enum MessageEventState {
    /** 下拉刷新结束 */
    REFRESH_FINISH,
    /** 上拉加载结束 */
    LOAD_FINISH,
    /** 滚动到底部 */
    SCROLL_TO_BOTTOM,
    /** 滚动到 position */
    SCROLL_POSITION,
    /** 平滑滚动到 position */
    SMOOTH_SCROLL_POSITION,
    /** 重新编辑消息, content 为文本 */
    REEDIT_MESSAGE
}
