/*
 * MVP contract for a paged opportunity list. Besides the list view methods, the view gets a
 * separate callback carrying the refresh flag and raw page data.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IListView;
import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.common.model.Opportunity;
import com.ellatia.common.model.ResponsePagaData;

public interface OpportunityContract {

    interface View extends IListView {
        void showOpportunityEmpty(boolean isRefresh, ResponsePagaData<Opportunity> data);
    }

    interface Presenter extends IPresenter<View> {

        void requestBizData(boolean isRefresh);
    }
}
