/*
 * A dialog built on BaseBottomDialog that offers camera, album, file or cancel. Each of the first
 * three asks PermissionsManager for a runtime permission, and only in the grant callback passes
 * the choice to the OnAttachmentPickerListener and dismisses; cancel just dismisses. init reads
 * the button fields, so bindView must have filled them before onViewCreated calls init. The
 * listener is held only in a field set through the chained setter, not in the arguments Bundle.
 */
package com.ellatia.common.feature.picker;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.common.R;
import com.ellatia.common.feature.permission.PermissionsManager;
import com.ellatia.common.ui.widgets.BaseBottomDialog;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

/**
 * 附件选择器
 * 1. 拍照
 * 2. 相册
 * 3. 文件上传
 * 4. 取消
 *
 */
public class AttachmentPicker extends BaseBottomDialog {

    private Button mBtnTakePhoto;           //拍照
    private Button mBtnPhotoAlbum;          //相册
    private Button mBtnUploadFile;          //文件上传
    private Button mBtnCancel;              //取消

    /**
     * Optional; each grant callback checks it for null, so without a listener a granted permission
     * still closes the dialog but reports nothing.
     */
    private OnAttachmentPickerListener onAttachmentPickerListener;

    public static AttachmentPicker newInstance() {
        Bundle args = new Bundle();
        AttachmentPicker fragment = new AttachmentPicker();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutRes() {
        // The layout must contain btn_camera, btn_album, btn_file and btn_cancel, the ids bindView
        // looks up.
        return R.layout.common_dialog_attachment_picker;
    }

    @Override
    public void bindView(View v) {
        mBtnTakePhoto = v.findViewById(R.id.btn_camera);
        mBtnPhotoAlbum = v.findViewById(R.id.btn_album);
        mBtnUploadFile = v.findViewById(R.id.btn_file);
        mBtnCancel = v.findViewById(R.id.btn_cancel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click subscriptions are set up only after the base class has run its own onViewCreated.
        init(view);
    }

    private void init(View view) {
        RxView.clicks(mBtnTakePhoto).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // The camera action is reached only through onGrant; PermissionsManager reports
                // through this callback, not a return value, and getActivity() is passed as the
                // host.
                PermissionsManager.getInstance().requestPermissions(getActivity(), Manifest.permission.CAMERA, new PermissionsManager.RequestPermissionsCallback() {
                    @Override
                    public void onGrant() {
                        if (onAttachmentPickerListener != null) {
                            onAttachmentPickerListener.openCamera();
                        }
                        // dismissAllowingStateLoss still closes the dialog if the grant arrives
                        // after the host saved its state, where a plain dismiss would throw.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }
        });

        RxView.clicks(mBtnPhotoAlbum).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // Album and file both gate on READ_EXTERNAL_STORAGE and differ only in which
                // listener method runs on grant.
                PermissionsManager.getInstance().requestPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionsManager.RequestPermissionsCallback() {
                    @Override
                    public void onGrant() {
                        if (onAttachmentPickerListener != null) {
                            onAttachmentPickerListener.openGallery();
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onRefuse() {

                    }
                });

            }
        });

        RxView.clicks(mBtnUploadFile).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                PermissionsManager.getInstance().requestPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionsManager.RequestPermissionsCallback() {
                    @Override
                    public void onGrant() {
                        if (onAttachmentPickerListener != null) {
                            onAttachmentPickerListener.pickAttachment();
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onRefuse() {

                    }
                });

            }
        });

        RxView.clicks(mBtnCancel).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // Cancel needs no permission and never calls the listener.
                dismissAllowingStateLoss();
            }
        });

    }


    /**
     * Returns this for chaining after newInstance(); a later call replaces the listener, and null
     * switches reporting off.
     */
    public AttachmentPicker setOnAttachmentPickerListener(OnAttachmentPickerListener onAttachmentPickerListener) {
        this.onAttachmentPickerListener = onAttachmentPickerListener;
        return this;
    }
}
