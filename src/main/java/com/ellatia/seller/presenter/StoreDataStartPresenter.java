/*
 * Drives the shop-opening screen. Each of the three shop calls builds a parameter map with
 * ParamsManager.composeParams, runs the ApiService request on the io scheduler and hands the
 * result to the attached view on the Android main thread. Creating and modifying the shop info
 * both end in the same view callback followed by a ShopManager.queryShopId refresh, while
 * initStore passes the fetched StartShopRequest to the view. uploadImages sends local files
 * through OSSHelper and turns the returned ImageInfo list into Picture objects. If the view has
 * been detached by then, the result is written to MMKV under PICTURE_KEY instead of going to the
 * view.
 */
package com.ellatia.seller.presenter;

import com.google.gson.Gson;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.manager.ShopManager;
import com.ellatia.common.model.ImageInfo;
import com.ellatia.common.model.ImageOrVideoUplocad;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.StartShopRequest;
import com.ellatia.common.model.UploadFileType;
import com.ellatia.common.utils.OSSHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class StoreDataStartPresenter extends BasePresenter<StoreDataStartContract.View> implements StoreDataStartContract.Presenter {
    /**
     * Service proxy taken from the shared HttpClientManager when the presenter is created; all
     * three shop requests go through it.
     */
    ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    @Override
    public void openStore(StartShopRequest startShopRequest) {
        // Creation is sent with API version "2.0", while the modify call below uses "1.0"; both
        // send a StartShopRequest as the body.
        Map<String, Object> map = ParamsManager.composeParams("mtop.shop.store.createShopInfo",startShopRequest,"2.0");
        mApiService.startStore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(){
                    @Override
                    public void onSuccess(Object o) {
                        // The response arrives later on the main thread, so the view may already
                        // be detached; returning here also skips the shop-id refresh below.
                        if (mView == null) return;
                        mView.getStartStoreSuccess();
                        // Runs only after a successful create and only while a view is attached,
                        // after the view has been notified.
                        ShopManager.getInstance().queryShopId();
                    }
                });
    }

    @Override
    public void initStore() {
        // This request needs no business parameters, so an empty map is composed with just the API
        // name and no explicit version.
        Map<String, Object> map = ParamsManager.composeParams("mtop.shop.store.shopOpenInfo", new HashMap<>());
        mApiService.initOpenStore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<StartShopRequest>() {
                    @Override
                    public void onSuccess(StartShopRequest startShopRequest) {
                        if (mView == null) return;
                        mView.getStoreInfoSuccess(startShopRequest);
                    }
                });
    }

    @Override
    public void updateStore(StartShopRequest startShopRequest) {
        // Reuses the same success callback as openStore, so the view cannot tell a create from an
        // update by the callback alone.
        Map<String, Object> map = ParamsManager.composeParams("mtop.shop.store.modifyShopOpenInfo", startShopRequest, "1.0");
        mApiService.updateStore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(){
                    @Override
                    public void onSuccess(Object o) {
                        if (mView == null) return;
                        mView.getStartStoreSuccess();
                        ShopManager.getInstance().queryShopId();
                    }
                });
    }

    @Override
    public void uploadImages(List<String> imagePaths, int type) {
        // OSSHelper.uploadMultiFiles takes a String[], so the list is copied into an array of the
        // same size and order.
        String[] pathArray = imagePaths.toArray(new String[imagePaths.size()]);
        if (mView != null) {
            mView.showProgressDialog();
        }
        // The Observable from OSSHelper is wrapped as a Flowable with BUFFER, so items are queued
        // rather than dropped if the subscriber lags; files always go up as UploadFileType.AVATAR,
        // and the type argument is only echoed back to the view in onNext.
        Flowable.fromObservable(
                OSSHelper.getInstance().uploadMultiFiles(pathArray, UploadFileType.AVATAR),
                BackpressureStrategy.BUFFER
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<List<ImageInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Asks for Integer.MAX_VALUE items at once, so every upload batch is
                        // delivered in practice without further request calls.
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<ImageInfo> imageInfos) {
                        // Each ImageInfo becomes one Picture holding its url, width and height, in
                        // the order returned.
                        List<Picture> pictures = new ArrayList<>();
                        for (ImageInfo info : imageInfos) {
                            pictures.add(new Picture(info.getUrl(), info.getWidth(), info.getHeight()));
                        }
                        if (mView == null) {
                            // With no view attached, the pictures are serialized to JSON and
                            // wrapped in an ImageOrVideoUplocad with false and 2 as its other
                            // arguments. That wrapper is serialized in turn and stored under
                            // PICTURE_KEY, replacing any earlier value.
                            ImageOrVideoUplocad uplocad = new ImageOrVideoUplocad(false, new Gson().toJson(pictures), 2);
                            MMKVManager.putString("PICTURE_KEY", new Gson().toJson(uplocad));
                        } else {
                            mView.uploadImageSuccess(pictures, type);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Closes the progress dialog shown before subscribing; the error itself is
                        // not passed to the view.
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }
                });
    }

}
