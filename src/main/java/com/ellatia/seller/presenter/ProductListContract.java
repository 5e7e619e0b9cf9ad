/*
 * Defines the product list screen's MVP pair. The presenter loads pages, changes product status
 * for a set of ids, promotes and shares a product, switches the main-product and sort filters,
 * deletes drafts, checks capacity and syncs a shop's products. The view extends IListView and adds
 * a callback for each outcome, plus progress and limit dialogs.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IListView;
import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.common.model.Product;
import com.ellatia.common.model.ProductAction;
import com.ellatia.common.model.ProductCapacityResponse;
import com.ellatia.common.model.ShareInfoResult;

public interface ProductListContract {

    interface Presenter extends IPresenter<View> {
        void requestData(boolean isRefresh);
        /**
         * idsArray is a single String, so several ids travel in one value.
         */
        void updateProductStatus(String idsArray, ProductAction action);
        void promoteProduct(Product product);
        void toggleIsMainProduct(boolean isMainProduct);
        void toggleSortType();
        void deleteDraft(String idsArray, int groupId);
        void getProductCapacitys();
        /**
         * Takes the counts and the action so that they can be handed back with the result to the
         * view's showProductCapacity.
         */
        void getProductCapacity(int totalNum, String enableNum, ProductAction action);
        void syncProducts(String shopId);
    }

    interface View extends IListView {
        void updateSort();
        void updateProductStatusSuccess(ProductAction productAction);
        void showChecked();
        void showShareDialog(ShareInfoResult shareInfo, Product product);
        void showDeleteSuccess();
        void showProductCapacitys(ProductCapacityResponse result);
        void showProductCapacity(int totalNum, String enableNum, ProductAction action, ProductCapacityResponse result);
        void showLimitDialog(String message);
        void showProgressDialog();
        void showProgressDialog(String message);
        void showProgressDialog(String message, boolean indeterminte);
        void showProgressDialog(String title, String message,boolean indeterminte);
        void dismissProgressDialog();
        void showSyncProdSuccess(String productIds);
    }

}
