/*
 * Binds a variant of the chosen-item layout with a FrameLayout root. Besides the image, delete
 * icon and RelativeLayout, it adds a duration text and a main-picture text. inflate builds the
 * view tree and passes its root to bind, which resolves the five children in a fixed order and
 * stops at the first missing one. The resulting fields are final, so a binding stays tied to the
 * view tree it was built from.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

public final class BuyerAdapterChooseLayoutMovedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlLayout;

  /**
   * Duration label; bind only fetches it and leaves its text as the layout sets it.
   */
  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMainPic;

  private BuyerAdapterChooseLayoutMovedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivImage, @NonNull RelativeLayout rlLayout,
      @NonNull TextView tvDuration, @NonNull TextView tvMainPic) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.rlLayout = rlLayout;
    this.tvDuration = tvDuration;
    this.tvMainPic = tvMainPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterChooseLayoutMovedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterChooseLayoutMovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterwards only on request, so the return
    // value is this layout's root.
    View root = inflater.inflate(R.layout.buyer_adapter_choose_layout_moved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterChooseLayoutMovedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id set to the
    // failing view; e.g. when only tv_main_pic is missing, the first four lookups succeed and id
    // is left at R.id.tv_main_pic.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_main_pic;
      TextView tvMainPic = ViewBindings.findChildViewById(rootView, id);
      if (tvMainPic == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout's top element to be a FrameLayout; otherwise a
      // ClassCastException is thrown.
      return new BuyerAdapterChooseLayoutMovedBinding((FrameLayout) rootView, ivDelete, ivImage,
          rlLayout, tvDuration, tvMainPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
