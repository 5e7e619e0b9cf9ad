/*
 * Builds and submits a request for quotation: the buyer enters a product name, description,
 * quantity, delivery window and unit, and may attach photos or files. Text fields are read only at
 * submit time, while the delivery window code (wd), the unit id and the attachment list are kept
 * in the view model as the user picks them or as an existing quotation loads. Picked media and
 * documents go through uploadFiles to the view model, whose LiveData drives the upload dialog, the
 * attachment layout and the submit result. When a subjectId extra is present, doAction loads that
 * quotation and its observer prefills the form. A submit state of 1 opens RFQResultActivity.
 */
package com.ellatia.buyer.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzh.nonview.router.Router;
import com.lzh.nonview.router.activityresult.ActivityResultCallback;
import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.GsonUtils;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivityRfqBinding;
import com.ellatia.buyer.ui.dialog.SelectDeliveryDateDialog;
import com.ellatia.buyer.ui.widget.choose_layout.ChooseLayout;
import com.ellatia.buyer.view_model.RFQViewModel;
import com.ellatia.common.entity.request.RFQRequest;
import com.ellatia.common.entity.response.AttachFile;
import com.ellatia.common.entity.response.QuotationInfo;
import com.ellatia.common.feature.picker.AttachmentPicker;
import com.ellatia.common.feature.picker.GlideEngine;
import com.ellatia.common.feature.picker.OnAttachmentPickerListener;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.ui.views.UploadDialog;
import com.ellatia.common.ui.widgets.text.LengthFilter;
import com.ellatia.common.utils.FilePathResolver;
import com.ellatia.common.utils.FileUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 功能描述：买家中心 - 首页 - 提交RFQ
 */
public class RFQActivity extends BaseActivity<BuyerActivityRfqBinding> {

    private static final int REQUEST_CODE_CAMERA = 1001;
    private static final int REQUEST_CODE_GALLERY = 1002;
    /**
     * Request code for the system document picker started in openFile; onActivityResult matches it
     * to handle the chosen file.
     */
    private static final int REQUEST_CODE_FILE = 1003;
    /**
     * Request code whose RESULT_OK makes onActivityResult reopen the file picker, but only once
     * all-files storage access is granted on Android 11 or later.
     */
    private static final int REQUEST_CODE_PERMISSION = 10001;

    private UploadDialog mUploadDialog;

    private RFQViewModel mViewModel;

    /**
     * Set only from the launching intent's extras; when non-empty, doAction loads that existing
     * quotation to prefill the form.
     */
    private String subjectId;
    /**
     * Optional text carried in from a search, copied into the product title field by doAction.
     */
    private String searchWord;

    public static final String KEY_SUBJECT_ID = "subjectId";
    public static final String KEY_SEARCH_WORD = "searchWord";

    /**
     * Logged-out users are sent to the login route instead and this screen is not opened. This
     * launcher only puts the search word, so subjectId stays empty unless the intent that starts
     * the activity carries it some other way.
     */
    public static void startActivity(Context context, String searchWord) {
        //未登录无法访问
        if (AccountManager.getInstance().isLogin()) {

            Intent intent = new Intent(context, RFQActivity.class);
            intent.putExtra(KEY_SEARCH_WORD, searchWord);
            context.startActivity(intent);
        } else {
            RouterManager.open(context, "adnur://AccountLogin");
        }

    }

    @Override
    protected void getExtras(Bundle bundle) {
        // Both keys default to an empty string, so a launch without them makes the later
        // isNotEmpty checks in doAction skip their work; with a null bundle both fields stay null.
        if (bundle != null) {
            subjectId = bundle.getString(KEY_SUBJECT_ID, "");
            searchWord = bundle.getString(KEY_SEARCH_WORD, "");
        }
    }

    @Override
    protected BuyerActivityRfqBinding initActivityBinding() {
        return BuyerActivityRfqBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        // The view model must exist before observeViewModel and registerListener below, since both
        // read its LiveData fields.
        mViewModel = getActivityScopeViewModel(RFQViewModel.class);

        //初始化上传文件的弹窗
        mUploadDialog = new UploadDialog(mActivity);

        //最大输入长度限制
        mBinding.quotationTitle.setFilters(new InputFilter[]{new LengthFilter(500)});
        // The 1000 limit matches the "/1000" counter that the text-change subscription in
        // registerListener shows below the description.
        mBinding.quotationDesc.setFilters(new InputFilter[]{new LengthFilter(1000)});

        //Fix EditText Nested ScrollView
        mBinding.quotationDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only while the description has text to scroll in either direction does it ask
                // the parent not to take the gesture, so the field scrolls itself inside the outer
                // scroll view; if it cannot scroll, the parent scrolls as normal.
                if (mBinding.quotationDesc.canScrollVertically(1) || mBinding.quotationDesc.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // On finger up the parent may intercept again, so the next gesture that
                        // starts outside the field still scrolls the page.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles it
                // for cursor placement and its own scrolling.
                return false;
            }
        });

        observeViewModel();

        registerListener();
    }

    private void observeViewModel() {
        //监听RFQRequest
        mViewModel.rfqRequest.observe(mActivity, new Observer<RFQRequest>() {
            @Override
            public void onChanged(RFQRequest rfqRequest) {
            }
        });

        //上传文件的弹窗状态监听
        mViewModel.uploadDialogShowState.observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShow) {
                // Guards against a state change arriving without a dialog to show or hide.
                if (mUploadDialog == null) {
                    return;
                }

                if (isShow) {
                    mUploadDialog.show();
                } else {
                    mUploadDialog.dismiss();
                }
            }
        });

        //监听上传的文件列表
        mViewModel.mAttachFileList.observe(mActivity, new Observer<List<AttachFile>>() {
            @Override
            public void onChanged(List<AttachFile> attachFileList) {
                // Each new list from the view model replaces everything the attachment layout
                // shows.
                mBinding.clAttachment.replaceAttachFiles(attachFileList);
            }
        });

        //提交RFQ后的状态
        mViewModel.submitState.observe(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer submitState) {
                // Only the value 1 leads anywhere; any other state leaves the user on the form.
                if (submitState == 1) {
                    //提交成功后界面跳转
                    RFQResultActivity.startActivity(mActivity);
                }
            }
        });

        //已有询价单的详情
        mViewModel.quotationInfo.observe(mActivity, new Observer<QuotationInfo>() {
            @Override
            public void onChanged(QuotationInfo quotationInfo) {
                // A null value is ignored, so the fields keep whatever the user or the search word
                // already put there.
                if (quotationInfo != null) {
                    //产品名称
                    mBinding.quotationTitle.setText(StrUtils.noNullString(quotationInfo.getProdName()));
                    //产品描述
                    mBinding.quotationDesc.setText(StrUtils.noNullString(quotationInfo.getDesc()));
                    //采购数量
                    mBinding.quotationQuantity.setText(StrUtils.noNullString(quotationInfo.getQuantity()));

                    //单位名称
                    mBinding.quotationUnit.setText(StrUtils.noNullString(quotationInfo.getUnitName()));

                    //已上传的附件
                    if (StrUtils.isNotEmpty(quotationInfo.getFileUrl())) {
                        //通过网址的最后部分获取文件名和文件扩展名，
                        // 通过文件扩展名获取文件类型
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        // fileUrl holds a JSON array of URL strings. The file name and type of
                        // each attachment are derived from the last part of its URL and its
                        // extension. This list is put into the layout and added to
                        // mAttachFileList.
                        List<String> filePaths = GsonUtils.getGson().fromJson(quotationInfo.getFileUrl(), type);

                        // Each URL becomes an AttachFile that carries its remote URL, a name and a
                        // type taken from the extension, and no local path, since the file is
                        // already uploaded.
                        List<AttachFile> attachFileList = new ArrayList<>();
                        for (String filePath : filePaths) {
                            AttachFile attachFile = new AttachFile();
                            attachFile.setUrl(filePath);
                            attachFile.setFileName(FileUtils.getFileName(filePath));
                            attachFile.setType(FileUtils.getFileType(FileUtils.getFileExtension(filePath)));
                            attachFileList.add(attachFile);
                        }
                        // Changing the list inside the LiveData does not notify observers, so the
                        // layout is filled by the direct call on the next line; inserting at index
                        // 0 puts these stored files before any that were uploaded earlier in this
                        // session.
                        mViewModel.mAttachFileList.getValue().addAll(0, attachFileList);
                        mBinding.clAttachment.replaceAttachFiles(attachFileList);
                    }

                    //由天数换算成文字显示

                    String withinDays = quotationInfo.getWithinDays();
                    // wd is stored before the label is chosen so the delivery-date dialog can
                    // preselect it and the delivery check in checkQuotationAndSubmit passes
                    // without the user picking again.
                    mViewModel.rfqRequest.getValue().setWd(withinDays);
                    // Codes 0 to 4 map to fixed label strings; for example "3" shows the 30-days
                    // label. Any other value gives an empty label, while wd still holds that
                    // value.
                    if (StrUtils.equals("0", withinDays)) {
                        //立即发货 0， 写死
                        mBinding.quotationDeliveryDate.setText(getResources().getString(R.string.buyer_in_stock));
                    } else if (StrUtils.equals("1", withinDays)) {
                        //7天内发货 1，写死
                        mBinding.quotationDeliveryDate.setText(getResources().getString(R.string.buyer_within_7_days));
                    } else if (StrUtils.equals("2", withinDays)) {
                        //15天内发货 2，写死
                        mBinding.quotationDeliveryDate.setText(getResources().getString(R.string.buyer_within_15_days));
                    } else if (StrUtils.equals("3", withinDays)) {
                        //30天内发货 3，写死
                        mBinding.quotationDeliveryDate.setText(getResources().getString(R.string.buyer_within_30_days));
                    } else if (StrUtils.equals("4", withinDays)) {
                        //2个月内发货 4，写死
                        mBinding.quotationDeliveryDate.setText(getResources().getString(R.string.buyer_within_2_months));
                    } else {
                        // The label is cleared so no text from an earlier value is left showing.
                        mBinding.quotationDeliveryDate.setText("");
                    }

                    // Storing the unit id lets the unit check pass without opening the unit
                    // picker; only the shown unit name comes from unitName.
                    mViewModel.rfqRequest.getValue().setUnitId(quotationInfo.getUnitId());

                }
            }
        });

    }


    /**
     * Each click handler is a Kotlin lambda and must return Unit.INSTANCE.
     */
    private void registerListener() {
        //返回
        click(mBinding.back, unit -> {
            finish();
            return Unit.INSTANCE;
        });

        //交货日期
        click(mBinding.quotationDeliveryDate, unit -> {
            SelectDeliveryDateDialog dialog;

            // The dialog gets the stored code as its starting choice, or -1 when wd is empty or
            // not an integer; for example "abc" makes parseInt throw and falls to -1.
            if (StrUtils.isNotEmpty(mViewModel.rfqRequest.getValue().getWd())) {
                try {
                    dialog = SelectDeliveryDateDialog.newInstance(Integer.parseInt(mViewModel.rfqRequest.getValue().getWd()));
                } catch (Exception e) {
                    dialog = SelectDeliveryDateDialog.newInstance(-1);
                }
            } else {
                dialog = SelectDeliveryDateDialog.newInstance(-1);
            }

            dialog.setOnChangeListener(new SelectDeliveryDateDialog.OnChangeListener() {
                @Override
                public void onChange(String deliveryDate, int days) {
                    mBinding.quotationDeliveryDate.setText(deliveryDate);
                    // The label always takes the chosen text, but wd changes only for a
                    // non-negative day code, so a negative value keeps the earlier code.
                    if (days >= 0) {
                        mViewModel.rfqRequest.getValue().setWd(String.valueOf(days));
                    }
                }
            });
            dialog.show(getSupportFragmentManager());
            return Unit.INSTANCE;
        });

        //选择单位
        click(mBinding.quotationUnit, unit -> {
            // Opens the unit chooser through the router and takes its result in the callback
            // below.
            Router.create("adnur://seller/ChoiceUnitActivity")
                    .requestCode(101)
                    .resultCallback(new ActivityResultCallback() {
                        @Override
                        public void onResult(int requestCode, Intent intent) {
                            String choiceId = intent.getStringExtra("choiceId");
                            // A result without a choiceId changes nothing, so the earlier unit id
                            // and label stay as they were.
                            if (StrUtils.isNotEmpty(choiceId)) {
                                mViewModel.rfqRequest.getValue().setUnitId(choiceId);
                                String choiceUnit = intent.getStringExtra("choiceUnit");
                                mBinding.quotationUnit.setText(choiceUnit);
                            }
                        }
                    })
                    .open(mActivity);
            return Unit.INSTANCE;
        });

        //提交
        click(mBinding.quotationSubmit, unit -> {
            checkQuotationAndSubmit();
            return Unit.INSTANCE;
        });

        //监听输入字数
        RxTextView.afterTextChangeEvents(mBinding.quotationDesc)
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Throwable {
                        // Runs after every change to the description, including text set by the
                        // quotation observer, so the count is always the current trimmed-or-not
                        // length; for example 250 characters shows "250/1000".
                        mBinding.characterNumb.setText(String.format("%d/1000", mBinding.quotationDesc.getText().length()));
                    }
                });

        //选择上传的文件
        mBinding.clAttachment.setOnAttachClickListener(new ChooseLayout.OnAttachClickListener() {
            @Override
            public void onAddAttach() {
                AttachmentPicker.newInstance()
                        .setOnAttachmentPickerListener(new OnAttachmentPickerListener() {
                            //拍照上传
                            @Override
                            public void openCamera() {
                                // Takes a single photo; each result is turned into a local file
                                // path and sent for upload.
                                PictureSelector.create(mActivity)
                                        .openCamera(SelectMimeType.ofImage())
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                Logger.t("拍照").d("onResult()");
                                                List<AttachFile> attachFileList = new ArrayList<>();
                                                //media.getPath() 为原图path
                                                for (LocalMedia media : result) {
                                                    AttachFile attachFile = new AttachFile();

                                                    // The media path is parsed as a Uri and resolved to
                                                    // a file path, the same way as for gallery picks.
                                                    Uri resultUri = Uri.parse(media.getPath());

                                                    attachFile.setFilePath(FilePathResolver.getFilePathFromUri(mActivity, resultUri));

                                                    attachFileList.add(attachFile);
                                                }
                                                uploadFiles(attachFileList);
                                            }

                                            @Override
                                            public void onCancel() {
                                                Logger.t("拍照").d("onCancel()");

                                            }
                                        });
                            }

                            //从相册选取
                            @Override
                            public void openGallery() {
                                //剩余可选数量
                                int picCount = mBinding.clAttachment.getMaxCount() - mBinding.clAttachment.getAttachFilesCount();
                                // The picker's limit is the number of free slots, so with a
                                // maximum of 9 and 3 files attached the user may pick up to 6.
                                PictureSelector.create(mActivity)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setMaxSelectNum(picCount)
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                List<AttachFile> attachFileList = new ArrayList<>();
                                                for (LocalMedia media : result) {
                                                    AttachFile attachFile = new AttachFile();

                                                    Uri resultUri = Uri.parse(media.getPath());

                                                    attachFile.setFilePath(FilePathResolver.getFilePathFromUri(mActivity, resultUri));

                                                    attachFileList.add(attachFile);
                                                }

                                                uploadFiles(attachFileList);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            }

                            //from file chose any file
                            @Override
                            public void pickAttachment() {
                                // Any document type can be picked here; size and type checks run
                                // in onActivityResult.
                                openFile();
                            }
                        })
                        .show(getSupportFragmentManager());
            }

            @Override
            public void onDeleteAttach(int position, AttachFile attachFile) {
                //删除
                mViewModel.mAttachFileList.getValue().remove(position);
            }

            @Override
            public void onPreviewAttach(int position, List<AttachFile> attachFiles) {
            }
        });
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so the user sees one toast at
     * a time: title, description, delivery window, quantity, non-zero quantity, then unit.
     */
    private void checkQuotationAndSubmit() {
        //是否为空
        String quotationTitle = mBinding.quotationTitle.getText().toString().trim();
        String quotationDesc = mBinding.quotationDesc.getText().toString().trim();
        String quotationQuantity = mBinding.quotationQuantity.getText().toString().trim();

        // Text is trimmed first, so a field holding only spaces counts as empty.
        if (StrUtils.isEmpty(quotationTitle)) {
            ToastUtils.showShortToast(mActivity,
                    String.format("%s %s",
                            getString(R.string.buyer_please_input),
                            getString(R.string.buyer_product_name_or_keywords)));
            return;
        }

        if (StrUtils.isEmpty(quotationDesc)) {
            ToastUtils.showShortToast(mActivity,
                    getString(R.string.buyer_please_input_rfq_desc));
            return;
        }

        if (StrUtils.isEmpty(mViewModel.rfqRequest.getValue().getWd())) {
            //Wd：Within Days
            ToastUtils.showShortToast(mActivity,
                    String.format("%s %s",
                            getString(R.string.buyer_please_select),
                            getString(R.string.buyer_delivery_date)));
            return;
        }

        if (StrUtils.isEmpty(quotationQuantity)) {
            ToastUtils.showShortToast(mActivity,
                    String.format("%s %s",
                            getString(R.string.buyer_please_input),
                            getString(R.string.buyer_sourcing_quantity)));
            return;
        }

        // Only the exact text "0" is caught by this check; any other value is sent on as typed.
        if (StrUtils.equals("0", quotationQuantity)) {
            ToastUtils.showShortToast(mActivity,
                    getString(R.string.buyer_purchase_quantity_cannot_0));
            return;
        }

        if (StrUtils.isEmpty(mViewModel.rfqRequest.getValue().getUnitId())) {
            ToastUtils.showShortToast(mActivity,
                    String.format("%s %s",
                            getString(R.string.buyer_please_select),
                            getString(R.string.buyer_unit)));
            return;
        }

        //设置值
        mViewModel.rfqRequest.getValue().setPn(quotationTitle);
        mViewModel.rfqRequest.getValue().setDesc(quotationDesc);
        mViewModel.rfqRequest.getValue().setQ(quotationQuantity);

        //已上传附件的地址，转为JSON数组
        List<AttachFile> attachFiles = mBinding.clAttachment.getAttachFiles();
        if (attachFiles != null && attachFiles.size() > 0) {
            // The array has one slot per attachment; a null entry leaves its slot null. For
            // example two files give a JSON array of two URL strings.
            String[] imageUrls = new String[attachFiles.size()];
            for (int i = 0; i < attachFiles.size(); i++) {
                AttachFile attachFile = attachFiles.get(i);
                if (attachFile != null) {
                    imageUrls[i] = attachFile.getUrl();
                }
            }

            // With no attachments this step is skipped and setPics is not called, so the request
            // keeps any pics value it already held.
            String urlsJson = GsonUtils.obj2String(imageUrls);
            mViewModel.rfqRequest.getValue().setPics(urlsJson);
        }

        //开始提交RFQ
        mViewModel.requestForQuotes();

    }

    //from file chose any file can
    private void openFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_FILE);


    }

    /**
     * Runs after the views and observers are set up; the title from searchWord may later be
     * overwritten when the quotation details arrive.
     */
    @Override
    protected void doAction() {
        //跳转进来的搜索词
        if (StrUtils.isNotEmpty(searchWord)) {
            mBinding.quotationTitle.setText(searchWord);
        }

        //跳转进来的subjectId有效
        if (StrUtils.isNotEmpty(subjectId)) {
            //获得详情信息（标题/描述/附件等）
            mViewModel.requestQuotationInfo(subjectId);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILE) {
                //文件选择器返回回来的结果
                Uri resultUri = data.getData();
                String filePath;

                if (resultUri != null) {
                    try {
                        // The Uri is turned into a file path first, since the size, extension and
                        // upload all work on that path; a failure at any step is caught below and
                        // shown as an unsupported format.
                        filePath = FilePathResolver.getFilePathFromUri(mActivity, resultUri);

                        long fileSize = FileUtils.getFileLength(filePath);

                        String fileExtension = FileUtils.getFileExtension(filePath);
                        String fileType = FileUtils.getFileType(fileExtension);

                        Logger.d("文件路径：" + filePath + "\n" +
                                "文件大小：" + fileSize + "\n" +
                                "文件类型：" + fileType);

                        // A type of "Unknown" from the extension check rejects the file before any
                        // size check or upload.
                        if (StrUtils.equals("Unknown", fileType)) {
                            ToastUtils.showShortToast(mActivity, getString(R.string.buyer_this_format_is_not_supported));
                            return;
                        }

                        // The limit is 30,000,000 bytes, so a file of 31,457,280 bytes (30 MiB) is
                        // already rejected.
                        if (fileSize > 30000000L) {
                            ToastUtils.showShortToast(mActivity, getString(R.string.buyer_attachment_not_exceeding_30mb));
                            return;
                        }

                        List<AttachFile> attachFileList = new ArrayList<>();

                        AttachFile attachFile = new AttachFile();
                        attachFile.setFilePath(filePath);
                        attachFile.setType(fileType);
                        attachFileList.add(attachFile);

                        uploadFiles(attachFileList);

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(mActivity, getString(R.string.buyer_this_format_is_not_supported));
                    }
                }
                // Returns here even when the Uri is null, so a file result never falls through to
                // the permission branch.
                return;
            }
            if (requestCode == REQUEST_CODE_PERMISSION) {
                //是否已获取Android 11所有文件权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //判断是否已经为最高权限
                    if (Environment.isExternalStorageManager()) {
                        openFile();
                    }
                }
            }
        }
    }

    /**
     * Empty or null batches stop here, so the view model is only asked to upload when there is at
     * least one file; camera, gallery and document picks all end here.
     */
    public void uploadFiles(List<AttachFile> attachFileList) {
        if (attachFileList == null || attachFileList.size() == 0) {
            return;
        }
        mViewModel.uploadFiles(attachFileList);
    }


}
