/*
 * Binds the seller_view_opportnity_buyer_new layout to typed fields for an avatar, a nick, a total
 * and a purchase-time text; unlike the other buyer binding, it has no field that aliases the root.
 * inflate creates the root view and hands it to bind. bind finds all four children by id in order
 * and then casts the root to RelativeLayout. The first child that is not found stops binding with
 * a NullPointerException that names its resource.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.common.ui.widgets.BezelImageView;
import com.ellatia.seller.R;

@SuppressWarnings("all")
public final class SellerViewOpportnityBuyerNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A BezelImageView found under the iv_opportunity_detail_avatar id; the lookup assigns it to
   * this type, so a view of another class there would fail with ClassCastException.
   */
  @NonNull
  public final BezelImageView ivOpportunityDetailAvatar;

  @NonNull
  public final TextView tvOpportunityDetailNick;

  @NonNull
  public final TextView tvOpportunityDetailTotal;

  @NonNull
  public final TextView tvOpportunityPurchaseTime;

  private SellerViewOpportnityBuyerNewBinding(@NonNull RelativeLayout rootView,
      @NonNull BezelImageView ivOpportunityDetailAvatar,
      @NonNull TextView tvOpportunityDetailNick, @NonNull TextView tvOpportunityDetailTotal,
      @NonNull TextView tvOpportunityPurchaseTime) {
    this.rootView = rootView;
    this.ivOpportunityDetailAvatar = ivOpportunityDetailAvatar;
    this.tvOpportunityDetailNick = tvOpportunityDetailNick;
    this.tvOpportunityDetailTotal = tvOpportunityDetailTotal;
    this.tvOpportunityPurchaseTime = tvOpportunityPurchaseTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerViewOpportnityBuyerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerViewOpportnityBuyerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the layout root, not the parent, goes to bind; a
    // given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.seller_view_opportnity_buyer_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerViewOpportnityBuyerNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break carries the id of the first missing child;
    // later lookups are skipped.
    missingId: {
      id = R.id.iv_opportunity_detail_avatar;
      BezelImageView ivOpportunityDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOpportunityDetailAvatar == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_detail_nick;
      TextView tvOpportunityDetailNick = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityDetailNick == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_detail_total;
      TextView tvOpportunityDetailTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityDetailTotal == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_purchase_time;
      TextView tvOpportunityPurchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityPurchaseTime == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, so a wrong root type surfaces
      // as ClassCastException rather than as a missing-view error.
      return new SellerViewOpportnityBuyerNewBinding((RelativeLayout) rootView,
          ivOpportunityDetailAvatar, tvOpportunityDetailNick, tvOpportunityDetailTotal,
          tvOpportunityPurchaseTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
