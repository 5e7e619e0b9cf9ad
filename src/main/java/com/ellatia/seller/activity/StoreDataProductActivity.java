/*
 * Lets the user edit a list of main product labels and returns them to the caller. start opens the
 * screen for a result with the current products as one joined string; getExtras splits it, drops
 * empty entries and loads the rest into the label adapter, so it needs assignViews to have created
 * mLabelsAdapter first. Tapping the add item opens an input dialog whose confirmed text becomes a
 * new label. Save returns the joined labels, or an empty string when there are none, under
 * "product" with result code 102, then finishes.
 */
package com.ellatia.seller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.seller.R;
import com.ellatia.seller.adapter.MainProductsLabelsAdapter;
import com.ellatia.seller.uitls.Utils;
import com.ellatia.seller.widgets.AddLabelsLayout;
import com.ellatia.seller.widgets.InputDialog;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class StoreDataProductActivity extends BaseActivity implements View.OnClickListener {

    private MaterialToolbar mToolBar;
    private AddLabelsLayout mLlStoreLabels;
    private TextView tvSave;
    private MainProductsLabelsAdapter mLabelsAdapter;
    private InputDialog mInputDialog;

    /**
     * The current products travel under "product_bundle", the key getExtras reads back.
     */
    public static void start(Activity activity, String product, int requestCode) {
        Intent intent = new Intent(activity, StoreDataProductActivity.class);
        intent.putExtra("product_bundle", product);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_storedata_product;
    }

    @Override   
    protected void assignViews() {
        mToolBar = (MaterialToolbar) findViewById(R.id.tool_bar);
        mLlStoreLabels = (AddLabelsLayout) findViewById(R.id.ll_store_product_labels);
        tvSave = (TextView) findViewById(R.id.tv_save);


        mLabelsAdapter = new MainProductsLabelsAdapter(this, mActivity.getResources().getString(R.string.seller_add_main_products));
        mLabelsAdapter.setMaxCount(30, 16);// 最多可添加30个标签，每个标签最多字符长度16
        mLlStoreLabels.setAdapter(mLabelsAdapter);
        mLabelsAdapter.notifyDataSetChanged();

    }

    @Override
    protected void registerListeners() {

        mToolBar.setNavigationOnClickListener(v -> finish());

        // Taps within one second of an accepted tap are dropped, so one quick double tap sets the
        // result and finishes only once.
        RxView.clicks(tvSave)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {

                        Intent intent = new Intent();

                        if (mLabelsAdapter.getData().size() == 0) {
                            intent.putExtra("product", "");
                            // 102 matches the caller's request code for products, although the
                            // caller checks only the request code.
                            setResult(102, intent);
                            finish();
                        } else {
                            intent.putExtra("product", Utils.listToString(mLabelsAdapter.getData()));
                            setResult(102, intent);
                            finish();
                        }

                    }
                });

        mLabelsAdapter.setmOnClikLable(new MainProductsLabelsAdapter.OnClikLable() {
            @Override
            public void backItemLable(int position) {
                // The dialog is created once with a 16-character limit matching setMaxCount and
                // then reused; its confirm listener is set again on every open, and the tapped
                // position is not used.
                if (mInputDialog == null) {
                    mInputDialog = new InputDialog(mActivity, 16, mActivity.getResources().getString(R.string.seller_add_main_products));
                }
                mInputDialog.setHintText(mActivity.getResources().getString(R.string.seller_please_fill_in));
                mInputDialog.show();
                mInputDialog.setOnConfirmListener(new InputDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String value) {
                        mLabelsAdapter.addLabel(value);
                    }
                });
            }
        });

    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void getExtras(Bundle extras) {
        String productBundle = extras.getString("product_bundle");

        // Copied into an ArrayList so that entries can be removed while scanning.
        List<String> datas = new ArrayList<>(Utils.stringToList(productBundle));
        if (datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.isEmpty(datas.get(i))) {
                    datas.remove(i);
                    // step back so the element shifted into this slot is checked too
                    i--;
                }
            }
        }
        mLabelsAdapter.replaceAll(datas);

    }

    @Override
    protected void doAction() {

    }

    @Override
    public void onClick(View v) {

    }
}
