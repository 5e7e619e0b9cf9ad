/*
 * Gives typed access to the views of the seller_activity_en_product_price layout. A caller enters
 * through either inflate overload or hands an existing root straight to bind. bind looks up
 * fourteen child views by id in a fixed order and passes them, with the root, to the private
 * constructor. If any child is missing, construction stops with a NullPointerException naming that
 * id, so a returned instance has every field set. The instance keeps only final references into
 * the inflated tree and has no other state.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;
import com.ellatia.seller.widgets.EnProductPriceView;

public final class SellerActivityEnProductPriceBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the root it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException before a binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edMinimumOrderQuantity;

  @NonNull
  public final EditText edMinimumPrice;

  @NonNull
  public final EditText edTheHighestPrice;

  @NonNull
  public final TextView ivConfirm;

  @NonNull
  public final LinearLayout llTheHighestPrice;

  @NonNull
  public final EnProductPriceView productPriceView;

  @NonNull
  public final RelativeLayout rgProductAddType;

  @NonNull
  public final RelativeLayout rlMinimumOrderQuantity;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvHighestPrice;

  @NonNull
  public final TextView tvIntervalPriceUnit;

  @NonNull
  public final TextView tvMinimumPrice;

  @NonNull
  public final TextView tvSellerSelectPriceMethod;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so every instance comes through bind, which has already checked each argument against
   * null; the constructor only stores the references.
   */
  private SellerActivityEnProductPriceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edMinimumOrderQuantity, @NonNull EditText edMinimumPrice,
      @NonNull EditText edTheHighestPrice, @NonNull TextView ivConfirm,
      @NonNull LinearLayout llTheHighestPrice, @NonNull EnProductPriceView productPriceView,
      @NonNull RelativeLayout rgProductAddType,
      @NonNull RelativeLayout rlMinimumOrderQuantity, @NonNull MaterialToolbar toolBar,
      @NonNull TextView tvHighestPrice, @NonNull TextView tvIntervalPriceUnit,
      @NonNull TextView tvMinimumPrice, @NonNull TextView tvSellerSelectPriceMethod,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.edMinimumOrderQuantity = edMinimumOrderQuantity;
    this.edMinimumPrice = edMinimumPrice;
    this.edTheHighestPrice = edTheHighestPrice;
    this.ivConfirm = ivConfirm;
    this.llTheHighestPrice = llTheHighestPrice;
    this.productPriceView = productPriceView;
    this.rgProductAddType = rgProductAddType;
    this.rlMinimumOrderQuantity = rlMinimumOrderQuantity;
    this.toolBar = toolBar;
    this.tvHighestPrice = tvHighestPrice;
    this.tvIntervalPriceUnit = tvIntervalPriceUnit;
    this.tvMinimumPrice = tvMinimumPrice;
    this.tvSellerSelectPriceMethod = tvSellerSelectPriceMethod;
    this.tvTips = tvTips;
  }

  /**
   * Returns the root held since construction; every public field is a descendant of this view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's own layout_ attributes get no parent to build layout params
   * against, and the caller must attach the returned root itself.
   */
  @NonNull
  public static SellerActivityEnProductPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root afterwards, so LayoutInflater returns the
   * layout's own root rather than the parent, which is what bind needs. Passing parent still lets
   * layout params be built for it. When attachToParent is true, parent must be non-null or addView
   * throws.
   */
  @NonNull
  public static SellerActivityEnProductPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seller_activity_en_product_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityEnProductPriceBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. For example, if tool_bar is absent but the eight earlier views exist, id equals
    // R.id.tool_bar when control reaches the throw.
    missingId: {
      id = R.id.ed_minimum_order_quantity;
      EditText edMinimumOrderQuantity = ViewBindings.findChildViewById(rootView, id);
      if (edMinimumOrderQuantity == null) {
        break missingId;
      }

      id = R.id.ed_minimum_price;
      EditText edMinimumPrice = ViewBindings.findChildViewById(rootView, id);
      if (edMinimumPrice == null) {
        break missingId;
      }

      id = R.id.ed_the_highest_price;
      EditText edTheHighestPrice = ViewBindings.findChildViewById(rootView, id);
      if (edTheHighestPrice == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      TextView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ll_the_highest_price;
      LinearLayout llTheHighestPrice = ViewBindings.findChildViewById(rootView, id);
      if (llTheHighestPrice == null) {
        break missingId;
      }

      id = R.id.product_price_view;
      EnProductPriceView productPriceView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceView == null) {
        break missingId;
      }

      id = R.id.rg_product_add_type;
      RelativeLayout rgProductAddType = ViewBindings.findChildViewById(rootView, id);
      if (rgProductAddType == null) {
        break missingId;
      }

      id = R.id.rl_minimum_order_quantity;
      RelativeLayout rlMinimumOrderQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rlMinimumOrderQuantity == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_highest_price;
      TextView tvHighestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestPrice == null) {
        break missingId;
      }

      id = R.id.tv_interval_price_unit;
      TextView tvIntervalPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_minimum_price;
      TextView tvMinimumPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimumPrice == null) {
        break missingId;
      }

      id = R.id.tv_seller_select_price_method;
      TextView tvSellerSelectPriceMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerSelectPriceMethod == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. Argument order must match the
      // constructor, because several arguments share the type EditText or TextView, and a swap
      // would compile without error.
      return new SellerActivityEnProductPriceBinding((LinearLayout) rootView, edMinimumOrderQuantity,
          edMinimumPrice, edTheHighestPrice, ivConfirm, llTheHighestPrice, productPriceView,
          rgProductAddType, rlMinimumOrderQuantity, toolBar, tvHighestPrice, tvIntervalPriceUnit,
          tvMinimumPrice, tvSellerSelectPriceMethod, tvTips);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view. It throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
