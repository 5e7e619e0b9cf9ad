/*
 * Shows a bottom sheet where a seller writes a reply to an inquiry, attaches files, and then
 * passes the trimmed reply and a JSON array of attachment URLs to a CheckDocumentTypeListener.
 * Attachments come from the camera, the gallery or the system document picker. Each picked file's
 * local path is resolved, the file is uploaded through OSSHelper, and the returned AttachFile
 * entries are appended to the ChooseLayout. That layout's list later supplies the URLs on submit.
 * setmActivity must be called before any picker path runs, because path resolution and the
 * document request both use mActivity. Document picks return through setActivityResult, which
 * takes the Intent produced by the request that openFile starts.
 */
package com.ellatia.seller.widgets;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.utils.GsonUtils;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.entity.response.AttachFile;
import com.ellatia.common.feature.picker.AttachmentPicker;
import com.ellatia.common.feature.picker.GlideEngine;
import com.ellatia.common.feature.picker.OnAttachmentPickerListener;
import com.ellatia.common.model.ImageOrVideoUplocad;
import com.ellatia.common.model.UploadFileType;
import com.ellatia.common.ui.views.UploadDialog;
import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.common.utils.FilePathResolver;
import com.ellatia.common.utils.FileUtils;
import com.ellatia.common.utils.OSSHelper;
import com.ellatia.seller.R;
import com.ellatia.seller.widgets.choose_layout.ChooseLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.reactivestreams.Subscription;

public class ReplyToInquiryDialog extends BaseBottomDialog {
    /**
     * Host activity used to resolve URIs to file paths, to show toasts after document picks and to
     * start the document picker. It stays null until setmActivity is called.
     */
    private Activity mActivity;

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Upload progress dialog, created in bindView through initProgressDialog. The show and dismiss
     * helpers do nothing while it is null.
     */
    protected UploadDialog mProgressDialog;


    protected void initProgressDialog() {
        mProgressDialog = new UploadDialog(getActivity());
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void showProgressDialog(String msg) {
        showProgressDialog(msg, false);
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        showProgressDialog(null, msg, cancelable);
    }

    /**
     * Every overload ends here. The title, message and cancelable flag are not passed on, so each
     * overload shows the same dialog.
     */
    public void showProgressDialog(String title, String msg, boolean cancelable) {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }

    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * Inquiry values set through setData before the view is bound. sellerReply decides whether the
     * dialog is an editable reply form or a read-only display of an earlier reply.
     */
    private String sellerEmail = "";
    private String sellerMobile = "";
    private String sellerReply = "";
    /**
     * Attachment grid. Its getAttachFiles list supplies the URLs on submit, and setImage adds to
     * it after each upload.
     */
    private ChooseLayout cilRealyPhotosLsit;
    EditText etReply;

    public void setData(String sellerEmail, String sellerMobile, String sellerReply) {
        this.sellerEmail = sellerEmail;
        this.sellerMobile = sellerMobile;
        this.sellerReply = sellerReply;
    }

    public static ReplyToInquiryDialog newInstance() {
        ReplyToInquiryDialog dialog = new ReplyToInquiryDialog();
        return dialog;
    }

    /**
     * Receives the submitted reply. When it is null, tapping submit only closes the dialog.
     */
    private CheckDocumentTypeListener checkDocumentTypeListener;

    public void setCallback(CheckDocumentTypeListener listener) {
        this.checkDocumentTypeListener = listener;
    }

    public ReplyToInquiryDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.seller_dialog_reply_to_inquiry;
    }

    @Override
    public void bindView(View v) {
        initProgressDialog();
        EditText etReply = v.findViewById(R.id.et_reply);
        TextView tvReplyToInquiry = v.findViewById(R.id.tv_reply_to_inquiry);
        cilRealyPhotosLsit = v.findViewById(R.id.cil_realy_photos_lsit);
        // With no reply yet (null, empty or the literal string "null"), the submit button is shown
        // and the field accepts typing. With an existing reply, the button is hidden and the field
        // is unfocusable, so the dialog only displays the reply.
        if (TextUtils.isEmpty(sellerReply) || sellerReply.equals("") || sellerReply.equals("null")) {
            tvReplyToInquiry.setVisibility(View.VISIBLE);
            etReply.setFocusable(true);
        } else {
            tvReplyToInquiry.setVisibility(View.GONE);
            etReply.setFocusable(false);
        }
        if (sellerReply != null && !sellerReply.equals("null") && !sellerReply.equals("")) {
            etReply.setText(sellerReply.trim());
        }
        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap cannot call onCheck twice.
        RxView.clicks(tvReplyToInquiry).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (checkDocumentTypeListener != null) {
                            String reply = etReply.getText().toString().trim();
                            // A reply that is empty after trimming, such as "   ", shows a toast
                            // and returns before dismiss, so the dialog stays open for editing.
                            if (StrUtils.isEmpty(reply)) {
                                ToastUtils.showShortToast(getActivity(), getActivity().getResources().getString(R.string.seller_the_reply_content_cannot_be_empty));
                                return;
                            } else {
                                List<AttachFile> attachFiles =cilRealyPhotosLsit.getAttachFiles();
                                // URLs are copied by position, and a null entry leaves its slot
                                // null. For example, two uploaded images give a two-element array,
                                // which is serialized to a JSON array string and passed as the
                                // second onCheck argument.
                                String[] urls = new String[attachFiles.size()];
                                for (int i = 0; i < attachFiles.size(); i++) {
                                    AttachFile file =attachFiles.get(i);
                                    if (file != null) urls[i] = file.getUrl();
                                }
                                String attchment = GsonUtils.obj2String(urls);
                                checkDocumentTypeListener.onCheck(reply,attchment);
                            }
                        }
                        // Reached after onCheck has run, or straight away when no listener is set.
                        dismiss();
                    }
                });
        cilRealyPhotosLsit.setOnAttachClickListener(new ChooseLayout.OnAttachClickListener() {
            @Override
            public void onAddAttach() {

                // AttachmentPicker offers three sources. Camera and gallery results go straight to
                // uploadFiles, while a document pick comes back later through setActivityResult.
                AttachmentPicker.newInstance().setOnAttachmentPickerListener(new OnAttachmentPickerListener() {
                    @Override
                    public void openCamera() {
                        PictureSelector.create(getActivity())
                                .openCamera(SelectMimeType.ofImage())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Each LocalMedia path is parsed as a URI and resolved to
                                        // a file path through mActivity, then the whole batch is
                                        // uploaded together.
                                        List<AttachFile> localFileList = new ArrayList<>();
                                        for (LocalMedia media : result) {
                                            final AttachFile file = new AttachFile();
                                            Uri Thisurl = Uri.parse(media.getPath());
                                            file.setFilePath(FilePathResolver.getFilePathFromUri(mActivity, Thisurl));
                                            localFileList.add(file);
                                        }
                                        uploadFiles(localFileList);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void openGallery() {
                        PictureSelector.create(getActivity())
                                .openGallery(SelectMimeType.ofImage())
                                .setMaxSelectNum(8 - cilRealyPhotosLsit.getAttachFilesCount())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        List<AttachFile> localFileList = new ArrayList<>();
                                        for (LocalMedia media : result) {
                                            final AttachFile file = new AttachFile();
                                            Uri Thisurl = Uri.parse(media.getPath());
                                            file.setFilePath(FilePathResolver.getFilePathFromUri(mActivity, Thisurl));
                                            localFileList.add(file);
                                        }
                                        uploadFiles(localFileList);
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
                }).show(getActivity().getSupportFragmentManager());

            }

            @Override
            public void onPreviewAttach(int index, List<AttachFile> files) {
                // The preview type comes from the URL's extension. Images open in the image
                // previewer as a one-item list starting at index 0, and any other type is handed
                // to the router with its URL.
                AttachFile file = files.get(index);
                String fileExtension = FileUtils.getFileExtension(file.getUrl());
                String type = FileUtils.getFileType(fileExtension);
                if ("IMAGE".equals(type)) {
                    List<String> url = new ArrayList<>();
                    url.add(file.getUrl());
                    RouterManager.openImagePreview(getActivity(), url, 0);
                } else {
                    RouterManager.open(getActivity(), file.getUrl());
                }
            }

            @Override
            public void onDeleteAttach(int index, AttachFile file) {

            }
        });
    }

    /**
     * Submit callback. sendPhotoUrl carries the JSON array string of all attachment URLs, not a
     * single URL.
     */
    public interface CheckDocumentTypeListener {
        void onCheck(String sendReply, String sendPhotoUrl);
    }

    /**
     * Appends uploaded files to the grid. bindView must have run first, because cilRealyPhotosLsit
     * is assigned there.
     */
    public void setImage(List<AttachFile> list) {
        Log.e(">>>>>>>>>", "setImage:" + new Gson().toJson(list));
        cilRealyPhotosLsit.addAttachFiles(list);
    }

    /**
     * Request code for startActivityForResult on mActivity, so the picked document's result
     * arrives at that activity under this code.
     */
    private static final int REQ_CODE_PICK_DOCUMENT = 1003;

    public void openFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*"); // 选择的文件类型
        mActivity.startActivityForResult(intent, REQ_CODE_PICK_DOCUMENT);
    }

    public void uploadFiles(List<AttachFile> files) {
        showProgressDialog();
        if (files == null || files.size() == 0) {
            return;
        }
        // The upload runs on the io scheduler and results are delivered on the main thread, so
        // onNext can update the grid directly.
        Flowable
                .fromObservable(OSSHelper.getInstance().uploadMultiAttachFiles(files, UploadFileType.AVATAR), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<List<AttachFile>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requesting Integer.MAX_VALUE items lets every emitted list through,
                        // together with the BUFFER strategy, without further requests.
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<AttachFile> attachFiles) {
                        Logger.d("上传成功 共上传" + attachFiles.size() + "个文件");
                        // Each uploaded batch is also saved as JSON under "PICTURE_KEY" in MMKV,
                        // replacing the previous batch, before it is shown in the grid.
                        ImageOrVideoUplocad fileModel = new ImageOrVideoUplocad(false, new Gson().toJson(attachFiles), 1);
                        MMKVManager.putString("PICTURE_KEY", new Gson().toJson(fileModel));
                        setImage(attachFiles);
                    }

                    // Both error and completion close the progress dialog. On error, nothing is
                    // added to the grid and no message is shown.
                    @Override
                    public void onError(Throwable t) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    public void setActivityResult(Intent data) {
        // A result without a data URI does nothing.
        final Uri files = data.getData();
        if (files != null) {
            try {
                String filePath = FilePathResolver.getFilePathFromUri(mActivity, files);
                long fileLength = FileUtils.getFileLength(filePath);
                // The type is derived from the path's extension, and a result of "Unknown" stops
                // the pick with a toast.
                String fileType = FileUtils.getFileType(FileUtils.getFileExtension(filePath));
                Logger.d("文件路径：" + filePath + "\n文件大小：" + fileLength + "\n文件类型：" + fileType);
                if (StrUtils.equals("Unknown", fileType)) {
                    ToastUtils.showShortToast(mActivity, getString(R.string.seller_this_format_is_not_supported));
                    return;
                }

                // The limit is 30,000,000 bytes in decimal megabytes. A 30 MiB file of 31,457,280
                // bytes is rejected, and one of 29,000,000 bytes goes on to upload.
                if (fileLength > 30 * 1000 * 1000) {
                    ToastUtils.showShortToast(mActivity, getString(R.string.seller_attachment_not_exceeding_30mb));
                    return;
                }

                // The single picked document is uploaded as a one-item list that keeps its
                // detected type.
                List<AttachFile> list = new ArrayList<>();
                AttachFile info = new AttachFile();
                info.setFilePath(filePath);
                info.setType(fileType);
                list.add(info);
                uploadFiles(list);
            } catch (Exception e) {
                ToastUtils.showShortToast(mActivity, getString(R.string.seller_this_format_is_not_supported));
            }
        }
    }
}
