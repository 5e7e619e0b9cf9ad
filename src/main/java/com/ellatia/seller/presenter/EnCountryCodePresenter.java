/*
 * Loads the country code list and updates the user's country through ApiService, calling back the
 * view on the main thread. Each request builds its params with ParamsManager.composeParams and a
 * remote method name, and runs on the IO scheduler. Callbacks check mView because it can be null
 * by the time a response arrives.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.EnSortModel;
import com.ellatia.common.model.SellerRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EnCountryCodePresenter extends BasePresenter<EnCountryCodeContract.View> implements EnCountryCodeContract.Presenter {
    /**
     * Assigned once in the constructor and shared by both requests.
     */
    ApiService mApiService;

    public EnCountryCodePresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    }

    @Override
    public void getNationalData(SellerRequest request) {
        // The SellerRequest is passed whole as the params object. getUpdateCountry builds a map
        // instead.
        Map<String, Object> composedParams = ParamsManager.composeParams("mtop.user.countryCode", request);
        mApiService.getCountryCodes(composedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ArrayList<EnSortModel>>(){
                    @Override
                    public void onSuccess(ArrayList<EnSortModel> cityList) {
                        if (mView == null) return;
                        mView.getSuccess(cityList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        mView.getFailed(e.getMessage());
                    }
                });
    }

    @Override
    public void getUpdateCountry(String countryCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("countryCode", countryCode);
        Map<String, Object> composedParams = ParamsManager.composeParams("mtop.user.i18n.updateCountry", params);
        mApiService.getUpdateCountry(composedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(){

                    @Override
                    public void onSuccess(Object unused) {
                        // The account info refresh runs before the view check, so it happens even
                        // when no view is attached. showCountryCode is called only after a
                        // successful update.
                        AccountManager.getInstance().refreshUserInfo();
                        if (mView == null) return;
                        mView.showCountryCode();
                    }
                });
    }
}
