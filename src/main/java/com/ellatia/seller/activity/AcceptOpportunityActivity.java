/*
 * A seller answers an opportunity with a quote here: a description, a price, a minimum quantity
 * with a unit, a custom or in-stock choice, and attachments. Listeners fill one shared
 * QuoteRequest, mRequest. The send button validates the form, completes that request and passes it
 * to the presenter's addQuote. The presenter answers through the contract methods, which either
 * open the success screen or return RESULT_OK to the caller. Attachments picked from the camera,
 * the gallery or the document picker go to the presenter's uploadFiles and come back through
 * showAttachFile. Form state survives recreation by being packed into mRequest and the saved
 * Bundle, then merged back on restore.
 */
package com.ellatia.seller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.entity.response.AttachFile;
import com.ellatia.common.feature.picker.AttachmentPicker;
import com.ellatia.common.feature.picker.GlideEngine;
import com.ellatia.common.feature.picker.OnAttachmentPickerListener;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.model.ImageOrVideoUplocad;
import com.ellatia.common.model.OpportunityDetail;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.QuoteRequest;
import com.ellatia.common.ui.views.UploadDialog;
import com.ellatia.common.utils.FilePathResolver;
import com.ellatia.common.utils.FileUtils;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.AcceptOpportunityContract;
import com.ellatia.seller.presenter.AcceptOpportunityPresenter;
import com.ellatia.seller.uitls.BusinessManager;
import com.ellatia.seller.uitls.DecimalDigitsInputFilter;
import com.ellatia.seller.widgets.PickPhotoFragment;
import com.ellatia.seller.widgets.choose_layout.ChooseLayout;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 接受商机
 */
public class AcceptOpportunityActivity extends BaseActivity<AcceptOpportunityPresenter> implements AcceptOpportunityContract.View {

    /**
     * Extra key for the Parcelable OpportunityDetail written by start and read in getExtras.
     */
    private static final String KEY_DETAIL = "DETAIL";

    private static final String KEY_INIT = "INIT";

    /**
     * 单位的Id
     */
    private String unitId = "-2";
    /**
     * 单位的String
     */
    private String unitString = "";

    private static final int REQUEST_CODE_IMAGE = 1001;
    /**
     * Result code for the ACTION_OPEN_DOCUMENT picker started in openFile and handled in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_FILE = 1002;
    /**
     * Checked in onActivityResult whatever the result code was; on Android R and later with
     * all-files access granted, it reopens the document picker.
     */
    private static final int REQUEST_CODE_PERMISSION = 10001;

    /**
     * Result code for ChoiceUnitActivity, whose result carries the "choiceId" and "choiceUnit"
     * extras.
     */
    private static final int REQUEST_CODE_UNIT = 1003;
    private RadioGroup mRgOpportunityType;
    private RadioButton mRbOpportunityCustom;
    private RadioButton mRbOpportunityInStock;
    private MaterialToolbar toolBar;
    private TextView mTvAcceptPrice;
    private EditText mEtOpportunityContent;
    private TextView mFlOpportunitySend;
    private TextView mTvOpportunityFontCount;
    private TextWatcher mTextWatcher;
    private EditText mEtOpportunityPrice;
    private EditText mEtOpportunityMin;
    private TextView tvAcceptMinUnit;

    /**
     * Created on the first showPhotoDialog call and reused afterwards.
     */
    private PickPhotoFragment mPickPhotoFragment;

    /**
     * Required for this screen: getExtras finishes without it, and its id becomes the quote's sid
     * and the id recorded as accepted.
     */
    private OpportunityDetail mOpportunityDetail;

    int maxNun = 9;
    private ChooseLayout mChooseImageLayout;
    /**
     * The quote under construction, shared by the radio listener, onSaveInstanceState, the send
     * button and onRestoreInstanceState, which replaces it entirely.
     */
    private QuoteRequest mRequest = new QuoteRequest();

    /**
     * Built in initProgressDialog during assignViews; every showProgressDialog overload ends by
     * showing this dialog.
     */
    protected UploadDialog mProgressDialog;
    /**
     * Shows the currency symbol next to the price and is found in initView.
     */
    private TextView mSellerUnit;

    /**
     * Starts the screen for a result, so the caller receives RESULT_OK from showQuotedError or
     * showCompleteTips, and the default result after quoteSuccess.
     */
    public static void start(Activity activity, OpportunityDetail detail, String init, int requestCode) {
        Intent intent = new Intent(activity, AcceptOpportunityActivity.class);
        intent.putExtra(KEY_DETAIL, detail);
        intent.putExtra(KEY_INIT, init);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * 初始化ProgressDialog
     */
    protected void initProgressDialog() {
        mProgressDialog = new UploadDialog(this);
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    @Override
    public void showProgressDialog(String tips) {
        showProgressDialog(tips, false);
    }

    @Override
    public void showProgressDialog(String tips, boolean cancelable) {
        showProgressDialog(null, tips, cancelable);
    }

    /**
     * The title, tips and cancelable arguments handed down by the shorter overloads are all
     * ignored; only the dialog itself is shown.
     */
    @Override
    public void showProgressDialog(String title, String tips, boolean cancelable) {
        if (mProgressDialog != null) mProgressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    @Override
    protected AcceptOpportunityPresenter initPresenter() {
        return new AcceptOpportunityPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_opportunity_accept;
    }

    @Override
    protected void assignViews() {
        // initView has to run first because it finds mSellerUnit, which the currency branch below
        // writes to.
        initView();
        initProgressDialog();
        mRgOpportunityType = findViewById(R.id.rg_opportunity_type);
        mRbOpportunityCustom = findViewById(R.id.rb_opportunity_custom);
        mRbOpportunityInStock = findViewById(R.id.rb_opportunity_in_stock);
        mTvAcceptPrice = findViewById(R.id.tv_accept_price);
        mEtOpportunityContent = findViewById(R.id.et_opportunity_content);
        mFlOpportunitySend = findViewById(R.id.fl_opportunity_send);
        mTvOpportunityFontCount = findViewById(R.id.tv_opportunity_font_count);
        mEtOpportunityPrice = findViewById(R.id.et_opportunity_price);
        mEtOpportunityMin = findViewById(R.id.et_accept_min);
        tvAcceptMinUnit = findViewById(R.id.tv_accept_min_unit);
        // The photo layout is only looked up when the field is not already set.
        if (mChooseImageLayout == null) {
            mChooseImageLayout = findViewById(R.id.cil_product_photos);
        }

        mRbOpportunityCustom.setChecked(true);
        mRbOpportunityInStock.setChecked(false);
        // Price text is capped at 12 characters and also passes through DecimalDigitsInputFilter;
        // registerListeners adds a separate 9-character cap for prices without a dot.
        mEtOpportunityPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), new DecimalDigitsInputFilter()});
        // Maps the account currency to a symbol: USD gives "$", RUB gives "₽" and CNY gives "¥".
        // Any other code leaves the symbol view with its layout text.
        if (AccountManager.getInstance().getCurrency().equals("USD")) {
            mSellerUnit.setText("$");
        } else if (AccountManager.getInstance().getCurrency().equals("RUB")) {
            mSellerUnit.setText("₽");
        } else if (AccountManager.getInstance().getCurrency().equals("CNY")) {
            mSellerUnit.setText("¥");
        }
        // The hint joins two string resources, the same pair the send button uses for its
        // empty-price toast.
        mEtOpportunityPrice.setHint(mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_price));
    }

    @Override
    protected void getExtras(Bundle extras) {
        // Without a detail the screen cannot build a quote, so it closes; the return skips the
        // radio reset below.
        mOpportunityDetail = extras.getParcelable(KEY_DETAIL);
        if (mOpportunityDetail == null) {
            finish();
            return;
        }
        // Uses a view found in assignViews, so it relies on that method having run first.
        mRbOpportunityCustom.setChecked(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Copies the form into mRequest before saving. For example, price text "12.5" is stored as
        // 12.5. Fields that are empty are left with whatever mRequest already held rather than
        // being cleared.
        if (!TextUtils.isEmpty(mEtOpportunityPrice.getText().toString())) {
            double p = Double.parseDouble(mEtOpportunityPrice.getText().toString());
            mRequest.setP(p);
        }

        if (!TextUtils.isEmpty(mEtOpportunityContent.getText().toString())) {
            mRequest.setDesc(StrUtils.trimString(mEtOpportunityContent.getText()));
        }

        // The stock type is encoded as 2 for custom and 1 for in stock, the same mapping the radio
        // listener and the send button use.
        if (mRbOpportunityCustom.isChecked()) {
            mRequest.setSt(2);
        } else {
            mRequest.setSt(1);
        }

        // Here full AttachFile objects are saved as JSON so they can be rebuilt on restore. The
        // send button instead stores only a JSON list of URL strings.
        if (mChooseImageLayout.getAttachFiles().size() > 0) {
            List<AttachFile> list = mChooseImageLayout.getAttachFiles();
            String json = new Gson().toJson(list);
            mRequest.setFileUrl(json);
        } else {
            mRequest.setFileUrl("");
        }

        if (!TextUtils.isEmpty(mEtOpportunityMin.getText().toString())) {
            mRequest.setMq(StrUtils.trimString(mEtOpportunityMin.getText()));
        }
        // Always written, so the value "-2" is saved when no unit was chosen.
        mRequest.setUnitId(unitId);
        // The "KEY" entry must match the key read in onRestoreInstanceState.
        outState.putParcelable("KEY", mRequest);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Replaces the whole request; this can be null if the saved Bundle has no "KEY" entry.
        mRequest = savedInstanceState.getParcelable("KEY");

        List<AttachFile> data = new ArrayList<>();
        if (mRequest != null) {
            // Turns the saved JSON back into AttachFile objects; Gson returns null for an empty
            // string, which the check below skips.
            List<AttachFile> newdata = new Gson().fromJson(mRequest.getFileUrl(), new TypeToken<List<AttachFile>>() {
            }.getType());

            if (newdata != null && !newdata.isEmpty()) {
                data.addAll(newdata);
            }
        }

        // Attachments uploaded while the activity was being recreated are read back from MMKV
        // under "PICTURE_KEY" and appended after the saved ones. The same entry is reset below
        // once it has been read.
        String json = MMKVManager.getString("PICTURE_KEY");
        dismissProgressDialog();
        if (!TextUtils.isEmpty(json)) {
            // The MMKV entry holds an ImageOrVideoUplocad whose key is itself a JSON list of
            // AttachFile.
            ImageOrVideoUplocad image = new Gson().fromJson(json, ImageOrVideoUplocad.class);
            if (image != null) {
                List<AttachFile> newdata = new Gson().fromJson(image.getKey(), new TypeToken<List<AttachFile>>() {
                }.getType());

                if (newdata != null && !newdata.isEmpty()) {
                    data.addAll(newdata);
                }
            }
            MMKVManager.putString("PICTURE_KEY", "");
        }

        // showAttachFile appends, so the saved attachments come first, followed by the ones read
        // from MMKV, after whatever the layout already holds.
        showAttachFile(data);
    }

    private void setDataView() {
        if (AccountManager.getInstance().getCurrency().equals("USD")) {
            mSellerUnit.setText("$");
        } else if (AccountManager.getInstance().getCurrency().equals("RUB")) {
            mSellerUnit.setText("₽");
        } else if (AccountManager.getInstance().getCurrency().equals("CNY")) {
            mSellerUnit.setText("¥");
        }
        mEtOpportunityPrice.setText(mRequest.getP() + "");
        if (!TextUtils.isEmpty(mRequest.getP() + "")) {
            mEtOpportunityPrice.setText(mRequest.getP() + "");
        }
        if (!TextUtils.isEmpty(mRequest.getDesc())) {
            mEtOpportunityContent.setText(mRequest.getDesc());
        }
        if (!TextUtils.isEmpty(mRequest.getMq())) {
            mEtOpportunityMin.setText(mRequest.getMq());
        }

        if (mRequest.getSt() == 2) {
            mRbOpportunityCustom.setChecked(true);
        } else {
            mRbOpportunityInStock.setChecked(true);
        }

        if (!TextUtils.isEmpty(mRequest.getFileUrl())) {
            List<AttachFile> list = new Gson().fromJson(mRequest.getFileUrl(), new TypeToken<List<AttachFile>>() {
            }.getType());
            if (!list.isEmpty()) {
                mChooseImageLayout.replaceAttachFiles(list);
            }
        }

        mRequest.setUnitId(unitId);
    }

    @Override
    protected void doAction() {

    }

    @Override
    protected void registerListeners() {
        // Back navigation goes through the overridden finish, so it also plays the slide-out
        // animation.
        toolBar.setNavigationOnClickListener(v -> finish());

        mChooseImageLayout.setOnAttachClickListener(new ChooseLayout.OnAttachClickListener() {
            @Override
            public void onAddAttach() {
                chooseImage();
            }

            @Override
            public void onDeleteAttach(int index, AttachFile attachFile) {
                // Removes the entry at index from the list returned by the layout; that list is
                // what the send button later reads URLs from.
                mChooseImageLayout.getAttachFiles().remove(index);
            }

            @Override
            public void onPreviewAttach(int i, List<AttachFile> attachFiles) {
                AttachFile attachFile = attachFiles.get(i);
                // The file type comes from the URL's extension. "IMAGE" opens a one-item image
                // preview at position 0, and every other type is handed to RouterManager.open with
                // the URL.
                String type = FileUtils.getFileType(FileUtils.getFileExtension(attachFile.getUrl()));
                if ("IMAGE".equals(type)) {
                    List<String> images = new ArrayList<>();
                    images.add(attachFile.getUrl());
                    RouterManager.openImagePreview(mActivity, images, 0);
                } else {
                    RouterManager.open(mActivity, attachFile.getUrl());
                }
            }
        });
        // A price with no dot is cut to 9 characters: typing "1234567890" leaves "123456789" with
        // the cursor at the end. The setText fires this handler again, but the length is then 9,
        // so it stops. Prices with a dot are only held by the 12-character filter.
        RxTextView.afterTextChangeEvents(mEtOpportunityPrice).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewTextChangeEvent) throws Throwable {
                Editable editable = textViewTextChangeEvent.getEditable();
                String str = editable.toString();
                int index = str.indexOf(".");
                if (index == -1) {
                    if (editable.length() > 9) {
                        mEtOpportunityPrice.setText(editable.subSequence(0, 9));
                        mEtOpportunityPrice.setSelection(9);
                    }
                }
            }
        });
        //去除0的0
        mEtOpportunityPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && mEtOpportunityPrice.getText().toString().trim().equals("0")) {
                    mEtOpportunityPrice.setText("");
                }
            }
        });
        // Keeps mRequest's stock type in step with the radio buttons, 2 for custom and 1 for in
        // stock.
        mRgOpportunityType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_opportunity_custom) {
                    mRequest.setSt(2);
                } else if (checkedId == R.id.rb_opportunity_in_stock) {
                    mRequest.setSt(1);
                }
            }
        });

        mFlOpportunitySend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A lone "0" is cleared first so that it fails the empty-price check below.
                if (mEtOpportunityPrice.getText().toString().trim().equals("0")) {
                    mEtOpportunityPrice.setText("");
                }

                // Checks run in a fixed order and each failure stops the send with a toast:
                // description, price, quantity when a unit is set, quantity again, then the unit
                // text.
                if (TextUtils.isEmpty(mEtOpportunityContent.getText().toString().trim())) {
                    ToastUtils.showShortToast(AcceptOpportunityActivity.this, mActivity.getResources().getString(R.string.seller_opportunity_accept_desc_hint));
                    return;
                }

                if (TextUtils.isEmpty(mEtOpportunityPrice.getText().toString().trim())) {
                    ToastUtils.showShortToast(AcceptOpportunityActivity.this, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_price));
                    return;
                }

                double p;
                try {
                    // The price is parsed from the raw text; for example "99.5" is stored in the
                    // request as 99.5.
                    p = Double.parseDouble(mEtOpportunityPrice.getText().toString());
                    mRequest.setP(p);
                } catch (NumberFormatException e) {
                    throw new RuntimeException(e);
                }
                // When a unit has been chosen (unitId is not "-2" and its label is not empty), a
                // blank quantity gets the quantity prompt.
                if (TextUtils.isEmpty(mEtOpportunityMin.getText()) && !unitId.equals("-2") && !TextUtils.isEmpty(unitString)) {
                    ToastUtils.showShortToast(AcceptOpportunityActivity.this, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_quantity));
                    return;
                }

                // Collects only the URL of each attachment, so the request's fileUrl becomes a
                // JSON array of strings, or "" when there are none.
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < mChooseImageLayout.getAttachFiles().size(); i++) {
                    urls.add(mChooseImageLayout.getAttachFiles().get(i).getUrl());
                }

                if (!urls.isEmpty()) {
                    String json = new Gson().toJson(urls);
                    mRequest.setFileUrl(json);
                } else {
                    mRequest.setFileUrl("");
                }
                // These fields are written before the last two checks, so a send rejected below
                // still leaves them in mRequest.
                mRequest.setMq(StrUtils.trimString(mEtOpportunityMin.getText()));
                mRequest.setUnitId(unitId);
                mRequest.setDesc(StrUtils.trimString(mEtOpportunityContent.getText()));

                if (mRgOpportunityType.getCheckedRadioButtonId() == R.id.rb_opportunity_custom) {
                    mRequest.setSt(2);
                } else if (mRgOpportunityType.getCheckedRadioButtonId() == R.id.rb_opportunity_in_stock) {
                    mRequest.setSt(1);
                }
                // This second quantity check applies even when no unit was chosen, and shows a
                // different prompt string from the one above.
                if (TextUtils.isEmpty(mEtOpportunityMin.getText().toString().trim())) {
                    ToastUtils.showShortToast(AcceptOpportunityActivity.this, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_seller_price));
                    return;
                }
                // The unit label must hold text; it is only filled from the unit picker's result
                // in onActivityResult.
                if (TextUtils.isEmpty(tvAcceptMinUnit.getText().toString().trim())) {
                    ToastUtils.showShortToast(AcceptOpportunityActivity.this, mActivity.getResources().getString(R.string.seller_please_select) + mActivity.getResources().getString(R.string.seller_unit));
                    return;
                }
                // The opportunity id is set as sid last, just before the request is handed to the
                // presenter.
                mRequest.setSid(mOpportunityDetail.getId());
                mPresenter.addQuote(mRequest);
            }
        });
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count through a format string each time the
                // description changes.
                mTvOpportunityFontCount.setText(getString(R.string.seller_opportunity_accept_count_num_format, s.length()));
            }
        };
        // The watcher is kept in a field so onDestroy can remove this same instance.
        mEtOpportunityContent.addTextChangedListener(mTextWatcher);

        tvAcceptMinUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current unitId to the unit picker; its choice comes back under
                // REQUEST_CODE_UNIT.
                ChoiceUnitActivity.start(AcceptOpportunityActivity.this, REQUEST_CODE_UNIT, unitId);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the counter watcher before the activity is torn down.
        mEtOpportunityContent.removeTextChangedListener(mTextWatcher);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including back navigation and the ones after a quote, plays
        // dialog_bottom_out with no enter animation.
        overridePendingTransition(0, R.anim.dialog_bottom_out);
    }

    @Override
    public void quoteSuccess() {
        // Tells observers of "Opportunity_Changed" to refresh and records the id as accepted. It
        // then opens the success screen with a slide-in and closes this one without setting a
        // result, so the caller sees RESULT_CANCELED.
        LiveDataBus.get().with("Opportunity_Changed").post("");
        BusinessManager.getInstance().addAcceptedId(mOpportunityDetail.getId());
        AcceptSuccessActivity.start(this, mOpportunityDetail);
        overridePendingTransition(R.anim.dialog_bottom_in, 0);
        finish();
    }

    @Override
    public void quoteFailed() {

    }

    @Override
    public void showPhotoDialog() {
        // Created lazily and kept in the field, so later calls show the same fragment instance.
        if (mPickPhotoFragment == null) {
            mPickPhotoFragment = PickPhotoFragment.newInstance();
        }
        mPickPhotoFragment.show(getSupportFragmentManager(), "pickPhoto");
    }

    @Override
    public void showQuotedError() {
        // Does the same bookkeeping as quoteSuccess but skips the success screen and returns
        // RESULT_OK to the caller instead.
        BusinessManager.getInstance().addAcceptedId(mOpportunityDetail.getId());
        LiveDataBus.get().with("Opportunity_Changed").post("");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCompleteTips() {
        // Behaves the same as showQuotedError: it records the id, notifies listeners and returns
        // RESULT_OK.
        BusinessManager.getInstance().addAcceptedId(mOpportunityDetail.getId());
        LiveDataBus.get().with("Opportunity_Changed").post("");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void chooseImage() {
        // Offers three sources. Camera and gallery results become AttachFile objects holding only
        // a local path, and the document route goes through openFile and onActivityResult.
        AttachmentPicker.newInstance().setOnAttachmentPickerListener(new OnAttachmentPickerListener() {
            @Override
            public void openCamera() {
                PictureSelector.create((Context) mActivity)
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                List<AttachFile> list = new ArrayList<>();
                                for (LocalMedia localMedia : result) {
                                    AttachFile attachFile = new AttachFile();
                                    // Each picked item's path is parsed as a Uri and resolved to a
                                    // file path; no type is set here, unlike the document route,
                                    // which sets one.
                                    Uri pathUri = Uri.parse(localMedia.getPath());
                                    String path = FilePathResolver.getFilePathFromUri(mActivity, pathUri);
                                    attachFile.setFilePath(path);
                                    list.add(attachFile);
                                }
                                mPresenter.uploadFiles(list);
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
                        .setMaxSelectNum(8 - mChooseImageLayout.getAttachFilesCount())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                List<AttachFile> list = new ArrayList<>();
                                for (LocalMedia localMedia : result) {
                                    AttachFile attachFile = new AttachFile();
                                    Uri pathUri = Uri.parse(localMedia.getPath());
                                    String path = FilePathResolver.getFilePathFromUri(mActivity, pathUri);
                                    attachFile.setFilePath(path);
                                    list.add(attachFile);
                                }
                                mPresenter.uploadFiles(list);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void pickAttachment() {
                openFile();
            }
        }).show(getSupportFragmentManager());
    }

    private void openFile() {
        // Lets the user pick any openable file of any MIME type; the result arrives under
        // REQUEST_CODE_FILE.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_FILE);
    }

    @Override
    public void uploadImageSuccess(List<Picture> list) {

    }

    @Override
    public void showAttachFile(List<AttachFile> list) {
        // Appends to the layout's current attachments rather than replacing them.
        mChooseImageLayout.addAttachFiles(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unit and file results are only handled when the picker returned RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_UNIT) {
                // Stores the chosen id and label; a null or empty label shows as empty text, and
                // the label color changes to color_222222 once a unit is chosen.
                unitId = data.getStringExtra("choiceId");
                unitString = data.getStringExtra("choiceUnit");
                String s = TextUtils.isEmpty(unitString) ? "" : unitString;
                tvAcceptMinUnit.setText(s);
                tvAcceptMinUnit.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_222222));
            }
            if (requestCode == REQUEST_CODE_FILE) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        String path = FilePathResolver.getFilePathFromUri(mActivity, uri);

                        // The file is rejected when its type resolves to "Unknown" or when it is
                        // larger than 30,000,000 bytes. For example, a 31,457,280-byte file is
                        // refused.
                        long size = FileUtils.getFileLength(path);
                        String type = FileUtils.getFileExtension(path);
                        type = FileUtils.getFileType(type);
                        Logger.d("文件路径：" + path + "\n" +
                                "文件大小：" + size + "\n" +
                                "文件类型：" + type
                        );
                        if (StrUtils.equals("Unknown", type)) {
                            ToastUtils.showShortToast(mActivity, getString(R.string.seller_this_format_is_not_supported));
                            return;
                        }
                        if (size > 30000000) {
                            ToastUtils.showShortToast(mActivity, getString(R.string.seller_attachment_not_exceeding_30mb));
                            return;
                        }

                        List<AttachFile> list = new ArrayList<>();
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFilePath(path);
                        // Unlike camera and gallery picks, document attachments carry the resolved
                        // type along with the path.
                        attachFile.setType(type);
                        list.add(attachFile);
                        mPresenter.uploadFiles(list);
                    } catch (Exception e) {
                        ToastUtils.showShortToast(mActivity, getString(R.string.seller_this_format_is_not_supported));
                        return;
                    }
                }
            }
        }
        // This runs regardless of resultCode and only reopens the picker when all-files access is
        // granted on Android R or later.
        if (requestCode == REQUEST_CODE_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            openFile();
        }
    }

    private void initView() {
        // Finds the toolbar and the currency symbol view, which assignViews and registerListeners
        // use.
        toolBar = (MaterialToolbar) findViewById(R.id.tool_bar);
        mSellerUnit = (TextView) findViewById(R.id.seller_unit);
    }
}
