/*
 * Holds typed references to the five views of a product cell laid out in a ConstraintLayout:
 * picture, video marker, tvProductMoq text, name and price. The inflate overloads inflate that
 * layout and delegate to bind, which checks each child in a fixed order. It either builds the
 * binding from all five or throws, naming the first child that is absent. The binding only stores
 * the references; setting images or text is up to the caller.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.RoundCornerImageView;

public final class BuyerAdapterShopProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView picProduct;

  @NonNull
  public final AppCompatImageView productHasVideo;

  @NonNull
  public final AppCompatTextView tvProductMoq;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final AppCompatTextView tvProductPrice;

  private BuyerAdapterShopProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView picProduct, @NonNull AppCompatImageView productHasVideo,
      @NonNull AppCompatTextView tvProductMoq, @NonNull AppCompatTextView tvProductName,
      @NonNull AppCompatTextView tvProductPrice) {
    this.rootView = rootView;
    this.picProduct = picProduct;
    this.productHasVideo = productHasVideo;
    this.tvProductMoq = tvProductMoq;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterShopProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and the view comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterShopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buyer_adapter_shop_product, parent, false);
    // attachToParent set to true with a null parent reaches parent.addView and throws, so true
    // must be paired with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterShopProductBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the exception names the
      // earliest one; with tv_product_moq and tv_product_name both gone, the block is left at
      // tv_product_moq and tv_product_name is never checked.
      id = R.id.pic_product;
      RoundCornerImageView picProduct = ViewBindings.findChildViewById(rootView, id);
      if (picProduct == null) {
        break missingId;
      }

      id = R.id.product_has_video;
      AppCompatImageView productHasVideo = ViewBindings.findChildViewById(rootView, id);
      if (productHasVideo == null) {
        break missingId;
      }

      id = R.id.tv_product_moq;
      AppCompatTextView tvProductMoq = ViewBindings.findChildViewById(rootView, id);
      if (tvProductMoq == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      AppCompatTextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout root; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new BuyerAdapterShopProductBinding((ConstraintLayout) rootView, picProduct,
          productHasVideo, tvProductMoq, tvProductName, tvProductPrice);
    }
    // id still holds the ID that failed, and getResourceName turns it into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
