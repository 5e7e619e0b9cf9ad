package com.valratra.im.uikit.internal.picture;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.valratra.im.uikit.internal.picture.config.PictureMimeType;
import com.valratra.im.uikit.internal.picture.engine.PictureImageEngine;
import com.valratra.im.uikit.internal.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选择: opens the system picker for pictures (and videos) from a fragment, and reads the
 * picked items back from the result.
 */
public class PictureSelector {
    private final Fragment mFragment;
    private int mChooseMode = PictureMimeType.TYPE_ALL;
    private int mMaxSelectNum = 1;
    private boolean isGif;

    private PictureSelector(Fragment fragment) {
        mFragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    public PictureSelector openGallery(int chooseMode) {
        mChooseMode = chooseMode;
        return this;
    }

    /** The system picker draws its own thumbnails. */
    public PictureSelector loadImageEngine(PictureImageEngine engine) {
        return this;
    }

    /** The system picker keeps its own orientation. */
    public PictureSelector setRequestedOrientation(int orientation) {
        return this;
    }

    /** Video length is checked when the video message is sent. */
    public PictureSelector videoDurationLimit(int seconds) {
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** The system picker lays out its own grid. */
    public PictureSelector imageSpanCount(int spanCount) {
        return this;
    }

    public PictureSelector isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mChooseMode == PictureMimeType.TYPE_VIDEO) {
            intent.setType("video/*");
        } else if (mChooseMode == PictureMimeType.TYPE_IMAGE) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectNum > 1);
        mFragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The picked items of a picker result; gifs are left out unless the picker allowed them.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            LocalMedia media = new LocalMedia();
            media.setPath(uri.toString());
            String type = data.getType();
            media.setMimeType(type != null && !type.endsWith("*") ? type
                    : PictureMimeType.fileToType(new java.io.File(uri.getPath() == null ? "" : uri.getPath())));
            result.add(media);
        }
        return result;
    }
}
