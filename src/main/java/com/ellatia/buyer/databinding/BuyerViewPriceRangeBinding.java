/*
 * Binds buyer_view_price_range, giving typed access to a minimum and a maximum price field, each
 * an AppCompatEditText with a TextView unit label, all under a LinearLayout root. inflate creates
 * the tree and delegates to bind, which resolves the four children in the fixed order max_price,
 * max_price_unit, min_price, min_price_unit. It builds the binding only when all four are found.
 * The fields are final, so a binding keeps pointing at the same views for its whole lifetime.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

public final class BuyerViewPriceRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText maxPrice;

  @NonNull
  public final TextView maxPriceUnit;

  @NonNull
  public final AppCompatEditText minPrice;

  @NonNull
  public final TextView minPriceUnit;

  private BuyerViewPriceRangeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText maxPrice, @NonNull TextView maxPriceUnit,
      @NonNull AppCompatEditText minPrice, @NonNull TextView minPriceUnit) {
    this.rootView = rootView;
    this.maxPrice = maxPrice;
    this.maxPriceUnit = maxPriceUnit;
    this.minPrice = minPrice;
    this.minPriceUnit = minPriceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerViewPriceRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerViewPriceRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buyer_view_price_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerViewPriceRangeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so on a break the message reports the first
    // missing child in this order. For example, with only min_price absent, max_price and its unit
    // pass and the error names min_price.
    missingId: {
      id = R.id.max_price;
      AppCompatEditText maxPrice = ViewBindings.findChildViewById(rootView, id);
      if (maxPrice == null) {
        break missingId;
      }

      id = R.id.max_price_unit;
      TextView maxPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceUnit == null) {
        break missingId;
      }

      id = R.id.min_price;
      AppCompatEditText minPrice = ViewBindings.findChildViewById(rootView, id);
      if (minPrice == null) {
        break missingId;
      }

      id = R.id.min_price_unit;
      TextView minPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (minPriceUnit == null) {
        break missingId;
      }

      // The argument order must match the constructor: the max pair first, then the min pair. Both
      // members of each pair share a type, so swapping them would still compile.
      return new BuyerViewPriceRangeBinding((LinearLayout) rootView, maxPrice, maxPriceUnit,
          minPrice, minPriceUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
