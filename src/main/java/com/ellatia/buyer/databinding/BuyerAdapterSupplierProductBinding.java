/*
 * Binds a supplier's product tile: a LinearLayout with a RoundCornerImageView picture and an
 * AppCompatTextView price. The inflate overloads produce the view tree and call bind. bind
 * resolves product_pic and then product_price, and either returns the finished binding or throws,
 * naming whichever ID was not found.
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

public final class BuyerAdapterSupplierProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * References are final and set once in the private constructor, so a binding always points at
   * the views of the tree it was built from; another tree needs its own call to bind.
   */
  @NonNull
  public final RoundCornerImageView productPic;

  @NonNull
  public final AppCompatTextView productPrice;

  private BuyerAdapterSupplierProductBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView productPic, @NonNull AppCompatTextView productPrice) {
    this.rootView = rootView;
    this.productPic = productPic;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterSupplierProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterSupplierProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buyer_adapter_supplier_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterSupplierProductBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.product_pic;
      RoundCornerImageView productPic = ViewBindings.findChildViewById(rootView, id);
      if (productPic == null) {
        break missingId;
      }

      // Reached only after product_pic was found; id is overwritten here so a failure now reports
      // product_price.
      id = R.id.product_price;
      AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      return new BuyerAdapterSupplierProductBinding((LinearLayout) rootView, productPic,
          productPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
