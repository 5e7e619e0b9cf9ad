/*
 * Loads an opportunity's detail, translates a piece of text, and validates an opportunity. Each
 * request wraps a small form map with ParamsManager.composeParams and sends it through ApiService.
 * Every request runs on the io scheduler and delivers its result on the Android main thread, so
 * the callbacks can touch the view and the passed TextView directly. Each success callback first
 * checks mView, held by the base presenter, so a response that arrives after the view is detached
 * is dropped.
 */
package com.ellatia.seller.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.manager.ShopManager;
import com.ellatia.common.model.OpportunityDetail;
import com.ellatia.common.model.TranslateResult;
import com.ellatia.common.model.ValidateResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OpportunityDetailPresenter extends BasePresenter<OpportunityDetailContract.View> implements OpportunityDetailContract.Presenter {

    /**
     * Used by requestDetail and validateOpportunity; translate fetches its own ApiService from the
     * same manager instead.
     */
    private ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    @Override
    public void requestDetail(String id) {

        Map<String, Object> formdata = new HashMap<>();
        formdata.put("id", id);
        // composeParams combines the API name with this form data, which carries the opportunity
        // id under the key "id", into the request parameters.
        Map<String, Object> params = ParamsManager.composeParams("mtop.seller.order.subjectDetail", formdata);

        mApiService.queryOpportunityDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OpportunityDetail>() {
                    @Override
                    public void onSuccess(OpportunityDetail data) {
                        if (mView == null)
                            return;

                        // A null body is ignored, so the view gets neither the detail nor the
                        // error state.
                        if (data == null) {
                            return;
                        }

                        mView.showDetail(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Base error handling runs first; the view switches to its error state
                        // only if it is still attached.
                        super.onError(throwable);
                        if (mView == null)
                            return;

                        mView.showErro();
                    }
                });

    }

    /**
     * Sends word for translation from the source language to the target language. On a non-empty
     * translation it writes the text into textView and makes it visible; failures and blank
     * results leave textView as it was.
     */
    @Override
    public void translate(String source, String target, String word, final TextView textView) {

        Map<String, Object> formdata = new HashMap<>();
        // Mind the keys: the text itself goes under "source", while the source language code goes
        // under "srcLang".
        formdata.put("source", word);
        formdata.put("srcLang", source);
        formdata.put("destLang", target);
        Map<String, Object> params = ParamsManager.composeParams("mtop.i18n.app.base.translate", formdata);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .translate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TranslateResult>() {
                    @Override
                    public void onSuccess(TranslateResult data) {
                        if (mView == null)
                            return;

                        if (data == null)
                            return;

                        // A blank translation keeps any previous text and visibility on textView.
                        if (TextUtils.isEmpty(data.getTranslation()))
                            return;


                        textView.setText(data.getTranslation());
                        textView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    @Override
    public void validateOpportunity(String id) {

        Map<String, Object> formdata = new HashMap<>();
        // This request sends the id under "sid", not "id" as in requestDetail.
        formdata.put("sid", id);
        Map<String, Object> params = ParamsManager.composeParams("mtop.order.enquiry.bbs", formdata);

        mApiService.validateOpportunity(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ValidateResult>() {
                    @Override
                    public void onSuccess(ValidateResult data) {
                        if (mView == null)
                            return;

                        // The result reaches the view only when ShopManager holds a non-empty shop
                        // id; otherwise a successful response is dropped without notice. data is
                        // passed on even when null.
                        if (TextUtils.isEmpty(ShopManager.getInstance().getShopId())) {
                            return;
                        }
                        mView.validateSuccess(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }
}
