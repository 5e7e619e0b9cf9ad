/*
 * Implements the quote presenter with RxJava: each request subscribes on the io scheduler,
 * delivers on the main thread and reports through mView, which may be null once the view is
 * detached. Quotes go to the API service, with server error codes mapped to their own view
 * callbacks. Attachments and images go through the OSS helper, wrapped as buffered Flowables.
 * Attachment uploads run inside a progress dialog, and their results are written to MMKV when no
 * view is attached.
 */
package com.ellatia.seller.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.feature.http.exception.ApiException;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.entity.response.AttachFile;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.ImageInfo;
import com.ellatia.common.model.ImageOrVideoUplocad;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.QuoteRequest;
import com.ellatia.common.model.UploadFileType;
import com.ellatia.common.utils.OSSHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class AcceptOpportunityPresenter extends BasePresenter<AcceptOpportunityContract.View> implements AcceptOpportunityContract.Presenter {
    /**
     * Resolved once in the constructor and reused by addQuote.
     */
    private ApiService mApiService;

    public AcceptOpportunityPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    @Override
    public void addQuote(QuoteRequest quoteRequest) {
        // Wraps the request object together with the bidSubject method name into the parameter map
        // that submitQuote takes.
        Map<String, Object> param = ParamsManager.composeParams("mtop.seller.order.bidSubject", quoteRequest);
        mApiService.submitQuote(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Skips the callback when the view was detached before the response
                        // arrived.
                        if (mView == null) return;
                        Logger.e("报价提交成功");
                        //报价提交成功
                        mView.quoteSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (e instanceof ApiException) {
                            if (mView == null) return;
                            // Known codes get their own view callbacks: subject_completed shows
                            // the completion tips, bid_exists shows the already-quoted error, and
                            // any other code is left to the base subscriber's handling.
                            String errorCode = ((ApiException) e).getResult().getCode();
                            if (TextUtils.equals(errorCode, "subject_completed")){
                                //询价已完成
                                mView.showCompleteTips();
                            }else if(TextUtils.equals(errorCode, "bid_exists")){
                                //已经报价
                                mView.showQuotedError();
                            }else{
                                super.onError(e);
                            }
                        }else{
                            super.onError(e);
                        }

                        // Runs after every error branch, so a view shown the completion or
                        // already-quoted message also receives quoteFailed.
                        Logger.e("报价提交失败");
                        if (mView != null) {
                            mView.quoteFailed();
                        }
                    }
                });
    }

    @Override
    public void uploadFiles(List<AttachFile> fileList) {
        if (mView != null) {
            // The dialog opens before the upload starts; onError and onComplete both dismiss it,
            // but onNext does not.
            mView.showProgressDialog();
        }
        // BUFFER keeps every emitted list when the helper's Observable becomes a Flowable, because
        // the subscriber sets demand itself.
        Flowable.fromObservable(OSSHelper.getInstance().uploadMultiAttachFiles(fileList, UploadFileType.AVATAR),
                        BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<List<AttachFile>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests Integer.MAX_VALUE items up front, so buffered lists are
                        // delivered as soon as they arrive.
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<AttachFile> attachFiles) {
                        if (mView != null) {
                            mView.showAttachFile(attachFiles);
                            Log.e(">>>>>>>", "onNext:" + attachFiles.size());
                        } else {
                            // With no view to show them, the uploaded list is serialized to JSON.
                            // That string goes inside an ImageOrVideoUplocad, and the wrapper is
                            // serialized again and stored under PICTURE_KEY, so reading it back
                            // takes two parses.
                            Gson gson = new Gson();
                            MMKVManager.putString("PICTURE_KEY", gson.toJson(new ImageOrVideoUplocad(false, gson.toJson(attachFiles), 1)));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.d("上传失败 message = " + t.getMessage());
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

    @Override
    public void uploadImages(List<String> imagePaths) {
        // Converts the paths to the array form that the helper's multi-file upload takes; sizing
        // the array to the list lets toArray fill it rather than allocate another.
        String[] images = imagePaths.toArray(new String[imagePaths.size()]);
        Flowable.fromObservable(OSSHelper.getInstance().uploadMultiFiles(images, UploadFileType.AVATAR),
                        BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<List<ImageInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<ImageInfo> images) {
                        // Each ImageInfo becomes a Picture carrying its url, width and height. An
                        // empty result gives an empty list, which is still passed to an attached
                        // view.
                        List<Picture> pictureList = new ArrayList<>();
                        for (ImageInfo image : images) {
                            pictureList.add(new Picture(image.getUrl(), image.getWidth(), image.getHeight()));
                        }
                        if (mView == null) return;
                        mView.uploadImageSuccess(pictureList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Image upload failures are only logged: the view gets no callback, and
                        // this flow opens no progress dialog that would need dismissing.
                        Logger.d("上传失败 message = " + t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(">>>>>>>>>", "url: onComplete");
                    }
                });

    }
}
