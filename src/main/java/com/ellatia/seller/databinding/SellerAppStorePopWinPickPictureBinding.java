/*
 * Binds the seller_app_store_pop_win_pick_picture layout, whose FrameLayout root serves both as
 * the binding's root and as its flContent field. inflate creates the tree and passes the root to
 * bind. bind searches for the other four views by ID and stops at the first one that is absent.
 * When all four are found it builds the binding, so every public field is non-null once
 * construction succeeds.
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

public final class SellerAppStorePopWinPickPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  private SellerAppStorePopWinPickPictureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LinearLayout llRoot, @NonNull TextView tvPickCancel,
      @NonNull TextView tvPickPhoto, @NonNull TextView tvPickVideo) {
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
  public static SellerAppStorePopWinPickPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerAppStorePopWinPickPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, but the view is never attached here.
    // Any attaching is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.seller_app_store_pop_win_pick_picture, parent, false);
    // Passing true with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerAppStorePopWinPickPictureBinding bind(@NonNull View rootView) {
    int id;
    // The cast to FrameLayout throws ClassCastException before any lookup if the root has another
    // type. Only the four child IDs assigned below can cause the break.
    missingId: {
      // The root view itself is the fl_content container
      FrameLayout flContent = (FrameLayout) rootView;

      // The ID is recorded before each search so that the message after the block names the
      // failing view.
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

      id = R.id.tv_pick_video;
      TextView tvPickVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvPickVideo == null) {
        break missingId;
      }

      // rootView and flContent receive the same object, so both fields reach the outer
      // FrameLayout.
      return new SellerAppStorePopWinPickPictureBinding((FrameLayout) rootView, flContent, llRoot,
          tvPickCancel, tvPickPhoto, tvPickVideo);
    }
    // Runs only after a break. It converts the last assigned ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
