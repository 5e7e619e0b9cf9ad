/*
 * Wraps seller_setting_price, a FrameLayout root with a LinearLayout and three text views for
 * cancel, photo and video, in typed fields. Either inflate overload builds the tree and passes it
 * to bind, which also accepts a root built elsewhere. bind resolves the four children in order and
 * throws on the first one missing.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerSettingPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set by bind to the root view itself rather than found by id, so it and getRoot refer to one
   * object.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvPickCancel;

  @NonNull
  public final TextView tvPickPhoto;

  @NonNull
  public final TextView tvPickVideo;

  private SellerSettingPriceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull LinearLayout llRoot, @NonNull TextView tvPickCancel, @NonNull TextView tvPickPhoto,
      @NonNull TextView tvPickVideo) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llRoot = llRoot;
    this.tvPickCancel = tvPickCancel;
    this.tvPickPhoto = tvPickPhoto;
    this.tvPickVideo = tvPickVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerSettingPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerSettingPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false yields layout params based on parent. Attaching is
    // done by addView only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.seller_setting_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerSettingPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view message.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_pick_cancel;
      TextView tvPickCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPickCancel == null) {
        break missingId;
      }

      id = R.id.tv_pick_photo;
      TextView tvPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPickPhoto == null) {
        break missingId;
      }

      // If llRoot, tvPickCancel and tvPickPhoto are all found but this lookup fails, id holds
      // R.id.tv_pick_video and the thrown message names it.
      id = R.id.tv_pick_video;
      TextView tvPickVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvPickVideo == null) {
        break missingId;
      }

      return new SellerSettingPriceBinding((FrameLayout) rootView, flContent, llRoot, tvPickCancel,
          tvPickPhoto, tvPickVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
