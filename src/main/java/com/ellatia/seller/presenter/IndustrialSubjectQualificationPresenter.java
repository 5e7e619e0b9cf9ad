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
import com.ellatia.common.model.StoreShopDetailInfo;
import com.ellatia.common.model.UploadFileType;
import com.ellatia.common.utils.OSSHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class IndustrialSubjectQualificationPresenter extends BasePresenter<IndustrialSubjectQualificationContract.View>
        implements IndustrialSubjectQualificationContract.Presenter {

    @Override
    public void getFactoryInfo() {
        Map<String, Object> param = new HashMap<>();
        // The shop id comes from ShopManager, so the detail loaded belongs to the current shop.
        param.put("id", ShopManager.getInstance().getShopId());
        Map<String, Object> requestParams = ParamsManager.composeParams("mtop.shop.store.getShopDetail", param);
        HttpClientManager client = HttpClientManager.getInstance();
        ApiService apiService = client.getApiService(ApiService.class);
        apiService.getShopDetailInfo(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<StoreShopDetailInfo>() {
                    @Override
                    public void onSuccess(StoreShopDetailInfo shopDetailInfo) {
                        // Only success reaches the view; a failed load gets no view callback here.
                        if (mView != null) mView.showFactoryInfo(shopDetailInfo);
                    }
                });
    }

    @Override
    public void uploadImages(List<String> paths, int uploadType) {
        // Shown before the upload starts; onError or onComplete dismisses it, but only while a
        // view is attached.
        if (mView != null) mView.showProgressDialog();

        String[] pathArray = paths.toArray(new String[paths.size()]);
        // Every upload uses UploadFileType.AVATAR whatever uploadType is, and uploadType is only
        // passed back with the result. The Observable becomes a Flowable with a buffering
        // strategy, so emitted lists wait until requested.
        Flowable.fromObservable(
                        OSSHelper.getInstance().uploadMultiFiles(pathArray, UploadFileType.AVATAR),
                        BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())//设置事件在哪个线程发送，这里是在io线程发送的
                .observeOn(AndroidSchedulers.mainThread())//设置在哪个线程接收，这里是在主线程接收
                .subscribe(new FlowableSubscriber<List<ImageInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests up to Integer.MAX_VALUE items at once, so demand does not hold
                        // back the upload's lists.
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<ImageInfo> list) {
                        // Each ImageInfo becomes a Picture with its url, width and height, in the
                        // same order.
                        List<Picture> pictures = new ArrayList<>();
                        for (ImageInfo imageInfo : list) {
                            Picture picture = new Picture(imageInfo.getUrl(),
                                    imageInfo.getWidth(),
                                    imageInfo.getHeight());
                            pictures.add(picture);
                        }
                        // With no view attached, the pictures are wrapped in an
                        // ImageOrVideoUplocad with a false flag and the uploadType. That object is
                        // serialized with Gson and stored under PICTURE_KEY, replacing any earlier
                        // value.
                        if (mView == null) {
                            ImageOrVideoUplocad imageOrVideoUplocad = new ImageOrVideoUplocad(false, new Gson().toJson(pictures), uploadType);
                            MMKVManager.putString("PICTURE_KEY", new Gson().toJson(imageOrVideoUplocad));
                        } else {
                            mView.uploadImageSuccess(pictures, uploadType);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView != null) mView.dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) mView.dismissProgressDialog();
                    }
                })
        ;
    }

    @Override
    public void subBeasInfo(StoreShopDetailInfo shopDetailInfo) {
        Map<String, Object> param = new HashMap<>();

        // The edited StoreShopDetailInfo itself is handed to composeParams as the request content.
        Map<String, Object> requestParams = ParamsManager.composeParams("mtop.shop.store.modifyShopInfo", shopDetailInfo);
        HttpClientManager client = HttpClientManager.getInstance();
        ApiService apiService = client.getApiService(ApiService.class);
        apiService.modifyShopInfo(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        // After the base setup, demand is raised to Integer.MAX_VALUE so the
                        // response is delivered.
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Success is reported only while a view is attached; errors go to the base
                        // handler with no view callback.
                        if (mView != null) mView.submitSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    private Observable<ImageInfo> uploadGetWaterMarkPic(ImageInfo imageInfo) {

        return null;
    }
}
