/*
 * Wraps the picture item layout, whose root is itself the square image view, so bind needs no
 * child lookups. Both inflate methods end in bind, which exposes that one view as both the root
 * and the image field.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellatia.common.ui.widgets.SquareImageView;
import com.ellatia.seller.R;

/**
 * A view binding class for layout seller_item_picture.xml.<p>
 * 图片item
 */
public final class SellerItemPictureBinding implements ViewBinding {
  @NonNull
  private final SquareImageView rootView;

  /** 图片 */
  @NonNull
  public final SquareImageView image;

  private SellerItemPictureBinding(@NonNull SquareImageView rootView,
      @NonNull SquareImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seller_item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemPictureBinding bind(@NonNull View rootView) {
    // With no ids to search, this is the only null check in bind; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The image is the root itself; a root of any other class throws ClassCastException here, so
    // getRoot and image always return the same object.
    SquareImageView image = (SquareImageView) rootView;

    return new SellerItemPictureBinding((SquareImageView) rootView, image);
  }
}
