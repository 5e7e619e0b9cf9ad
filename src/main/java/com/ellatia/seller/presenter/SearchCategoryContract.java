/*
 * Defines the category search MVP pair. The presenter searches system categories by keyword under
 * a parent, either directly or as an automatic search, and marks a category unsuitable with a
 * description. The view gets paged results flagged by auto, plus paging, refresh, blank-state and
 * mark-success signals.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.CategoryResponse;

import java.util.List;

public interface SearchCategoryContract {

    interface Presenter extends IPresenter<View> {
        void searchSysCategory(boolean refresh, String keyword, String parentId);
        void autoSearchSysCategory(boolean refresh, String keywords, String parentId);
        void markCategoryUnsuitable(String id,String desc);
    }

    interface View extends IView {
        void setHasMoreItems(boolean b);
        void refreshComplete();
        void markUnsuitableSuccess();
        void showBlankView();
        void showCategoryResults(boolean auto, List<CategoryResponse> response);
    }
}
