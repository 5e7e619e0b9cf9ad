/*
 * Defines the MVP contract for a paged inquiry list. The presenter fetches pages filtered by key,
 * read and reply state. The view receives each page, an empty state, a count and refresh
 * completion.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.InquiryList;

import java.util.List;

public interface ForeignTradeInquiriesListContract {
    interface View extends IView {
        void showInquiryList(boolean isRefresh, List<InquiryList.ListDTO> dataList);

        void showEmptyView();

        void onRefreshComplete();

        void setHasMoreItems(boolean hasMoreItems);

        void showNum(int num);
    }

    interface Presenter extends IPresenter<View> {
        void getInquiryList(boolean isRefresh, String key, String read, String reply);
    }
}
