/*
 * Binds the home product card, exposing a product image, a video marker image and three text views
 * as typed fields. Both inflate overloads produce the card root and call bind, which resolves the
 * five children in a fixed order. The first child not found ends the search and produces a
 * NullPointerException naming its resource; otherwise every field is set and non-null.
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

public final class BuyerAdapterHomeProductBinding implements ViewBinding {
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

  private BuyerAdapterHomeProductBinding(@NonNull ConstraintLayout rootView,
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
  public static BuyerAdapterHomeProductBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container is involved, so the card is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterHomeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached so bind gets the card root; attaching, when requested, is done
    // by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.buyer_adapter_home_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterHomeProductBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so whichever lookup breaks out leaves its own id for
    // the message.
    missingId: {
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

      // If pic_product and product_has_video exist but tv_product_moq does not, the break happens
      // here with id equal to R.id.tv_product_moq, and the two later views are never searched.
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

      // The constructor takes the views positionally and the three text views share one type, so
      // the argument order must match the parameter order or fields would point at the wrong
      // views.
      return new BuyerAdapterHomeProductBinding((ConstraintLayout) rootView, picProduct,
          productHasVideo, tvProductMoq, tvProductName, tvProductPrice);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
