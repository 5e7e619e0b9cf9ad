/*
 * Binds a page item rooted in a FrameLayout that holds a TikTokView, an avatar, a product card
 * with image, name and price, and chat, favorite and focus-shop text views. The inflate overloads
 * build that tree and pass it to bind, which resolves nine children in order. The container field
 * is never looked up: it is the root itself, so container and getRoot() return the same
 * FrameLayout. Any absent child stops binding with a NullPointerException naming its resource.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.widget.tiktok.TikTokView;
import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.common.ui.widgets.RoundImageView;

public final class BuyerAdapterTikTokBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; no separate child with this ID is searched for.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final RoundCornerImageView ivProd;

  @NonNull
  public final RelativeLayout rlProdCard;

  @NonNull
  public final TikTokView tiktokView;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvFocusShop;

  @NonNull
  public final TextView tvProdName;

  @NonNull
  public final TextView tvProdPrice;

  private BuyerAdapterTikTokBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull RoundImageView ivAvatar, @NonNull RoundCornerImageView ivProd,
      @NonNull RelativeLayout rlProdCard, @NonNull TikTokView tiktokView,
      @NonNull TextView tvChat, @NonNull TextView tvFavorite, @NonNull TextView tvFocusShop,
      @NonNull TextView tvProdName, @NonNull TextView tvProdPrice) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.ivProd = ivProd;
    this.rlProdCard = rlProdCard;
    this.tiktokView = tiktokView;
    this.tvChat = tvChat;
    this.tvFavorite = tvFavorite;
    this.tvFocusShop = tvFocusShop;
    this.tvProdName = tvProdName;
    this.tvProdPrice = tvProdPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterTikTokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterTikTokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but does not attach; attachToParent set to
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.buyer_adapter_tik_tok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterTikTokBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException ahead of every missing-view check.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_avatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_prod;
      RoundCornerImageView ivProd = ViewBindings.findChildViewById(rootView, id);
      if (ivProd == null) {
        break missingId;
      }

      id = R.id.rl_prod_card;
      RelativeLayout rlProdCard = ViewBindings.findChildViewById(rootView, id);
      if (rlProdCard == null) {
        break missingId;
      }

      // The ID is spelled tiktok_View with a capital V and must match the layout exactly, since
      // resource names are case-sensitive.
      id = R.id.tiktok_View;
      TikTokView tiktokView = ViewBindings.findChildViewById(rootView, id);
      if (tiktokView == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_focus_shop;
      TextView tvFocusShop = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusShop == null) {
        break missingId;
      }

      id = R.id.tv_prod_name;
      TextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tv_prod_price;
      TextView tvProdPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProdPrice == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; container already holds that cast, so
      // both fields end up as the same object.
      return new BuyerAdapterTikTokBinding((FrameLayout) rootView, container, ivAvatar, ivProd,
          rlProdCard, tiktokView, tvChat, tvFavorite, tvFocusShop, tvProdName, tvProdPrice);
    }
    // If tv_chat is absent, id was last set to R.id.tv_chat, so the message names it, and the four
    // text views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
