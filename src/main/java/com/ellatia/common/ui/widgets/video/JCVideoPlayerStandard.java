/*
 * Plays one URL inside a layout with a cover and a button, through the shared JCMediaManager
 * player. A tap on the cover or the button goes to toggle. toggle either pauses and resumes the
 * current video, or releases every other video, makes this view current and adds a new
 * TextureView. Once that texture's surface exists, prepare runs, and the prepared callback hides
 * the cover and starts playback. Completion and errors release everything, and onRelease brings
 * the view back to its idle cover through showIdle.
 */
package com.ellatia.common.ui.widgets.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.ellatia.common.R;

/**
 * A video with its cover picture and a play button: a tap plays it (stopping any other video),
 * another tap pauses it.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer implements TextureView.SurfaceTextureListener {

    private final FrameLayout mSurfaceContainer;
    private final ImageView mThumb;
    private final ImageView mStart;
    private final ProgressBar mLoading;
    private String mUrl;
    private boolean mPlaying;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain surface_container, thumb, start and loading.
        LayoutInflater.from(context).inflate(R.layout.common_jc_layout_standard, this, true);
        mSurfaceContainer = findViewById(R.id.surface_container);
        mThumb = findViewById(R.id.thumb);
        mStart = findViewById(R.id.start);
        mLoading = findViewById(R.id.loading);
        mStart.setOnClickListener(v -> toggle());
        mThumb.setOnClickListener(v -> toggle());
    }

    /**
     * The video to play; this player has one screen mode and shows no title.
     */
    public void setUp(String url, int screen, String title) {
        // The shared player is released only when this view is current; any other video keeps
        // playing.
        if (sCurrentPlayer == this) {
            releaseAllVideos();
        }
        mUrl = url;
        showIdle();
    }

    public void setCoverImageViewData(String url) {
        Glide.with(getContext()).load(url).into(mThumb);
    }

    private void toggle() {
        // Taps do nothing until setUp gives a non-empty URL.
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        JCMediaManager manager = JCMediaManager.instance();
        if (sCurrentPlayer == this) {
            // Taps are ignored while loading, so start is never called on a player that is still
            // preparing.
            if (mLoading.getVisibility() == View.VISIBLE) {
                return;
            }
            if (mPlaying) {
                manager.mediaPlayer.pause();
                mPlaying = false;
                mStart.setImageResource(R.drawable.ic_detail_play_start);
            } else {
                manager.mediaPlayer.start();
                mPlaying = true;
                mStart.setImageResource(R.drawable.ic_detail_play_pause);
            }
            return;
        }
        // Returns any other view to idle and resets the shared player before this view takes it
        // over.
        releaseAllVideos();
        sCurrentPlayer = this;
        mLoading.setVisibility(View.VISIBLE);
        mStart.setVisibility(View.GONE);
        // Preparation waits for onSurfaceTextureAvailable, which runs only once this new view is
        // attached and its surface exists.
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        mSurfaceContainer.removeAllViews();
        mSurfaceContainer.addView(textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        JCMediaManager.instance().prepare(mUrl, surface, mp -> {
            // Another view may have become current during preparation; in that case this callback
            // does nothing.
            if (sCurrentPlayer != this) return;
            mLoading.setVisibility(View.GONE);
            mThumb.setVisibility(View.GONE);
            mStart.setVisibility(View.VISIBLE);
            mStart.setImageResource(R.drawable.ic_detail_play_pause);
            mp.start();
            mPlaying = true;
        }, mp -> {
            // When the video finishes, releasing everything returns this view to its cover and
            // play icon.
            if (sCurrentPlayer == this) releaseAllVideos();
        }, (mp, what, extra) -> {
            if (sCurrentPlayer == this) {
                releaseAllVideos();
                // Set after releaseAllVideos, whose showIdle would otherwise overwrite the error
                // icon.
                mStart.setImageResource(R.drawable.jc_click_error_selector);
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    private void showIdle() {
        mPlaying = false;
        // Removing the TextureView drops its surface, and the next play adds a fresh one.
        mSurfaceContainer.removeAllViews();
        mThumb.setVisibility(View.VISIBLE);
        mStart.setVisibility(View.VISIBLE);
        mStart.setImageResource(R.drawable.ic_detail_play_start);
        mLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onRelease() {
        showIdle();
    }
}
