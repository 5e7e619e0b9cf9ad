// Stand-in for PictureSelector's (io.github.lucksiege:pictureselector) PictureSelectionModel: the
// options of one pick, and forResult, which asks the system's gallery (ACTION_GET_CONTENT) or camera
// (ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE) and hands the chosen items back as LocalMedia.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public final class PictureSelectionModel {
    private static final String TAG = "picture_selector_result";
    private final Context mContext;
    private final int mMimeType;
    private final boolean mCamera;
    private int mMaxSelectNum = 9;
    private int mSelectionMode = SelectModeConfig.MULTIPLE;
    private int mRecordVideoMaxSecond;
    private int mSelectMaxDurationSecond;
    private ImageEngine mImageEngine;

    PictureSelectionModel(Context context, int mimeType, boolean camera) {
        mContext = context;
        mMimeType = mimeType;
        mCamera = camera;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        mImageEngine = engine;
        return this;
    }

    public PictureSelectionModel setSelectionMode(int mode) {
        mSelectionMode = mode;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setSelectMaxDurationSecond(int seconds) {
        mSelectMaxDurationSecond = seconds;
        return this;
    }

    public PictureSelectionModel setRecordVideoMaxSecond(int seconds) {
        mRecordVideoMaxSecond = seconds;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        if (!(mContext instanceof FragmentActivity)) {
            listener.onCancel();
            return;
        }
        boolean video = mMimeType == SelectMimeType.ofVideo();
        Intent intent;
        if (mCamera) {
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            if (video && mRecordVideoMaxSecond > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, mRecordVideoMaxSecond);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType(video ? "video/*" : "image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectionMode != SelectModeConfig.SINGLE && mMaxSelectNum > 1);
        }
        ResultFragment fragment = new ResultFragment();
        fragment.mIntent = intent;
        fragment.mListener = listener;
        fragment.mMimeType = video ? "video/*" : "image/*";
        fragment.mMax = mSelectionMode == SelectModeConfig.SINGLE ? 1 : Math.max(mMaxSelectNum, 1);
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitAllowingStateLoss();
    }

    /** A view-less fragment that starts the picker and turns its result into LocalMedia. */
    public static class ResultFragment extends Fragment {
        Intent mIntent;
        OnResultCallbackListener<LocalMedia> mListener;
        String mMimeType;
        int mMax;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mIntent == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            try {
                startActivityForResult(mIntent, 1);
            } catch (Exception e) {
                finish(null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            finish(resultCode == Activity.RESULT_OK ? data : null);
        }

        private void finish(@Nullable Intent data) {
            ArrayList<LocalMedia> result = new ArrayList<>();
            if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && result.size() < mMax; i++) {
                        result.add(LocalMedia.of(clip.getItemAt(i).getUri(), mMimeType));
                    }
                } else if (data.getData() != null) {
                    Uri uri = data.getData();
                    result.add(LocalMedia.of(uri, mMimeType));
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mListener == null) return;
            if (result.isEmpty()) {
                mListener.onCancel();
            } else {
                mListener.onResult(result);
            }
        }
    }
}
