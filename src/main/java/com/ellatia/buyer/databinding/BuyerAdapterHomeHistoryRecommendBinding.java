/*
 * Binds the history recommendation row, whose LinearLayout root holds a product image and a price
 * text view. Either inflate overload produces the root and calls bind, which resolves both
 * children in order and throws a NullPointerException naming the first missing one.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.RoundCornerImageView;

public final class BuyerAdapterHomeHistoryRecommendBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the inflated root to that type, and getRoot returns
   * it without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView picProduct;

  @NonNull
  public final AppCompatTextView tvPrice;

  private BuyerAdapterHomeHistoryRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView picProduct, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.picProduct = picProduct;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterHomeHistoryRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterHomeHistoryRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the row itself; attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.buyer_adapter_home_history_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterHomeHistoryRecommendBinding bind(@NonNull View rootView) {
    int id;
    // For example, if pic_product is present but tv_price is missing, id is R.id.tv_price at the
    // break and the thrown message names that resource.
    missingId: {
      id = R.id.pic_product;
      RoundCornerImageView picProduct = ViewBindings.findChildViewById(rootView, id);
      if (picProduct == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new BuyerAdapterHomeHistoryRecommendBinding((LinearLayout) rootView, picProduct,
          tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
