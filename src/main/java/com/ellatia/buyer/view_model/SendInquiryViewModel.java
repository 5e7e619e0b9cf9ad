/*
 * Backs the send-inquiry screen. It loads the inquiry form data for a product and the buyer's
 * profile, uploads attachment files, and submits the inquiry, with each result posted to its own
 * LiveData. requestSendInquiry reads every field from the current inquiryInfo value, so the form
 * must be filled into that object before it is called. Network calls run on an IO thread and
 * deliver on the main thread. Uploads show a dialog flag while they run and append the returned
 * files to mAttachFileList.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.AttachFile;
import com.ellatia.common.entity.response.BuyerInfo;
import com.ellatia.common.entity.response.ForeignInquiryDetail;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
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

public class SendInquiryViewModel extends ViewModel {

    /**
     * 询价信息
     */
    public MutableLiveData<ForeignInquiryDetail> inquiryInfo = new MutableLiveData<>(new ForeignInquiryDetail());

    /**
     * 买家信息
     */
    public MutableLiveData<BuyerInfo> buyerInfo = new MutableLiveData<>(new BuyerInfo());

    /**
     * 文件列表
     */
    public MutableLiveData<List<AttachFile>> mAttachFileList = new MutableLiveData<>(new ArrayList<>());

    /**
     * 询价成功返回商铺id
     */
    public MutableLiveData<String> shopId = new MutableLiveData<>("");

    /**
     * 图片上传对话框
     */
    public MutableLiveData<Boolean> uploadDialogShowState = new MutableLiveData<>(false);

    /**
     * 获取询价信息
     */
    public void requestInquiryInitInfo(String prodId) {
        Map<String, Object> mapParams = new HashMap<>();
        // The product id is passed through unchecked; the server reply decides what a null or
        // empty id yields.
        mapParams.put("prodId", prodId);

        Map<String, Object> params = ParamsManager.composeParams("mtop.buyer.prod.inquiryInit", mapParams);
        HttpClientManager.getInstance().getApiService(ApiService.class).getInquiryInfo(params)
                .subscribeOn(Schedulers.io()) //在请求网络(子线程)时指定
                .observeOn(AndroidSchedulers.mainThread()) //在响应请求返回结果(主线程)时指定
                .subscribe(new BaseSubscriber<ForeignInquiryDetail>() {

                    @Override
                    public void onSuccess(ForeignInquiryDetail detail) {
                        // The reply replaces the whole object, including anything already typed
                        // into the old one, and a null reply sets null.
                        inquiryInfo.setValue(detail);
                    }
                });
    }

    /**
     * 获取买家信息
     */
    public void requestBuyerInfo() {
        Map<String, Object> mapParams = new HashMap<>();

        Map<String, Object> params = ParamsManager.composeParams("mtop.buyer.user.baseInfo", mapParams);
        HttpClientManager.getInstance().getApiService(ApiService.class).getBuyerInfo(params)
                .subscribeOn(Schedulers.io()) //在请求网络(子线程)时指定
                .observeOn(AndroidSchedulers.mainThread()) //在响应请求返回结果(主线程)时指定
                .subscribe(new BaseSubscriber<BuyerInfo>() {

                    @Override
                    public void onSuccess(BuyerInfo info) {
                        // A null reply replaces the empty starting object with null.
                        buyerInfo.setValue(info);
                    }
                });
    }

    public void requestSendInquiry() {
        // The early return covers a null reply from requestInquiryInitInfo; in that case no
        // request is sent and shopId does not change.
        if (inquiryInfo.getValue() == null) return;

        Map<String, Object> params = new HashMap<>();
        params.put("prodId", inquiryInfo.getValue().getProdId());
        params.put("content", inquiryInfo.getValue().getContent());
        // The file URL is read from inquiryInfo, not from mAttachFileList, so uploaded files are
        // sent only if their URL has been copied into the detail object.
        params.put("fileUrl", inquiryInfo.getValue().getFileUrl());
        params.put("quantity", inquiryInfo.getValue().getQuantity());
        params.put("shipTo", inquiryInfo.getValue().getShipTo());
        params.put("email", inquiryInfo.getValue().getEmail());
        params.put("countryCode", inquiryInfo.getValue().getCountryCode());
        params.put("mobile", inquiryInfo.getValue().getMobile());

        Map<String, Object> finalParams = ParamsManager.composeParams("mtop.buyer.prod.inquiryNew", params);
        HttpClientManager.getInstance().getApiService(ApiService.class).sendInquiry(finalParams)
                .subscribeOn(Schedulers.io()) //在请求网络(子线程)时指定
                .observeOn(AndroidSchedulers.mainThread()) //在响应请求返回结果(主线程)时指定
                .subscribe(new BaseSubscriber<String>() {

                    @Override
                    public void onSuccess(String id) {
                        // The returned id lands in shopId, so observers of shopId learn that the
                        // inquiry succeeded; a failure leaves it as it was.
                        shopId.setValue(id);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 关注商铺
     */
    public void requestFollowShop(String storeId, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", storeId);
        // The status value is forwarded exactly as given, with no mapping or validation here.
        params.put("status", status);

        Map<String, Object> finalParams = ParamsManager.composeParams("mtop.shop.store.changeFollow", params);
        HttpClientManager.getInstance().getApiService(ApiService.class).followStore(finalParams)
                .subscribeOn(Schedulers.io()) //在请求网络(子线程)时指定
                .observeOn(AndroidSchedulers.mainThread()) //在响应请求返回结果(主线程)时指定
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * 上传附件文件
     */
    public void uploadFiles(List<AttachFile> files) {
        // A null or empty list resets the attachments to a new empty list and shows no dialog.
        if (files == null || files.size() == 0) {
            mAttachFileList.setValue(new ArrayList<>());
            return;
        }

        // The dialog flag goes up before the upload starts and comes down in onNext or in onError.
        uploadDialogShowState.setValue(true);
        Observable<List<AttachFile>> observable = OSSHelper.getInstance().uploadMultiAttachFiles(files, UploadFileType.AVATAR);
        // The upload Observable is wrapped as a Flowable that buffers its emissions, so none are
        // dropped while waiting for demand.
        Flowable.fromObservable(observable, BackpressureStrategy.BUFFER)
                //在请求时指定线程
                .subscribeOn(Schedulers.io())
                //在响应时指定线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<List<AttachFile>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requesting Integer.MAX_VALUE asks for every emission, with no
                        // back-pressure limit.
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<AttachFile> list) {
                        uploadDialogShowState.setValue(false);
                        Logger.d("上传成功 共上传" + list.size() + "个文件");
                        // Uploaded files are appended, so successive uploads add up. Only an empty
                        // or null call to uploadFiles starts the list over.
                        mAttachFileList.getValue().addAll(list);
                        mAttachFileList.setValue(mAttachFileList.getValue());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the list keeps its earlier files and only the dialog is
                        // hidden.
                        uploadDialogShowState.setValue(false);
                        Logger.d("上传失败 message = " + t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



}
