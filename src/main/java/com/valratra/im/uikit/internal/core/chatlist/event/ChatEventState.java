package com.valratra.im.uikit.internal.core.chatlist.event;

/**
 * 会话列表 UI 事件类型
 */
public enum ChatEventState {
    /** 下拉刷新结束 */
    REFRESH_FINISH,
    /** 加载更多结束 */
    LOAD_FINISH,
    /** 加载更多结束, 且没有更多数据 */
    LOAD_FINISH_AND_EMPTY
}
