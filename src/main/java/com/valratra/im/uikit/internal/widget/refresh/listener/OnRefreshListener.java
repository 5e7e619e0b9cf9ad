/*
 * Callback told when a pull down at the list's top asks for a refresh.
 */
package com.valratra.im.uikit.internal.widget.refresh.listener;

import com.valratra.im.uikit.internal.widget.refresh.api.RefreshLayout;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
