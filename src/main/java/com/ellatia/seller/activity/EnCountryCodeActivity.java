/*
 * Shows all countries from the presenter, with the ones passed in marked as chosen. mSelected is
 * the same list object handed to the adapter and the one returned on save. Tapping a row removes
 * or adds it through the adapter, depending on whether a chosen entry has the same trimmed unit.
 * Typing filters the last loaded list by name, and the letter sidebar jumps to the first row for a
 * letter.
 */
package com.ellatia.seller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;

import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.model.EnSortModel;
import com.ellatia.common.model.SellerRequest;
import com.ellatia.seller.R;
import com.ellatia.seller.adapter.EnSortAdapter;
import com.ellatia.seller.databinding.SellerActivityEnCountryCodeBinding;
import com.ellatia.seller.presenter.EnCountryCodeContract;
import com.ellatia.seller.presenter.EnCountryCodePresenter;

import java.util.ArrayList;

/**
 * Picks the countries a product is sold in. The chosen ones come in and go back under "sortModel";
 * the result code is 105.
 */
public class EnCountryCodeActivity extends BaseActivity<EnCountryCodePresenter> implements EnCountryCodeContract.View {

    private static final int RESULT_CODE_COUNTRY = 105;

    private SellerActivityEnCountryCodeBinding mBinding;
    /**
     * Final so the adapter's reference stays valid; entries passed in are added to it rather than
     * replacing it.
     */
    private final ArrayList<EnSortModel> mSelected = new ArrayList<>();
    /**
     * Replaced by each load; the filter reads this field, so it searches the latest full list, and
     * before the first load any filter shows nothing.
     */
    private ArrayList<EnSortModel> mAll = new ArrayList<>();
    private EnSortAdapter mAdapter;

    @Override
    protected EnCountryCodePresenter initPresenter() {
        return new EnCountryCodePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_en_country_code;
    }

    @Override
    protected void assignViews() {
        // Binds the layout already set as the content view instead of inflating a second copy.
        mBinding = SellerActivityEnCountryCodeBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        mAdapter = new EnSortAdapter(this, "", mAll, mSelected);
        mBinding.countryCodeList.setAdapter(mAdapter);
    }

    @Override
    protected void getExtras(Bundle extras) {
        ArrayList<EnSortModel> selected = extras.getParcelableArrayList("sortModel");
        if (selected != null) {
            mSelected.addAll(selected);
        }
    }

    @Override
    protected void registerListeners() {
        mBinding.toolBar.setNavigationOnClickListener(v -> finish());
        mBinding.countryCodeList.setOnItemClickListener((parent, view, position, id) -> {
            EnSortModel item = (EnSortModel) mAdapter.getItem(position);
            // Chosen entries are matched by trimmed unit, not by object, because entries passed in
            // as extras are separate objects from the loaded ones.
            int index = indexOfSelected(item);
            if (index >= 0) {
                mAdapter.removeCode(index, position, parent, view);
            } else {
                mAdapter.setCode(item, position, parent, view);
            }
        });
        mBinding.countryCodeSidebar.setOnTouchingLetterChangedListener(s -> {
            if (!TextUtils.isEmpty(s)) {
                // Only the first character is used; -1 means no row matches, and the list stays
                // where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mBinding.countryCodeList.setSelection(position);
                }
            }
        });
        mBinding.countryCodeFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList<EnSortModel> filtered = new ArrayList<>();
                for (EnSortModel model : mAll) {
                    // Case-insensitive substring match on the name; entries without a name never
                    // match, and empty text keeps every named entry.
                    if (model.getName() != null && model.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                        filtered.add(model);
                    }
                }
                mAdapter.updateListView(filtered);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBinding.tvSave.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("sortModel", mSelected);
            // The caller must test for this code, not RESULT_OK.
            setResult(RESULT_CODE_COUNTRY, intent);
            finish();
        });
    }

    private int indexOfSelected(EnSortModel item) {
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.get(i).getUnit().trim().equals(item.getUnit().trim())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void doAction() {
        // An empty request is sent; the full list comes back through getSuccess.
        mPresenter.getNationalData(new SellerRequest());
    }

    @Override
    public void getSuccess(ArrayList<EnSortModel> list) {
        // A null answer shows an empty list.
        mAll = list == null ? new ArrayList<>() : list;
        mAdapter.updateListView(mAll);
    }

    @Override
    public void getFailed(String msg) {
        ToastUtils.showShortToast(mActivity, msg);
    }

    @Override
    public void showCountryCode() {
    }
}
