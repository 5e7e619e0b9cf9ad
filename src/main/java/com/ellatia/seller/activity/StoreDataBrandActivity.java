/*
 * Edits a store's brand labels, which arrive and leave as one joined string. start launches the
 * screen for a result with the current brands in "brand_bundle". getExtras splits that string,
 * drops empty entries and loads the label adapter. Tapping a label item opens an input dialog
 * whose confirmed text goes to the adapter. Save commits any pending text, then returns the whole
 * list under "brand" with result code 103. No presenter is used, so initPresenter returns null.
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
import com.ellatia.base.utils.ToastUtils;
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

/**
 * Description: 品牌信息Activity
 */
public class StoreDataBrandActivity extends BaseActivity implements View.OnClickListener {

    private MaterialToolbar mToolBar;
    private AddLabelsLayout mLlStorebrandLabels;
    private MainProductsLabelsAdapter mLabelsAdapter;
    private TextView tvSave;
    private InputDialog mInputDialog;

    /**
     * The caller's onActivityResult receives the request code given here. The result code is
     * always 103, set by the save handler. Leaving through the toolbar calls finish without
     * setResult, so Android reports RESULT_CANCELED.
     */
    public static void start(Activity activity, String brand, int code) {
        Intent intent = new Intent(activity, StoreDataBrandActivity.class);
        intent.putExtra("brand_bundle", brand);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_storedata_brand;
    }

    @Override
    protected void assignViews() {
        mToolBar = (MaterialToolbar) findViewById(R.id.tool_bar);
        mLlStorebrandLabels = findViewById(R.id.ll_storebrand_labels);
        tvSave = findViewById(R.id.tv_save);

        // The adapter must exist before getExtras runs, because getExtras calls replaceAll on it.
        // BaseActivity must therefore call assignViews first.
        mLabelsAdapter = new MainProductsLabelsAdapter(StoreDataBrandActivity.this, mActivity.getResources().getString(R.string.seller_please_fill_in));
        // This activity does no count or length checks of its own; these two limits are the only
        // ones it hands to the adapter.
        mLabelsAdapter.setMaxCount(5, 20);
        mLlStorebrandLabels.setAdapter(mLabelsAdapter);
        mLabelsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void registerListeners() {
        mToolBar.setNavigationOnClickListener(v -> finish());

        // throttleFirst acts on the first tap in each one-second window and ignores the rest. A
        // fast double tap therefore cannot set the result and finish twice.
        RxView.clicks(tvSave)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {

                        // Text the adapter holds outside its data list is appended only if it is
                        // non-empty, not already in the list, and free of both the ASCII and the
                        // full-width comma. Otherwise a toast explains why it was rejected.
                        String s = mLabelsAdapter.getNotAddContent();
                        if (!TextUtils.isEmpty(s)) {
                            if (mLabelsAdapter.getData().contains(s)) {
                                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_tags_cannot_be_duplicated));
                            } else if (s.contains(",")) {
                                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_the_label_cannot_contain));
                            } else if (s.contains("，")) {
                                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_the_label_cannot_contain));
                            } else {
                                mLabelsAdapter.add(s);
                            }
                        }

                        // The result is set and the screen closed on every tap, even after one of
                        // the rejection toasts above. Rejected text is simply not part of the
                        // returned list.
                        Intent intent = new Intent();
                        // An empty list returns "" instead of a joined string, so the caller
                        // always receives a non-null "brand" extra.
                        if (mLabelsAdapter.getData().size() == 0) {
                            intent.putExtra("brand", "");
                            setResult(103, intent);
                            finish();
                        } else {
                            intent.putExtra("brand", Utils.listToString(mLabelsAdapter.getData()));
                            setResult(103, intent);
                            finish();
                        }
                    }
                });

        mLabelsAdapter.setmOnClikLable(new MainProductsLabelsAdapter.OnClikLable() {
            @Override
            public void backItemLable(int position) {
                // The dialog is built once and reused. The confirm listener is replaced on each
                // item click, so only the newest one runs. position is not used: confirmed text
                // always goes through addLabel.
                if (mInputDialog == null) {
                    mInputDialog = new InputDialog(mActivity, 16, mActivity.getResources().getString(R.string.seller_brand_name));
                }
                mInputDialog.setHintText(mActivity.getResources().getString(R.string.seller_please_fill_in));
                mInputDialog.show();

                mInputDialog.setOnConfirmListener(new InputDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        mLabelsAdapter.addLabel(content);
                    }
                });

            }
        });
    }

    @Override
    protected void getExtras(Bundle bundle) {
        String brand = bundle.getString("brand_bundle");
        // The result is copied into an ArrayList so entries can be removed in place below.
        List<String> list = new ArrayList<>(Utils.stringToList(brand));

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Stepping i back after a removal keeps neighbours from being skipped. For
                // ["A","","","B"], removing index 1 gives ["A","","B"]; i returns to 0, then 1,
                // and the second empty entry is caught too.
                if (TextUtils.isEmpty(list.get(i))) {
                    list.remove(i);
                    i--;
                }
            }
        }

        // This replaces whatever labels the adapter held before.
        mLabelsAdapter.replaceAll(list);
    }

    @Override
    protected void doAction() {
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
