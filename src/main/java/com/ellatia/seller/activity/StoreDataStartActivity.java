/*
 * Collects the data a seller needs to open a shop: shop names in three languages, an avatar, a
 * business-license image, contact-person names, a phone number with country code, an optional
 * email, and agreement to the opening terms. assignViews binds the views and registerListeners
 * wires the click handlers. doAction reads the shop status from ShopManager to choose which status
 * panel to show and whether to ask the presenter for the stored shop data. Every input gathers in
 * the shared mStartShopRequest, written by the dialog callbacks, by uploadImageSuccess and by
 * getStoreInfoSuccess. openStore reads it back, validates it, and hands it to the presenter as
 * either a new shop or an update.
 */
package com.ellatia.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.appbar.MaterialToolbar;
import com.hjq.language.MultiLanguages;
import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.feature.picker.GlideEngine;
import com.ellatia.common.feature.picker.OnPhotoPickerListener;
import com.ellatia.common.feature.picker.PhotoPicker;
import com.ellatia.common.manager.RxUserAuth;
import com.ellatia.common.manager.SeoManager;
import com.ellatia.common.manager.ShopManager;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.StartShopRequest;
import com.ellatia.common.ui.views.UploadDialog;
import com.ellatia.common.ui.widgets.RoundImageView;
import com.ellatia.common.utils.FilePathResolver;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.StoreDataStartContract;
import com.ellatia.seller.presenter.StoreDataStartPresenter;
import com.ellatia.base.utils.RegexUtils;
import com.ellatia.seller.widgets.CountryRegionDialog;
import com.ellatia.seller.widgets.ShopNameFragment;
import com.ellatia.seller.widgets.StoreContactPersonFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The type parameter ties this view to StoreDataStartPresenter, which initPresenter creates. The
 * presenter reports back through the StoreDataStartContract.View methods implemented below: the
 * progress dialog, upload results, the open-store result and the loaded shop data.
 */
public class StoreDataStartActivity extends BaseActivity<StoreDataStartPresenter> implements StoreDataStartContract.View {

    private MaterialToolbar toolbar;
    private LinearLayout mRlStoreName;
    private TextView mEtStoreName;
    private RelativeLayout mRlStoreAvatar;
    private RoundImageView mIvStoreAvatar;
    private TextView mTvMore;
    private ImageView ivBusinessLicense;
    private ImageView ivBusinessLicenseClose;
    private LinearLayout mLlStoreUsername;
    private TextView mEtStoreUsername;
    private EditText mEtStorePhone;
    private EditText mEtStoreEmail;
    private LinearLayout mBtnStartstore;
    private CheckBox storedataOpeningAgreement;
    private TextView storedataOpeningAgreementTip;
    /**
     * A single request object shared by every handler. getStoreInfoSuccess replaces it with the
     * loaded object, so values set on the old object before that response arrives are not carried
     * over.
     */
    StartShopRequest mStartShopRequest = new StartShopRequest();
    private RelativeLayout rlWaitOpenStore;
    private RelativeLayout rlOpenStoreFailed;
    private TextView tvCountryCode;
    private TextView tvOpenStoreFailedReason, tvModifyInformation;


    /**
     * Tags passed to uploadImages and returned in uploadImageSuccess. They decide whether the
     * first returned URL becomes the shop icon or the business copy.
     */
    private static final int UPLOAD_SHOP_IMG = 1;
    private static final int UPLOAD_BUSINESS_IMG = 2;


    /**
     * Created in initProgressDialog, which assignViews calls. The null checks in
     * showProgressDialog and dismissProgressDialog cover any call made before that.
     */
    protected UploadDialog mProgressDialog;
    /**
     * The app language, read once in assignViews. The shop-name and contact displays choose the
     * Chinese, English or Russian value by comparing against it.
     */
    private Locale locale;


    /**
     * Nothing is read from the launching intent's extras.
     */
    @Override
    protected void getExtras(Bundle output) {

    }

    /**
     * Called from assignViews, so the dialog exists before any upload can be triggered by a click.
     */
    protected void initProgressDialog() {
        mProgressDialog = new UploadDialog(this);
    }

    /**
     * Contract callback. It does nothing when the dialog has not been created.
     */
    @Override
    public void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    /**
     * Contract callback. Like showProgressDialog, it skips the call when the dialog is null.
     */
    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected StoreDataStartPresenter initPresenter() {
        return new StoreDataStartPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_storedata_start;
    }

    /**
     * Created lazily on the first show and then reused, so later opens keep the first listener and
     * the values the fragment was created with.
     */
    private ShopNameFragment shopNameFragment;

    /**
     * If no Chinese shop name is stored yet, the fragment opens empty; otherwise it is seeded with
     * all three stored variants. Seeding happens only when the fragment is first created, not on
     * each reopen.
     */
    public void showShopNameFragment() {
        if (shopNameFragment == null) {
            if (TextUtils.isEmpty(mStartShopRequest.getName())) {
                shopNameFragment = ShopNameFragment.newInstance();
            } else {
                shopNameFragment = ShopNameFragment.newInstance(mStartShopRequest.getName(), mStartShopRequest.getNameEn(), mStartShopRequest.getNameRu());
            }
            // The second value is stored with setNameEn and the third with setNameRu. Under an
            // English locale the field shows the second value, and under Russian it shows the third.
            shopNameFragment.setmOnBackString(new ShopNameFragment.OnBackString() {
                @Override
                public void backString(String result, String enResult, String ruResult) {
                    // When the app language matches none of the three, the visible field keeps its
                    // old text, but the request below still receives all three values.
                    if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
                        mEtStoreName.setText(result);
                    } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
                        mEtStoreName.setText(enResult);
                    } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                        mEtStoreName.setText(ruResult);
                    }
                    // Stored whatever the language, because openStore requires all three shop-name
                    // variants to be non-empty before it submits.
                    mStartShopRequest.setName(result);
                    mStartShopRequest.setNameEn(enResult);
                    mStartShopRequest.setNameRu(ruResult);
                }
            });
        }
        shopNameFragment.show(getSupportFragmentManager(), "shopNameFragment");
    }

    /**
     * Built once. Later opens reuse it and only refresh the preselected code.
     */
    private CountryRegionDialog countryRegionDialog;

    /**
     * The code passed in is the one currently shown. Picking an item writes its code into
     * tvCountryCode, which openStore then copies into the request as the phone country.
     */
    public void showCountryDialog(String selectCode) {
        if (countryRegionDialog == null) {
            countryRegionDialog = CountryRegionDialog.getInstance(selectCode);
            countryRegionDialog.setOnItemSelectedListener(selectModel -> tvCountryCode.setText(selectModel.getCode()));
        } else {
            countryRegionDialog.setSelectCode(selectCode);
        }
        countryRegionDialog.show(getSupportFragmentManager());
    }

    private StoreContactPersonFragment storeContactPersonFragment;

    /**
     * The contact-person counterpart of showShopNameFragment. The fragment is created lazily and
     * reused, and its callback stores the Chinese, English and Russian seller names in the
     * request.
     */
    public void showStoreContactPersonFragment() {
        if (storeContactPersonFragment == null) {
            storeContactPersonFragment = StoreContactPersonFragment.newInstance();
            if (TextUtils.isEmpty(mStartShopRequest.getName())) {
                storeContactPersonFragment = StoreContactPersonFragment.newInstance();
            } else {
                // Seeds the fragment with the stored Chinese and English seller names only; no
                // Russian name is passed.
                storeContactPersonFragment = StoreContactPersonFragment.newInstance(mStartShopRequest.getSellerName(), mStartShopRequest.getSellerNameEn());
            }
            storeContactPersonFragment.setmOnBackString(new StoreContactPersonFragment.OnBackString() {
                @Override
                public void backString(String result, String enResult, String ruResult) {
                    // As with the shop name, the field is left unchanged when the app language is
                    // none of the three, while the request still receives every returned value.
                    if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
                        mEtStoreUsername.setText(result);
                    } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
                        mEtStoreUsername.setText(enResult);
                    } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                        mEtStoreUsername.setText(ruResult);
                    }
                    mStartShopRequest.setSellerName(result);
                    mStartShopRequest.setSellerNameEn(enResult);
                    mStartShopRequest.setSellerNameRu(ruResult);
                }
            });
        }
        storeContactPersonFragment.show(getSupportFragmentManager(), "storeContactPersonFragment");
    }

    /**
     * Binds every view the handlers use, sets dark status-bar icons, creates the upload dialog and
     * captures the app language.
     */
    @Override
    protected void assignViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        toolbar = findViewById(R.id.toolbar);
        initProgressDialog();

        // Read only here, so every language comparison on this screen uses the language in effect
        // when the views were bound.
        locale = MultiLanguages.getAppLanguage(mActivity);
        mRlStoreName = findViewById(R.id.rl_storedata_name);
        mEtStoreName = findViewById(R.id.et_storedata_name);

        mRlStoreAvatar = findViewById(R.id.rl_storedata_pic);
        mIvStoreAvatar = findViewById(R.id.iv_storedata_pic);
        mTvMore = findViewById(R.id.tv_mroe);
        ivBusinessLicense = findViewById(R.id.iv_business_license);
        ivBusinessLicenseClose = findViewById(R.id.iv_business_license_close);

        mLlStoreUsername = findViewById(R.id.ll_storedata_username);
        mEtStoreUsername = findViewById(R.id.et_storedata_username);

        tvCountryCode = findViewById(R.id.tv_country_code);
        mEtStorePhone = findViewById(R.id.et_storedata_userphone);
        mEtStoreEmail = findViewById(R.id.et_storedata_email);

        mBtnStartstore = findViewById(R.id.btn_open_store);
        storedataOpeningAgreement = findViewById(R.id.storedata_opening_agreement);
        storedataOpeningAgreementTip = findViewById(R.id.storedata_opening_agreement_tip);

        rlWaitOpenStore = findViewById(R.id.rl_wait_open_store);
        rlOpenStoreFailed = findViewById(R.id.rl_open_store_failed);
        tvOpenStoreFailedReason = findViewById(R.id.tv_open_store_failed_reason);
        tvModifyInformation = findViewById(R.id.tv_modify_information);


    }

    @Override
    protected void registerListeners() {
        // Builds the agreement sentence and its clickable link before the click streams are
        // attached.
        handleRulesDisplay();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each click stream takes only the first click in any one-second window, so a quick double
        // tap opens one dialog instead of two.
        RxView.clicks(mRlStoreName)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    showShopNameFragment();
                });

        // Avatar flow. PhotoPicker offers camera or gallery, each result path is resolved to a
        // file path, and the list goes to the presenter tagged UPLOAD_SHOP_IMG. uploadImageSuccess
        // then applies only the first returned picture.
        RxView.clicks(mRlStoreAvatar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    PhotoPicker.newInstance().setOnPhotoPickerListener(new OnPhotoPickerListener() {
                        @Override
                        public void openCamera() {
                            PictureSelector.create((Context) mActivity)
                                    .openCamera(SelectMimeType.ofImage())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // An empty camera result sends nothing to the
                                            // presenter.
                                            if (result.size() > 0) {
                                                List<String> list = new ArrayList<>();
                                                for (LocalMedia media : result) {
                                                    // The media path is parsed as a Uri and resolved to
                                                    // a file path, which is what uploadImages receives.
                                                    Uri uri = Uri.parse(media.getPath());
                                                    list.add(FilePathResolver.getFilePathFromUri(mActivity, uri));
                                                }
                                                mPresenter.uploadImages(list, UPLOAD_SHOP_IMG);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {


                                        }
                                    });
                        }

                        @Override
                        public void openGallery() {
                            PictureSelector.create((Context) mActivity)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setMaxSelectNum(9)
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> data) {

                                            List<String> list = new ArrayList<>();
                                            for (LocalMedia media : data) {
                                                Uri uri = Uri.parse(media.getPath());
                                                list.add(FilePathResolver.getFilePathFromUri(mActivity, uri));

                                            }
                                            mPresenter.uploadImages(list, UPLOAD_SHOP_IMG);
                                        }

                                        @Override
                                        public void onCancel() {


                                        }
                                    });

                        }
                    }).show(getSupportFragmentManager());
                });
        // The business-license flow matches the avatar flow, except that uploads are tagged
        // UPLOAD_BUSINESS_IMG and so fill the business copy.
        RxView.clicks(ivBusinessLicense)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    PhotoPicker.newInstance().setOnPhotoPickerListener(new OnPhotoPickerListener() {
                        @Override
                        public void openCamera() {
                            PictureSelector.create((Context) mActivity)
                                    .openCamera(SelectMimeType.ofImage())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            Logger.t("PictureSelector").d("onResult ===================");
                                            if (result.size() > 0) {
                                                List<String> list = new ArrayList<>();
                                                for (LocalMedia media : result) {
                                                    Uri uri = Uri.parse(media.getPath());
                                                    list.add(FilePathResolver.getFilePathFromUri(mActivity, uri));
                                                }
                                                mPresenter.uploadImages(list, UPLOAD_BUSINESS_IMG);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                            Logger.t("PictureSelector").d("onCancel ===================");
                                        }
                                    });
                        }

                        @Override
                        public void openGallery() {
                            PictureSelector.create((Context) mActivity)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setMaxSelectNum(9)
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> data) {

                                            List<String> list = new ArrayList<>();
                                            for (LocalMedia media : data) {
                                                Uri uri = Uri.parse(media.getPath());
                                                list.add(FilePathResolver.getFilePathFromUri(mActivity, uri));

                                            }
                                            mPresenter.uploadImages(list, UPLOAD_BUSINESS_IMG);
                                        }

                                        @Override
                                        public void onCancel() {


                                        }
                                    });

                        }
                    }).show(getSupportFragmentManager());
                });
        // Clearing restores the placeholder image and sets the business copy to an empty string,
        // so openStore stops at the license check until a new image is uploaded.
        RxView.clicks(ivBusinessLicenseClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {

                    ivBusinessLicense.setImageResource(R.drawable.seller_bmp_select_img);
                    mStartShopRequest.setBusinessCopy("");
                    // INVISIBLE keeps the icon's space in the layout, whereas getStoreInfoSuccess
                    // uses GONE when no copy is loaded.
                    ivBusinessLicenseClose.setVisibility(View.INVISIBLE);
                });
        RxView.clicks(tvCountryCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The current text is passed so the dialog can preselect the code already
                    // shown.
                    showCountryDialog(tvCountryCode.getText().toString());
                });

        RxView.clicks(mLlStoreUsername)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    showStoreContactPersonFragment();
                });


        // All validation and the choice between open and update happen in openStore.
        RxView.clicks(mBtnStartstore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    openStore();
                });
        // Subscribing installs a click listener, which makes the panel clickable so it takes taps
        // itself; the handler body is empty.
        RxView.clicks(rlWaitOpenStore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {

                });
        RxView.clicks(rlOpenStoreFailed)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {

                });
        // Hides both status panels so the form can be used again. The status held by ShopManager
        // does not change, so openStore still chooses updateStore when that status is "1".
        RxView.clicks(tvModifyInformation)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    rlWaitOpenStore.setVisibility(View.GONE);
                    rlOpenStoreFailed.setVisibility(View.GONE);
                });

    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast. The required
     * fields are the three shop-name variants, the business copy, the seller name in Chinese and
     * English, the phone number, and the agreement checkbox. The Russian seller name is not
     * checked. Email is optional, but when present it must pass RegexUtils.isEmailValid.
     */
    private void openStore() {

        // Phone number and country code are copied from the views on each attempt, while names and
        // images were already stored by their callbacks and upload results.
        mStartShopRequest.setSellerPhone(mEtStorePhone.getText().toString());
        mStartShopRequest.setPhoneCountry(tvCountryCode.getText().toString());

        if (TextUtils.isEmpty(mStartShopRequest.getName())) {
            ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_shop_name));
            return;
        }

        if (TextUtils.isEmpty(mStartShopRequest.getNameEn())) {
            ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_shop_name));
            return;
        }

        if (TextUtils.isEmpty(mStartShopRequest.getNameRu())) {
            ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_shop_name));
            return;
        }
        // The business copy is set only by a successful upload or by loaded shop data, and emptied
        // by the close icon.
        if (StrUtils.isEmpty(mStartShopRequest.getBusinessCopy())) {
            ToastUtils.showShortToast(this, getString(R.string.seller_please_upload_your_business_license));
            return;
        }
        // Only the Chinese and English seller names are required here.
        if (TextUtils.isEmpty(mStartShopRequest.getSellerName())) {
            ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_contact));
            return;
        }

        if (TextUtils.isEmpty(mStartShopRequest.getSellerNameEn())) {
            ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_contact));
            return;
        }

        if (TextUtils.isEmpty(mStartShopRequest.getSellerPhone())) {
            ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_contact_mobile_phone));
            return;
        }

        // The agreement is checked after every field check, so a missing field is reported before
        // an unchecked box.
        if (!storedataOpeningAgreement.isChecked()) {
            ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_agree_to_the_user_agreement));
            return;
        }

        if (!TextUtils.isEmpty(mEtStoreEmail.getText().toString())) {
            if (!RegexUtils.isEmailValid(mEtStoreEmail.getText().toString())) {
                ToastUtils.showShortToast(mActivity, R.string.seller_email_is_not_vaild);
                return;
            }
        }
        // The email is written even when empty, which overwrites any loaded value with the field's
        // current text.
        mStartShopRequest.setEmail(mEtStoreEmail.getText().toString());

        // Status "1" sends the request as an update to the presenter; any other status, including
        // an unknown one, sends it as a new shop.
        if (StrUtils.equals("1", ShopManager.getInstance().getShopStatus())) {
            mPresenter.updateStore(mStartShopRequest);
        } else {
            mPresenter.openStore(mStartShopRequest);
        }


    }

    /**
     * Sets the starting panel state from the shop status stored in ShopManager.
     */
    @Override
    protected void doAction() {
        String shopStatus = ShopManager.getInstance().getShopStatus();
        // Status "0" shows the waiting panel and loads the existing data through initStore.
        if (StrUtils.equals("0", shopStatus)) {
            rlWaitOpenStore.setVisibility(View.VISIBLE);
            rlOpenStoreFailed.setVisibility(View.GONE);
            mPresenter.initStore();
        } else if (StrUtils.equals("1", shopStatus)) {
            rlWaitOpenStore.setVisibility(View.GONE);
            rlOpenStoreFailed.setVisibility(View.VISIBLE);
            mPresenter.initStore();
        } else {
            rlWaitOpenStore.setVisibility(View.GONE);
            rlOpenStoreFailed.setVisibility(View.GONE);
        }

    }

    /**
     * Applies only the first picture. A null or empty list, or an empty first URL, changes
     * nothing. For example, three gallery images uploaded with UPLOAD_SHOP_IMG set the icon to the
     * first returned URL only.
     */
    @Override
    public void uploadImageSuccess(List<Picture> url, int type) {
        if (url != null && !url.isEmpty() && !TextUtils.isEmpty(url.get(0).getP())) {
            if (type == UPLOAD_SHOP_IMG) {
                mStartShopRequest.setIconUrl(url.get(0).getP());
                ImageHelper.loadImage(mActivity, url.get(0).getP(), mIvStoreAvatar);
                // The hint is cleared once an avatar image has been loaded into place.
                mTvMore.setHint("");
            } else if (type == UPLOAD_BUSINESS_IMG) {
                mStartShopRequest.setBusinessCopy(url.get(0).getP());
                ImageHelper.loadImageNoOptions(mActivity, url.get(0).getP()).into(ivBusinessLicense);
                // Showing the close icon lets the user clear the license again.
                ivBusinessLicenseClose.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * After a successful submission, the screen shows the waiting panel and stays open until
     * something is posted on the "finish_store_data_start" bus channel. Observing with this
     * activity as owner ties the observer to its lifecycle.
     */
    @Override
    public void getStartStoreSuccess() {
        rlWaitOpenStore.setVisibility(View.VISIBLE);
        rlOpenStoreFailed.setVisibility(View.GONE);
        LiveDataBus.get().with("finish_store_data_start").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                finish();
            }
        });
    }

    /**
     * A null response leaves the form and the request unchanged.
     */
    @Override
    public void getStoreInfoSuccess(StartShopRequest shopRequest) {
        if (shopRequest != null) {
            // Replacing the whole request means later edits and the next submission build on the
            // stored values, including fields this screen never displays.
            mStartShopRequest = shopRequest;
            if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
                mEtStoreName.setText(shopRequest.getName());
            } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
                mEtStoreName.setText(shopRequest.getNameEn());
            } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                mEtStoreName.setText(shopRequest.getNameRu());
            }

            if (StrUtils.isNotEmpty(shopRequest.getIconUrl())) {
                ImageHelper.loadImage(mActivity, shopRequest.getIconUrl(), mIvStoreAvatar);
                mTvMore.setHint("");
            }

            if (StrUtils.isNotEmpty(shopRequest.getBusinessCopy())) {
                ImageHelper.loadImageNoOptions(mActivity, shopRequest.getBusinessCopy()).into(ivBusinessLicense);
                ivBusinessLicenseClose.setVisibility(View.VISIBLE);
            } else {
                ivBusinessLicenseClose.setVisibility(View.GONE);
            }
            // The seller name follows a different rule from the shop name: the Chinese value is
            // shown only under Chinese, and every other language, Russian included, shows the
            // English value.
            if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
                mEtStoreUsername.setText(shopRequest.getSellerName());
            } else {
                mEtStoreUsername.setText(shopRequest.getSellerNameEn());
            }
            tvCountryCode.setText(shopRequest.getPhoneCountry());
            mEtStorePhone.setText(shopRequest.getSellerPhone());
            mEtStoreEmail.setText(shopRequest.getEmail());

            // The reason is filled in whatever the status, though only the failed panel shown for
            // status "1" contains it.
            tvOpenStoreFailedReason.setText(getString(R.string.seller_reason)+shopRequest.getRefuseReason());


        }
    }


    @Override
    protected void onDestroy() {
        // RxUserAuth is notified before the base class tears the activity down.
        RxUserAuth.getInstance().onMakeShopDestroy();
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 103 with a non-null result intent is handled. Its "name" extra updates
        // the displayed shop name but not mStartShopRequest.
        if (requestCode == 103) {
            if (data != null) {
                String name = data.getStringExtra("name");
                mEtStoreName.setText(name);
            }
        }

    }

    /**
     * The text is content1 followed by content2, each starting with a space, and the clickable
     * span covers exactly content2. For example, if content1 is 10 characters and content2 is 8,
     * the span runs from 10 to 18, so content2's leading space belongs to the link.
     */
    private void handleRulesDisplay() {
        // Build your SpannableString with two parts
        String content1 = " " + getResources().getString(R.string.seller_i_have_read_and_agree);
        String content2 = " " + getResources().getString(R.string.seller_store_opening_agreement);
        SpannableString spannableString = new SpannableString(content1 + content2);
        // Define click event
        View.OnClickListener rulesClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement page is opened by its key through SeoManager rather than by a
                // fixed address.
                SeoManager.getInstance().openSeoUrl(mActivity, "openShopAgreement");
            }
        };

        // Apply ClickableSpan with the click listener
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                rulesClickListener.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Link color, no underline
                ds.setColor(Color.parseColor("#45A4E8"));
                ds.setUnderlineText(false);
            }
        }, content1.length(), content1.length() + content2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);



        // Set up the TextView
        storedataOpeningAgreementTip.setText(spannableString);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan, and
        // the link would do nothing.
        storedataOpeningAgreementTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
