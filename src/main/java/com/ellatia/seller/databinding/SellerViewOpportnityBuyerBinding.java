/*
 * Binds the seller_view_opportnity_buyer layout, whose root is a RelativeLayout, to typed fields
 * for an avatar, a timer text and a nick text. inflate produces the root and passes it to bind,
 * which resolves the children in order and stops at the first one that is missing. rlBuyerview is
 * not looked up: it is the root itself, so it and getRoot() refer to one view. A missing child
 * raises a NullPointerException that names its resource.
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
public final class SellerViewOpportnityBuyerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BezelImageView ivOpportunityAvatar;

  /**
   * Same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final RelativeLayout rlBuyerview;

  @NonNull
  public final TextView tvItemOpportunityTimer;

  @NonNull
  public final TextView tvOpportunityNick;

  private SellerViewOpportnityBuyerBinding(@NonNull RelativeLayout rootView,
      @NonNull BezelImageView ivOpportunityAvatar, @NonNull RelativeLayout rlBuyerview,
      @NonNull TextView tvItemOpportunityTimer, @NonNull TextView tvOpportunityNick) {
    this.rootView = rootView;
    this.ivOpportunityAvatar = ivOpportunityAvatar;
    this.rlBuyerview = rlBuyerview;
    this.tvItemOpportunityTimer = tvItemOpportunityTimer;
    this.tvOpportunityNick = tvOpportunityNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerViewOpportnityBuyerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerViewOpportnityBuyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind receives the layout root; it is added
    // manually afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seller_view_opportnity_buyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerViewOpportnityBuyerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_opportunity_avatar;
      BezelImageView ivOpportunityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOpportunityAvatar == null) {
        break missingId;
      }

      // The root needs no null check because it is the argument itself; a root of another type
      // fails here with ClassCastException, after the avatar lookup has succeeded.
      RelativeLayout rlBuyerview = (RelativeLayout) rootView;

      id = R.id.tv_item_opportunity_timer;
      TextView tvItemOpportunityTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOpportunityTimer == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_nick;
      TextView tvOpportunityNick = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityNick == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object as rlBuyerview, stored under
      // both fields.
      return new SellerViewOpportnityBuyerBinding((RelativeLayout) rootView, ivOpportunityAvatar,
          rlBuyerview, tvItemOpportunityTimer, tvOpportunityNick);
    }
    // id holds the last id looked up, so if the avatar is present but the timer is absent, the
    // message names tv_item_opportunity_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
