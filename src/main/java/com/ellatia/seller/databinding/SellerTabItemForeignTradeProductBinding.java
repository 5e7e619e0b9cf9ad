/*
 * Wraps seller_tab_item_foreign_trade_product, a LinearLayout root holding a category text view
 * and an indicator view, in typed fields. Both inflate overloads build the tree and call bind,
 * which resolves the two children by id and throws on the first absent one.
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

public final class SellerTabItemForeignTradeProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProductCategory;

  /**
   * Typed as a plain View, so any view class with the id view_product_indicator satisfies bind.
   */
  @NonNull
  public final View viewProductIndicator;

  private SellerTabItemForeignTradeProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProductCategory, @NonNull View viewProductIndicator) {
    this.rootView = rootView;
    this.tvProductCategory = tvProductCategory;
    this.viewProductIndicator = viewProductIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerTabItemForeignTradeProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerTabItemForeignTradeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching. The root is added once, by addView, only when
    // attachToParent is true, and a null parent then fails there.
    View root = inflater.inflate(R.layout.seller_tab_item_foreign_trade_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerTabItemForeignTradeProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_product_category;
      TextView tvProductCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCategory == null) {
        break missingId;
      }

      // Reached only if tv_product_category was found. Should this lookup fail, id now names
      // view_product_indicator in the thrown message.
      id = R.id.view_product_indicator;
      View viewProductIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewProductIndicator == null) {
        break missingId;
      }

      return new SellerTabItemForeignTradeProductBinding((LinearLayout) rootView, tvProductCategory,
          viewProductIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
