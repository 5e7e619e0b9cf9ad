/*
 * Presenter for the product type screen, implementing ProductTypeContract.Presenter for its view
 * and holding an ApiService obtained from the shared HttpClientManager.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;

public class ProductTypePresenter extends BasePresenter<ProductTypeContract.View> implements ProductTypeContract.Presenter {

    private ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    @Override
    public void loadProductTypeList(String keyword, boolean b) {

    }

    @Override
    public void moveProductsInType(String fromTypeId, String toTypeId, String productIds, boolean all) {

    }

    @Override
    public void createNewProductType(String name) {

    }
}
