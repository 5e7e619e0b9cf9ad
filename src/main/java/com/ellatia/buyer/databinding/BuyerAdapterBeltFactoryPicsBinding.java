/*
 * Binds an adapter item layout with a RelativeLayout root holding two ImageViews and a
 * JCVideoPlayerStandard player. Both inflate overloads inflate the layout and delegate to bind.
 * bind can also be used on a view that was inflated elsewhere.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.video.JCVideoPlayerStandard;

public final class BuyerAdapterBeltFactoryPicsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Video player widget from the common module; bind requires it to be present in the layout, just
   * like the two images.
   */
  @NonNull
  public final JCVideoPlayerStandard videoView;

  private BuyerAdapterBeltFactoryPicsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImg, @NonNull ImageView ivPlay,
      @NonNull JCVideoPlayerStandard videoView) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivPlay = ivPlay;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterBeltFactoryPicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterBeltFactoryPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the item's root. Passing a parent with
    // attachToParent false gives that root layout params without adding it.
    View root = inflater.inflate(R.layout.buyer_adapter_belt_factory_pics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterBeltFactoryPicsBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing child, control breaks out with id still holding that child's id; e.g. a
    // layout lacking the play icon leaves id at R.id.iv_play, and the message names it.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.video_view;
      JCVideoPlayerStandard videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new BuyerAdapterBeltFactoryPicsBinding((RelativeLayout) rootView, ivImg, ivPlay,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
