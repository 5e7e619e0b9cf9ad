/*
 * Holds typed references to 51 child views of the buyer_activity_product_detail layout plus its
 * LinearLayout root, so callers read final fields instead of looking views up by id. inflate
 * builds the view tree from R.layout.buyer_activity_product_detail, adds it to a parent when
 * asked, and passes the root to bind; bind can also be called directly on a tree that is already
 * inflated. bind looks up every id in a fixed order and calls the private constructor only once
 * all of them are found, so an instance never holds a null view. If an id is not found, bind
 * throws a NullPointerException naming that id.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.FloatingUpButton;
import com.ellatia.common.ui.widgets.RoundImageView;
import com.ellatia.common.ui.widgets.banner.BannerPager;

/**
 * Instances come only from inflate or bind, because the constructor is private, and every field is
 * final, so the view references stay the same for the life of the object.
 */
public final class BuyerActivityProductDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it is given to LinearLayout before
   * storing it here, so a root of any other class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is filled from the lookup of the id with the same name in snake case,
   * for example allProducts from R.id.all_products; renaming a field without renaming its id
   * breaks that pairing.
   */
  @NonNull
  public final AppCompatTextView allProducts;

  @NonNull
  public final AppCompatImageView backShort;

  @NonNull
  public final AppCompatTextView chatNow;

  @NonNull
  public final ImageView expiredBack;

  /**
   * The expired fields, from expiredBack to expiredTips, are separate views found by their own
   * ids; bind requires each of them to be present even if the screen shows them only in some
   * states.
   */
  @NonNull
  public final LinearLayout expiredContainer;

  @NonNull
  public final ImageView expiredEmpty;

  @NonNull
  public final SmartRefreshLayout expiredRefreshLayout;

  @NonNull
  public final AppCompatTextView expiredRfq;

  @NonNull
  public final NestedScrollView expiredScrollView;

  @NonNull
  public final TextView expiredTips;

  @NonNull
  public final FloatingUpButton floatUpButton;

  @NonNull
  public final RelativeLayout followSeller;

  @NonNull
  public final AppCompatTextView followSellerText;

  /**
   * Most detail rows appear as pairs: a text view such as itemNumb and a LinearLayout such as
   * itemNumbContainer. Each member of a pair is checked on its own, so a layout missing only the
   * container still fails bind.
   */
  @NonNull
  public final AppCompatTextView itemNumb;

  @NonNull
  public final LinearLayout itemNumbContainer;

  @NonNull
  public final TextView like;

  @NonNull
  public final AppCompatTextView marketableCountry;

  @NonNull
  public final LinearLayout marketableCountryContainer;

  @NonNull
  public final AppCompatTextView packingQuantity;

  @NonNull
  public final LinearLayout packingQuantityContainer;

  @NonNull
  public final AppCompatTextView packingSize;

  @NonNull
  public final LinearLayout packingSizeContainer;

  @NonNull
  public final AppCompatTextView packingWeight;

  @NonNull
  public final LinearLayout packingWeightContainer;

  @NonNull
  public final LinearLayout productAttributes;

  @NonNull
  public final ImageView productBack;

  /**
   * BannerPager, FloatingUpButton and RoundImageView are project widgets; the fields keep those
   * exact types, so the layout must declare those classes for the lookups in bind to succeed.
   */
  @NonNull
  public final BannerPager productBannerPager;

  @NonNull
  public final TextView productBannerPagerNumb;

  @NonNull
  public final FrameLayout productContainer;

  @NonNull
  public final FrameLayout productDetailWeb;

  @NonNull
  public final LinearLayout productMidContainer;

  @NonNull
  public final AppCompatTextView productMinOrder;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final LinearLayout productPriceContainer;

  @NonNull
  public final TextView productPriceLeft;

  @NonNull
  public final AppCompatTextView productPriceMid;

  @NonNull
  public final TextView productPriceRight;

  @NonNull
  public final LinearLayout productRightContainer;

  @NonNull
  public final NestedScrollView productScrollView;

  @NonNull
  public final RoundImageView productSellerAvatar;

  @NonNull
  public final AppCompatTextView productSellerMain;

  @NonNull
  public final AppCompatTextView productSellerName;

  @NonNull
  public final TextView productStartLotLeft;

  @NonNull
  public final TextView productStartLotMid;

  @NonNull
  public final TextView productStartLotRight;

  @NonNull
  public final RecyclerView rvJustForYou;

  @NonNull
  public final AppCompatTextView sendInquiry;

  @NonNull
  public final TextView store;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final AppCompatTextView titleShort;

  @NonNull
  public final TextView tvProductDetail;

  /**
   * Only stores the arguments. The null checks were already done in bind, so nothing here
   * validates, and the argument order must match the call in bind one for one.
   */
  private BuyerActivityProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView allProducts, @NonNull AppCompatImageView backShort,
      @NonNull AppCompatTextView chatNow, @NonNull ImageView expiredBack,
      @NonNull LinearLayout expiredContainer, @NonNull ImageView expiredEmpty,
      @NonNull SmartRefreshLayout expiredRefreshLayout, @NonNull AppCompatTextView expiredRfq,
      @NonNull NestedScrollView expiredScrollView, @NonNull TextView expiredTips,
      @NonNull FloatingUpButton floatUpButton, @NonNull RelativeLayout followSeller,
      @NonNull AppCompatTextView followSellerText, @NonNull AppCompatTextView itemNumb,
      @NonNull LinearLayout itemNumbContainer, @NonNull TextView like,
      @NonNull AppCompatTextView marketableCountry,
      @NonNull LinearLayout marketableCountryContainer,
      @NonNull AppCompatTextView packingQuantity, @NonNull LinearLayout packingQuantityContainer,
      @NonNull AppCompatTextView packingSize, @NonNull LinearLayout packingSizeContainer,
      @NonNull AppCompatTextView packingWeight, @NonNull LinearLayout packingWeightContainer,
      @NonNull LinearLayout productAttributes, @NonNull ImageView productBack,
      @NonNull BannerPager productBannerPager, @NonNull TextView productBannerPagerNumb,
      @NonNull FrameLayout productContainer, @NonNull FrameLayout productDetailWeb,
      @NonNull LinearLayout productMidContainer, @NonNull AppCompatTextView productMinOrder,
      @NonNull AppCompatTextView productName, @NonNull LinearLayout productPriceContainer,
      @NonNull TextView productPriceLeft, @NonNull AppCompatTextView productPriceMid,
      @NonNull TextView productPriceRight, @NonNull LinearLayout productRightContainer,
      @NonNull NestedScrollView productScrollView, @NonNull RoundImageView productSellerAvatar,
      @NonNull AppCompatTextView productSellerMain, @NonNull AppCompatTextView productSellerName,
      @NonNull TextView productStartLotLeft, @NonNull TextView productStartLotMid,
      @NonNull TextView productStartLotRight, @NonNull RecyclerView rvJustForYou,
      @NonNull AppCompatTextView sendInquiry, @NonNull TextView store,
      @NonNull RelativeLayout titleBar, @NonNull AppCompatTextView titleShort,
      @NonNull TextView tvProductDetail) {
    this.rootView = rootView;
    this.allProducts = allProducts;
    this.backShort = backShort;
    this.chatNow = chatNow;
    this.expiredBack = expiredBack;
    this.expiredContainer = expiredContainer;
    this.expiredEmpty = expiredEmpty;
    this.expiredRefreshLayout = expiredRefreshLayout;
    this.expiredRfq = expiredRfq;
    this.expiredScrollView = expiredScrollView;
    this.expiredTips = expiredTips;
    this.floatUpButton = floatUpButton;
    this.followSeller = followSeller;
    this.followSellerText = followSellerText;
    this.itemNumb = itemNumb;
    this.itemNumbContainer = itemNumbContainer;
    this.like = like;
    this.marketableCountry = marketableCountry;
    this.marketableCountryContainer = marketableCountryContainer;
    this.packingQuantity = packingQuantity;
    this.packingQuantityContainer = packingQuantityContainer;
    this.packingSize = packingSize;
    this.packingSizeContainer = packingSizeContainer;
    this.packingWeight = packingWeight;
    this.packingWeightContainer = packingWeightContainer;
    this.productAttributes = productAttributes;
    this.productBack = productBack;
    this.productBannerPager = productBannerPager;
    this.productBannerPagerNumb = productBannerPagerNumb;
    this.productContainer = productContainer;
    this.productDetailWeb = productDetailWeb;
    this.productMidContainer = productMidContainer;
    this.productMinOrder = productMinOrder;
    this.productName = productName;
    this.productPriceContainer = productPriceContainer;
    this.productPriceLeft = productPriceLeft;
    this.productPriceMid = productPriceMid;
    this.productPriceRight = productPriceRight;
    this.productRightContainer = productRightContainer;
    this.productScrollView = productScrollView;
    this.productSellerAvatar = productSellerAvatar;
    this.productSellerMain = productSellerMain;
    this.productSellerName = productSellerName;
    this.productStartLotLeft = productStartLotLeft;
    this.productStartLotMid = productStartLotMid;
    this.productStartLotRight = productStartLotRight;
    this.rvJustForYou = rvJustForYou;
    this.sendInquiry = sendInquiry;
    this.store = store;
    this.titleBar = titleBar;
    this.titleShort = titleShort;
    this.tvProductDetail = tvProductDetail;
  }

  /**
   * Satisfies ViewBinding; the return type narrows to LinearLayout, so callers can use the root as
   * a LinearLayout without a cast, for example when passing it to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the returned root has no layout params
   * from a container until the caller adds it to one.
   */
  @NonNull
  public static BuyerActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static BuyerActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. With false, the inflater
    // returns the layout's own root rather than the parent, which bind needs, while a non-null
    // parent still lets the inflater build matching layout params for that root.
    View root = inflater.inflate(R.layout.buyer_activity_product_detail, parent, false);
    // Attaching by hand after inflation gives the same result as inflating with attachToRoot set
    // to true, but keeps root pointing at the inflated LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every id lookup and the null checks happen in bind, so inflate fails the same way bind does
    // when the layout lacks a view.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout containing all the required ids, whether
   * inflate produced it or a caller inflated it elsewhere.
   */
  @NonNull
  public static BuyerActivityProductDetailBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Each failed lookup leaves the block through break missingId, skipping the constructor call;
    // id still holds the id that failed, and the code after the block reads it.
    missingId: {
      // id is assigned before each lookup so that it always names the current lookup when a break
      // occurs. The lookups run in the order of the fields, so when several views are missing,
      // only the first in this order is reported.
      id = R.id.all_products;
      // findChildViewById searches beneath rootView for the id, and its generic result is cast to
      // the declared type at this assignment, so a view with the right id but an incompatible
      // class throws ClassCastException here instead of returning null.
      AppCompatTextView allProducts = ViewBindings.findChildViewById(rootView, id);
      if (allProducts == null) {
        break missingId;
      }

      id = R.id.back_short;
      AppCompatImageView backShort = ViewBindings.findChildViewById(rootView, id);
      if (backShort == null) {
        break missingId;
      }

      id = R.id.chat_now;
      AppCompatTextView chatNow = ViewBindings.findChildViewById(rootView, id);
      if (chatNow == null) {
        break missingId;
      }

      id = R.id.expired_back;
      ImageView expiredBack = ViewBindings.findChildViewById(rootView, id);
      if (expiredBack == null) {
        break missingId;
      }

      id = R.id.expired_container;
      LinearLayout expiredContainer = ViewBindings.findChildViewById(rootView, id);
      if (expiredContainer == null) {
        break missingId;
      }

      id = R.id.expired_empty;
      ImageView expiredEmpty = ViewBindings.findChildViewById(rootView, id);
      if (expiredEmpty == null) {
        break missingId;
      }

      id = R.id.expired_refresh_layout;
      // SmartRefreshLayout comes from a library, so this lookup succeeds only if the layout
      // declares that class or a subclass of it under expired_refresh_layout.
      SmartRefreshLayout expiredRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredRefreshLayout == null) {
        break missingId;
      }

      id = R.id.expired_rfq;
      AppCompatTextView expiredRfq = ViewBindings.findChildViewById(rootView, id);
      if (expiredRfq == null) {
        break missingId;
      }

      id = R.id.expired_scroll_view;
      NestedScrollView expiredScrollView = ViewBindings.findChildViewById(rootView, id);
      if (expiredScrollView == null) {
        break missingId;
      }

      id = R.id.expired_tips;
      TextView expiredTips = ViewBindings.findChildViewById(rootView, id);
      if (expiredTips == null) {
        break missingId;
      }

      id = R.id.float_up_button;
      FloatingUpButton floatUpButton = ViewBindings.findChildViewById(rootView, id);
      if (floatUpButton == null) {
        break missingId;
      }

      id = R.id.follow_seller;
      RelativeLayout followSeller = ViewBindings.findChildViewById(rootView, id);
      if (followSeller == null) {
        break missingId;
      }

      id = R.id.follow_seller_text;
      AppCompatTextView followSellerText = ViewBindings.findChildViewById(rootView, id);
      if (followSellerText == null) {
        break missingId;
      }

      id = R.id.item_numb;
      AppCompatTextView itemNumb = ViewBindings.findChildViewById(rootView, id);
      if (itemNumb == null) {
        break missingId;
      }

      id = R.id.item_numb_container;
      LinearLayout itemNumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemNumbContainer == null) {
        break missingId;
      }

      // Like store, this field's name matches its id exactly, so the lookup uses R.id.like
      // unchanged.
      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.marketable_country;
      AppCompatTextView marketableCountry = ViewBindings.findChildViewById(rootView, id);
      if (marketableCountry == null) {
        break missingId;
      }

      id = R.id.marketable_country_container;
      LinearLayout marketableCountryContainer = ViewBindings.findChildViewById(rootView, id);
      if (marketableCountryContainer == null) {
        break missingId;
      }

      id = R.id.packing_quantity;
      AppCompatTextView packingQuantity = ViewBindings.findChildViewById(rootView, id);
      if (packingQuantity == null) {
        break missingId;
      }

      id = R.id.packing_quantity_container;
      LinearLayout packingQuantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (packingQuantityContainer == null) {
        break missingId;
      }

      id = R.id.packing_size;
      AppCompatTextView packingSize = ViewBindings.findChildViewById(rootView, id);
      if (packingSize == null) {
        break missingId;
      }

      id = R.id.packing_size_container;
      LinearLayout packingSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (packingSizeContainer == null) {
        break missingId;
      }

      id = R.id.packing_weight;
      AppCompatTextView packingWeight = ViewBindings.findChildViewById(rootView, id);
      if (packingWeight == null) {
        break missingId;
      }

      id = R.id.packing_weight_container;
      LinearLayout packingWeightContainer = ViewBindings.findChildViewById(rootView, id);
      if (packingWeightContainer == null) {
        break missingId;
      }

      id = R.id.product_attributes;
      LinearLayout productAttributes = ViewBindings.findChildViewById(rootView, id);
      if (productAttributes == null) {
        break missingId;
      }

      id = R.id.product_back;
      ImageView productBack = ViewBindings.findChildViewById(rootView, id);
      if (productBack == null) {
        break missingId;
      }

      // A null here stops bind before any later id is checked, so an error naming
      // product_banner_pager says nothing about whether the views after it exist.
      id = R.id.product_banner_pager;
      BannerPager productBannerPager = ViewBindings.findChildViewById(rootView, id);
      if (productBannerPager == null) {
        break missingId;
      }

      id = R.id.product_banner_pager_numb;
      TextView productBannerPagerNumb = ViewBindings.findChildViewById(rootView, id);
      if (productBannerPagerNumb == null) {
        break missingId;
      }

      id = R.id.product_container;
      FrameLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = R.id.product_detail_web;
      FrameLayout productDetailWeb = ViewBindings.findChildViewById(rootView, id);
      if (productDetailWeb == null) {
        break missingId;
      }

      id = R.id.product_mid_container;
      LinearLayout productMidContainer = ViewBindings.findChildViewById(rootView, id);
      if (productMidContainer == null) {
        break missingId;
      }

      id = R.id.product_min_order;
      AppCompatTextView productMinOrder = ViewBindings.findChildViewById(rootView, id);
      if (productMinOrder == null) {
        break missingId;
      }

      id = R.id.product_name;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price_container;
      LinearLayout productPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (productPriceContainer == null) {
        break missingId;
      }

      id = R.id.product_price_left;
      TextView productPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (productPriceLeft == null) {
        break missingId;
      }

      id = R.id.product_price_mid;
      AppCompatTextView productPriceMid = ViewBindings.findChildViewById(rootView, id);
      if (productPriceMid == null) {
        break missingId;
      }

      id = R.id.product_price_right;
      TextView productPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (productPriceRight == null) {
        break missingId;
      }

      id = R.id.product_right_container;
      LinearLayout productRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (productRightContainer == null) {
        break missingId;
      }

      id = R.id.product_scroll_view;
      // productScrollView and expiredScrollView are both NestedScrollView but are found by
      // different ids, so a layout that reuses one id for both would fail one of these lookups.
      NestedScrollView productScrollView = ViewBindings.findChildViewById(rootView, id);
      if (productScrollView == null) {
        break missingId;
      }

      id = R.id.product_seller_avatar;
      RoundImageView productSellerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (productSellerAvatar == null) {
        break missingId;
      }

      id = R.id.product_seller_main;
      AppCompatTextView productSellerMain = ViewBindings.findChildViewById(rootView, id);
      if (productSellerMain == null) {
        break missingId;
      }

      id = R.id.product_seller_name;
      AppCompatTextView productSellerName = ViewBindings.findChildViewById(rootView, id);
      if (productSellerName == null) {
        break missingId;
      }

      id = R.id.product_start_lot_left;
      TextView productStartLotLeft = ViewBindings.findChildViewById(rootView, id);
      if (productStartLotLeft == null) {
        break missingId;
      }

      id = R.id.product_start_lot_mid;
      TextView productStartLotMid = ViewBindings.findChildViewById(rootView, id);
      if (productStartLotMid == null) {
        break missingId;
      }

      id = R.id.product_start_lot_right;
      TextView productStartLotRight = ViewBindings.findChildViewById(rootView, id);
      if (productStartLotRight == null) {
        break missingId;
      }

      id = R.id.rv_just_for_you;
      RecyclerView rvJustForYou = ViewBindings.findChildViewById(rootView, id);
      if (rvJustForYou == null) {
        break missingId;
      }

      id = R.id.send_inquiry;
      AppCompatTextView sendInquiry = ViewBindings.findChildViewById(rootView, id);
      if (sendInquiry == null) {
        break missingId;
      }

      id = R.id.store;
      TextView store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_short;
      AppCompatTextView titleShort = ViewBindings.findChildViewById(rootView, id);
      if (titleShort == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all 51 lookups returned
      // non-null views.
      id = R.id.tv_product_detail;
      TextView tvProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetail == null) {
        break missingId;
      }

      // Runs only when no break occurred. The cast to LinearLayout is done here, after all
      // lookups, so a root of the wrong class is caught only after every child id has been found.
      return new BuyerActivityProductDetailBinding((LinearLayout) rootView, allProducts, backShort,
          chatNow, expiredBack, expiredContainer, expiredEmpty, expiredRefreshLayout, expiredRfq,
          expiredScrollView, expiredTips, floatUpButton, followSeller, followSellerText, itemNumb,
          itemNumbContainer, like, marketableCountry, marketableCountryContainer, packingQuantity,
          packingQuantityContainer, packingSize, packingSizeContainer, packingWeight,
          packingWeightContainer, productAttributes, productBack, productBannerPager,
          productBannerPagerNumb, productContainer, productDetailWeb, productMidContainer,
          productMinOrder, productName, productPriceContainer, productPriceLeft, productPriceMid,
          productPriceRight, productRightContainer, productScrollView, productSellerAvatar,
          productSellerMain, productSellerName, productStartLotLeft, productStartLotMid,
          productStartLotRight, rvJustForYou, sendInquiry, store, titleBar, titleShort,
          tvProductDetail);
    }
    // getResourceName turns the numeric id into a readable name in the package:type/entry form,
    // for example a name ending in id/chat_now when the chat_now lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown on purpose, so that a missing view fails at bind time with
    // the id named, rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
