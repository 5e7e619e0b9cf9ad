/*
 * Wraps the seller_view_store_float_adv layout, whose root is itself an ImageView, so the binding
 * has no children to look up. inflate creates the view and passes it to bind. bind checks for
 * null, casts the root and stores it both as the root and as ivStoreAdv.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellatia.seller.R;

@SuppressWarnings("all")
public final class SellerViewStoreFloatAdvBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView, taken from casting the root, not from a child lookup.
   */
  @NonNull
  public final ImageView ivStoreAdv;

  private SellerViewStoreFloatAdvBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivStoreAdv) {
    this.rootView = rootView;
    this.ivStoreAdv = ivStoreAdv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerViewStoreFloatAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerViewStoreFloatAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seller_view_store_float_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerViewStoreFloatAdvBinding bind(@NonNull View rootView) {
    // This is the only explicit null check among these bind methods; it fails with a message
    // naming the parameter rather than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails here with ClassCastException.
    ImageView ivStoreAdv = (ImageView) rootView;

    return new SellerViewStoreFloatAdvBinding((ImageView) rootView, ivStoreAdv);
  }
}
