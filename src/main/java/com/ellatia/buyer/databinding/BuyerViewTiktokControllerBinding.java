/*
 * Binds buyer_view_tiktok_controller, a FrameLayout holding a thumbnail image, a loading view, a
 * play button and a seek bar, to public final fields. inflate builds the tree from the layout and
 * hands it to bind. bind resolves the four ids in order and constructs the binding only once all
 * exist. Otherwise it throws with the resource name of the first missing id.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

public final class BuyerViewTiktokControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Typed as plain View, so a widget of any kind with the loading_view id satisfies the lookup.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final SeekBar seekBar;

  private BuyerViewTiktokControllerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivThumb, @NonNull View loadingView, @NonNull ImageView playBtn,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.loadingView = loadingView;
    this.playBtn = playBtn;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerViewTiktokControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerViewTiktokControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching afterwards keeps the inflated root as
    // the value passed to bind, since inflating with attach set to true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.buyer_view_tiktok_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerViewTiktokControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // No cast narrower than View applies, so this step fails only when no descendant carries the
      // id.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      return new BuyerViewTiktokControllerBinding((FrameLayout) rootView, ivThumb, loadingView,
          playBtn, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
