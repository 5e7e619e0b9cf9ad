/*
 * Presenter for the seller shop detail screen, holding an ApiService from HttpClientManager and a
 * page number that starts at 1.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;

public class SellerShopDetailPresenter extends BasePresenter<SellerShopDetailContract.View> implements SellerShopDetailContract.Presenter{

    private ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    private int mPageNo = 1;

    @Override
    public void getShopBaseInfo(String shopId, String userId) {
    }

    @Override
    public void getChatUserInfo(String shopId) {

    }

    @Override
    public void getRecommendProductList(boolean refresh) {
    }

    @Override
    public void focusList(String userId, String shopId) {
    }
}
