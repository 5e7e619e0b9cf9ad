/*
 * Callbacks a paging list page gets from its presenter: the first or a later page of data, whether
 * more remain, the empty state and the end of each load.
 */
package com.ellatia.base.ui.mvp;

import java.util.List;

/**
 * Description : 列表页的 View：第一页替换数据，后续页追加
 */
public interface IListView<T> extends IView {

    void replaceData(List<T> data);

    void addData(List<T> data);

    void setHasMoreItems(boolean hasMore);

    void showEmptyView();

    /**
     * The end of a refresh or a load of more, whether it succeeded or not.
     */
    void onRefreshComplete();
}
