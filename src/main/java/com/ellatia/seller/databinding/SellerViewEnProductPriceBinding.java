/*
 * Gives typed access to the views of the seller_view_en_product_price layout, whose root is a
 * LinearLayout, so callers avoid repeated lookups. Both inflate overloads create the layout root
 * and pass it to bind. bind can also wrap a view that was inflated elsewhere. It finds each child
 * by id, casts the root and builds a binding whose fields cannot be reassigned. If a required
 * child is missing, binding stops with a NullPointerException that names that child's resource.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

@SuppressWarnings("all")
public final class SellerViewEnProductPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProductPriceAdd;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView tvProductPriceAdd;

  @NonNull
  public final TextView tvProductPricePreview;

  @NonNull
  public final TextView tvProductPriceUnit;

  private SellerViewEnProductPriceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProductPriceAdd, @NonNull LinearLayout priceLayout,
      @NonNull TextView tvProductPriceAdd, @NonNull TextView tvProductPricePreview,
      @NonNull TextView tvProductPriceUnit) {
    this.rootView = rootView;
    this.llProductPriceAdd = llProductPriceAdd;
    this.priceLayout = priceLayout;
    this.tvProductPriceAdd = tvProductPriceAdd;
    this.tvProductPricePreview = tvProductPricePreview;
    this.tvProductPriceUnit = tvProductPriceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerViewEnProductPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerViewEnProductPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching, so it returns the layout's own root rather
    // than the parent, which is what bind needs; a non-null parent still supplies layout
    // parameters, and attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.seller_view_en_product_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerViewEnProductPriceBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched for, so a break leaves it naming the
    // first missing child; the five checks run in field order.
    missingId: {
      id = R.id.ll_product_price_add;
      LinearLayout llProductPriceAdd = ViewBindings.findChildViewById(rootView, id);
      if (llProductPriceAdd == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tv_product_price_add;
      TextView tvProductPriceAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPriceAdd == null) {
        break missingId;
      }

      id = R.id.tv_product_price_preview;
      TextView tvProductPricePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPricePreview == null) {
        break missingId;
      }

      id = R.id.tv_product_price_unit;
      TextView tvProductPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPriceUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new SellerViewEnProductPriceBinding((LinearLayout) rootView, llProductPriceAdd,
          priceLayout, tvProductPriceAdd, tvProductPricePreview, tvProductPriceUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
