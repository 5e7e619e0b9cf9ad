/*
 * Plays the just-recorded video from "key_video_uri" in a loop, under the shared cancel and
 * confirm bar. Load is reported to the listener only once the player is prepared (true) or fails
 * (false). Confirm hands the video uri to onPhotoSelect, the same callback the photo preview uses.
 */
package com.valratra.im.uikit.internal.camera;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 视频预览: the video just recorded, played in a loop, to use (send) or record again.
 */
public class VideoPlayFragment extends Fragment {
    private OnMediaListener mOnMediaListener;

    public void setOnMediaListener(OnMediaListener listener) {
        mOnMediaListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = requireArguments().getParcelable("key_video_uri");
        FrameLayout root = new FrameLayout(requireContext());
        VideoView videoView = new VideoView(requireContext());
        root.addView(videoView);
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(player -> {
            // Looping is set on the prepared player before playback starts, so the clip repeats.
            player.setLooping(true);
            videoView.start();
            if (mOnMediaListener != null) {
                mOnMediaListener.onMediaLoad(true);
            }
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            if (mOnMediaListener != null) {
                mOnMediaListener.onMediaLoad(false);
            }
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own and only the listener reacts.
            return true;
        });
        root.addView(PhotoFragment.MediaButtons.create(requireContext(), () -> {
            if (mOnMediaListener != null) {
                mOnMediaListener.onPhotoSelect(uri);
            }
        }, () -> {
            if (mOnMediaListener != null) {
                mOnMediaListener.onCancel();
            }
        }));
        return root;
    }
}
