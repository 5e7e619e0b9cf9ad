/*
 * Holds the buyer's profile and a toast message as LiveData for a screen to observe, and keeps the
 * profile in step with the server. requestBuyerInfo replaces the held profile with the server's
 * copy. modifyBuyerInfo sends the held profile back and, on success, fetches it again and posts a
 * toast. uploadAvatar uploads local image files and writes each returned URL into the held
 * profile's photo. Results are observed on the Android main thread, so the callbacks can call
 * setValue directly.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.BuyerInfo;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.ImageInfo;
import com.ellatia.common.model.Picture;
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

public class BuyerProfileViewModel extends ViewModel {

    /**
     * Starts with an empty BuyerInfo rather than null, so modifyBuyerInfo and uploadAvatar have an
     * object to read before the first fetch returns; it becomes null only if null arrives through
     * setBuyerInfo or a fetch.
     */
    private final MutableLiveData<BuyerInfo> buyerInfo = new MutableLiveData<>(new BuyerInfo());

    private final MutableLiveData<String> toastMessage = new MutableLiveData<>("");

    public LiveData<BuyerInfo> getBuyerInfo() {
        return buyerInfo;
    }

    public void setBuyerInfo(BuyerInfo buyerInfo) {
        this.buyerInfo.setValue(buyerInfo);
    }

    public LiveData<String> getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String message) {
        this.toastMessage.setValue(message);
    }

    public void requestBuyerInfo() {
        HashMap<String, Object> reqParams = new HashMap<>();
        Map<String, Object> params = ParamsManager.composeParams("mtop.buyer.user.baseInfo", reqParams);
        // Sends an empty parameter map under the base-info API name, and on success replaces the
        // whole held profile; local edits are not merged in. Failures are left to BaseSubscriber.
        HttpClientManager.getInstance().getApiService(ApiService.class).getBuyerInfo(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BuyerInfo>() {
                    @Override
                    public void onSuccess(BuyerInfo data) {
                        buyerInfo.setValue(data);
                    }
                });
    }

    public void modifyBuyerInfo() {
        // The held BuyerInfo object itself is passed as the request parameters, so whatever fields
        // were edited on it locally are what gets sent.
        Map<String, Object> params =
                ParamsManager.composeParams("mtop.buyer.user.modifyUserProfile", buyerInfo.getValue());
        HttpClientManager.getInstance().getApiService(ApiService.class).modifyBuyerInfo(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Re-fetches so the held profile matches what the server stored; the toast
                        // is set right away, before that fetch returns.
                        requestBuyerInfo();
                        toastMessage.setValue("修改成功");
                    }
                });
    }

    public void uploadAvatar(List<String> pathList) {
        // The array is sized to the list, so toArray fills it in place; an empty list still calls
        // the upload with zero paths.
        String[] pathArr = pathList.toArray(new String[pathList.size()]);
        // Wraps the upload Observable in a Flowable. BUFFER holds emitted lists until they are
        // requested, and onSubscribe requests Integer.MAX_VALUE, so in effect every list is
        // delivered.
        Flowable.fromObservable(OSSHelper.getInstance().uploadMultiFiles(pathArr, UploadFileType.AVATAR),
                        BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<List<ImageInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<ImageInfo> imageInfo) {
                        // With no profile held there is nothing to put the picture in.
                        if (buyerInfo.getValue() == null) {
                            return;
                        }
                        List<Picture> mList = new ArrayList<>();

                        for (ImageInfo imgInfo : imageInfo) {

                            Logger.d("上传成功 url = " + imgInfo.getUrl());

                            // Each URL overwrites the photo, so with several images in one list
                            // the last one wins; re-setting the same object makes LiveData notify
                            // observers on every pass.
                            buyerInfo.getValue().setPhoto(imgInfo.getUrl());
                            buyerInfo.setValue(buyerInfo.getValue());

                            mList.add(new Picture(imgInfo.getUrl(), imgInfo.getWidth(), imgInfo.getHeight()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Upload errors are only logged; no toast is posted and the held profile
                        // keeps its previous photo.
                        Logger.d("上传失败 message = " + t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
