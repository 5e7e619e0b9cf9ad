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
import com.ellatia.common.ui.widgets.RoundImageView;

/**
 * Binds the supplier recommendation card, exposing an avatar, three product images and a name as
 * typed fields. inflate builds the card and calls bind, which resolves each child in a fixed
 * order. The first child not found triggers a NullPointerException naming its resource; otherwise
 * the holder is built with all fields non-null.
 */
public final class BuyerAdapterHomeSupplierRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView picAvatar;

  @NonNull
  public final RoundCornerImageView picProductOne;

  /**
   * The product images run in the order one, three, two across fields, constructor parameters and
   * lookups; since all three share one type, a mismatch would still compile but bind the wrong
   * image.
   */
  @NonNull
  public final RoundCornerImageView picProductThree;

  @NonNull
  public final RoundCornerImageView picProductTwo;

  @NonNull
  public final AppCompatTextView tvName;

  private BuyerAdapterHomeSupplierRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView picAvatar, @NonNull RoundCornerImageView picProductOne,
      @NonNull RoundCornerImageView picProductThree, @NonNull RoundCornerImageView picProductTwo,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.picAvatar = picAvatar;
    this.picProductOne = picProductOne;
    this.picProductThree = picProductThree;
    this.picProductTwo = picProductTwo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterHomeSupplierRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterHomeSupplierRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the card root; attaching is done below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.buyer_adapter_home_supplier_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterHomeSupplierRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing view's id; the search order is
    // pic_avatar, pic_product_one, pic_product_three, pic_product_two, tv_name.
    missingId: {
      id = R.id.pic_avatar;
      RoundImageView picAvatar = ViewBindings.findChildViewById(rootView, id);
      if (picAvatar == null) {
        break missingId;
      }

      id = R.id.pic_product_one;
      RoundCornerImageView picProductOne = ViewBindings.findChildViewById(rootView, id);
      if (picProductOne == null) {
        break missingId;
      }

      id = R.id.pic_product_three;
      RoundCornerImageView picProductThree = ViewBindings.findChildViewById(rootView, id);
      if (picProductThree == null) {
        break missingId;
      }

      // For example, if pic_product_two is the first absent view, id equals R.id.pic_product_two
      // at the break, tv_name is never searched, and the message names pic_product_two.
      id = R.id.pic_product_two;
      RoundCornerImageView picProductTwo = ViewBindings.findChildViewById(rootView, id);
      if (picProductTwo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The argument order here must follow the constructor's one, three, two order, because it
      // assigns the images by position; the root must be a ConstraintLayout for the cast.
      return new BuyerAdapterHomeSupplierRecommendBinding((ConstraintLayout) rootView, picAvatar,
          picProductOne, picProductThree, picProductTwo, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
