/*
 * Loads a product's detail for preview and routes the outcome to the view. The request runs on the
 * io scheduler and returns on the main thread. On success the view gets the whole detail and then
 * its description. An API error with the code "shop_closed" becomes the shop-logout state instead
 * of the base error handling.
 */
package com.ellatia.seller.presenter;

import android.text.TextUtils;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.feature.http.exception.ApiException;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.entity.response.ProductDetailInfo;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ProductPreviewPresenter extends BasePresenter<ProductPreviewContract.View> implements ProductPreviewContract.Presenter {
    private ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    @Override
    public void getShopDetailPreview(String productId, String shopId) {
        Map<String, Object> formdata = new HashMap<>();
        // The request carries the product id under the key "prodId".
        formdata.put("prodId", productId);
        Map<String, Object> params = ParamsManager.composeParams("mtop.deal.common.prodDetailV51", formdata);

        mApiService.getProductDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ProductDetailInfo>() {
                    @Override
                    public void onSuccess(ProductDetailInfo data) {
                        if (mView == null) {
                            return;
                        }
                        mView.showProductDetail(data);
                        // The detail is shown before the description, which is read from the same
                        // response object.
                        mView.showProductDesc(data.getDescription());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // With no view attached, the error is dropped and the base handling is
                        // skipped as well.
                        if (mView == null) {
                            return;
                        }
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException)throwable;
                            // TextUtils.equals treats a null code as unequal to "shop_closed", so
                            // a missing code falls through to the base handling.
                            if (TextUtils.equals(exception.getResult().getCode(),"shop_closed")) {
                                mView.showShopLogout();
                            } else {
                                // Any other API code, like any non-API throwable below, goes to
                                // the base subscriber's error handling.
                                super.onError(throwable);
                            }

                        } else {
                            super.onError(throwable);
                        }

                    }
                });
    }
}
