/*
 * States and enable or disable commands for a layout that supports both pull-to-refresh and
 * load-more.
 */
package com.ellatia.common.enums;

public enum RefreshLayoutState {
    NOTHING,        // 初始状态
    DOING,        // 刷新中
    COMPLETE,       // 刷新/加载完毕
    REFRESH_ENABLE, //  启用刷新/加载（开启刷新/加载）
    LOAD_MORE_ENABLE,
    REFRESH_DISABLE, //  禁用刷新/加载（关闭刷新/加载）
    LOAD_MORE_DISABLE,
}
