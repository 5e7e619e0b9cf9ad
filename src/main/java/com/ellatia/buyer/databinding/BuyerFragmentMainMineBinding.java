/*
 * Binds the buyer account screen layout to typed, final references for fourteen child views, most
 * of them text views plus an avatar and a few images. The inflate overloads build the tree from
 * buyer_fragment_main_mine and pass its root to bind. bind finds each child by id in a fixed order
 * and hands them, with the root, to the private constructor. Any id not found stops binding with a
 * NullPointerException naming that id, so an instance exists only when all fourteen views were
 * found.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.RoundImageView;

/**
 * Implements ViewBinding so getRoot gives the layout's top view to code that only knows the
 * interface.
 */
public final class BuyerFragmentMainMineBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts its argument to ConstraintLayout, so the
   * layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain ImageView here, unlike the home binding's AppCompatImageView under the
   * same id, so each binding's field type follows its own layout.
   */
  @NonNull
  public final ImageView bgHeader;

  @NonNull
  public final AppCompatTextView browsingHistory;

  @NonNull
  public final RoundImageView buyerAvatar;

  @NonNull
  public final AppCompatTextView buyerName;

  @NonNull
  public final AppCompatImageView inviteFriends;

  @NonNull
  public final LinearLayout llBuyerServices;

  @NonNull
  public final AppCompatTextView myFavorites;

  @NonNull
  public final AppCompatTextView myFollowSuppliers;

  @NonNull
  public final AppCompatTextView myInquiries;

  @NonNull
  public final AppCompatTextView myRfq;

  @NonNull
  public final AppCompatTextView mySettings;

  @NonNull
  public final AppCompatTextView signInOrRegister;

  @NonNull
  public final AppCompatTextView switchToSeller;

  @NonNull
  public final AppCompatImageView topSetting;

  /**
   * Private so every instance is built by bind after all fourteen lookups succeeded; it only
   * stores the arguments.
   */
  private BuyerFragmentMainMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgHeader, @NonNull AppCompatTextView browsingHistory,
      @NonNull RoundImageView buyerAvatar, @NonNull AppCompatTextView buyerName,
      @NonNull AppCompatImageView inviteFriends, @NonNull LinearLayout llBuyerServices,
      @NonNull AppCompatTextView myFavorites, @NonNull AppCompatTextView myFollowSuppliers,
      @NonNull AppCompatTextView myInquiries, @NonNull AppCompatTextView myRfq,
      @NonNull AppCompatTextView mySettings, @NonNull AppCompatTextView signInOrRegister,
      @NonNull AppCompatTextView switchToSeller, @NonNull AppCompatImageView topSetting) {
    this.rootView = rootView;
    this.bgHeader = bgHeader;
    this.browsingHistory = browsingHistory;
    this.buyerAvatar = buyerAvatar;
    this.buyerName = buyerName;
    this.inviteFriends = inviteFriends;
    this.llBuyerServices = llBuyerServices;
    this.myFavorites = myFavorites;
    this.myFollowSuppliers = myFollowSuppliers;
    this.myInquiries = myInquiries;
    this.myRfq = myRfq;
    this.mySettings = mySettings;
    this.signInOrRegister = signInOrRegister;
    this.switchToSeller = switchToSeller;
    this.topSetting = topSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not built by the inflater and
   * are left to whichever container later adds it.
   */
  @NonNull
  public static BuyerFragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerFragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching happens below so it
    // occurs at most once, and a null parent with attachToParent true fails on that call.
    View root = inflater.inflate(R.layout.buyer_fragment_main_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding straight after inflation makes a layout without any of the required ids fail here.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, otherwise the final cast throws ClassCastException even
   * when every child was found.
   */
  @NonNull
  public static BuyerFragmentMainMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is set before each search so a break leaves it naming the missing view; for example,
    // a layout with no my_rfq view ends with id equal to R.id.my_rfq, and the four later lookups
    // are skipped.
    missingId: {
      id = R.id.bg_header;
      // findChildViewById searches below rootView and returns null when no view has the id; a view
      // of another class under it throws ClassCastException at this assignment.
      ImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.browsing_history;
      AppCompatTextView browsingHistory = ViewBindings.findChildViewById(rootView, id);
      if (browsingHistory == null) {
        break missingId;
      }

      id = R.id.buyer_avatar;
      RoundImageView buyerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (buyerAvatar == null) {
        break missingId;
      }

      id = R.id.buyer_name;
      AppCompatTextView buyerName = ViewBindings.findChildViewById(rootView, id);
      if (buyerName == null) {
        break missingId;
      }

      id = R.id.invite_friends;
      AppCompatImageView inviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriends == null) {
        break missingId;
      }

      id = R.id.ll_buyer_services;
      LinearLayout llBuyerServices = ViewBindings.findChildViewById(rootView, id);
      if (llBuyerServices == null) {
        break missingId;
      }

      id = R.id.my_favorites;
      AppCompatTextView myFavorites = ViewBindings.findChildViewById(rootView, id);
      if (myFavorites == null) {
        break missingId;
      }

      id = R.id.my_follow_suppliers;
      AppCompatTextView myFollowSuppliers = ViewBindings.findChildViewById(rootView, id);
      if (myFollowSuppliers == null) {
        break missingId;
      }

      id = R.id.my_inquiries;
      AppCompatTextView myInquiries = ViewBindings.findChildViewById(rootView, id);
      if (myInquiries == null) {
        break missingId;
      }

      id = R.id.my_rfq;
      AppCompatTextView myRfq = ViewBindings.findChildViewById(rootView, id);
      if (myRfq == null) {
        break missingId;
      }

      id = R.id.my_settings;
      AppCompatTextView mySettings = ViewBindings.findChildViewById(rootView, id);
      if (mySettings == null) {
        break missingId;
      }

      id = R.id.sign_in_or_register;
      AppCompatTextView signInOrRegister = ViewBindings.findChildViewById(rootView, id);
      if (signInOrRegister == null) {
        break missingId;
      }

      id = R.id.switch_to_seller;
      // The same id is bound as an AppCompatImageView in the home binding; here it must be an
      // AppCompatTextView in this layout.
      AppCompatTextView switchToSeller = ViewBindings.findChildViewById(rootView, id);
      if (switchToSeller == null) {
        break missingId;
      }

      id = R.id.top_setting;
      AppCompatImageView topSetting = ViewBindings.findChildViewById(rootView, id);
      if (topSetting == null) {
        break missingId;
      }

      return new BuyerFragmentMainMineBinding((ConstraintLayout) rootView, bgHeader, browsingHistory,
          buyerAvatar, buyerName, inviteFriends, llBuyerServices, myFavorites, myFollowSuppliers,
          myInquiries, myRfq, mySettings, signInOrRegister, switchToSeller, topSetting);
    }
    // getResourceName gives the package:type/entry form of the id, so the error names the missing
    // view rather than only a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
