/*
 * Holds the state of a request-for-quotation form: the RFQRequest being filled in, its
 * attachments, an existing quotation loaded for display, and flags for the upload dialog and
 * submission. uploadFiles sends local files through OSSHelper and appends what comes back to
 * mAttachFileList. requestForQuotes posts the current rfqRequest value, and requestQuotationInfo
 * loads one quotation by subjectId. Network calls run on the io scheduler and report on the main
 * thread, where the LiveData values are set.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.request.RFQRequest;
import com.ellatia.common.entity.response.AttachFile;
import com.ellatia.common.entity.response.QuotationInfo;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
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

public class RFQViewModel extends ViewModel {

    /**
     * 0 until a submission succeeds, then 1; a failure leaves it unchanged.
     */
    public MutableLiveData<Integer> submitState = new MutableLiveData<>(0);
    /**
     * Starts as an empty RFQRequest. requestForQuotes sends whatever it holds at the moment of the
     * call.
     */
    public MutableLiveData<RFQRequest> rfqRequest = new MutableLiveData<>(new RFQRequest());
    public MutableLiveData<List<AttachFile>> mAttachFileList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<QuotationInfo> quotationInfo = new MutableLiveData<>(null);
    public MutableLiveData<Boolean> uploadDialogShowState = new MutableLiveData<>(false);

    public void requestForQuotes() {
        // The whole request object, not a map built here, is passed as the parameters.
        Map<String, Object> allParams = ParamsManager.composeParams("mtop.buyer.order.sendSubject", rfqRequest.getValue());
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .requestForQuotes(allParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        submitState.setValue(1);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    public void uploadFiles(List<AttachFile> localList) {
        // A null or empty list replaces the attachments with a new empty list instead of
        // uploading, which drops any files added earlier.
        if (localList != null && localList.size() != 0) {
            uploadDialogShowState.setValue(true);
            // The uploader returns an Observable, wrapped as a Flowable with BUFFER so emissions
            // that arrive faster than they are handled are queued. Files are uploaded under
            // UploadFileType.AVATAR.
            Flowable.fromObservable(OSSHelper.getInstance().uploadMultiAttachFiles(localList, UploadFileType.AVATAR), BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlowableSubscriber<List<AttachFile>>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // Asks for Integer.MAX_VALUE items up front, so no further request
                            // calls are needed.
                            s.request(Integer.MAX_VALUE);
                        }

                        @Override
                        public void onNext(List<AttachFile> list) {
                            // Each emitted batch hides the dialog and is appended to the existing
                            // attachments, so repeated uploads add to the list rather than replace
                            // it.
                            uploadDialogShowState.setValue(false);
                            Logger.d("上传成功 共上传" + list.size() + "个文件");

                            mAttachFileList.getValue().addAll(list);
                            mAttachFileList.setValue(mAttachFileList.getValue());
                        }

                        @Override
                        public void onError(Throwable t) {
                            // On failure the attachment list is left as it was; the dialog is
                            // hidden and the message logged.
                            uploadDialogShowState.setValue(false);
                            Logger.d("上传失败 message = " + t.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            // The dialog is hidden here as well, which covers a stream that
                            // completes without emitting.
                            uploadDialogShowState.setValue(false);
                        }
                    });
        } else {
            mAttachFileList.setValue(new ArrayList<>());
        }
    }

    public void requestQuotationInfo(String subjectId) {
        Map<String, Object> params = new HashMap<>();
        params.put("subjectId", subjectId);
        Map<String, Object> allParams = ParamsManager.composeParams("mtop.buyer.order.detailSubject", params);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .getQuotationDetail(allParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<QuotationInfo>() {
                    @Override
                    public void onSuccess(QuotationInfo info) {
                        // A null body leaves the previous quotationInfo in place, and failures
                        // also publish nothing.
                        if (info != null) {
                            quotationInfo.setValue(info);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }
}
