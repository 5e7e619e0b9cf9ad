/*
 * Edits the packing size of one package for the screen that opened it. start launches this page
 * for a result with volume, weight and quantity strings plus a unit label. getExtras copies them
 * into the fields, and the save button sends the three trimmed texts back with RESULT_OK before
 * finishing. The unit is only shown and is not returned. Leaving by the toolbar arrow finishes
 * without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.ellatia.seller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.EnSelectSizeContract;
import com.ellatia.seller.presenter.EnSelectSizePresenter;

/**
 * Packing size: volume ("V"), weight ("M") and quantity ("C") of one package, in the product's
 * unit; they come in and go back as extras of those names.
 */
public class EnSelectSizeActivity extends BaseActivity<EnSelectSizePresenter> implements EnSelectSizeContract.View {
    private static final String KEY_UNIT = "UNIT";

    private MaterialToolbar mToolbar;
    private EditText mEtVolume;
    private EditText mEtWeight;
    private EditText mEtNumber;
    private TextView mTvUnit;
    private TextView mBtnSave;

    /**
     * The caller reads the answer in onActivityResult under requestCode. The keys put here must
     * match the ones written back on save.
     */
    public static void start(Activity activity, String volume, String weight, String number, String unit, int requestCode) {
        Intent intent = new Intent(activity, EnSelectSizeActivity.class);
        intent.putExtra("V", volume);
        intent.putExtra("M", weight);
        intent.putExtra("C", number);
        intent.putExtra(KEY_UNIT, unit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected EnSelectSizePresenter initPresenter() {
        return new EnSelectSizePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_select_size;
    }

    @Override
    protected void assignViews() {
        mToolbar = findViewById(R.id.toolbar);
        mEtVolume = findViewById(R.id.et_size_v);
        mEtWeight = findViewById(R.id.et_size_weight);
        mEtNumber = findViewById(R.id.et_size_number);
        mTvUnit = findViewById(R.id.tv_unit);
        mBtnSave = findViewById(R.id.btn_select_save);
    }

    @Override
    protected void getExtras(Bundle extras) {
        // A missing extra gives null, which leaves the field empty.
        mEtVolume.setText(extras.getString("V"));
        mEtWeight.setText(extras.getString("M"));
        mEtNumber.setText(extras.getString("C"));
        mTvUnit.setText(extras.getString(KEY_UNIT));
    }

    @Override
    protected void registerListeners() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mBtnSave.setOnClickListener(v -> {
            Intent intent = new Intent();
            // No checks are made: a blank field comes back as an empty string, and the text is
            // never parsed as a number.
            intent.putExtra("V", mEtVolume.getText().toString().trim());
            intent.putExtra("M", mEtWeight.getText().toString().trim());
            intent.putExtra("C", mEtNumber.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void doAction() {
    }
}
