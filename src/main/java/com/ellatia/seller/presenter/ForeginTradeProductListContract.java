/*
 * Contract for a paged product list. The presenter loads pages by status, changes a single
 * product's status by action, and looks up product capacity. On top of the base list view, the
 * view adds hooks for status-change success, capacity display, a limit dialog, a checked state and
 * several progress dialog forms.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IListView;
import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.common.model.ProductAction;
import com.ellatia.common.model.ProductCapacityResponse;

public interface ForeginTradeProductListContract {
    interface Presenter extends IPresenter<View> {

        void requestData(boolean isRefresh, int status);

        void updateProductStatus(String id, ProductAction productAction);

        void getProductCapacity(int currentNum, String id, ProductAction action);
    }

    interface View extends IListView {

        void updateProductStatusSuccess(ProductAction productAction);

        void showDeleteSuccess();

        void showProductCapacity(int currentNum, String id, ProductAction action, ProductCapacityResponse productCapacityResponse);

        void showLimitDialog(String message);

        void showChecked();

        void showProgressDialog();

        void showProgressDialog(String title, String message, boolean cancelable);

        void showProgressDialog(String message, boolean cancelable);

        void showProgressDialog(String message);

        void dismissProgressDialog();
    }
}
