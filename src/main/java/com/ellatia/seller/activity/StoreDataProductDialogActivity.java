/*
 * Collects the store's main products as labels, as one step of a store-details flow. doAction
 * fills the label adapter from the draft saved under product_list and drops empty entries. Last
 * step saves the current labels to that draft and closes the screen. Skip clears both draft keys
 * and opens the store tab of the main screen. Complete clears the drafts and joins the labels into
 * mainSell; it stops with a toast when that is empty and otherwise sends it through setStoreInfo.
 * The back key is ignored, so these three buttons are the way out.
 */
package com.ellatia.seller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.jakewharton.rxbinding4.view.RxView;
import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.PostStoreMessageRequest;
import com.ellatia.seller.R;
import com.ellatia.seller.adapter.MainProductsLabelsAdapter;
import com.ellatia.seller.uitls.Utils;
import com.ellatia.seller.widgets.AddLabelsLayout;
import com.ellatia.seller.widgets.InputDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * class introduction:完善商铺资料 - 经营的产品
 */
public class StoreDataProductDialogActivity extends BaseActivity implements View.OnClickListener {
    private InputDialog mInputDialog;
    private TextView tvComplete;
    private AppCompatImageView tvLastStep;
    private TextView tvSkip;
    private MainProductsLabelsAdapter mLabelsAdapter;
    private AddLabelsLayout mLlStoreLabels;
    /**
     * One request object lives for the whole screen; only mainSell is set here, and each complete
     * tap overwrites it before sending.
     */
    PostStoreMessageRequest mPostStoreMessageRequest = new PostStoreMessageRequest();
    /**
     * MMKV key for the draft label string that last step writes and doAction reads back; complete
     * and skip reset it to an empty string.
     */
    private static final String KEY_PRODUCT_LIST = "product_list";
    private static final String KEY_SELL_CHANNEL = "sell_channel";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, StoreDataProductDialogActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_dialog_activity_storedata_product;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void assignViews() {
        tvLastStep = findViewById(R.id.tv_last_step);
        tvComplete = findViewById(R.id.tv_complete);
        tvSkip = findViewById(R.id.tv_skip);
        mLlStoreLabels = findViewById(R.id.ll_store_product_labels);
        mLabelsAdapter = new MainProductsLabelsAdapter(this, mActivity.getResources().getString(R.string.seller_add_main_products));
        // Both limits go to the adapter unchanged; 16 is also the value handed to InputDialog when
        // a label is added.
        mLabelsAdapter.setMaxCount(30, 16);
        mLlStoreLabels.setAdapter(mLabelsAdapter);
        mLabelsAdapter.notifyDataSetChanged();
    }


    @Override
    protected void registerListeners() {
        // throttleFirst keeps only the first tap in each second, so a quick double tap sends one
        // request, not two.
        RxView.clicks(tvComplete).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // The drafts are cleared before the check below, so tapping complete with no labels
            // still discards the saved draft.
            MMKVManager.putString(KEY_PRODUCT_LIST, "");
            MMKVManager.putString(KEY_SELL_CHANNEL, "");
            String mainSels = "";
            // With no labels mainSels stays empty, so the isEmpty check shows the please-fill-in
            // toast and returns without a request.
            if (mLabelsAdapter.getData().size() > 0) {
                mainSels = Utils.listToString(mLabelsAdapter.getData());
            }
            Log.d("TAG_v6.7.6", "registerListeners: 主营产品 = " + mainSels);
            mPostStoreMessageRequest.setMainSell(mainSels);
            if (StrUtils.isEmpty(mPostStoreMessageRequest.getMainSell())) {
                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_main_products));
                return;
            }
            //完成按钮的点击事件
            Log.d("TAG_v6.7.6", "registerListeners: 主要贸易类型 = " + mPostStoreMessageRequest.getSellChannel());
            setStoreInfo(mPostStoreMessageRequest);
        });
        RxView.clicks(tvLastStep).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            //上一步按钮的点击事件
            String mainSels = "";
            if (mLabelsAdapter.getData().size() > 0) {
                mainSels = Utils.listToString(mLabelsAdapter.getData());
            }
            // Saving the joined labels here is what lets doAction restore them when this screen
            // opens again.
            MMKVManager.putString(KEY_PRODUCT_LIST, mainSels);
            finish();
        });
        RxView.clicks(tvSkip).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            //跳过
            MMKVManager.putString(KEY_PRODUCT_LIST, "");
            MMKVManager.putString(KEY_SELL_CHANNEL, "");
            Router.create("adnur://seller/MainActivity?tab=store").open(mActivity);
            finish();
        });

        mLabelsAdapter.setmOnClikLable(new MainProductsLabelsAdapter.OnClikLable() {
            @Override
            public void backItemLable(int position) {
                // The dialog is built once and reused; the hint and the confirm listener are set
                // again on every tap, and each confirmed text is appended as a new label.
                if (mInputDialog == null) {
                    mInputDialog = new InputDialog(mActivity, 16, mActivity.getResources().getString(R.string.seller_add_main_products));
                }
                mInputDialog.setHintText(mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_main_products));
                mInputDialog.show();
                mInputDialog.setOnConfirmListener(new InputDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        mLabelsAdapter.addLabel(text);
                    }
                });
            }
        });


    }

    /**
     * Wraps the request with the method name through ParamsManager, posts it on the io scheduler
     * and handles the reply on the main thread; only onSuccess is overridden here.
     */
    public void setStoreInfo(PostStoreMessageRequest mPostRegistrationRequest) {

        Map<String, Object> params = ParamsManager.composeParams("mtop.shop.store.modifyShopManagerInfo", mPostRegistrationRequest);
        HttpClientManager.getInstance()
                .getApiService(ApiService.class)
                .postShopMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {

                        Router.create("adnur://seller/MainActivity?tab=store").open(mActivity);
                        // An empty payload on the finish_store_data_start channel lets observers
                        // of that key react before this screen finishes.
                        LiveDataBus.get().with("finish_store_data_start").post("");
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Left empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void getExtras(Bundle bundle) {
        bundle.getString("product_bundle");
    }

    @Override
    protected void doAction() {

        String mainSels = MMKVManager.getString(KEY_PRODUCT_LIST, "");
        MMKVManager.getString(KEY_SELL_CHANNEL, "");
        // The labels are copied into a new ArrayList, which the loop below edits in place.
        List<String> tempLabels = new ArrayList<>(Utils.stringToList(mainSels));
        if (tempLabels.size() > 0) {
            for (int i = 0; i < tempLabels.size(); i++) {
                if (TextUtils.isEmpty(tempLabels.get(i))) {
                    // Stepping i back after a removal rechecks the slot the next item shifted
                    // into: for a, empty, empty, b, both empties are removed at index 1 and the
                    // result is a, b.
                    tempLabels.remove(i);
                    i--;
                }
            }
        }
        mLabelsAdapter.replaceAll(tempLabels);
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the screen closes with the bottom-out animation and no enter
        // animation.
        overridePendingTransition(0, R.anim.dialog_bottom_out);
    }
}
