/*
 * Gives typed, final references to the fullscreen player screen's views: the surface, seek bar,
 * time labels, play and volume icons, loading bar and control containers. Callers get an instance
 * from inflate, which builds the layout and passes its root to bind, or they call bind directly on
 * a root they already hold. bind looks the views up in a fixed order. It either returns a binding
 * whose fields are all non-null or throws an exception naming the first view it could not find.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

public final class BuyerActivityFullscreenPlayerBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout. Callers reach it only through getRoot, which narrows the
   * ViewBinding return type so no cast is needed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayLand;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final LinearLayout llBottomPort;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlVolume;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvTotalTime;

  private BuyerActivityFullscreenPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPlayLand, @NonNull ImageView ivVolume,
      @NonNull LinearLayout llBottomPort, @NonNull ProgressBar loading,
      @NonNull RelativeLayout rlClose, @NonNull RelativeLayout rlControl,
      @NonNull RelativeLayout rlVolume, @NonNull SeekBar seekBar,
      @NonNull SurfaceView surfaceView, @NonNull TextView tvPlayTime,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivPlayLand = ivPlayLand;
    this.ivVolume = ivVolume;
    this.llBottomPort = llBottomPort;
    this.loading = loading;
    this.rlClose = rlClose;
    this.rlControl = rlControl;
    this.rlVolume = rlVolume;
    this.seekBar = seekBar;
    this.surfaceView = surfaceView;
    this.tvPlayTime = tvPlayTime;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Returns the same root object that bind received. Every field therefore refers to a view inside
   * this tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivityFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build layout params. The root's
    // layout_ attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's layout_
    // attributes. Attaching is always left to the next step, so the same root is both added and
    // bound.
    View root = inflater.inflate(R.layout.buyer_activity_fullscreen_player, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityFullscreenPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view not
    // found. For example, if iv_play and iv_play_land are found but iv_volume is not, the block
    // exits with id equal to R.id.iv_volume and the remaining nine lookups never run.
    missingId: {
      id = R.id.iv_play;
      // Assigning the generic result to a typed local casts it. A view that exists under this id
      // but has another class throws ClassCastException here rather than breaking out.
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_land;
      ImageView ivPlayLand = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLand == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.ll_bottom_port;
      LinearLayout llBottomPort = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPort == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rl_control;
      RelativeLayout rlControl = ViewBindings.findChildViewById(rootView, id);
      if (rlControl == null) {
        break missingId;
      }

      id = R.id.rl_volume;
      RelativeLayout rlVolume = ViewBindings.findChildViewById(rootView, id);
      if (rlVolume == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. rootView must itself be a FrameLayout, or
      // this cast throws ClassCastException.
      return new BuyerActivityFullscreenPlayerBinding((FrameLayout) rootView, ivPlay, ivPlayLand,
          ivVolume, llBottomPort, loading, rlClose, rlControl, rlVolume, seekBar, surfaceView,
          tvPlayTime, tvTotalTime);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message names the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
