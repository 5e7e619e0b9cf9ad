/*
 * Wraps the library's builder. create keeps the fragment, openGallery makes the library model, and
 * the chained setters change that model until forResult launches the screen. obtainMultipleResult
 * is the way back, copying the library's picked items into the kit's own LocalMedia.
 */
package com.valratra.im.uikit.internal.picture;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.valratra.im.uikit.internal.picture.config.PictureMimeType;
import com.valratra.im.uikit.internal.picture.engine.PictureImageEngine;
import com.valratra.im.uikit.internal.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选择: opens PictureSelector's album screen for pictures (and videos) from a fragment, and reads
 * the picked items back from the result.
 */
public class PictureSelector {
    private final Fragment mFragment;
    /**
     * Null until openGallery is called, so every setter and forResult must come after it.
     */
    private PictureSelectionModel mModel;

    private PictureSelector(Fragment fragment) {
        mFragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    public PictureSelector openGallery(int chooseMode) {
        // TYPE_VIDEO asks for videos only and TYPE_IMAGE for images only. Any other value,
        // TYPE_ALL included, offers both.
        mModel = com.luck.picture.lib.basic.PictureSelector.create(mFragment).openGallery(
                chooseMode == PictureMimeType.TYPE_VIDEO ? SelectMimeType.ofVideo()
                        : chooseMode == PictureMimeType.TYPE_IMAGE ? SelectMimeType.ofImage() : SelectMimeType.ofAll());
        return this;
    }

    public PictureSelector loadImageEngine(PictureImageEngine engine) {
        mModel.setImageEngine(engine);
        return this;
    }

    public PictureSelector setRequestedOrientation(int orientation) {
        mModel.setRequestedOrientation(orientation);
        return this;
    }

    /** Videos longer than this are not offered. */
    public PictureSelector videoDurationLimit(int seconds) {
        mModel.setFilterVideoMaxSecond(seconds);
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        // A value of 1 or less means single choice; 9, for example, allows multiple picks and caps
        // them at nine.
        mModel.setSelectionMode(maxSelectNum > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE);
        mModel.setMaxSelectNum(maxSelectNum);
        return this;
    }

    public PictureSelector imageSpanCount(int spanCount) {
        mModel.setImageSpanCount(spanCount);
        return this;
    }

    public PictureSelector isGif(boolean isGif) {
        mModel.isGif(isGif);
        return this;
    }

    public void forResult(int requestCode) {
        mModel.forResult(requestCode);
    }

    /** The picked items of a picker result. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Null data gives an empty list, never null.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        for (com.luck.picture.lib.entity.LocalMedia picked
                : com.luck.picture.lib.basic.PictureSelector.obtainSelectorList(data)) {
            // Only path, mime type and duration are copied into each new item.
            LocalMedia media = new LocalMedia();
            media.setPath(picked.getPath());
            media.setMimeType(picked.getMimeType());
            media.setDuration(picked.getDuration());
            result.add(media);
        }
        return result;
    }
}
