/*
 * Holds state for the welcome screen. It fetches launch-screen content into a LiveData and fetches
 * SEO URLs into SeoManager. Both requests run on the IO scheduler and report back on the main
 * thread, which is why the callbacks can call setValue directly. The two requests do not depend on
 * each other and can be started in either order.
 */
package com.ellatia.annu.view_model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.OpenScreen;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.manager.SeoManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WelcomeViewModel extends ViewModel {

    // 启动页信息
    public MutableLiveData<OpenScreen> openScreen = new MutableLiveData<>(null);

    /**
     * 获取启动页
     */
    public void requestOpenScreen() {

        Map<String, Object> requestParams = ParamsManager.composeParams("mtop.index.buyer.openScreen.get"
                , new HashMap<>());
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .getOpenScreen(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OpenScreen>() {
                    @Override
                    public void onSuccess(@Nullable OpenScreen openScreen) {
                        if (openScreen != null) {
                            WelcomeViewModel.this.openScreen.setValue(openScreen);
                        } else {
                            // A null body is published as an empty OpenScreen, the same as a
                            // failed call, so observers never receive null from this request.
                            WelcomeViewModel.this.openScreen.setValue(new OpenScreen());
                        }
                    }

                    @Override
                    public void onFail(@NonNull Throwable e) {
                        // super.onFail runs first, so the base subscriber's own failure handling
                        // still happens before the empty fallback is published.
                        super.onFail(e);
                        WelcomeViewModel.this.openScreen.setValue(new OpenScreen());
                    }
                });
    }

    /**
     * 获取SEO配置
     */
    public void requestSeoConfig() {
        //请求seo链接地址
        Map<String, Object> requestParams = ParamsManager.composeParams("mtop.app.getSeoUrls"
                , new HashMap<>());
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .getSeoConfig(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Map>() {
                    @Override
                    public void onSuccess(@Nullable Map map) {
                        // Same request as the user notice dialog makes. Only a non-null map is
                        // saved, and this subscriber adds no handling on failure.
                        if (map != null) {
                            SeoManager.getInstance().saveSeo(map);
                        }
                    }
                });
    }
}
