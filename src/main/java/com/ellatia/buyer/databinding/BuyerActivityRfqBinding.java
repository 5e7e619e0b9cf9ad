/*
 * Binds the views of the buyer_activity_rfq layout into one object: its public fields hold ten
 * child views, and getRoot returns the LinearLayout at the top. Control runs from
 * inflate(inflater) to inflate(inflater, parent, attach) to bind(root) to the private constructor,
 * so every instance comes from bind. bind looks the children up in a fixed order and stops at the
 * first one not found, throwing a NullPointerException that names that id's resource.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.widget.choose_layout.ChooseLayout;

public final class BuyerActivityRfqBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed LinearLayout because bind casts the
   * root view to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is final and set only in the constructor, so a binding points at the same
   * views for its whole life and holds no other state.
   */
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView characterNumb;

  @NonNull
  public final ChooseLayout clAttachment;

  @NonNull
  public final AppCompatTextView quotationDeliveryDate;

  @NonNull
  public final AppCompatEditText quotationDesc;

  @NonNull
  public final AppCompatEditText quotationQuantity;

  @NonNull
  public final AppCompatTextView quotationSubmit;

  @NonNull
  public final AppCompatEditText quotationTitle;

  @NonNull
  public final AppCompatTextView quotationUnit;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private so that only bind can create an instance, and bind calls it only after every lookup
   * has returned a non-null view; the constructor itself stores the references without checking
   * them.
   */
  private BuyerActivityRfqBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatTextView characterNumb, @NonNull ChooseLayout clAttachment,
      @NonNull AppCompatTextView quotationDeliveryDate, @NonNull AppCompatEditText quotationDesc,
      @NonNull AppCompatEditText quotationQuantity, @NonNull AppCompatTextView quotationSubmit,
      @NonNull AppCompatEditText quotationTitle, @NonNull AppCompatTextView quotationUnit,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.characterNumb = characterNumb;
    this.clAttachment = clAttachment;
    this.quotationDeliveryDate = quotationDeliveryDate;
    this.quotationDesc = quotationDesc;
    this.quotationQuantity = quotationQuantity;
    this.quotationSubmit = quotationSubmit;
    this.quotationTitle = quotationTitle;
    this.quotationUnit = quotationUnit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the inflated root has no layout params from a parent until
   * some caller adds it to one.
   */
  @NonNull
  public static BuyerActivityRfqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityRfqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching was asked for. Passing parent still
    // lets the inflater build layout params for the root, and with false inflate returns the
    // layout's own root rather than parent, which bind then casts.
    View root = inflater.inflate(R.layout.buyer_activity_rfq, parent, false);
    // With attachToParent true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityRfqBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block past the return and reaches the throw
    // below, so leaving the block always means a view was missing, and id holds the first missing
    // one in this order.
    missingId: {
      id = R.id.back;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class fails with ClassCastException instead of the missing-view message.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.character_numb;
      AppCompatTextView characterNumb = ViewBindings.findChildViewById(rootView, id);
      if (characterNumb == null) {
        break missingId;
      }

      id = R.id.cl_attachment;
      ChooseLayout clAttachment = ViewBindings.findChildViewById(rootView, id);
      if (clAttachment == null) {
        break missingId;
      }

      id = R.id.quotation_delivery_date;
      AppCompatTextView quotationDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (quotationDeliveryDate == null) {
        break missingId;
      }

      id = R.id.quotation_desc;
      AppCompatEditText quotationDesc = ViewBindings.findChildViewById(rootView, id);
      if (quotationDesc == null) {
        break missingId;
      }

      id = R.id.quotation_quantity;
      AppCompatEditText quotationQuantity = ViewBindings.findChildViewById(rootView, id);
      if (quotationQuantity == null) {
        break missingId;
      }

      id = R.id.quotation_submit;
      AppCompatTextView quotationSubmit = ViewBindings.findChildViewById(rootView, id);
      if (quotationSubmit == null) {
        break missingId;
      }

      id = R.id.quotation_title;
      AppCompatEditText quotationTitle = ViewBindings.findChildViewById(rootView, id);
      if (quotationTitle == null) {
        break missingId;
      }

      id = R.id.quotation_unit;
      AppCompatTextView quotationUnit = ViewBindings.findChildViewById(rootView, id);
      if (quotationUnit == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example when bind is
      // handed the root of a different layout.
      return new BuyerActivityRfqBinding((LinearLayout) rootView, back, characterNumb, clAttachment,
          quotationDeliveryDate, quotationDesc, quotationQuantity, quotationSubmit, quotationTitle,
          quotationUnit, title);
    }
    // Turns the int id into its full resource name. For example, if back is found but
    // character_numb is not, id still holds R.id.character_numb and the message ends with that
    // id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
