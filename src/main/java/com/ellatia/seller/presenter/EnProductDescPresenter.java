/*
 * Uploads local images and requests text translation for a product description screen, then
 * reports results to the attached view. Both methods do their network work on the IO scheduler and
 * deliver on the Android main thread. Each checks that a view is still attached before calling it.
 * uploadImages turns each upload batch into a list of URLs. translate sends the text and target
 * language through the shared API service and returns the original text with the translation, so
 * the view can match the two.
 */
package com.ellatia.seller.presenter;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.ImageInfo;
import com.ellatia.common.model.TranslateResult;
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

public class EnProductDescPresenter extends BasePresenter<EnProductDescContract.View> implements EnProductDescContract.Presenter {

    /**
     * Obtained once from the shared HTTP client manager in the constructor and reused by
     * translate.
     */
    private ApiService mApiService;

    public EnProductDescPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    @Override
    public void uploadImages(List<String> imagePaths) {
        // The upload helper takes an array, so the list is copied into a String array of the same
        // length.
        String[] allImagePath = imagePaths.toArray(new String[imagePaths.size()]);

        // The helper's Observable is wrapped as a Flowable with BUFFER backpressure, so emissions
        // are held until requested rather than dropped.
        Flowable.fromObservable(OSSHelper.getInstance().uploadMultiFiles(allImagePath, UploadFileType.AVATAR), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<List<ImageInfo>>() {

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // Requests effectively unbounded items up front, so buffered upload
                        // batches are delivered as they arrive.
                        subscription.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<ImageInfo> imageInfos) {
                        // Each emitted batch is mapped to its URLs in order; for example, two
                        // ImageInfo entries give a two-element URL list.
                        List<String> result = new ArrayList<>();
                        for (ImageInfo imageInfo : imageInfos) {
                            result.add(imageInfo.getUrl());
                        }
                        // The view may have detached while the upload ran, in which case the URLs
                        // are dropped.
                        if (mView == null) {
                            return;
                        }
                        mView.uploadImagesSuccess(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Upload failures are only logged with the error message; the view is not
                        // notified.
                        Logger.d("上传失败 message = " + t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(">>>>>>>>>", "url: onComplete");
                    }
                });
    }

    @Override
    public void translate(String srcLang, String destLang, final String srcText) {
        // srcLang is not added to the request; only the target language and the source text are
        // sent.
        Map<String, Object> params = new HashMap<>();

        params.put("destLang", destLang);
        params.put("source", srcText);

        Map<String, Object> translateParams = ParamsManager.composeParams("mtop.i18n.app.base.translate", params);
        mApiService.translate(translateParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TranslateResult>() {
                    @Override
                    public void onSuccess(TranslateResult translateResult) {
                        if (mView == null) {
                            return;
                        }
                        if (translateResult != null) {
                            // A null result is ignored. Passing srcText back lets the view tie the
                            // translation to the text it asked for.
                            mView.showTranslate(srcText, translateResult.getTranslation());
                        }
                    }
                });
    }
}
