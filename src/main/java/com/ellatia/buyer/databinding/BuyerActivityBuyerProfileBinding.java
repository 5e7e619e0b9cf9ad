/*
 * Holds direct references to the views of the buyer_activity_buyer_profile layout, whose root is a
 * LinearLayout. Either inflate overload inflates that layout and passes the root to bind. bind
 * looks up eleven required children by ID in a fixed order and stores them in final fields. If any
 * child is absent, bind stops at the first missing ID and throws a NullPointerException naming
 * that resource, so a layout edit that drops or renames one of these IDs fails at bind time.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.RoundImageView;

public final class BuyerActivityBuyerProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RoundImageView buyerAvatar;

  @NonNull
  public final AppCompatTextView buyerBusinessType;

  @NonNull
  public final AppCompatTextView buyerCountryRegion;

  @NonNull
  public final AppCompatTextView buyerEmail;

  @NonNull
  public final AppCompatTextView buyerMobile;

  @NonNull
  public final AppCompatTextView buyerName;

  @NonNull
  public final AppCompatTextView buyerSave;

  @NonNull
  public final AppCompatTextView buyerSourceCategory;

  /**
   * Looked up as a RelativeLayout. A view of another class under this ID would make the typed
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout profilePhoto;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, and only after every view has been found non-null.
   */
  private BuyerActivityBuyerProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull RoundImageView buyerAvatar,
      @NonNull AppCompatTextView buyerBusinessType, @NonNull AppCompatTextView buyerCountryRegion,
      @NonNull AppCompatTextView buyerEmail, @NonNull AppCompatTextView buyerMobile,
      @NonNull AppCompatTextView buyerName, @NonNull AppCompatTextView buyerSave,
      @NonNull AppCompatTextView buyerSourceCategory, @NonNull RelativeLayout profilePhoto,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.buyerAvatar = buyerAvatar;
    this.buyerBusinessType = buyerBusinessType;
    this.buyerCountryRegion = buyerCountryRegion;
    this.buyerEmail = buyerEmail;
    this.buyerMobile = buyerMobile;
    this.buyerName = buyerName;
    this.buyerSave = buyerSave;
    this.buyerSourceCategory = buyerSourceCategory;
    this.profilePhoto = profilePhoto;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore receives no parent layout params and stays
   * detached.
   */
  @NonNull
  public static BuyerActivityBuyerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityBuyerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind always gets the
    // layout's own root rather than the parent, while the parent still supplies layout params.
    // Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.buyer_activity_buyer_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityBuyerProfileBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out of it, which skips the constructor and lands
    // on the throw below.
    missingId: {
      // id is assigned before each lookup so it still holds the failing ID after a break. For
      // example, if back through buyer_country_region are found and buyer_email returns null, id
      // is R.id.buyer_email.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buyer_avatar;
      RoundImageView buyerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (buyerAvatar == null) {
        break missingId;
      }

      id = R.id.buyer_business_type;
      AppCompatTextView buyerBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (buyerBusinessType == null) {
        break missingId;
      }

      id = R.id.buyer_country_region;
      AppCompatTextView buyerCountryRegion = ViewBindings.findChildViewById(rootView, id);
      if (buyerCountryRegion == null) {
        break missingId;
      }

      id = R.id.buyer_email;
      AppCompatTextView buyerEmail = ViewBindings.findChildViewById(rootView, id);
      if (buyerEmail == null) {
        break missingId;
      }

      id = R.id.buyer_mobile;
      AppCompatTextView buyerMobile = ViewBindings.findChildViewById(rootView, id);
      if (buyerMobile == null) {
        break missingId;
      }

      id = R.id.buyer_name;
      AppCompatTextView buyerName = ViewBindings.findChildViewById(rootView, id);
      if (buyerName == null) {
        break missingId;
      }

      id = R.id.buyer_save;
      AppCompatTextView buyerSave = ViewBindings.findChildViewById(rootView, id);
      if (buyerSave == null) {
        break missingId;
      }

      id = R.id.buyer_source_category;
      AppCompatTextView buyerSourceCategory = ViewBindings.findChildViewById(rootView, id);
      if (buyerSourceCategory == null) {
        break missingId;
      }

      id = R.id.profile_photo;
      RelativeLayout profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast throws ClassCastException
      // if the inflated root is not a LinearLayout.
      return new BuyerActivityBuyerProfileBinding((LinearLayout) rootView, back, buyerAvatar,
          buyerBusinessType, buyerCountryRegion, buyerEmail, buyerMobile, buyerName, buyerSave,
          buyerSourceCategory, profilePhoto, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
