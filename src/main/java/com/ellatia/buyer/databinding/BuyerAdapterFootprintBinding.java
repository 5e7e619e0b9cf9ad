/*
 * Holds typed references to the footprint row's image and its two text views, built from either a
 * fresh inflation or an existing view. bind checks that each required child exists before
 * constructing the holder, and otherwise throws with that child's resource name.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.RoundCornerImageView;

public final class BuyerAdapterFootprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView picProduct;

  @NonNull
  public final AppCompatTextView productMinOrder;

  @NonNull
  public final AppCompatTextView productPrice;

  private BuyerAdapterFootprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView picProduct, @NonNull AppCompatTextView productMinOrder,
      @NonNull AppCompatTextView productPrice) {
    this.rootView = rootView;
    this.picProduct = picProduct;
    this.productMinOrder = productMinOrder;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterFootprintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and no parent-derived layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterFootprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the value handed to bind equal to the row
    // root, which bind needs to find the children and cast the root.
    View root = inflater.inflate(R.layout.buyer_adapter_footprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterFootprintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order pic_product, product_min_order, product_price; the first null stops
    // the search and leaves its id in place for the message below.
    missingId: {
      id = R.id.pic_product;
      RoundCornerImageView picProduct = ViewBindings.findChildViewById(rootView, id);
      if (picProduct == null) {
        break missingId;
      }

      id = R.id.product_min_order;
      AppCompatTextView productMinOrder = ViewBindings.findChildViewById(rootView, id);
      if (productMinOrder == null) {
        break missingId;
      }

      id = R.id.product_price;
      AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // All three children are non-null here, which matches the @NonNull fields; the root must be
      // a ConstraintLayout or the cast throws ClassCastException.
      return new BuyerAdapterFootprintBinding((ConstraintLayout) rootView, picProduct,
          productMinOrder, productPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
