/*
 * Binds a small tab item layout whose LinearLayout root holds an indicator image and a name text
 * view. inflate creates the layout and calls bind. bind checks the two children in order and
 * either returns the binding or throws, naming the first one not found.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerForeignTradeInquiriesTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTabIndicator;

  @NonNull
  public final TextView tvTabName;

  /**
   * Private. bind passes both children only after confirming they exist.
   */
  private SellerForeignTradeInquiriesTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTabIndicator, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.ivTabIndicator = ivTabIndicator;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerForeignTradeInquiriesTabItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerForeignTradeInquiriesTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never auto-attached. The explicit addView requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.seller_foreign_trade_inquiries_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerForeignTradeInquiriesTabItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // If iv_tab_indicator is absent, the break leaves id at R.id.iv_tab_indicator and tv_tab_name
    // is not checked.
    missingId: {
      id = R.id.iv_tab_indicator;
      ImageView ivTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIndicator == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SellerForeignTradeInquiriesTabItemBinding((LinearLayout) rootView, ivTabIndicator,
          tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
