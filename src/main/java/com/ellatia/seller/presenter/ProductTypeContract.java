/*
 * Defines the product type screen's MVP pair: the presenter lists types by keyword, moves the
 * given products from one type to another, and creates a type. The view reacts to each result or
 * shows an empty state.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.ProductType;

import java.util.List;

public interface ProductTypeContract {

    interface Presenter extends IPresenter<View> {
        void loadProductTypeList(String keyword, boolean refresh);

        void moveProductsInType(String fromTypeId, String toTypeId, String productIds, boolean all);

        void createNewProductType(String name);
    }

    interface View extends IView {

        void createNewTypeSuccess();

        void showEmptyView();

        void showProductTypeList(List<ProductType> data);

        void batchMoveSuccess();
    }
}
