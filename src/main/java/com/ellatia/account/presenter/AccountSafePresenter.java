/*
 * Presenter for the account-security screen: getUserInfo requests the buyer's base info through
 * ApiService on an IO thread and passes the result to the bound view on the main thread.
 */
package com.ellatia.account.presenter;

import android.app.Activity;
import android.net.Uri;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.entity.response.BuyerInfo;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.LogoutRequest;
import com.ellatia.common.model.SellerRequest;
import com.ellatia.common.model.WxLoginRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AccountSafePresenter extends BasePresenter<AccountSafeContract.View> implements AccountSafeContract.Presenter {
    SellerRequest mRequest;

    ApiService mApiService;

    {
        // The instance initializer runs before any constructor body, so the request object and API
        // service exist as soon as the presenter is created.
        mRequest = new SellerRequest();
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    @Override
    public void beginCrop(Activity context, Uri source) {
    }

    @Override
    public void bindWechat(WxLoginRequest wxLoginRequest) {
    }

    @Override
    public void unBindWechat() {
    }

    @Override
    public void outlog(LogoutRequest logoutRequest) {
    }

    @Override
    public void getUserInfo() {
        // Wraps an empty parameter map with the API method name through ParamsManager, producing
        // the request map that getAccountInfo sends.
        Map<String, Object> map = ParamsManager.composeParams("mtop.buyer.user.baseInfo", new HashMap<>());
        // Network work runs on the IO scheduler and callbacks are delivered on the Android main
        // thread, so onSuccess may update views directly.
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .getAccountInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BuyerInfo>() {
                    @Override
                    public void onSuccess(BuyerInfo userInfo) {
                        // The view may have been detached while the request was in flight; without
                        // this check showUserInfo would be called on null.
                        if (mView == null) return;
                        mView.showUserInfo(userInfo);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures go only to BaseSubscriber's default handling; the view receives
                        // no callback.
                        super.onFail(e);
                    }
                });

    }
}
