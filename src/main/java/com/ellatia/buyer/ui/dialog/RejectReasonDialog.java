/*
 * Shows a given text in a dialog and, when asked, fetches its translation into the app's current
 * language and shows it below the original. The constructor stores the text and builds the view at
 * once, so the dialog is ready as soon as it is constructed. A tap on the translate button sends
 * the request on an IO thread and handles the reply on the main thread, where the views are
 * updated. The OK button only dismisses.
 */
package com.ellatia.buyer.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerDialogRejectReasonBinding;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.ui.widgets.BaseDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class RejectReasonDialog extends BaseDialog {

    private String source;
    private BuyerDialogRejectReasonBinding mBinding;

    public RejectReasonDialog(Context context, String source) {
        super(context);
        this.source = source;

        initView();
    }

    private void initView() {
        // Inflates with no parent because the root is handed straight to the dialog; mContext and
        // mDialog are inherited and must already be set by the super constructor, which runs
        // before initView.
        mBinding = BuyerDialogRejectReasonBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.buyer_dialog_reject_reason, null));
        mDialog.setContentView(mBinding.getRoot());

        mBinding.sourceContent.setText(source);

        // throttleFirst drops further taps within one second of the first, so a quick double tap
        // sends one request rather than two.
        RxView.clicks(mBinding.translate).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                translate(source);
            }
        });
        RxView.clicks(mBinding.ok).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                dismiss();
            }
        });
    }

    private void translate(String source){
        Map<String, Object> params = new HashMap<>();
        params.put("srcLang", "");
        params.put("destLang", LanguagesManager.getAppLanguage(mContext));
        params.put("source", source);
        // The flat map is passed with the API name to ParamsManager, and the map it returns is
        // what gets sent.
        params = ParamsManager.composeParams("mtop.i18n.app.base.translate", params);

        // Work runs on Schedulers.io() and results are observed on the Android main thread, which
        // is required because onSuccess touches views.
        HttpClientManager.getInstance()
                .getApiService(ApiService.class)
                .quickTranslate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Map>() {
                    @Override
                    public void onSuccess(Map map) {
                        // A reply without a "translation" key changes nothing, so the translate
                        // button stays visible and can be tapped again.
                        if(map != null && map.containsKey("translation")){
                            String translation = (String) map.get("translation");
                            mBinding.translateContent.setText(translation);

                            mBinding.line1.setVisibility(View.VISIBLE);
                            mBinding.translateContent.setVisibility(View.VISIBLE);

                            // INVISIBLE rather than GONE keeps the button's space in the layout,
                            // so the rest of the dialog does not shift once the translation
                            // appears.
                            mBinding.translate.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures fall through to the base subscriber's handling; the dialog's
                        // views are left as they were.
                        super.onFail(e);
                    }
                });
    }
}
