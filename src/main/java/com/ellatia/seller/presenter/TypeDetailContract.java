/*
 * Pairs the type detail screen with its presenter. The presenter loads pages of TypeProduct by
 * type and status, queries capacity, changes product status and promotes products, and the view
 * receives each outcome through a matching callback.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.ProductAction;
import com.ellatia.common.model.ProductCapacityResponse;
import com.ellatia.common.model.ShareInfoResult;
import com.ellatia.common.model.TypeProduct;

import java.util.List;

public interface TypeDetailContract {

    interface View extends IView {
        /**
         * The isLoadMore flag from the request is passed back with the page, so the view can tell
         * a follow-up page from a fresh load.
         */
        void showTypeProductsDetail(boolean isLoadMore, List<TypeProduct> products);
        void setHasMoreItems(boolean has);
        void refreshComplete();

        void showLimitDialog(String limitDesc);

        /**
         * Returns the product and action that were asked about together with the response, so the
         * view does not have to track which request this answers.
         */
        void showProductCapacity(TypeProduct product, ProductAction action, ProductCapacityResponse response);

        void showShareDialog(ShareInfoResult infoResult, TypeProduct product);

        /**
         * Echoes the action so the view knows which status change succeeded.
         */
        void updateProductStatusSuccess(ProductAction action);

        void showPutAwaySuccess();
    }

    interface Presenter extends IPresenter<View> {
        void loadProductListByType(String type, String status, boolean isLoadMore);

        void getProductCapacity(TypeProduct product, ProductAction action);

        void updateProductStatus(String id, ProductAction action);

        void promoteProduct(TypeProduct product);
    }
}
