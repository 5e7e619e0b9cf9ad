/*
 * Edits the shop's contact details. doAction asks the presenter for the shop detail, and
 * showInitShopDetail fills the form and keeps the received contact object. save validates the form
 * and hands that same object, updated, to modifyForeignShopInfo, and showModify confirms and
 * closes the page. The country code is not typed in: it is chosen in a CountryRegionDialog and
 * written straight into the held contact.
 */
package com.ellatia.seller.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.utils.RegexUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.model.ShopDetailInfoResponse;
import com.ellatia.seller.R;
import com.ellatia.seller.databinding.SellerActivityEnStoredataContactBinding;
import com.ellatia.seller.presenter.EnStoreDataContactContract;
import com.ellatia.seller.presenter.EnStoreDataContactPresenter;
import com.ellatia.seller.widgets.CountryRegionDialog;

/**
 * The shop's contact person: names, mobile with its country code, e-mail, WeChat and WhatsApp.
 */
public class EnStoreDataContactActivity extends BaseActivity<EnStoreDataContactPresenter> implements EnStoreDataContactContract.View {

    private SellerActivityEnStoredataContactBinding mBinding;
    /**
     * Starts as an empty contact so that save and the country picker work before the detail
     * arrives. showInitShopDetail replaces it, so fields the form does not show are sent back as
     * they were received.
     */
    private ShopDetailInfoResponse.ShopContact mShopContact = new ShopDetailInfoResponse.ShopContact();
    /**
     * Created on first use and kept, so later opens only move its selection.
     */
    private CountryRegionDialog countryRegionDialog;

    @Override
    protected EnStoreDataContactPresenter initPresenter() {
        return new EnStoreDataContactPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_en_storedata_contact;
    }

    @Override
    protected void assignViews() {
        // Binds to the first child of the content frame, so the page layout must be that child.
        mBinding = SellerActivityEnStoredataContactBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    @Override
    protected void registerListeners() {
        mBinding.toolBar.setNavigationOnClickListener(v -> finish());
        mBinding.llCurrency.setOnClickListener(v -> {
            if (countryRegionDialog == null) {
                // The lambda reads mShopContact when an item is chosen. It therefore writes into
                // whichever contact is held at that time, including one loaded after the dialog
                // was made.
                countryRegionDialog = CountryRegionDialog.getInstance(mShopContact.getPhoneCountry());
                countryRegionDialog.setOnItemSelectedListener(selectModel -> {
                    mShopContact.setPhoneCountry(selectModel.getCode());
                    mBinding.tvCurrency.setText("+" + selectModel.getCode());
                });
            } else {
                // Re-marks the current code, which may have changed since the dialog was created.
                countryRegionDialog.setSelectCode(mShopContact.getPhoneCountry());
            }
            countryRegionDialog.show(getSupportFragmentManager());
        });
        mBinding.btnSave.setOnClickListener(v -> save());
    }

    @Override
    protected void getExtras(Bundle extras) {
    }

    @Override
    protected void doAction() {
        mPresenter.initShopDetail();
    }

    private void save() {
        String name = mBinding.etContactName.getText().toString().trim();
        String mobile = mBinding.etContactMobile.getText().toString().trim();
        String email = mBinding.etContactEmail.getText().toString().trim();
        // Name and mobile are required. The English name, WeChat and WhatsApp are sent as typed,
        // even when empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(mActivity, R.string.seller_please_fill_in);
            return;
        }
        // An empty e-mail passes; a non-empty one must pass RegexUtils.isEmailValid.
        if (!TextUtils.isEmpty(email) && !RegexUtils.isEmailValid(email)) {
            ToastUtils.showShortToast(mActivity, R.string.seller_email_is_not_vaild);
            return;
        }
        mShopContact.setSellerName(name);
        mShopContact.setSellerNameI18n(mBinding.etCcontactEnglish.getText().toString().trim());
        mShopContact.setSellerPhone(mobile);
        mShopContact.setEmail(email);
        mShopContact.setWechat(mBinding.etContactWechat.getText().toString().trim());
        mShopContact.setWhatsApp(mBinding.etContactWhatsApp.getText().toString().trim());
        mPresenter.modifyForeignShopInfo(mShopContact);
    }

    @Override
    public void showInitShopDetail(ShopDetailInfoResponse.ShopContact shopContact) {
        // A null contact leaves the form and the held contact as they are.
        if (shopContact == null) {
            return;
        }
        mShopContact = shopContact;
        mBinding.etContactName.setText(shopContact.getSellerName());
        mBinding.etCcontactEnglish.setText(shopContact.getSellerNameI18n());
        mBinding.etContactMobile.setText(shopContact.getSellerPhone());
        // A code such as 86 shows as "+86". No code shows nothing, instead of a lone "+".
        mBinding.tvCurrency.setText(TextUtils.isEmpty(shopContact.getPhoneCountry()) ? "" : "+" + shopContact.getPhoneCountry());
        mBinding.etContactEmail.setText(shopContact.getEmail());
        mBinding.etContactWechat.setText(shopContact.getWechat());
        mBinding.etContactWhatsApp.setText(shopContact.getWhatsApp());
    }

    @Override
    public void showModify() {
        ToastUtils.showShortToast(mActivity, R.string.seller_operation_successful);
        finish();
    }
}
