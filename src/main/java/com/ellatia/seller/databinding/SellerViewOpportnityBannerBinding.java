/*
 * Binds the seller_view_opportnity_banner layout, whose root is a RelativeLayout, to typed fields
 * for an avatar image, a nick text and a product-name text. inflate creates the root and hands it
 * to bind. bind looks up the three children by id and uses the root itself as rlBuyerview, so that
 * field and getRoot() return the same object. If a child is missing, binding stops with a
 * NullPointerException that names its resource.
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
public final class SellerViewOpportnityBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BezelImageView ivOpportunityAvatar;

  /**
   * Same instance as rootView; it comes from casting the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlBuyerview;

  @NonNull
  public final TextView tvOpportunityNick;

  @NonNull
  public final TextView tvProdName;

  private SellerViewOpportnityBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull BezelImageView ivOpportunityAvatar, @NonNull RelativeLayout rlBuyerview,
      @NonNull TextView tvOpportunityNick, @NonNull TextView tvProdName) {
    this.rootView = rootView;
    this.ivOpportunityAvatar = ivOpportunityAvatar;
    this.rlBuyerview = rlBuyerview;
    this.tvOpportunityNick = tvOpportunityNick;
    this.tvProdName = tvProdName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerViewOpportnityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerViewOpportnityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the returned view is the layout root, not the
    // parent; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.seller_view_opportnity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerViewOpportnityBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_opportunity_avatar;
      BezelImageView ivOpportunityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOpportunityAvatar == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root fills this role, so only its type
      // matters; a root that is not a RelativeLayout fails here with ClassCastException before the
      // remaining lookups.
      RelativeLayout rlBuyerview = (RelativeLayout) rootView;

      id = R.id.tv_opportunity_nick;
      TextView tvOpportunityNick = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityNick == null) {
        break missingId;
      }

      id = R.id.tv_prod_name;
      TextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      return new SellerViewOpportnityBannerBinding((RelativeLayout) rootView, ivOpportunityAvatar,
          rlBuyerview, tvOpportunityNick, tvProdName);
    }
    // Reached only through a break, with id still holding the failed lookup; if only tv_prod_name
    // is absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
