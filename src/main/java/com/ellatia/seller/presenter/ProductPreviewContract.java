/*
 * Defines the product preview MVP pair: the presenter loads a product's detail, and the view shows
 * that detail and its description, or a closed-shop state.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.entity.response.ProductDetailInfo;

public interface ProductPreviewContract {

    interface Presenter extends IPresenter<View> {
        void getShopDetailPreview(String productId, String shopId);
    }

    interface View extends IView {
        void showProductDesc(String desc);
        void showProductDetail(ProductDetailInfo product);
        void showShopLogout();
    }
}
