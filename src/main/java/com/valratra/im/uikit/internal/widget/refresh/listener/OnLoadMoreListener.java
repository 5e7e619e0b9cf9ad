/*
 * Callback told when a pull up at the list's end asks for more items.
 */
package com.valratra.im.uikit.internal.widget.refresh.listener;

import com.valratra.im.uikit.internal.widget.refresh.api.RefreshLayout;

/**
 * 上拉加载监听
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
