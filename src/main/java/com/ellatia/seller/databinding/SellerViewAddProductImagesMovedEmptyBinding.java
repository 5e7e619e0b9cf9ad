/*
 * Wraps seller_view_add_product_images_moved_empty, whose RelativeLayout root has no looked-up
 * children, in a binding. inflate builds the tree, attaches it only on request and passes it to
 * bind. bind needs no id lookups and so cannot fail with a missing-view message.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellatia.seller.R;

public final class SellerViewAddProductImagesMovedEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is always the root view itself, assigned in bind, so it and getRoot refer to one object.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  private SellerViewAddProductImagesMovedEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlLayout) {
    this.rootView = rootView;
    this.rlLayout = rlLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerViewAddProductImagesMovedEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerViewAddProductImagesMovedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seller_view_add_product_images_moved_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerViewAddProductImagesMovedEmptyBinding bind(@NonNull View rootView) {
    // With no id lookups to fail, this is the only check. A null root throws here with the message
    // rootView, since casting null alone would not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout rlLayout = (RelativeLayout) rootView;

    return new SellerViewAddProductImagesMovedEmptyBinding((RelativeLayout) rootView, rlLayout);
  }
}
