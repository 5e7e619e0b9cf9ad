/*
 * Gives typed access to the twenty-five views of the seller_fragment_home layout, whose root must
 * be a ConstraintLayout. The inflate overloads inflate that layout and pass the root to bind. bind
 * looks up every required id in a fixed order under the root and stores each view in a final
 * public field. A single missing id stops the process with a NullPointerException that names that
 * id. Once an instance exists, every field is non-null and stays bound to the same view for the
 * life of the binding. Callers can therefore set text, images and listeners on the fields without
 * null checks.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.common.ui.widgets.RoundImageView;
import com.ellatia.seller.R;

public final class SellerFragmentHomeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the only view not found by id, since bind receives it directly and
   * casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.invite_friends; like every field here, it is assigned once in the constructor
   * and never reassigned.
   */
  @NonNull
  public final AppCompatImageView inviteFriends;

  @NonNull
  public final AppCompatImageView ivFansNew;

  /**
   * Declared as AppCompatTextView even though its id begins with iv, so the view with id
   * iv_todays_inquiry in the layout must be a text view, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivTodaysInquiry;

  @NonNull
  public final AppCompatImageView ivVisitorNew;

  /**
   * The LinearLayout fields from llOpen through llTodaysInquiry are bound from the matching ll_
   * ids; any clicks or visibility changes on them are applied to these exact instances.
   */
  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final LinearLayout llSellerShopInformation;

  @NonNull
  public final LinearLayout llStoreFans;

  @NonNull
  public final LinearLayout llStoreVisitor;

  @NonNull
  public final LinearLayout llTodaysInquiry;

  /**
   * Bound from R.id.open_store_status as an AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView openStoreStatus;

  @NonNull
  public final AppCompatTextView paymentOrder;

  @NonNull
  public final AppCompatTextView productManagements;

  @NonNull
  public final AppCompatTextView purchasingOpportunities;

  /**
   * Typed as the shared RoundImageView widget, so the view with id seller_avatar must be that
   * class or a subclass of it.
   */
  @NonNull
  public final RoundImageView sellerAvatar;

  @NonNull
  public final AppCompatTextView sellerName;

  /**
   * A LinearLayout despite sharing the seller_ prefix with the text fields around it.
   */
  @NonNull
  public final LinearLayout sellerServices;

  @NonNull
  public final AppCompatTextView sellerShopInformation;

  @NonNull
  public final AppCompatTextView switchToSeller;

  @NonNull
  public final AppCompatImageView topSetting;

  /**
   * The only plain TextView among this class's text fields; the others are AppCompatTextView, so
   * tv_open_store may be any TextView.
   */
  @NonNull
  public final TextView tvOpenStore;

  @NonNull
  public final AppCompatTextView tvSellerFans;

  @NonNull
  public final AppCompatTextView tvSellerProfile;

  /**
   * The two count fields are bound from tv_store_fans_count and tv_store_visitor_count; they are
   * separate from tvSellerFans.
   */
  @NonNull
  public final AppCompatTextView tvStoreFansCount;

  @NonNull
  public final AppCompatTextView tvStoreVisitorCount;

  @NonNull
  public final AppCompatTextView tvTodaysInquiry;

  /**
   * Private, so instances come only from bind; the argument order must match the order bind passes
   * them, or views would land in the wrong fields whenever two adjacent parameters share a type.
   */
  private SellerFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView inviteFriends, @NonNull AppCompatImageView ivFansNew,
      @NonNull AppCompatTextView ivTodaysInquiry, @NonNull AppCompatImageView ivVisitorNew,
      @NonNull LinearLayout llOpen, @NonNull LinearLayout llSellerShopInformation,
      @NonNull LinearLayout llStoreFans, @NonNull LinearLayout llStoreVisitor,
      @NonNull LinearLayout llTodaysInquiry, @NonNull AppCompatImageView openStoreStatus,
      @NonNull AppCompatTextView paymentOrder, @NonNull AppCompatTextView productManagements,
      @NonNull AppCompatTextView purchasingOpportunities, @NonNull RoundImageView sellerAvatar,
      @NonNull AppCompatTextView sellerName, @NonNull LinearLayout sellerServices,
      @NonNull AppCompatTextView sellerShopInformation,
      @NonNull AppCompatTextView switchToSeller, @NonNull AppCompatImageView topSetting,
      @NonNull TextView tvOpenStore, @NonNull AppCompatTextView tvSellerFans,
      @NonNull AppCompatTextView tvSellerProfile, @NonNull AppCompatTextView tvStoreFansCount,
      @NonNull AppCompatTextView tvStoreVisitorCount,
      @NonNull AppCompatTextView tvTodaysInquiry) {
    this.rootView = rootView;
    this.inviteFriends = inviteFriends;
    this.ivFansNew = ivFansNew;
    this.ivTodaysInquiry = ivTodaysInquiry;
    this.ivVisitorNew = ivVisitorNew;
    this.llOpen = llOpen;
    this.llSellerShopInformation = llSellerShopInformation;
    this.llStoreFans = llStoreFans;
    this.llStoreVisitor = llStoreVisitor;
    this.llTodaysInquiry = llTodaysInquiry;
    this.openStoreStatus = openStoreStatus;
    this.paymentOrder = paymentOrder;
    this.productManagements = productManagements;
    this.purchasingOpportunities = purchasingOpportunities;
    this.sellerAvatar = sellerAvatar;
    this.sellerName = sellerName;
    this.sellerServices = sellerServices;
    this.sellerShopInformation = sellerShopInformation;
    this.switchToSeller = switchToSeller;
    this.topSetting = topSetting;
    this.tvOpenStore = tvOpenStore;
    this.tvSellerFans = tvSellerFans;
    this.tvSellerProfile = tvSellerProfile;
    this.tvStoreFansCount = tvStoreFansCount;
    this.tvStoreVisitorCount = tvStoreVisitorCount;
    this.tvTodaysInquiry = tvTodaysInquiry;
  }

  /**
   * Returns the ConstraintLayout that bind received, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root; with true it would
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.seller_fragment_home, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerFragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All twenty-five lookups share this labelled block; the first null result breaks out with id
    // still holding that view's id, and no later lookup runs.
    missingId: {
      id = R.id.invite_friends;
      AppCompatImageView inviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriends == null) {
        break missingId;
      }

      id = R.id.iv_fans_new;
      AppCompatImageView ivFansNew = ViewBindings.findChildViewById(rootView, id);
      if (ivFansNew == null) {
        break missingId;
      }

      id = R.id.iv_todays_inquiry;
      // The local's type forces the cast here, so a view with this id that is not an
      // AppCompatTextView throws ClassCastException instead of breaking to the error path.
      AppCompatTextView ivTodaysInquiry = ViewBindings.findChildViewById(rootView, id);
      if (ivTodaysInquiry == null) {
        break missingId;
      }

      id = R.id.iv_visitor_new;
      AppCompatImageView ivVisitorNew = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorNew == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.ll_seller_shop_information;
      LinearLayout llSellerShopInformation = ViewBindings.findChildViewById(rootView, id);
      if (llSellerShopInformation == null) {
        break missingId;
      }

      id = R.id.ll_store_fans;
      LinearLayout llStoreFans = ViewBindings.findChildViewById(rootView, id);
      if (llStoreFans == null) {
        break missingId;
      }

      id = R.id.ll_store_visitor;
      LinearLayout llStoreVisitor = ViewBindings.findChildViewById(rootView, id);
      if (llStoreVisitor == null) {
        break missingId;
      }

      id = R.id.ll_todays_inquiry;
      LinearLayout llTodaysInquiry = ViewBindings.findChildViewById(rootView, id);
      if (llTodaysInquiry == null) {
        break missingId;
      }

      id = R.id.open_store_status;
      AppCompatImageView openStoreStatus = ViewBindings.findChildViewById(rootView, id);
      if (openStoreStatus == null) {
        break missingId;
      }

      id = R.id.payment_order;
      AppCompatTextView paymentOrder = ViewBindings.findChildViewById(rootView, id);
      if (paymentOrder == null) {
        break missingId;
      }

      id = R.id.product_managements;
      AppCompatTextView productManagements = ViewBindings.findChildViewById(rootView, id);
      if (productManagements == null) {
        break missingId;
      }

      id = R.id.purchasing_opportunities;
      AppCompatTextView purchasingOpportunities = ViewBindings.findChildViewById(rootView, id);
      if (purchasingOpportunities == null) {
        break missingId;
      }

      id = R.id.seller_avatar;
      // A view with id seller_avatar that is present but not a RoundImageView throws
      // ClassCastException, not the missing-view error.
      RoundImageView sellerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sellerAvatar == null) {
        break missingId;
      }

      id = R.id.seller_name;
      AppCompatTextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      id = R.id.seller_services;
      LinearLayout sellerServices = ViewBindings.findChildViewById(rootView, id);
      if (sellerServices == null) {
        break missingId;
      }

      id = R.id.seller_shop_information;
      AppCompatTextView sellerShopInformation = ViewBindings.findChildViewById(rootView, id);
      if (sellerShopInformation == null) {
        break missingId;
      }

      id = R.id.switch_to_seller;
      AppCompatTextView switchToSeller = ViewBindings.findChildViewById(rootView, id);
      if (switchToSeller == null) {
        break missingId;
      }

      id = R.id.top_setting;
      AppCompatImageView topSetting = ViewBindings.findChildViewById(rootView, id);
      if (topSetting == null) {
        break missingId;
      }

      id = R.id.tv_open_store;
      // Accepts any TextView subclass, including AppCompatTextView.
      TextView tvOpenStore = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenStore == null) {
        break missingId;
      }

      id = R.id.tv_seller_fans;
      AppCompatTextView tvSellerFans = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerFans == null) {
        break missingId;
      }

      id = R.id.tv_seller_profile;
      AppCompatTextView tvSellerProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerProfile == null) {
        break missingId;
      }

      id = R.id.tv_store_fans_count;
      AppCompatTextView tvStoreFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreFansCount == null) {
        break missingId;
      }

      id = R.id.tv_store_visitor_count;
      AppCompatTextView tvStoreVisitorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreVisitorCount == null) {
        break missingId;
      }

      id = R.id.tv_todays_inquiry;
      AppCompatTextView tvTodaysInquiry = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaysInquiry == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout; it runs only after every child lookup has succeeded.
      return new SellerFragmentHomeBinding((ConstraintLayout) rootView, inviteFriends, ivFansNew,
          ivTodaysInquiry, ivVisitorNew, llOpen, llSellerShopInformation, llStoreFans, llStoreVisitor,
          llTodaysInquiry, openStoreStatus, paymentOrder, productManagements, purchasingOpportunities,
          sellerAvatar, sellerName, sellerServices, sellerShopInformation, switchToSeller,
          topSetting, tvOpenStore, tvSellerFans, tvSellerProfile, tvStoreFansCount,
          tvStoreVisitorCount, tvTodaysInquiry);
    }
    // Reached only by a break, so id is the first id found absent; getResourceName formats it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
