/*
 * Binds the views of the buyer_activity_send_inquiry layout: twenty child views in public fields
 * and a LinearLayout root from getRoot. The inflate overloads build the tree and pass its root to
 * bind. bind looks up each child by id in a fixed order, from back to view_line, and either passes
 * all of them to the private constructor or throws a NullPointerException naming the first id it
 * could not find. A binding holds no state beyond these final references.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.widget.choose_layout.ChooseLayout;
import com.ellatia.common.ui.widgets.RoundCornerImageView;

public final class BuyerActivitySendInquiryBinding implements ViewBinding {
  /**
   * Stored as LinearLayout because bind casts the root to that class; exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * The four question views are looked up one by one like every other field; a layout lacking any
   * one of them makes bind throw.
   */
  @NonNull
  public final TextView chooseQuestion01;

  @NonNull
  public final TextView chooseQuestion02;

  @NonNull
  public final TextView chooseQuestion03;

  @NonNull
  public final TextView chooseQuestion04;

  @NonNull
  public final ChooseLayout clAttachment;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView factoryName;

  /**
   * Held as a CheckBox, so the follow_supplier view must be a CheckBox or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final CheckBox followSupplier;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final RoundCornerImageView picAvatar;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final EditText quantity;

  @NonNull
  public final EditText requirementsContent;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView shipToWhichCountry;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Plain View type, so any view class with the view_line id is accepted; it is still required,
   * and its absence makes bind throw.
   */
  @NonNull
  public final View viewLine;

  /**
   * Takes the root plus twenty views in field order. Many parameters share a type (TextView,
   * EditText), so swapping two arguments of the same type would compile but bind the wrong fields.
   * bind is the only caller.
   */
  private BuyerActivitySendInquiryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull TextView chooseQuestion01,
      @NonNull TextView chooseQuestion02, @NonNull TextView chooseQuestion03,
      @NonNull TextView chooseQuestion04, @NonNull ChooseLayout clAttachment,
      @NonNull TextView countryCode, @NonNull EditText email, @NonNull TextView factoryName,
      @NonNull CheckBox followSupplier, @NonNull EditText mobileNumber,
      @NonNull RoundCornerImageView picAvatar, @NonNull TextView productName,
      @NonNull TextView productPrice, @NonNull EditText quantity,
      @NonNull EditText requirementsContent, @NonNull TextView send,
      @NonNull TextView shipToWhichCountry, @NonNull AppCompatTextView title,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.back = back;
    this.chooseQuestion01 = chooseQuestion01;
    this.chooseQuestion02 = chooseQuestion02;
    this.chooseQuestion03 = chooseQuestion03;
    this.chooseQuestion04 = chooseQuestion04;
    this.clAttachment = clAttachment;
    this.countryCode = countryCode;
    this.email = email;
    this.factoryName = factoryName;
    this.followSupplier = followSupplier;
    this.mobileNumber = mobileNumber;
    this.picAvatar = picAvatar;
    this.productName = productName;
    this.productPrice = productPrice;
    this.quantity = quantity;
    this.requirementsContent = requirementsContent;
    this.send = send;
    this.shipToWhichCountry = shipToWhichCountry;
    this.title = title;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same root on every call; it is the view that holds all twenty bound children.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivitySendInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivitySendInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root rather than the parent; passing parent
    // still lets the inflater create layout params for the root.
    View root = inflater.inflate(R.layout.buyer_activity_send_inquiry, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivitySendInquiryBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the code below this block, skipping the return; reaching that
    // code means id holds the first missing id in lookup order.
    missingId: {
      id = R.id.back;
      // The value is cast to the declared type on assignment, so a view under this id of another
      // class throws ClassCastException rather than producing the missing-view message.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.choose_question01;
      TextView chooseQuestion01 = ViewBindings.findChildViewById(rootView, id);
      if (chooseQuestion01 == null) {
        break missingId;
      }

      id = R.id.choose_question02;
      TextView chooseQuestion02 = ViewBindings.findChildViewById(rootView, id);
      if (chooseQuestion02 == null) {
        break missingId;
      }

      id = R.id.choose_question03;
      TextView chooseQuestion03 = ViewBindings.findChildViewById(rootView, id);
      if (chooseQuestion03 == null) {
        break missingId;
      }

      id = R.id.choose_question04;
      TextView chooseQuestion04 = ViewBindings.findChildViewById(rootView, id);
      if (chooseQuestion04 == null) {
        break missingId;
      }

      // The lookup is scoped to rootView, so ids also used in other layouts, such as
      // cl_attachment, back and title, resolve only within this tree.
      id = R.id.cl_attachment;
      ChooseLayout clAttachment = ViewBindings.findChildViewById(rootView, id);
      if (clAttachment == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.factory_name;
      TextView factoryName = ViewBindings.findChildViewById(rootView, id);
      if (factoryName == null) {
        break missingId;
      }

      id = R.id.follow_supplier;
      CheckBox followSupplier = ViewBindings.findChildViewById(rootView, id);
      if (followSupplier == null) {
        break missingId;
      }

      id = R.id.mobile_number;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.pic_avatar;
      RoundCornerImageView picAvatar = ViewBindings.findChildViewById(rootView, id);
      if (picAvatar == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // Found under rootView like the others; an id shared with another layout does not affect
      // this lookup.
      id = R.id.quantity;
      EditText quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.requirements_content;
      EditText requirementsContent = ViewBindings.findChildViewById(rootView, id);
      if (requirementsContent == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.ship_to_which_country;
      TextView shipToWhichCountry = ViewBindings.findChildViewById(rootView, id);
      if (shipToWhichCountry == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The last lookup; only once it succeeds does control reach the constructor call.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameters; the root cast to LinearLayout
      // throws ClassCastException if bind was given a view of another type.
      return new BuyerActivitySendInquiryBinding((LinearLayout) rootView, back, chooseQuestion01,
          chooseQuestion02, chooseQuestion03, chooseQuestion04, clAttachment, countryCode, email,
          factoryName, followSupplier, mobileNumber, picAvatar, productName, productPrice, quantity,
          requirementsContent, send, shipToWhichCountry, title, viewLine);
    }
    // Converts id to its full resource name for the message. For example, if every view up to
    // email is found but factory_name is missing, id still holds R.id.factory_name and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
