/*
 * Contract for a paged visitor or fan list. The presenter loads pages by type, and the view adds
 * an empty state and a total count.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IListView;
import com.ellatia.base.ui.mvp.IPresenter;

public interface FansContract {
    interface View extends IListView {

        void showEmptyView();

        void showVisitorTotal(String fansCount);
    }

    interface Presenter extends IPresenter<View> {
        void requestData(boolean isRefresh, int type);
    }
}
