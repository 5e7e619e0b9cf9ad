/*
 * Backs the inquiry detail screen with two independent requests. One loads an inquiry by its
 * number into detailInfo, and the other translates a piece of text into the app's language and
 * publishes it in translateContent. Both run on the io scheduler and update LiveData on the main
 * thread.
 */
package com.ellatia.buyer.view_model;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.entity.response.ForeignInquiryDetail;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyInquiryDetailViewModel extends ViewModel {

    /**
     * Starts as an empty detail object so observers get a non-null value before the load. A null
     * response keeps the current object.
     */
    public MutableLiveData<ForeignInquiryDetail> detailInfo = new MutableLiveData<>(new ForeignInquiryDetail());
    /**
     * Starts empty and is replaced only by a non-empty translation, so a failed or blank
     * translation keeps the previous text.
     */
    public MutableLiveData<String> translateContent = new MutableLiveData<>("");

    public void requestInquiryDetail(String inquiryNo) {
        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("inquiryNo", inquiryNo);
        Map<String, Object> paramsMap = ParamsManager.composeParams("mtop.buyer.prod.inquiryDetail", params);
        HttpClientManager.getInstance().getApiService(ApiService.class).getBuyerInquiryDetail(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ForeignInquiryDetail>() {
                    @Override
                    public void onSuccess(ForeignInquiryDetail detail) {
                        if (detail != null){
                            detailInfo.setValue(detail);
                        }
                    }
                });
    }



    public void requestTranslate(Context context,String content) {
        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("srcLang", "");
        // The target language is the language the app is set to for this context.
        params.put("destLang", LanguagesManager.getAppLanguage(context));
        params.put("source", content);
        Map<String, Object> paramsMap = ParamsManager.composeParams("mtop.i18n.app.base.translate", params);
        HttpClientManager.getInstance().getApiService(ApiService.class).quickTranslate(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Map>() {
                    @Override
                    public void onSuccess(Map data) {
                        // The response is an untyped map. Only its "translation" entry is read,
                        // and it is cast to String.
                        if (data != null && data.containsKey("translation")) {
                            String translation = (String) data.get("translation");
                            if (StrUtils.isNotEmpty(translation)) {
                                translateContent.setValue(translation);
                            }
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

}
