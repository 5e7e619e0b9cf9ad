/*
 * Shows a just-taken photo from the "key_photo_uri" argument, fitted to the screen, with cancel
 * and confirm buttons at the bottom. Confirm passes the uri to the listener's onPhotoSelect, and
 * cancel calls onCancel. The listener must be set before the view is created to receive
 * onMediaLoad, while the buttons look it up at tap time. MediaButtons also builds the same bar for
 * VideoPlayFragment.
 */
package com.valratra.im.uikit.internal.camera;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.valratra.im.uikit.R;

/**
 * 拍照预览: the photo just taken, to use (send) or retake.
 */
public class PhotoFragment extends Fragment {
    private OnMediaListener mOnMediaListener;

    public void setOnMediaListener(OnMediaListener listener) {
        mOnMediaListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without arguments.
        Uri uri = requireArguments().getParcelable("key_photo_uri");
        FrameLayout root = new FrameLayout(requireContext());
        ImageView imageView = new ImageView(requireContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView);
        // Glide loading is tied to this fragment's lifecycle.
        Glide.with(this).load(uri).into(imageView);
        root.addView(MediaButtons.create(requireContext(), () -> {
            if (mOnMediaListener != null) {
                mOnMediaListener.onPhotoSelect(uri);
            }
        }, () -> {
            if (mOnMediaListener != null) {
                mOnMediaListener.onCancel();
            }
        }));
        // Load success is reported as soon as the view is built, before Glide has finished loading
        // the image.
        if (mOnMediaListener != null) {
            mOnMediaListener.onMediaLoad(true);
        }
        return root;
    }

    /**
     * The confirm and cancel buttons along the bottom of a media preview.
     */
    static final class MediaButtons {
        private MediaButtons() {
        }

        static View create(android.content.Context context, Runnable onConfirm, Runnable onCancel) {
            // A LinearLayout is horizontal by default, so cancel sits to the left of confirm.
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER);
            Button cancel = new Button(context);
            cancel.setText(R.string.rc_cancel);
            cancel.setOnClickListener(v -> onCancel.run());
            Button confirm = new Button(context);
            confirm.setText(R.string.rc_confirm);
            confirm.setOnClickListener(v -> onConfirm.run());
            bar.addView(cancel);
            bar.addView(confirm);
            // The FrameLayout params with bottom gravity mean the bar belongs in a FrameLayout,
            // where it lies over the bottom of the media.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            bar.setLayoutParams(params);
            return bar;
        }
    }
}
