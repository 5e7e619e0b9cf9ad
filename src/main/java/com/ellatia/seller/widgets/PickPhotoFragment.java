/*
 * Shows a bottom dialog with three choices: take one photo with the camera, pick one image from
 * the gallery, or cancel. Each photo button asks for permissions in a chain before anything opens.
 * The camera button asks for storage first and asks for the camera only after storage is granted.
 * The gallery button asks for storage only. Results from the picker go to the OnPickPhotoListener
 * set on the fragment. A cancel listener is held in a field and attached to the dialog whenever
 * the dialog exists. The cancel button and the back key also call it directly.
 */
package com.ellatia.seller.widgets;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ellatia.common.feature.permission.PermissionsManager;
import com.ellatia.common.feature.picker.GlideEngine;
import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.OnPickPhotoListener;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

import kotlin.Unit;

public class PickPhotoFragment extends BaseBottomDialog {
    private TextView mBtnTakePhoto;
    private TextView mBtnPickPhoto;
    private TextView mBtnCancel;


    /**
     * Argument key under which newInstance stores the type value that onViewCreated reads back
     * into mType.
     */
    private static final String KEY_TYPE = "TYPE";
    private OnPickPhotoListener onPickPhotoListener;
    private DialogInterface.OnCancelListener mOnCancelListener;
    /**
     * Stays 0 unless the fragment arguments carry KEY_TYPE.
     */
    private int mType = 0;

    /**
     * Same as newInstance(0).
     */
    public static PickPhotoFragment newInstance(){
        return newInstance(0);
    }
    public static PickPhotoFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE,type);
        PickPhotoFragment fragment = new PickPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so the listener fields set by
        // the caller are not lost when the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public boolean getCancelOutside() {
        // Returns false to the cancel-outside hook of BaseBottomDialog.
        return false;
    }

    /**
     * Can be called before or after the dialog exists. If the dialog is already built, the
     * listener is attached now. Otherwise onCreateDialog attaches it later.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener l) {
        mOnCancelListener = l;
        if (getDialog() != null) {
            getDialog().setOnCancelListener(mOnCancelListener);
        }
    }

    /**
     * Returns this, so it can be chained after newInstance.
     */
    public PickPhotoFragment setOnPickPhotoListener(OnPickPhotoListener listener){
        onPickPhotoListener = listener;
        return this;
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.seller_takephoto_item_popupwindows;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments, or arguments without the key, fall back to type 0.
        if (bundle != null && bundle.containsKey(KEY_TYPE)) {
            mType = bundle.getInt(KEY_TYPE);
        }else {
            mType = 0;
        }
        // init calls getDialog(), so it must run here, after onCreateDialog has built the dialog.
        init(view);
    }

    private void init(View view) {
        mBtnTakePhoto = view.findViewById(R.id.item_popupwindows_camera);
        mBtnPickPhoto = view.findViewById(R.id.item_popupwindows_Photo);
        mBtnCancel = view.findViewById(R.id.item_popupwindows_cancel);

        RxView.clicks(mBtnTakePhoto).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // The storage grant must come first, because the camera permission is requested
                // only inside its onGrant. A refusal at either step ends the flow silently and
                // leaves the dialog open.
                PermissionsManager.getInstance().requestPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionsManager.RequestPermissionsCallback() {
                    @Override
                    public void onGrant() {
                        PermissionsManager.getInstance().requestPermissions(getActivity(), Manifest.permission.CAMERA, new PermissionsManager.RequestPermissionsCallback() {
                            @Override
                            public void onGrant() {
                                // The dialog is dismissed before the camera opens. The picker is
                                // still started from getActivity(), and its result is delivered
                                // through the listener field.
                                dismissAllowingStateLoss();
                                // This button opens the camera for a photo and delivers the result
                                // through takePhoto.
                                PictureSelector.create(getActivity())
                                        .openCamera(SelectMimeType.ofImage())
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // The result is dropped if no listener was set.
                                                if(onPickPhotoListener != null){
                                                    onPickPhotoListener.takePhoto(result);
                                                }
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            }

                            @Override
                            public void onRefuse() {
                            }
                        });
                    }

                    @Override
                    public void onRefuse() {
                    }
                });

            }
        });
        RxView.clicks(mBtnPickPhoto).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                PermissionsManager.getInstance().requestPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionsManager.RequestPermissionsCallback() {
                    @Override
                    public void onGrant() {
                        // The gallery is limited to one image and uses the Glide engine for
                        // thumbnails. The dialog closes before the gallery opens.
                        dismissAllowingStateLoss();
                        PictureSelector.create(getActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .setMaxSelectNum(1)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if(onPickPhotoListener != null){
                                    onPickPhotoListener.pickPhoto(result);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }

                    @Override
                    public void onRefuse() {
                    }
                });

            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Dismissing a dialog does not fire its
                                              // OnCancelListener, so the button calls the listener
                                              // itself before dismissing.
                                              if (mOnCancelListener != null) {
                                                  mOnCancelListener.onCancel(getDialog());
                                              }
                                              dismissAllowingStateLoss();
                                          }
                                      });

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Reacts only to the release of the back key, so one press notifies once rather
                // than on both down and up.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (mOnCancelListener != null) {
                        mOnCancelListener.onCancel(getDialog());
                    }
                }
                // Returning false leaves the key unconsumed, so the dialog still handles back in
                // its usual way.
                return false;
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Attaches a listener that was set before this dialog existed.
        if (mOnCancelListener != null) {
            dialog.setOnCancelListener(mOnCancelListener);
        }
        return dialog;
    }
}
