/*
 * Presenter that sends three store-setup requests and passes their results to the view: the system
 * label list, an update to the store manager's info, and a qualification check on the chosen
 * business categories. Each method builds a parameter map with ParamsManager.composeParams and an
 * operation name, then calls the matching ApiService method. The request runs on the IO scheduler
 * and the result is delivered on the Android main thread. A result that arrives after the view is
 * gone (mView null) is dropped. Only checkSysCate overrides the failure callback; the other two
 * handle success alone.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.CheckSysCate;
import com.ellatia.common.model.GetSysLabelRequest;
import com.ellatia.common.model.GetSysLabelResponse;
import com.ellatia.common.model.PostStoreMessageRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDataLabelPresenter extends BasePresenter<StoreDataLabelContract.View> implements StoreDataLabelContract.Presenter{
   /**
    * Fetched from the HttpClientManager singleton when the presenter is created and shared by all
    * three requests.
    */
   ApiService mApiService=HttpClientManager.getInstance().getApiService(ApiService.class);
    @Override
    public void getSysLabel(GetSysLabelRequest request) {
        Map<String,Object> map= ParamsManager.composeParams("mtop.cat.sysCates",request);
        mApiService.getSysLabels(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<GetSysLabelResponse>>() {
                    @Override
                    public void onSuccess(List<GetSysLabelResponse> response) {
                        // The view may detach while the request is in flight, so a late response
                        // is discarded instead of reaching a dead screen.
                        if (mView==null)return;
                        mView.getSuccess(response);
                    }
                });
    }

    @Override
    public void setStoreInfo(PostStoreMessageRequest request) {
        Map<String,Object> map= ParamsManager.composeParams("mtop.shop.store.modifyShopManagerInfo",request);

        mApiService.postShopMessage(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<Object>() {
                @Override
                public void onSuccess(Object response) {
                   if(mView==null)return;
                   mView.setStoreInfoSuccess();
            }
        });
    }

    /**
     * 查询经营类目
     * @param sysCateJson
     */
    @Override
    public void checkSysCate(String sysCateJson) {
        // Unlike the other two methods, which compose params from a request object, this wraps the
        // caller's JSON text as the single "sysCates" entry.
        Map<String,Object> parames = new HashMap<>();
        parames.put("sysCates",sysCateJson);

        Map<String,Object> maps = ParamsManager.composeParams("mtop.shop.store.sysCateQualificationCheck",parames);
        mApiService.checkSysCate(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CheckSysCate>() {
                    @Override
                    public void onSuccess(CheckSysCate sysCate) {
                        if(mView == null) return;
                        // A successful call with a null body is handled like a network failure, so
                        // the view gets checkSysCateFailure in both cases.
                        if(sysCate != null)
                            mView.checkSysCateResult(sysCate.getNeedNotice());
                        else
                            mView.checkSysCateFailure();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(mView == null) return;
                        mView.checkSysCateFailure();
                    }
                });
    }
}
