package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IListView;
import com.ellatia.base.ui.mvp.IPresenter;

/**
 * Contract for the seller's own opportunity list, which uses the generic list view.
 */
public interface MyOpportunityContract {
    interface View extends IListView {
    }

    interface Presenter extends IPresenter<View> {
        /**
         * When isRefresh is true the list reloads from page 1. Otherwise the next page is loaded.
         */
        void requestData(boolean isRefresh);
    }
}
