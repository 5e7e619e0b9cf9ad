/*
 * Declares both sides of a paged category search screen. The presenter searches by shop and
 * keyword. The view receives result pages and blank-state, more-items and refresh-finished
 * signals.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.CategoryResponse;

import java.util.List;

public interface EnSearchCategoryContract {

    interface View extends IView {
        void showBlankView();

        void showCategoryResults(boolean isRefresh, List<CategoryResponse> data);

        void markUnsuitableSuccess();

        void setHasMoreItems(boolean hasMoreItems);

        void refreshComplete();
    }


    interface Presenter extends IPresenter<View> {

        void autoSearchSysCategory(boolean isRefresh,String shopId, String word);

        void searchSysCategory(boolean isRefresh,String shopId, String word);

        void markCategoryUnsuitable(String shopId, String word);

    }
}
