package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.InquiryDetailsResponse;
import com.ellatia.common.model.TranslateResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class InquiryDetailsPresenter extends BasePresenter<InquiryDetailsContract.View>
        implements InquiryDetailsContract.Presenter {
    /**
     * Created once in the constructor and shared by getInquiryDesc and reply.
     */
    private ApiService mApiService;

    public InquiryDetailsPresenter(){
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    @Override
    public void getInquiryDesc(String inquiryId, String isBuyer) {
        Map<String, Object> param = new HashMap<>();
        param.put("inquiryNo", inquiryId);
        // isBuyer is sent unchanged as a string alongside the inquiry number.
        param.put("isBuyer", isBuyer);
        Map<String, Object> requestParams = ParamsManager.composeParams("mtop.seller.order.inquirySellerDetail", param);

        mApiService.getInquiryDesc(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<InquiryDetailsResponse>() {
                    @Override
                    public void onSuccess(InquiryDetailsResponse data) {
                        // A null detail is dropped rather than shown.
                        if (data != null && mView != null) {
                            mView.showInquiryDesc(data);
                        }
                    }
                });
    }

    @Override
    public void reply(String inquiryNo, String sellerReply, String replyFile) {
        Map<String, Object> param = new HashMap<>();
        param.put("inquiryNo", inquiryNo);
        param.put("sellerReply", sellerReply);
        param.put("replyFile", replyFile);
        Map<String, Object> requestParams = ParamsManager.composeParams("mtop.seller.order.inquirySellerReply", param);

        mApiService.reply(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (mView != null) {
                            // The reply response goes to showReply as an untyped Object without
                            // inspection.
                            mView.showReply(data);
                        }
                    }
                });

    }

    @Override
    public void automaticTranslation(String source, String lan) {
        Map<String, Object> param = new HashMap<>();
        param.put("destLang", lan);
        param.put("source", source);
        Map<String, Object> requestParams = ParamsManager.composeParams("mtop.i18n.app.base.translate", param);
        // Unlike the other two requests, there is no subscribeOn here, so subscription happens on
        // the calling thread. Results are still observed on the main thread.
        HttpClientManager.getInstance().getApiService(ApiService.class).translate(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TranslateResult>() {

                    @Override
                    public void onSuccess(TranslateResult data) {
                        if (data != null && mView != null) {
                            // Only the translated string is passed on; a null response or a
                            // detached view skips the callback.
                            mView.showTranslate(data.getTranslation());
                        }
                    }
                });

    }

    @Override
    public void getWechatImage() {

    }
}
