/*
 * Binds the seller_activity_opportunity_detail layout, whose root is a RelativeLayout, to 23
 * required child views. These are an OpporDetailBuyerView, an ImageView, four LinearLayouts, three
 * RecyclerViews and fourteen TextViews. inflate creates the tree and defers to bind, which
 * resolves each id in turn and stops at the first null, throwing a NullPointerException whose
 * message is that id's resource name. When every lookup succeeds, the private constructor stores
 * the references, so no field of a returned binding is null. The binding holds view references
 * only and sets no adapters, text or listeners.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;
import com.ellatia.seller.widgets.OpporDetailBuyerView;

public final class SellerActivityOpportunityDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed RelativeLayout, so callers can use RelativeLayout methods
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The element under bv_opportunity_buyer must be an OpporDetailBuyerView or a subclass, or bind
   * fails.
   */
  @NonNull
  public final OpporDetailBuyerView bvOpportunityBuyer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llMyReply;

  @NonNull
  public final LinearLayout llOpportunityValid;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTransform;

  /**
   * This and the next two fields are RecyclerViews that the binding gives no layout manager or
   * adapter, so the caller has to supply both before they can show items.
   */
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvOpportunityImagesList;

  @NonNull
  public final RecyclerView rvOpportunitySmallImagesList;

  @NonNull
  public final TextView tvIsSpotGoods;

  @NonNull
  public final TextView tvOneClickTranslation;

  @NonNull
  public final TextView tvOpportunityAcceptMin;

  @NonNull
  public final TextView tvOpportunityAcceptSinglePrice;

  @NonNull
  public final TextView tvOpportunityCheckTime;

  @NonNull
  public final TextView tvOpportunityCheckTimeLable;

  @NonNull
  public final TextView tvOpportunityDesc;

  @NonNull
  public final TextView tvOpportunityProduct;

  @NonNull
  public final TextView tvOpportunityPurchaseCount;

  @NonNull
  public final TextView tvOpportunityPurchaseCountLable;

  @NonNull
  public final TextView tvOpportunityRight;

  @NonNull
  public final TextView tvReplyDescription;

  @NonNull
  public final TextView tvTranslation;

  @NonNull
  public final TextView tvTranslationOpportunityProduct;

  /**
   * Private, so only bind constructs instances. Arguments follow field order, and swapping two
   * arguments of the same type, such as two TextViews, would still compile but bind the wrong
   * views.
   */
  private SellerActivityOpportunityDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull OpporDetailBuyerView bvOpportunityBuyer, @NonNull ImageView ivBack,
      @NonNull LinearLayout llMyReply, @NonNull LinearLayout llOpportunityValid,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTransform, @NonNull RecyclerView rvImage,
      @NonNull RecyclerView rvOpportunityImagesList,
      @NonNull RecyclerView rvOpportunitySmallImagesList, @NonNull TextView tvIsSpotGoods,
      @NonNull TextView tvOneClickTranslation, @NonNull TextView tvOpportunityAcceptMin,
      @NonNull TextView tvOpportunityAcceptSinglePrice, @NonNull TextView tvOpportunityCheckTime,
      @NonNull TextView tvOpportunityCheckTimeLable, @NonNull TextView tvOpportunityDesc,
      @NonNull TextView tvOpportunityProduct, @NonNull TextView tvOpportunityPurchaseCount,
      @NonNull TextView tvOpportunityPurchaseCountLable, @NonNull TextView tvOpportunityRight,
      @NonNull TextView tvReplyDescription, @NonNull TextView tvTranslation,
      @NonNull TextView tvTranslationOpportunityProduct) {
    this.rootView = rootView;
    this.bvOpportunityBuyer = bvOpportunityBuyer;
    this.ivBack = ivBack;
    this.llMyReply = llMyReply;
    this.llOpportunityValid = llOpportunityValid;
    this.llTitle = llTitle;
    this.llTransform = llTransform;
    this.rvImage = rvImage;
    this.rvOpportunityImagesList = rvOpportunityImagesList;
    this.rvOpportunitySmallImagesList = rvOpportunitySmallImagesList;
    this.tvIsSpotGoods = tvIsSpotGoods;
    this.tvOneClickTranslation = tvOneClickTranslation;
    this.tvOpportunityAcceptMin = tvOpportunityAcceptMin;
    this.tvOpportunityAcceptSinglePrice = tvOpportunityAcceptSinglePrice;
    this.tvOpportunityCheckTime = tvOpportunityCheckTime;
    this.tvOpportunityCheckTimeLable = tvOpportunityCheckTimeLable;
    this.tvOpportunityDesc = tvOpportunityDesc;
    this.tvOpportunityProduct = tvOpportunityProduct;
    this.tvOpportunityPurchaseCount = tvOpportunityPurchaseCount;
    this.tvOpportunityPurchaseCountLable = tvOpportunityPurchaseCountLable;
    this.tvOpportunityRight = tvOpportunityRight;
    this.tvReplyDescription = tvReplyDescription;
    this.tvTranslation = tvTranslation;
    this.tvTranslationOpportunityProduct = tvTranslationOpportunityProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object on every call.
    return rootView;
  }

  @NonNull
  public static SellerActivityOpportunityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are generated for the root; the container it is later
    // added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivityOpportunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.seller_activity_opportunity_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityOpportunityDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order: with iv_back and ll_title both missing, the message names
      // iv_back because it is tried first and the block is left there.
      id = R.id.bv_opportunity_buyer;
      // The generic lookup result is assigned to OpporDetailBuyerView, so a different view class
      // under this id fails with ClassCastException instead of the missing-view message.
      OpporDetailBuyerView bvOpportunityBuyer = ViewBindings.findChildViewById(rootView, id);
      if (bvOpportunityBuyer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_my_reply;
      LinearLayout llMyReply = ViewBindings.findChildViewById(rootView, id);
      if (llMyReply == null) {
        break missingId;
      }

      id = R.id.ll_opportunity_valid;
      LinearLayout llOpportunityValid = ViewBindings.findChildViewById(rootView, id);
      if (llOpportunityValid == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_transform;
      LinearLayout llTransform = ViewBindings.findChildViewById(rootView, id);
      if (llTransform == null) {
        break missingId;
      }

      // rv_image, rv_opportunity_images_list and rv_opportunity_small_images_list are three
      // separate required ids; a layout that has only some of them still fails at the first one
      // absent.
      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.rv_opportunity_images_list;
      RecyclerView rvOpportunityImagesList = ViewBindings.findChildViewById(rootView, id);
      if (rvOpportunityImagesList == null) {
        break missingId;
      }

      id = R.id.rv_opportunity_small_images_list;
      RecyclerView rvOpportunitySmallImagesList = ViewBindings.findChildViewById(rootView, id);
      if (rvOpportunitySmallImagesList == null) {
        break missingId;
      }

      // Fourteen TextView ids are checked from here on; any TextView subclass, such as an EditText
      // or Button, satisfies the lookup.
      id = R.id.tv_is_spot_goods;
      TextView tvIsSpotGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvIsSpotGoods == null) {
        break missingId;
      }

      id = R.id.tv_one_click_translation;
      TextView tvOneClickTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickTranslation == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_accept_min;
      TextView tvOpportunityAcceptMin = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityAcceptMin == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_accept_single_price;
      TextView tvOpportunityAcceptSinglePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityAcceptSinglePrice == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_check_time;
      TextView tvOpportunityCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityCheckTime == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_check_time_lable;
      TextView tvOpportunityCheckTimeLable = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityCheckTimeLable == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_desc;
      TextView tvOpportunityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityDesc == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_product;
      TextView tvOpportunityProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityProduct == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_purchase_count;
      TextView tvOpportunityPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityPurchaseCount == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_purchase_count_lable;
      TextView tvOpportunityPurchaseCountLable = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityPurchaseCountLable == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_right;
      TextView tvOpportunityRight = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityRight == null) {
        break missingId;
      }

      id = R.id.tv_reply_description;
      TextView tvReplyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyDescription == null) {
        break missingId;
      }

      id = R.id.tv_translation;
      TextView tvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslation == null) {
        break missingId;
      }

      id = R.id.tv_translation_opportunity_product;
      TextView tvTranslationOpportunityProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationOpportunityProduct == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; the cast to RelativeLayout fails with
      // ClassCastException if the layout's root is another class.
      return new SellerActivityOpportunityDetailBinding((RelativeLayout) rootView, bvOpportunityBuyer,
          ivBack, llMyReply, llOpportunityValid, llTitle, llTransform, rvImage,
          rvOpportunityImagesList, rvOpportunitySmallImagesList, tvIsSpotGoods, tvOneClickTranslation,
          tvOpportunityAcceptMin, tvOpportunityAcceptSinglePrice, tvOpportunityCheckTime,
          tvOpportunityCheckTimeLable, tvOpportunityDesc, tvOpportunityProduct,
          tvOpportunityPurchaseCount, tvOpportunityPurchaseCountLable, tvOpportunityRight,
          tvReplyDescription, tvTranslation, tvTranslationOpportunityProduct);
    }
    // id still holds the value set just before the failing check, so the message names exactly
    // that view; when only tv_reply_description is absent, it ends in id/tv_reply_description.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure; the caller receives this NullPointerException with the
    // resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
