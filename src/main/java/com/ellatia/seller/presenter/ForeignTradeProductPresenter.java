package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.CheckResultBeforeAddProduct;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ForeignTradeProductPresenter extends BasePresenter<ForeignTradeProductContract.View>
        implements ForeignTradeProductContract.Presenter {
    /**
     * Assigned only inside getProductCount, so it stays null until that method has run.
     */
    private ApiService mApiService;

    @Override
    public void getProductCount() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    }

    @Override
    public void checkBeforeAddProduct() {
        Map<String, Object> param = new HashMap<>();
        // The parameter map is empty; composeParams only wraps it with the operation name.
        Map<String, Object> requestParams = ParamsManager.composeParams("mtop.shop.prod.newProdBefore", param);
        mApiService.checkBeforeAddProduct(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CheckResultBeforeAddProduct>() {

                    @Override
                    public void onSuccess(CheckResultBeforeAddProduct data) {
                        if (mView == null) {
                            return;
                        }
                        // The view receives the server's needComplete value unchanged.
                        mView.checkResult(data.getNeedComplete());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // A failed check reports needComplete as 1 instead of leaving the view
                        // without a result.
                        mView.checkResult(1);
                    }
                });

    }
}
