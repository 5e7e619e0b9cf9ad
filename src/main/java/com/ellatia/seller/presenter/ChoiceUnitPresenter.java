/*
 * Backs the unit-selection view by searching user units through the API service, which is resolved
 * once in the constructor. Results and failures reach the view on the main thread, guarded against
 * a detached view.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.UserUnitList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChoiceUnitPresenter extends BasePresenter<ChoiceUnitContract.View> implements ChoiceUnitContract.Presenter {
    private ApiService mApiService;

    public ChoiceUnitPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    @Override
    public void getUnitList(String searchUnit) {
        Map<String, Object> valueMap = new HashMap<>();
        // The search text is sent as given; an empty or null value is not filtered here.
        valueMap.put("searchUnit", searchUnit);
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.getUserUnitList", valueMap);
        mApiService.getUserUnitList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserUnitList>() {
                    @Override
                    public void onSuccess(UserUnitList userUnitList) {
                        if (mView == null) return;
                        // Both branches hand the view the response value, so showUnitList receives
                        // null when the body is null and has to handle it.
                        if (userUnitList != null) {
                            mView.showUnitList(userUnitList);
                        } else {
                            mView.showUnitList(null);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        if (mView == null) return;
                        //获取单位失败
                        mView.showError();
                    }
                });
    }

    @Override
    public void addUserUnit(String userUnit) {

    }

    @Override
    public void deleteUserUnit(String strId) {

    }
}
