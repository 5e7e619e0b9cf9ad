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

/**
 * Binds the favorites row, exposing a product image, an expired marker image and four text views
 * as typed fields. Both inflate overloads produce the row root and pass it to bind, which looks up
 * all six children in a fixed order. The first missing child ends the search with a
 * NullPointerException naming its resource; otherwise every field is set and non-null.
 */
public final class BuyerAdapterMyFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView picProduct;

  @NonNull
  public final AppCompatImageView productExpired;

  @NonNull
  public final AppCompatTextView productMoq;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView productPrice;

  /**
   * Like the other fields, this is public and final: holders read the view directly, and it cannot
   * be reassigned after bind.
   */
  @NonNull
  public final AppCompatTextView sendInquiry;

  /**
   * Private, so bind is the only way to build an instance; this means every field passed here has
   * already been checked for null.
   */
  private BuyerAdapterMyFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView picProduct, @NonNull AppCompatImageView productExpired,
      @NonNull AppCompatTextView productMoq, @NonNull AppCompatTextView productName,
      @NonNull AppCompatTextView productPrice, @NonNull AppCompatTextView sendInquiry) {
    this.rootView = rootView;
    this.picProduct = picProduct;
    this.productExpired = productExpired;
    this.productMoq = productMoq;
    this.productName = productName;
    this.productPrice = productPrice;
    this.sendInquiry = sendInquiry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterMyFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the row is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterMyFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so bind gets its root rather than the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.buyer_adapter_my_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterMyFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order pic_product, product_expired, product_moq, product_name,
    // product_price, send_inquiry, and the first null ends the search.
    missingId: {
      id = R.id.pic_product;
      RoundCornerImageView picProduct = ViewBindings.findChildViewById(rootView, id);
      if (picProduct == null) {
        break missingId;
      }

      id = R.id.product_expired;
      AppCompatImageView productExpired = ViewBindings.findChildViewById(rootView, id);
      if (productExpired == null) {
        break missingId;
      }

      id = R.id.product_moq;
      AppCompatTextView productMoq = ViewBindings.findChildViewById(rootView, id);
      if (productMoq == null) {
        break missingId;
      }

      // If the first three views exist but product_name does not, the break happens here with id
      // equal to R.id.product_name, so neither price nor send_inquiry is searched.
      id = R.id.product_name;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.send_inquiry;
      AppCompatTextView sendInquiry = ViewBindings.findChildViewById(rootView, id);
      if (sendInquiry == null) {
        break missingId;
      }

      // Four arguments share the text view type, so a wrong positional order would compile but
      // wire fields to the wrong views; the root must be a ConstraintLayout for the cast.
      return new BuyerAdapterMyFavoritesBinding((ConstraintLayout) rootView, picProduct,
          productExpired, productMoq, productName, productPrice, sendInquiry);
    }
    // Only the first missing id reaches this point, converted to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
